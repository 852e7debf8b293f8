package app.ui2

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bible.BibleVersions
import app.bible.AidMark
import app.bible.AidSwitches
import app.bible.BookIntro
import app.bible.BookIntros
import app.bible.ChapterGlance
import app.bible.Background
import app.bible.BibleTopic
import app.bible.ComparisonFormatter
import app.bible.Illustration
import app.bible.Measures
import app.bible.PoemVerse
import app.bible.Poems
import app.bible.SameEvent
import app.bible.Speaker
import app.bible.StorySnapshot
import app.bible.UnitAmount
import app.bible.model.Heading
import app.bible.model.Layer
import app.bible.KeyedFunction
import app.bible.ItemKind
import app.bible.VerseSearch
import app.bible.WordSplitter
import app.bible.ChapterMarks
import app.bible.DictionaryDb
import app.bible.SearchEngine
import app.bible.Commentaries
import app.bible.PackManager
import app.io.createDirs
import app.io.delete
import okio.Path.Companion.toOkioPath
import okio.source
import app.bible.CommentarySection
import app.bible.SyncDatabase
import app.bible.SyncQueries
import app.bible.splitWords
import app.tortabex.wordstudy.VerseUse
import app.bible.model.Bookmark
import app.bible.model.CrossRef
import app.bible.model.VerseRef
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.bible.AzEntry
import app.bible.AzName
import app.bible.BibleMap
import app.bible.CachedEntry
import app.bible.MapLoader
import app.bible.MapShapes
import app.bible.ParsedResult
import app.bible.PlaceDetails
import app.bible.PlaceShapes
import app.bible.PlacesToday
import app.bible.GenealogyIndex
import app.bible.PersonSummary
import app.bible.AzItem
import app.bible.TagFilter
import app.bible.buildAzIndex
import app.bible.normalizeTitle
import app.bible.Reading
import app.bible.ReadingDays
import app.bible.StudyIndex
import app.bible.Topic
import app.bible.TopicCatalog
import app.bible.parseReading
import app.bible.ReferenceParser
import app.bible.SmartResult
import app.bible.model.BookInfo
import app.bible.model.ChapterData
import app.bible.model.Verse
import app.bible.ui.getLocalizedString
import app.io.DocumentStore
import app.callbacks.AppState
import app.callbacks.InstallStateListener
import app.callbacks.OpenLinkAction
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.menu.MenuEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import scripture.Bible
import scripture.Book
import kotlinx.coroutines.withContext
import app.io.PickedFile
import app.bible.backupBeforeUpgrade
import app.bible.zipBackup
import okio.Path.Companion.toOkioPath
import okio.sink
import java.io.File
import app.bible.AppKeySource
import app.bible.BibleInfo
import app.bible.BibleSources
import app.bible.OnlineBibles
import app.bible.TokenAuthSource
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale

/** The app's one view model: the state of every screen, and the actions on it. */
class BibleViewModel(@JvmField val documentStore: DocumentStore) : ViewModel() {
    val context: Context get() = documentStore.context

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** Each Bible's text, made once, so that its database is opened once. */
    private val bibleTexts = HashMap<String, BibleText>()

    /** The top-level screen shown once setup and the intro are done. */
    val screen: MutableState<Screen> = mutableStateOf(Screen.HOME)

    /** False until the welcome screen's "Get started". */
    val setupDone = mutableStateOf(sharedPreferences.getBoolean("setupDone", false))

    /** False until the intro is finished or skipped. */
    val introSeen = mutableStateOf(sharedPreferences.getBoolean("introSeen", false))

    /** True while a Bible is being prepared for first use. */
    val isPreparing: MutableState<Boolean> = mutableStateOf(firstBibleMissing())

    /** The name of the Bible being prepared, or null. */
    fun preparingTranslationName(): String? = preparingBible.value

    fun finishWelcome(pictures: Boolean) {
        sharedPreferences.edit().putBoolean("setupDone", true).putBoolean("languageAsked", true).putBoolean("pictures", pictures).apply()
        setupDone.value = true
    }

    fun finishIntro() {
        sharedPreferences.edit().putBoolean("introSeen", true).apply()
        introSeen.value = true
    }

    fun setScreen(value: Screen) {
        screen.value = value
    }

    /** The reading tabs, kept under "tabs"; the active one is what the Bible screen shows. */
    val tabs = mutableStateListOf<ReaderTab>().apply { addAll(restoreTabs()) }

    val activeTab = mutableIntStateOf(sharedPreferences.getInt("activeTab", 0))

    /** Chapters opened, newest first, as (book, chapter). */
    val recentChapters = mutableStateListOf<Pair<Int, Int>>()

    /** The books of the current Bible, in order. */
    val books = mutableStateListOf<BookInfo>()

    /** The current Bible's books as the book picker lists them. */
    val bible: Bible by derivedStateOf { bibleOf(books) }

    private fun bibleOf(books: List<BookInfo>) = Bible(books.map { Book(it.id, it.name, it.chapters) })

    /** Whether the book picker lists the books by date of writing instead of in Bible order. */
    val byDate = mutableStateOf(false)

    /** A newer version of the app, when one is known ("" when its number isn't). */
    val availableVersion = mutableStateOf<String?>(null)

    /** When focus time ends, in epoch milliseconds, or null. */
    val focusEnd = mutableStateOf<Long?>(null)

    val focusDialogOpen = mutableStateOf(false)

    val downloadsOpen = mutableStateOf(false)

    /** The Explore list shown (feasts, tribes, kings, names or offerings), or null. */
    val openList = mutableStateOf<String?>(null)

    /** The search query, reset when a search begins. */
    val searchQuery = mutableStateOf("")

    class ReadingState(val activities: List<ReaderTab>)

    fun readingState() = ReadingState(tabs)

    fun currentTranslation(): String = tabs.getOrNull(activeTab.intValue)?.translation() ?: BibleVersions.all().first().code

    fun bookName(book: Int, translation: String): String = books.firstOrNull { it.id == book }?.name ?: book.toString()

    fun tabLabel(tab: ReaderTab): String = tab.name.value ?: (bookName(tab.book.intValue, tab.translation()) + " " + tab.chapter.intValue)

    fun switchTab(index: Int) {
        activeTab.intValue = index
        saveTabs()
        setScreen(Screen.BIBLE)
    }

    /**
     * The saved tabs, as "book:chapter:version:text size:name" joined by ";", the name URL-encoded
     * and empty when there is none; Matthew 1 in the first Bible when none is saved.
     */
    private fun restoreTabs(): List<ReaderTab> {
        val saved = sharedPreferences.getString("tabs", null)?.split(';')?.mapNotNull { entry ->
            val fields = entry.split(':').takeIf { it.size == 5 } ?: return@mapNotNull null
            ReaderTab(fields[0].toIntOrNull() ?: return@mapNotNull null, fields[1].toIntOrNull() ?: return@mapNotNull null, fields[2]).apply {
                textSize.intValue = fields[3].toIntOrNull() ?: textSize.intValue
                name.value = URLDecoder.decode(fields[4], "UTF-8").ifEmpty { null }
            }
        }
        return saved?.takeIf { it.isNotEmpty() } ?: listOf(ReaderTab(40, 1, BibleVersions.all().first().code))
    }

    /** Keeps the tabs and the active one for the next start. */
    fun saveTabs() {
        val saved = tabs.joinToString(";") {
            "${it.book.intValue}:${it.chapter.intValue}:${it.translation()}:${it.textSize.intValue}:" + URLEncoder.encode(it.name.value ?: "", "UTF-8")
        }
        sharedPreferences.edit().putString("tabs", saved).putInt("activeTab", activeTab.intValue).apply()
    }

    /** A new tab on the active tab's passage and Bible, put after it; null when there is no tab. */
    private fun copyAfterActive(): ReaderTab? {
        val from = tabs.getOrNull(activeTab.intValue) ?: return null
        return ReaderTab(from.book.intValue, from.chapter.intValue, from.translation()).also { tabs.add(activeTab.intValue + 1, it) }
    }

    /** Opens a new tab on the active tab's passage and Bible, after it, and makes it active. */
    fun newTab() {
        val tab = copyAfterActive() ?: return
        activeTab.intValue = tabs.indexOf(tab)
        saveTabs()
    }

    /** Names [tab]; a blank name gives it back its passage as its label. */
    fun renameTab(tab: ReaderTab, name: String) {
        tab.name.value = name.trim().ifEmpty { null }
        saveTabs()
    }

    /** Closes [tab]; the one before it becomes active, and closing the last tab goes home. */
    fun closeTab(tab: ReaderTab) {
        val index = tabs.indexOf(tab)
        if (index < 0) return
        val active = tabs.getOrNull(activeTab.intValue)
        tabs.removeAt(index)
        if (layout().besideTab.value == tab) layout().besideTab.value = null
        activeTab.intValue = if (active != null && active != tab) tabs.indexOf(active) else (index - 1).coerceAtLeast(0)
        saveTabs()
        if (tabs.isEmpty()) setScreen(Screen.HOME)
    }

    /** Moves [tab] one place to the left. */
    fun moveTabLeft(tab: ReaderTab) {
        val index = tabs.indexOf(tab)
        if (index <= 0) return
        val active = tabs.getOrNull(activeTab.intValue)
        tabs.add(index - 1, tabs.removeAt(index))
        activeTab.intValue = tabs.indexOf(active)
        saveTabs()
    }

    /** Sets the text size of [tab], kept between 14 and 32 sp. */
    fun setTabTextSize(tab: ReaderTab, size: Int) {
        tab.textSize.intValue = size.coerceIn(14, 32)
        saveTabs()
    }

    /**
     * Opens a tab beside the active one, on the same passage: an open panel gives it its place.
     * It follows the reading until it is kept on its passage.
     */
    fun openBeside() {
        val tab = copyAfterActive() ?: return
        layout().panels.toList().forEach { closePanel(it) }
        layout().besideTab.value = tab
        layout().pinnedPassage.value = null
        saveTabs()
    }

    /** Swaps the active tab and the tab beside it. */
    fun swapSides() {
        val layout = layout()
        val beside = layout.besideTab.value ?: return
        val active = tabs.getOrNull(activeTab.intValue) ?: return
        layout.besideTab.value = active
        activeTab.intValue = tabs.indexOf(beside)
        saveTabs()
    }

    /** Keeps the tab beside on its passage, or, when it is kept, lets it follow the reading again. */
    fun toggleFollow() {
        val layout = layout()
        val beside = layout.besideTab.value ?: return
        layout.pinnedPassage.value = if (layout.pinned() == null) beside.book.intValue to beside.chapter.intValue else null
        tabs.getOrNull(activeTab.intValue)?.let { follow(it) }
    }

    /** Brings the tab beside to [tab]'s passage, unless it is kept on its own. */
    private fun follow(tab: ReaderTab) {
        val beside = layout().besideTab.value ?: return
        if (beside == tab || layout().pinned() != null) return
        beside.book.intValue = tab.book.intValue
        beside.chapter.intValue = tab.chapter.intValue
    }

    /** Shows [book] [chapter] in [tab], by default the active one, or in a new tab when there is none. */
    fun openChapter(book: Int, chapter: Int, tab: ReaderTab? = tabs.getOrNull(activeTab.intValue)) {
        if (tab == null) {
            tabs.add(ReaderTab(book, chapter, currentTranslation()))
            activeTab.intValue = tabs.lastIndex
        } else {
            layout().history(tab).add(tab.book.intValue to tab.chapter.intValue)
            tab.book.intValue = book
            tab.chapter.intValue = chapter
        }
        recentChapters.remove(book to chapter)
        recentChapters.add(0, book to chapter)
        // The tab beside follows the active tab only; a new tab is the active one.
        tabs.getOrNull(activeTab.intValue)?.takeIf { tab == null || it == tab }?.let { follow(it) }
        saveTabs()
        setScreen(Screen.BIBLE)
    }

    /** Opens the first chapter of [bookId]. */
    fun openBook(bookId: Int) = openChapter(bookId, 1)

    /** The verse the reader brings into view, as (book, chapter, verse), until it is shown. */
    val targetVerse = mutableStateOf<Triple<Int, Int, Int>?>(null)

    /** Opens [book] [chapter] at [verse]. */
    fun openVerse(book: Int, chapter: Int, verse: Int) {
        targetVerse.value = Triple(book, chapter, verse)
        openChapter(book, chapter)
    }

    /**
     * Opens the reference typed in [input], such as "John 3:16" or "Ps 23", and returns null; or
     * returns the answer for input that names no chapter of this Bible, or a chapter it has no text of.
     */
    fun goToReference(input: String): String? {
        // The parser reads book n at index n - 1, so it waits for the whole list of books.
        val ref = books.takeIf { it.size >= 66 }?.let { ReferenceParser.parseReference(input.trim(), it) }
            ?: return getLocalizedString("Type a book, chapter and verse.")
        if (bibleText(currentTranslation()).verseRange(ref.book, ref.chapter).isEmpty()) {
            return getLocalizedString("Not found in the {0}.", BibleVersions.all().firstOrNull { it.code == currentTranslation() }?.name ?: currentTranslation())
        }
        if (ref.verse != null) openVerse(ref.book, ref.chapter, ref.verse) else openChapter(ref.book, ref.chapter)
        return null
    }

    /** The chapter [step] chapters on from [tab]'s, by default the active tab's, across books, or null past either end of the Bible. */
    fun adjacentChapter(step: Int, tab: ReaderTab? = tabs.getOrNull(activeTab.intValue)): Pair<Int, Int>? =
        tab?.let { stepChapter(it.book.intValue, it.chapter.intValue, step) }

    /** The chapter [step] chapters on from [book] [chapter], across books, or null past either end of the Bible. */
    fun stepChapter(book: Int, chapter: Int, step: Int): Pair<Int, Int>? {
        val index = books.indexOfFirst { it.id == book }
        if (index < 0) return null
        return when {
            chapter + step in 1..books[index].chapters -> book to chapter + step
            step > 0 -> books.getOrNull(index + 1)?.let { it.id to 1 }
            else -> books.getOrNull(index - 1)?.let { it.id to it.chapters }
        }
    }

    /** Turns [tab] [step] chapters on, as [adjacentChapter] finds them; nothing past either end of the Bible. */
    fun turnChapter(step: Int, tab: ReaderTab) {
        adjacentChapter(step, tab)?.let { openChapter(it.first, it.second, tab) }
    }

    /** Shows [version] in [tab]. */
    fun setTabVersion(tab: ReaderTab, version: String) {
        tab.versionId.value = version
        if (tab.compareWith.value == version) tab.compareWith.value = null
        saveTabs()
        viewModelScope.launch { loadBooks(version) }
    }

    fun resumeReading() = setScreen(Screen.BIBLE)

    /** Reads the active tab's chapter aloud. */
    fun readAloud() {
        setScreen(Screen.BIBLE)
        verseReader.startReadingVerse(activeTabIndex(), null)
    }

    /** Read aloud, with its rate kept in the settings. */
    val verseReader by lazy { ReadAloudController(this, sharedPreferences) }

    /** Shows [book] [chapter] in the tab at [index], at [verse] when one is given. */
    fun openPassage(index: Int, book: Int, chapter: Int, verse: Int? = null) {
        if (verse != null) targetVerse.value = Triple(book, chapter, verse)
        openChapter(book, chapter, tabs.getOrNull(index))
    }

    /** The books of the Bible [code]. Reads the disk. */
    fun versionFor(code: String): Bible = bibleOf(bibleText(code).books())

    /** The books of the first Bible. Reads the disk. */
    val defaultVersion: Bible get() = versionFor(BibleVersions.all().first().code)

    fun beginSearch() {
        searchQuery.value = ""
    }

    /** The focus time left at [now], such as "12 min", or null when focus time is off. */
    fun focusTimeRemaining(now: Long): String? {
        val end = focusEnd.value ?: return null
        if (end <= now) return null
        return getLocalizedString("{0} min", (end - now + 59_999) / 60_000)
    }

    fun startFocusTime() {
        focusDialogOpen.value = true
    }

    fun openDownloads() {
        downloadsOpen.value = true
    }

    fun openList(name: String) {
        openList.value = name
    }

    /** The message the snackbar shows next, or null. */
    val snackbarMessage = mutableStateOf<String?>(null)

    /** What the snackbar's Undo does for the message shown, if it offers one. */
    var undoAction: (() -> Unit)? = null

    fun setSnackbarMessage(message: String?) {
        snackbarMessage.value = message
    }

    fun showMessage(message: String) = setSnackbarMessage(message)

    /** The A–Z article asked for by its id, or null. */
    val openArticle = mutableStateOf<Long?>(null)

    /** Opens the A–Z entry that [articleId] is the article of. */
    fun openArticle(articleId: Long) {
        openArticle.value = articleId
        azQuery("SELECT id FROM names WHERE article = ? LIMIT 1", arrayOf(articleId.toString())) { it.getLong(0) }.firstOrNull()?.let { openEntry(it) }
    }

    /** The summary of [person]'s A–Z article, or null when the person has no article. */
    suspend fun loadPersonSummary(person: PersonSummary): String? {
        val articleId = person.articleId ?: return null
        return withContext(Dispatchers.IO) {
            azQuery("SELECT summary FROM articles WHERE rowid = ?", arrayOf(articleId.toString())) { it.getString(0) }.firstOrNull()
        }
    }

    /**
     * A passage of packed verse ids (book * 1000000 + chapter * 1000 + verse) in the current
     * Bible's book names: "Genesis 12:1", "Genesis 12:1–3", "Genesis 12:1–13:4" or
     * "Genesis 50:26 – Exodus 1:1".
     */
    fun verseRangeLabel(start: Int, end: Int): String {
        val translation = currentTranslation()
        val first = bookName(start / 1000000, translation) + " " + start / 1000 % 1000 + ":" + start % 1000
        return when {
            end == start -> first
            end / 1000 == start / 1000 -> first + "\u2013" + end % 1000
            end / 1000000 == start / 1000000 -> first + "\u2013" + end / 1000 % 1000 + ":" + end % 1000
            else -> first + " \u2013 " + bookName(end / 1000000, translation) + " " + end / 1000 % 1000 + ":" + end % 1000
        }
    }

    /** True while the help panel is shown. */
    val helpOpen: MutableState<Boolean> = mutableStateOf(false)

    /** The key (English title) of the help topic the panel opens at, or null for the topic list. */
    val helpTopic: MutableState<String?> = mutableStateOf(null)

    /** Shows the help panel at the topic with this key, or at the topic list when null. */
    fun openHelp(topic: String?) {
        helpTopic.value = topic
        helpOpen.value = true
    }

    private val helpIndexes = HashMap<String, HelpIndex>()

    /** The help guide in the app language, read once per language. */
    fun helpIndex(): HelpIndex =
        helpIndexes.getOrPut(Localization.languageCode()) { HelpIndex.load(context, Localization.languageCode()) }

    /** The colour theme, kept in preferences under "theme" by its enum name. */
    val appTheme: MutableState<AppTheme> = mutableStateOf(
        AppTheme.entries.firstOrNull { it.name == sharedPreferences.getString("theme", null) } ?: AppTheme.LIGHT,
    )

    fun currentTheme(): AppTheme = appTheme.value

    private val readerLayout by lazy { ReaderLayout(tabs, activeTab) }

    /** The panes of the Bible screen, over the same [tabs]. */
    fun layout(): ReaderLayout = readerLayout

    fun activeTabIndex(): Int = activeTab.intValue

    /** Which of two panes side by side is in front on a compact screen, or which one fills it. */
    val focusedPaneIndex = mutableIntStateOf(0)

    /** The Bible screen's width class, as it last measured. */
    val windowWidthClass = mutableStateOf(WindowWidthClass.EXPANDED)

    /** Whether the Bible screen is wider than tall (ToggleSetter kind 1). */
    @JvmField val toggleChecked = mutableStateOf(true)

    /** Whether the screen is compact, under 600 dp on its smaller side (ToggleSetter kind 2). */
    @JvmField val toggleEnabled = mutableStateOf(false)

    /** Set to the opposite of its flag by ToggleSetter kind 0. */
    @JvmField val toggleOpen = mutableStateOf(false)

    /** Set to the opposite of its flag by ToggleSetter's other kinds. */
    @JvmField val toggleVisible = mutableStateOf(false)

    /** True while a panel fills the screen with the reader's bars hidden; left once none is open. */
    val isFullscreen = mutableStateOf(false)

    /** Two panes stack when the Bible screen is taller than wide. */
    fun isVerticalSplit(layout: ReaderLayout): Boolean = !toggleChecked.value

    /** Whether search, A–Z and chat panels fill a compact screen instead of sharing it. */
    fun prefersFullScreenPanels(): Boolean = sharedPreferences.getBoolean("fullScreenPanels", true)

    /** The focused pane is the one a compact screen shows alone when the panes stack. */
    fun isPrimaryPane(pane: Pane): Boolean = layout().panes().indexOf(pane) == focusedPaneIndex.intValue

    /** Opens a [kind] panel beside the reading tab, showing [view], and goes to the Bible. */
    fun openPanel(kind: PanelKind, view: CommentaryKind? = null) {
        val layout = layout()
        layout.panels.remove(kind)
        layout.panels.add(0, kind)
        while (layout.panels.size > 2) layout.views.remove(layout.panels.removeAt(layout.panels.lastIndex))
        layout.views[kind] = view ?: CommentaryKind.entries.first { it.panel == kind }
        setScreen(Screen.BIBLE)
    }

    /** Opens the panel that shows [kind] beside the reading tab; BIBLE closes the panels. */
    fun openPanel(kind: CommentaryKind) {
        val panel = kind.panel
        if (panel == null) {
            layout().panels.toList().forEach { closePanel(it) }
            setScreen(Screen.BIBLE)
        } else {
            openPanel(panel, kind)
        }
    }

    fun openScreen(kind: CommentaryKind) = openPanel(kind)

    /** Closes the [kind] panel, or the newest one. */
    fun closePanel(kind: PanelKind? = null) {
        val layout = layout()
        val closing = kind ?: layout.panels.firstOrNull() ?: return
        if (layout.panels.remove(closing)) layout.views.remove(closing)
        focusedPaneIndex.intValue = 0
    }

    /** The A–Z entry shown in the A–Z panel. */
    val selectedEntryId = mutableStateOf<Long?>(null)

    fun openEntry(id: Long) {
        azReference.value = null
        selectedEntryId.value = id
        openPanel(PanelKind.AZ, CommentaryKind.AZ)
    }

    /** Takes the active tab back to the chapter it showed before. */
    fun goBack() {
        val tab = tabs.getOrNull(activeTab.intValue) ?: return
        val history = layout().history(tab)
        val (book, chapter) = history.removeLastOrNull() ?: return
        tab.book.intValue = book
        tab.chapter.intValue = chapter
    }

    /** Whether a compact screen loads the chapter of a lone tab by itself. */
    val autoLoadChapter = mutableStateOf(sharedPreferences.getBoolean("autoLoadChapter", true))

    /** True once setup is done and no Bible is being prepared. */
    val isReady: State<Boolean> = derivedStateOf { setupDone.value && !isPreparing.value }

    /** Chapters loaded for reading, by Bible, book and chapter. */
    val loadedChapters = mutableStateMapOf<Triple<String, Int, Int>, ChapterData>()

    /** The chapter being loaded, or null. */
    val loadingChapter = mutableStateOf<Triple<String, Int, Int>?>(null)

    /** One chapter loads at a time: a tab that asks for its chapter meanwhile waits its turn. */
    private val chapterLoads = Mutex()

    /**
     * Where a Bible's text is kept: a database with a verses(book, chapter, verse, text) table,
     * copied from the app's assets the first time it is asked for.
     */
    fun bibleDatabase(translation: String): File {
        val file = context.getDatabasePath("$translation.db")
        val version = BibleVersions.all().firstOrNull { it.code == translation } ?: return onlineCache(translation, file)
        return BibleVersions.cacheFile(context, version.asset, file)
    }

    /** The text of Bible [code]. */
    fun bibleText(code: String): BibleText = synchronized(bibleTexts) {
        bibleTexts.getOrPut(code) {
            BibleText(bibleDatabase(code), code, BibleVersions.cacheFile(context, "study/crossrefs.db", File(context.dataDir, "study/crossrefs.db")))
        }
    }

    /** The verses of [bookId] [chapter] in [versionId]; none when that Bible or chapter isn't there. */
    suspend fun loadVerses(versionId: String, bookId: Int, chapter: Int): List<Verse> = withContext(Dispatchers.IO) {
        bibleText(versionId).verseRange(bookId, chapter)
    }

    /**
     * Where the words of Jesus stand in [chapter]'s verses, by verse number: each word of its Bible's
     * red table in turn, found in the verse from where the last one ended. Reads the disk.
     */
    fun redLetters(chapter: ChapterData): Map<Int, List<IntRange>> = bibleText(chapter.version).redWords(chapter.book, chapter.chapter).mapValues { (verse, words) ->
        val text = chapter.verses.firstOrNull { it.verse == verse }?.text.orEmpty()
        var from = 0
        Regex("\\S+").findAll(words).mapNotNull { word ->
            text.indexOf(word.value, from).takeIf { it >= 0 }?.let { at -> from = at + word.value.length; at until from }
        }.toList()
    }

    /** Reads the books of [translation] into [books]. */
    suspend fun loadBooks(translation: String) {
        val list = withContext(Dispatchers.IO) { bibleText(translation).books() }
        if (list.isEmpty()) return
        books.clear()
        books.addAll(list)
    }

    /** Whether the active tab's chapter can be loaded now: its Bible is here and no load is running. */
    fun canLoadChapter(): Boolean = loadingChapter.value == null && bibleDatabase(currentTranslation()).exists()

    /** The active tab's Bible and book at [chapter], once loaded. */
    fun chapterContent(chapter: Int): ChapterData? {
        val tab = tabs.getOrNull(activeTab.intValue) ?: return null
        return loadedChapters[Triple(tab.translation(), tab.book.intValue, chapter)]
    }

    /** Loads the chapter [tab] shows from its Bible, when that Bible is here. */
    suspend fun loadChapter(tab: ReaderTab) = chapterLoads.withLock {
        val key = Triple(tab.translation(), tab.book.intValue, tab.chapter.intValue)
        val file = bibleDatabase(key.first)
        if (key in loadedChapters || !file.exists()) return@withLock
        loadingChapter.value = key
        try {
            if (!fetchOnlineChapter(key.first, key.second, key.third)) return@withLock
            val verses = loadVerses(key.first, key.second, key.third)
            if (verses.isNotEmpty()) loadedChapters[key] = ChapterData(key.first, key.second, key.third, verses, chapterHeadings(key.second, key.third))
        } finally {
            loadingChapter.value = null
        }
    }

    /** The AI chat's settings: whether it is on, and the Messages API address it asks. */
    class ChatConfig(private val enabled: Boolean, private val endpoint: String) {
        fun isEnabled() = enabled

        fun endpoint() = endpoint
    }

    val chatSettings = mutableStateOf(
        ChatConfig(
            sharedPreferences.getBoolean("chatEnabled", false),
            sharedPreferences.getString("chatEndpoint", DEFAULT_CHAT_ENDPOINT) ?: DEFAULT_CHAT_ENDPOINT,
        )
    )

    fun chatConfig(): ChatConfig = chatSettings.value

    /** Whether the floating chat is open over the Bible. */
    val chatVisible = mutableStateOf(false)

    /** Why the chat can't answer, or null. */
    val chatErrorMessage = mutableStateOf<String?>(null)

    fun isChatVisible(): Boolean = chatVisible.value

    fun chatError(): String? = chatErrorMessage.value

    fun toggleChat() {
        chatVisible.value = !chatVisible.value
    }

    fun hideChat() {
        chatVisible.value = false
    }

    /** The verses that go along with the next question to the AI chat. */
    val chatPassages = mutableStateListOf<ChatPassage>()

    /** Opens the AI chat, when chat is on, with [verse] (book * 1000000 + chapter * 1000 + verse) of [version] going along with the question. */
    fun askAi(verse: Int, version: String) {
        if (!chatConfig().isEnabled()) return
        val text = findVerseText(verse, version) ?: return showMessage(getLocalizedString("The verse is still loading. Try again in a moment."))
        val passage = ChatPassage("${verseRangeLabel(verse, verse)} ($version)", text)
        if (passage !in chatPassages) chatPassages.add(passage)
        chatVisible.value = true
    }

    /** The reader's bookmarks, highlights and notes. */
    @JvmField val syncDatabase = SyncDatabase(context)

    /** Bumped on each change to the reader's marks, so what shows them reads them again. */
    val marksChanged = mutableIntStateOf(0)

    /** The verse the verse bar is open on, with the Bible it was chosen in, or null. */
    val selectedVerse = mutableStateOf<Pair<VerseRef, String>?>(null)

    fun closeVerseBar() {
        selectedVerse.value = null
    }

    /** The marks read since [marksChanged] last moved, by (book, chapter). */
    private val chapterMarks = HashMap<Pair<Int, Int>, ChapterMarks>()
    private var chapterMarksRead = -1

    /** The notes and highlights in [book] [chapter]. Reads the disk once after each change to the marks. */
    fun chapterState(book: Int, chapter: Int): ChapterMarks {
        if (marksChanged.intValue != chapterMarksRead) {
            chapterMarks.clear()
            chapterMarksRead = marksChanged.intValue
        }
        return chapterMarks.getOrPut(book to chapter) { ChapterMarks(syncDatabase.notes(book, chapter), syncDatabase.getHighlights(book, chapter).filter { it.layerId in visibleLayers() }) }
    }

    /** The bookmark on [book] [chapter]:[verse], or null. Reads the disk. */
    fun findBookmark(book: Int, chapter: Int, verse: Int): Bookmark? {
        marksChanged.intValue
        return syncDatabase.findBookmark(book, chapter, verse)
    }

    /** Bookmarks the verse at [position], or takes its bookmark away. */
    fun toggleBookmark(position: VerseRef) {
        val bookmark = syncDatabase.findBookmark(position.book, position.chapter, position.verse)
        val now = System.currentTimeMillis()
        if (bookmark != null) BookmarkAction(this, bookmark, 1).invoke()
        else BookmarkAction(this, Bookmark(now, position.book, position.chapter, position.verse, now, ""), 0).invoke()
        marksChanged.intValue++
    }

    /** The verse whose note is being written, or null. */
    val noteVerse = mutableStateOf<VerseRef?>(null)

    fun openNote(position: VerseRef?) {
        noteVerse.value = position
    }

    /** Keeps [text] as the note on [position]; blank text deletes it. */
    fun saveNote(position: VerseRef, text: String) {
        syncDatabase.saveNote(position.book, position.chapter, position.verse, text.trim())
        noteVerse.value = null
        marksChanged.intValue++
    }

    /** The verse whose Hebrew or Greek words the Study panel lists, or null. */
    val originalVerse = mutableStateOf<VerseRef?>(null)

    /** Lists the Hebrew or Greek words of the verse at [position] in the Study panel, where a tap on one opens its word study. */
    fun openOriginal(position: VerseRef) {
        originalVerse.value = position
        wordStudies.clear()
        openPanel(CommentaryKind.STUDY)
    }

    /** Reads aloud from the verse at [position] on. */
    fun listen(position: VerseRef) = verseReader.readFromPosition(position.book, position.chapter, position.verse)

    /** Copies [text], the verse [verse] (book * 1000000 + chapter * 1000 + verse), and says so. */
    fun copyVerse(text: String, verse: Int, clipboard: ClipboardManager) {
        clipboard.setText(AnnotatedString(text))
        showMessage(getLocalizedString("Copied {0}.", verseRangeLabel(verse, verse)))
    }

    /** The text of [verse] (book * 1000000 + chapter * 1000 + verse) in [version], or null until its chapter is loaded. */
    fun findVerseText(verse: Int, version: String): String? =
        loadedChapters[Triple(version, verse / 1000000, verse / 1000 % 1000)]?.verses?.firstOrNull { it.verse == verse % 1000 }?.text

    /** Offers [text] from [label] to other apps. */
    fun shareSelection(label: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "$text\n$label")
        // A failure to start the chooser is swallowed.
        runCatching { context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }

    /** The verse [verse] (book * 1000000 + chapter * 1000 + verse) is cross-referenced to, most voted first, each with its first verse's text in [version]. Reads the disk. */
    fun crossRefs(verse: Int, version: String): List<CrossRef> {
        val text = bibleText(version)
        // Each chapter is read once, however many references land in it.
        val chapters = HashMap<Int, List<Verse>>()
        return text.crossReferences(verse).map { ref ->
            val start = ref.toStart
            val verses = chapters.getOrPut(start / 1000) { text.verseRange(start / 1000000, start / 1000 % 1000) }
            ref.copy(preview = verses.firstOrNull { it.verse == start % 1000 }?.text.orEmpty())
        }
    }

    /** The entries of the menu open over the Bible. */
    val menuItems = mutableStateListOf<MenuEntry>()

    /** The colour new highlights take, as ARGB. */
    val highlightColor = mutableStateOf(sharedPreferences.getLong("highlightColor", HighlightColors.primary.first()))

    fun setHighlightColor(color: Long) {
        highlightColor.value = color
        sharedPreferences.edit().putLong("highlightColor", color).apply()
    }

    // Bible A–Z and family trees

    /** Each row of [sql] with [args] in the A–Z's database, read by [row]. Reads the disk. */
    private fun <T> azQuery(sql: String, args: Array<String>, row: (Cursor) -> T): List<T> =
        dictionary().db.rawQuery(sql, args).use { h -> buildList { while (h.cursor.moveToNext()) add(row(h.cursor)) } }

    /** The A–Z's people and places whose name starts with [query], all when it is blank, the most mentioned first. Reads the disk. */
    fun azNames(query: String): List<AzName> =
        azQuery("SELECT id, name, place, brief, refs FROM names WHERE name LIKE ? ORDER BY refs DESC, name", arrayOf(query.trim() + "%")) {
            AzName(it.getLong(0), it.getString(1), it.getInt(2) == 1, it.getString(3) ?: "", it.getInt(4))
        }

    /** The A–Z entry [id], with its article's summary and text, or null. Reads the disk. */
    fun azEntry(id: Long): AzEntry? = azQuery(
        "SELECT n.id, n.key, n.name, n.kind, n.place, COALESCE(a.summary, n.brief, ''), COALESCE(a.text, ''), n.parents, n.siblings, " +
            "n.spouses, n.children, n.photo, n.article FROM names n LEFT JOIN articles a ON a.rowid = n.article WHERE n.id = ?",
        arrayOf(id.toString()),
    ) {
        AzEntry(
            it.getLong(0), it.getString(1), it.getString(2), it.getString(3) ?: "", it.getInt(4) == 1, it.getString(5), it.getString(6),
            it.getString(7) ?: "", it.getString(8) ?: "", it.getString(9) ?: "", it.getString(10) ?: "", it.getString(11),
            if (it.isNull(12)) null else it.getLong(12),
        )
    }.firstOrNull()

    /** The verses (book * 1000000 + chapter * 1000 + verse) that name the A–Z entry [id], in Bible order. Reads the disk. */
    fun azVerses(id: Long): List<Int> = azQuery("SELECT verse FROM name_refs WHERE name = ? ORDER BY verse", arrayOf(id.toString())) { it.getInt(0) }

    /** Back from an A–Z entry to the list. */
    fun closeAzEntry() {
        selectedEntryId.value = null
    }

    /**
     * Opens the A–Z entry called [name], the most mentioned person or place of that name, else the entry of that title
     * whatever its kind, as the A–Z list merges them; false when the A–Z has none.
     */
    fun openAzByName(name: String): Boolean {
        azQuery("SELECT id FROM names WHERE name = ? ORDER BY refs DESC LIMIT 1", arrayOf(name)) { it.getLong(0) }.firstOrNull()?.let { openEntry(it); return true }
        val key = normalizeTitle(name)
        if (azIndex().none { it.key == key }) return false
        openAz(key)
        return true
    }

    /** The people of study/genealogy.tsv, read once. */
    val genealogy: GenealogyIndex by lazy {
        GenealogyIndex(runCatching { context.assets.open("study/genealogy.tsv").bufferedReader().readLines() }.getOrDefault(emptyList()).mapNotNull(::parsePerson))
    }

    /**
     * A line of genealogy.tsv: id, name, title, "f" for a woman, father, mother, spouses, born,
     * died, living (years, 0 = 1 BC), the year the generations give, a kind letter, score,
     * article and verses, lists joined by commas; null for a comment or a short line.
     */
    private fun parsePerson(line: String): PersonSummary? {
        if (line.startsWith("#")) return null
        val p = line.split('\t')
        if (p.size < 15) return null
        val id = p[0].toIntOrNull() ?: return null
        return PersonSummary(
            id, p[1], p[2], p[3] == "f", p[4].toIntOrNull(), p[5].toIntOrNull(), p[6].split(',').mapNotNull { it.toIntOrNull() },
            p[7].toIntOrNull(), p[8].toIntOrNull(), p[9].toIntOrNull(), p[10].toIntOrNull() ?: 0, p[12].toFloatOrNull() ?: 0f,
            p[13].toLongOrNull(), p[14].split(',').mapNotNull { it.toIntOrNull() }.toIntArray(),
        )
    }

    /** The person whose family the family-tree panel draws, and the one whose card it shows; null until one is chosen. */
    val familyPerson = mutableStateOf<PersonSummary?>(null)
    val familyCard = mutableStateOf<PersonSummary?>(null)

    /** Shows the family of [entry]'s person, found by its article or else by its name, whole or first ("Jesus Christ"), in the family-tree panel. */
    fun openFamilyTree(entry: AzEntry) {
        val people = genealogy.byId.values
        val person = people.firstOrNull { entry.article != null && it.articleId == entry.article } ?: people.firstOrNull { it.name == entry.name }
            ?: people.firstOrNull { it.name.startsWith(entry.name + " ") }
        familyPerson.value = person
        familyCard.value = person
        openPanel(PanelKind.AZ, CommentaryKind.GENEALOGIES)
    }

    /** The dictionary article (kind 0) or Nave's topic (kind 1) shown over the A–Z panel, with its id; null for none. */
    val azReference = mutableStateOf<Pair<Int, Long>?>(null)

    /** The key of the A–Z entry of several parts that the A–Z panel shows; null for none. */
    val azPage = mutableStateOf<String?>(null)

    /** The kind the A–Z list shows; null for all. */
    val tagFilter = mutableStateOf<TagFilter?>(null)

    /** The A–Z's people and places, dictionary articles and Nave's topics, grouped by title, A to Z. Reads the disk. */
    fun azIndex(): List<AzItem> = buildAzIndex(
        azNames(""),
        azQuery("SELECT id, term FROM dictionary", emptyArray()) { it.getLong(0) to it.getString(1) },
        azQuery("SELECT id, name FROM topics", emptyArray()) { it.getLong(0) to it.getString(1) },
        VerseSearch.loadAids(context),
    )

    /** Opens the A–Z entry [key] (a normalized title) in the A–Z panel. */
    fun openAz(key: String) {
        azReference.value = null
        selectedEntryId.value = null
        azPage.value = key
        openPanel(PanelKind.AZ, CommentaryKind.AZ)
    }

    init {
        viewModelScope.launch { loadBooks(currentTranslation()) }
    }

    // Commentaries

    /** The commentary the commentary panel shows, kept under "commentary2"; the built-in one at first. */
    val commentarySource = mutableStateOf(sharedPreferences.getString("commentary2", null) ?: "ai")

    /** Shows commentary [id] in the [kind] panel, and keeps the choice. */
    fun showCommentary(kind: PanelKind, id: String) {
        commentarySource.value = id
        sharedPreferences.edit().putString("commentary2", id).apply()
        layout().views[kind] = CommentaryKind.COMMENTARY
    }

    /**
     * The sections of commentary [sourceKey] that overlap [book] [chapter]: MHCC from the built-in
     * Bible's commentary table (the first Bible here), the others from their own databases; none
     * when one isn't installed, or can't be opened, which is said. Reads the disk.
     */
    suspend fun loadCommentary(sourceKey: String, book: Int, chapter: Int): List<CommentarySection> = withContext(Dispatchers.IO) {
        if (sourceKey == "mhcc") return@withContext Commentaries.sections(bibleDatabase(BibleVersions.all().first().code), book, chapter)
        // A source that is not installed yields an empty list with no message.
        if (!Commentaries.isInstalled(context, sourceKey)) return@withContext emptyList()
        runCatching { Commentaries.sections(Commentaries.file(context, sourceKey), book, chapter) }.onFailure { error ->
            withContext(Dispatchers.Main) {
                showMessage(getLocalizedString("Couldn't open {0}: {1}", getLocalizedString(Commentaries.find(sourceKey).nameEn), error.message))
            }
        }.getOrElse { emptyList() }
    }

    companion object {
        /** The Anthropic Messages API, unless Settings → AI chat names another address. */
        const val DEFAULT_CHAT_ENDPOINT = "https://api.anthropic.com"

        /** True when the device speaks another language than English, so the welcome asks. */
        @JvmStatic
        fun needsLanguageChoice(): Boolean = Locale.getDefault().language != "en"

        /** A pack's name, as the downloads list shows it. */
        fun packDisplayName(id: String): String =
            runCatching { getLocalizedString(PackManager.findBuiltIn(id).name) }.getOrDefault(id)
        /** Writes [viewModel]'s backup into [sink] (RunCatchingJob, the zip export). */
        @JvmStatic
        fun applyImport(viewModel: BibleViewModel, sink: okio.Sink) = viewModel.setBackupPathResult(sink)
        /** The language the language dialog starts on: the app's, else the device's. */
        @JvmStatic
        fun initialLanguage(): String = Localization.language.ifEmpty { Locale.getDefault().language }
    }

    // Search
    private val dictionaryDb by lazy { DictionaryDb(context) }

    /** The study dictionary: lexicon, Nave's topics and the word list. */
    fun dictionary(): DictionaryDb = dictionaryDb

    /** The topical search over the search database. */
    val searchEngine: State<SearchEngine?> = mutableStateOf(SearchEngine(context, dictionary()))

    /** The index that finds a Strong's number's verses: the search's lemmas. */
    fun searchIndex(): SearchEngine = searchEngine.value!!

    /** The chapters of Bible [key], page by page. */
    fun pagerFor(key: String): BibleText = bibleText(key)

    // Word study
    /** The word studies in the Study panel; the last shows, over the ones it was opened from. */
    val wordStudies = mutableStateListOf<WordStudy>()

    /** Shows [study] in the Study panel, over the word study there. */
    fun pushWordStudy(study: WordStudy) {
        wordStudies.add(study)
        openPanel(CommentaryKind.STUDY)
    }

    /** The verses of [version] where the word of Strong's number [strong] stands, with the words that render it. Reads the disk. */
    fun findUses(strong: String, version: String): List<VerseUse> {
        val places = dictionary().taggedWords(strong, version)
        val texts = bibleText(version).lookup(places.keys)
        return places.mapNotNull { (id, at) ->
            val text = texts[id] ?: return@mapNotNull null
            val words = text.splitWords()
            VerseUse(id, text, at.mapNotNull { words.getOrNull(it) })
        }
    }

    /** How often each wording renders the word of Strong's number [strong] in the current Bible, the most used first. Reads the disk. */
    fun renderings(strong: String): List<Pair<String, Int>> =
        findUses(strong, currentTranslation()).flatMap { use -> use.ranges.map { use.text.slice(it) } }
            .groupBy { it.lowercase() }.values.map { it.first() to it.size }.sortedByDescending { it.second }

    // Maps
    /** The map the maps panel shows, by its id; null for the list of maps. */
    val selectedMap = mutableStateOf<String?>(null)

    /** The place whose screen the maps panel shows over its map, or null. */
    val selectedPlace = mutableStateOf<CachedEntry?>(null)

    fun selectMap(id: String?) {
        selectedMap.value = id
        selectedPlace.value = null
    }

    /** Opens the maps panel on map [id]. */
    fun openMap(id: String) {
        selectMap(id)
        openScreen(CommentaryKind.MAPS)
    }

    fun openPlace(place: CachedEntry?) {
        selectedPlace.value = place
    }

    /** Whether place maps draw today's countries, kept under "modernCountries". */
    val showModernCountries = mutableStateOf(sharedPreferences.getBoolean("modernCountries", false))

    fun setShowModernCountries(on: Boolean) {
        showModernCountries.value = on
        sharedPreferences.edit().putBoolean("modernCountries", on).apply()
    }

    /** Bumped when a pack is installed, so what shows a pack's files looks again. */
    val installedPacksVersion = mutableIntStateOf(0)

    /** Whether pictures and photos are shown, kept under "pictures". */
    fun showPhotos(): Boolean = sharedPreferences.getBoolean("pictures", true)

    /** The maps of study/maps.tsv. Reads the disk once. */
    fun maps(): List<BibleMap> = MapLoader.loadMaps(context)

    /** The places of all the maps, one of each name. */
    suspend fun nearbyPlaces(): List<CachedEntry> = withContext(Dispatchers.IO) {
        maps().flatMap { it.places }.distinctBy { it.name }.mapIndexed { i, p -> CachedEntry(i.toLong(), p.name, p.lat.toDouble(), p.lon.toDouble()) }
    }

    /** The Bible places' areas, drawn under a place. */
    suspend fun mapShapes(): MapShapes = withContext(Dispatchers.IO) { PlaceShapes.shapes(context, "area") }

    /** Today's countries, drawn when asked for. */
    suspend fun modernShapes(): MapShapes = withContext(Dispatchers.IO) { PlaceShapes.shapes(context, "country") }

    /** [place]'s own shape and where it is today. */
    suspend fun placeDetails(place: CachedEntry): PlaceDetails = withContext(Dispatchers.IO) {
        val shape = PlaceShapes.load(context).firstOrNull { it.key == place.name.lowercase() && it.kind != "country" }
        PlaceDetails(shape?.let { ParsedResult(ArrayList(it.parts), it.kind == "line") }, PlacesToday.load(context)[place.name])
    }

    // Timeline and Explore lists

    /** The rows of the study table [file] (tab-separated, "#" for a comment), as PhraseLists.findPassages reads them. Reads the disk. */
    private fun studyRows(file: String): List<List<String>> = studyTable(file).map { it.split('\t') }

    /** study/feasts.tsv as RecordMapper kind 0 reads it: section, name, Hebrew name, time, month (0 = Nisan), remembers, kept, Christ, readings, picture, A–Z, second picture, its caption. */
    suspend fun loadFeasts(): List<app.bible.Feast> = withContext(Dispatchers.IO) {
        studyRows("study/feasts.tsv").mapNotNull { r ->
            if (r.size < 11) null else app.bible.Feast(
                r[0], r[1], r[2], r[3], r[4].toIntOrNull() ?: return@mapNotNull null, r[5], r[6], r[7],
                app.bible.TextSplitter.splitWords(r[8]), r[9], r[10], r.getOrElse(11) { "" }, r.getOrElse(12) { "" },
            )
        }
    }

    /** study/tribes.tsv (19 columns, as IndexedLookup kind 1 reads them: key, name, order among Jacob's sons (0 for one that was no son of his), mother, meaning, his name's verse, Jacob's words, Moses' blessing, men at Sinai, forty years later, side, camp, land, people, note kind, note, readings, picture, A–Z) with study/tribeshort.tsv's short wording by key. */
    suspend fun loadTribes(): List<app.bible.Tribe> = withContext(Dispatchers.IO) {
        val short = studyRows("study/tribeshort.tsv").associateBy { it[0] }
        val link = { cell: String -> app.bible.TextSplitter.splitWords(cell).firstOrNull() }
        studyRows("study/tribes.tsv").mapNotNull { row ->
            val extra = short[row[0]]
            if (row.size < 19) null else app.bible.Tribe(
                row[0], row[1], row[2].toIntOrNull() ?: return@mapNotNull null, row[3], row[4], link(row[5]), link(row[6]), link(row[7]),
                row[8].toIntOrNull() ?: 0, row[9].toIntOrNull() ?: 0, row[10], row[11], row[12], row[13], row[14], row[15],
                app.bible.TextSplitter.splitWords(row[16]), row[17], row[18],
                extra?.getOrNull(1) ?: "", extra?.getOrNull(2) ?: "", extra?.getOrNull(3) ?: "", extra?.getOrNull(4) ?: "",
            )
        }
    }

    /** study/kings.tsv as LineParser kind 28 reads it: kingdom, name, from, to (years BC), verdict (g, m or b), reign, ending, readings, picture, caption, A–Z. */
    suspend fun loadKings(): List<app.bible.King> = withContext(Dispatchers.IO) {
        studyRows("study/kings.tsv").mapNotNull { s ->
            if (s.size < 11) null else app.bible.King(
                s[0], s[1], s[2].toIntOrNull() ?: return@mapNotNull null, s[3].toIntOrNull() ?: return@mapNotNull null,
                s[4].firstOrNull() ?: 'b', s[5], s[6], app.bible.TextSplitter.splitWords(s[7]), s[8], s[9], s[10],
            )
        }
    }

    /** study/godnames.tsv as LineParser's last kind reads it, 13 columns. */
    suspend fun loadGodNames(): List<app.bible.GodName> = withContext(Dispatchers.IO) {
        studyRows("study/godnames.tsv").mapNotNull { s ->
            if (s.size < 13) null else app.bible.GodName(
                s[0], s[1], s[2], s[3], s[4], s[5], app.bible.TextSplitter.splitWords(s[6]).firstOrNull(), s[7], s[8], s[9],
                app.bible.TextSplitter.splitWords(s[10]), s[11], s[12],
            )
        }
    }

    /** study/offerings.tsv as LineParser kind 24 reads it: 10 columns and the feast, if any. */
    suspend fun loadOfferings(): List<app.bible.Offering> = withContext(Dispatchers.IO) {
        studyRows("study/offerings.tsv").mapNotNull { p ->
            if (p.size < 10) null else app.bible.Offering(
                p[0], p[1], p[2], p[3], p[4], p[5], p[6], app.bible.TextSplitter.splitWords(p[7]), p[8], p[9], p.getOrElse(10) { "" },
            )
        }
    }

    /**
     * study/eras.tsv as StudyDataSource kind 4 reads it: kind, name, start and end (years, 0 = 1 BC),
     * summary, readings, where it is today, history and sources; a row's name in English is the same
     * row's of the English table.
     */
    suspend fun loadEras(): List<app.bible.TimelineEntry> = withContext(Dispatchers.IO) {
        val english = studyRows("study/eras.tsv")
        english.mapNotNull { f ->
            if (f.size < 6) return@mapNotNull null
            val start = f[2].toIntOrNull() ?: return@mapNotNull null
            val end = f[3].toIntOrNull() ?: return@mapNotNull null
            app.bible.TimelineEntry(f[0], f[1], start, end, f[4], f[5], f.getOrElse(6) { "" }, f.getOrElse(7) { "" }, f.getOrElse(8) { "" }, f[1])
        }
    }

    fun openFeasts() = openList("feasts")

    /** Leaves the Explore list for the reader. */
    fun openReader() {
        openList.value = null
        setScreen(Screen.BIBLE)
    }

    /** Opens [link]'s first verse in the reader. */
    fun openLink(link: app.bible.ReadLink) {
        openList.value = null
        openVerse(link.passage.book, link.passage.chapter, link.passage.verse)
    }

    /** The text of [link]'s verses in the Bible [version], or null when it has none of them. Reads the disk. */
    suspend fun passageText(link: app.bible.ReadLink, version: String): String? = withContext(Dispatchers.IO) {
        val p = link.passage
        val text = bibleText(version)
        (p.chapter..p.endChapter).flatMap { c ->
            text.verseRange(p.book, c).filter { (c > p.chapter || it.verse >= p.verse) && (c < p.endChapter || it.verse <= p.endVerse) }
        }.joinToString(" ") { it.text }.ifEmpty { null }
    }

    // Home feed and reading plan
    /** The feed's topics: the search database's topics and its Nave's topics' sections, named from the A–Z's topics. Read once. */
    private val feedTopics by lazy {
        val search = app.io.Database(context)
        val searchTopics = search.topics().map { t -> Topic(t.id.toString(), t.name, t.meanings.flatMap { it.ids }, t.meanings.map { it.label }) }
        val naveNames = dictionary().db.rawQuery("SELECT id, name FROM topics", null).use { h ->
            buildMap { while (h.cursor.moveToNext()) put(h.cursor.getInt(0), h.cursor.getString(1)) }
        }
        val naveSections = search.rawQuery("SELECT topic, label, refs FROM nave_sub ORDER BY topic, ord", null).use { h ->
            buildList { while (h.cursor.moveToNext()) add(Triple(h.cursor.getInt(0), h.cursor.getString(1), h.cursor.getString(2))) }
        }.groupBy { it.first }
        search.db.close()
        TopicCatalog(searchTopics + naveSections.map { (id, rows) ->
            Topic("nave:$id", naveNames[id], rows.flatMap { BibleVersions.parseVerseRanges(it.third) }, rows.map { it.second })
        })
    }

    fun topicCatalog(): TopicCatalog = feedTopics

    fun studyIndex(): StudyIndex = StudyIndex(feedTopics)

    /** The name a feed card's source gives [book] in [translation]. */
    fun chapterTitle(book: Int, translation: String): String = bookName(book, translation)

    /** Whether the Explore options show over the home page. */
    val optionsShown = mutableStateOf(false)

    /** Whether the home page shows this week's reading of the plan; Settings' thematic plan switch sets it. */
    val thematicPlanEnabled = mutableStateOf(sharedPreferences.getBoolean("thematicPlan", true))

    /** Whether the reading plan shows over the home page. */
    val planOpen = mutableStateOf(false)

    /** The readings of the plan, from study/readings.tsv; none when it can't be read. */
    fun readings(): List<Reading> = runCatching {
        context.assets.open("study/readings.tsv").bufferedReader().readLines().mapNotNull { parseReading(it) }
    }.getOrDefault(emptyList())

    /** The first verse keys of the readings marked read, kept in the settings. */
    val planDone = mutableStateListOf<Int>().apply {
        addAll(sharedPreferences.getString("planDone", "")!!.split(',').mapNotNull { it.toIntOrNull() })
    }

    /** Marks [reading] read, or not read again. */
    fun togglePlanDone(reading: Reading) {
        if (!planDone.remove(reading.firstStart())) planDone.add(reading.firstStart())
        sharedPreferences.edit().putString("planDone", planDone.joinToString(",")).apply()
    }

    /** The share of the plan's readings marked read, 0 to 1. */
    fun readingPlanProgress(): Float {
        val readings = ReadingDays.loadReadings(this)
        return if (readings.isEmpty()) 0f else readings.count { it.firstStart() in planDone } / readings.size.toFloat()
    }

    // In-text study aids
    /** Which marks the reader puts on words, as the settings keep them (hardWords, aidNames, aidCustoms, aidSymbols; all on at first). */
    fun aidSwitches(): AidSwitches = AidSwitches(
        sharedPreferences.getBoolean("hardWords", true), sharedPreferences.getBoolean("aidNames", true),
        sharedPreferences.getBoolean("aidCustoms", true), sharedPreferences.getBoolean("aidSymbols", true),
    )

    /** The marks on the words of [chapter]'s verses, by verse number, each aid and name once a chapter. Reads the disk. */
    fun aidMarks(chapter: ChapterData): Map<Int, List<AidMark>> = VerseSearch.findMatches(
        context, dictionary(), chapter.version, chapter.book, chapter.chapter, chapter.verses.map { it.verse to it.text }, aidSwitches(),
    )

    /**
     * What [mark] on the words of verse [verseId] ([text] in Bible [version]) stands for: the hard
     * word (a HardWord), else what VerseSearch finds at the marked word (the aid, a BibleTopic, or
     * the A–Z name, an AzName); null when nothing is there. Reads the disk.
     */
    fun aidAt(mark: AidMark, version: String, verseId: Int, text: String): Any? {
        if (mark.kind == ItemKind.HARD) return BibleVersions.loadHardWords(context)[mark.key]
        val word = WordSplitter.splitWords(text).indexOfFirst { mark.range.first in it }
        return VerseSearch.searchVerses(context, dictionary(), version, verseId, text, word, aidSwitches())
            .firstOrNull { it.first.key == mark.key }?.second
    }

    /** Whether the chapters get their "At a glance" card (the glance setting, on at first). */
    fun glanceEnabled(): Boolean = sharedPreferences.getBoolean("glance", true)

    private val glances: Map<Int, ChapterGlance> by lazy {
        runCatching {
            context.assets.open("study/glance.tsv").bufferedReader().readLines().mapNotNull { line ->
                val f = line.split('\t')
                if (f.size < 5 || line.startsWith("#")) null else (f[0].toInt() * 1000 + f[1].toInt()) to ChapterGlance(f[2].toInt(), f[3], f[4])
            }.toMap()
        }.getOrDefault(emptyMap())
    }

    /** Chapter [chapter] of [book] at a glance (study/glance.tsv: book, chapter, key verse, where it fits, what happens); null when it has none. */
    fun chapterGlance(book: Int, chapter: Int): ChapterGlance? = glances[book * 1000 + chapter]

    private val bookIntros = HashMap<String, Map<Int, BookIntro>>()

    /** Book [book]'s introduction in the app's language (lang/<code>/intros/books.txt); null when it has none. */
    fun bookIntro(book: Int): BookIntro? = bookIntros.getOrPut(Localization.languageCode()) {
        runCatching { BookIntros.parse(context.assets.open("lang/${Localization.languageCode()}/intros/books.txt").bufferedReader().use { it.readText() }) }
            .getOrDefault(emptyMap())
    }[book]

    /** The lines of the asset table at [path], blank and "#" lines left out; none when it isn't there. */
    private fun studyTable(path: String): List<String> = runCatching {
        context.assets.open(path).bufferedReader().readLines().filter { it.isNotBlank() && !it.startsWith("#") }
    }.getOrDefault(emptyList())

    /** Who speaks, by book * 1000 + chapter (study/speakers.tsv: that key, verse, label, note). */
    private val speakers: Map<Int, List<Speaker>> by lazy {
        studyTable("study/speakers.tsv").mapNotNull { line ->
            val f = line.split('\t', limit = 4)
            if (f.size == 4) f[0].toInt() to Speaker(f[1].toInt(), f[2], f[3]) else null
        }.groupBy({ it.first }, { it.second })
    }

    private val headingTexts = HashMap<String, Map<Long, String>>()

    /**
     * What stands above [chapter]'s verses of [book], as LoadDayDataSuspend gathers it: its speakers
     * (kind 9, the speakers setting), then its headings (the headings setting) from
     * lang/<code>/study/headings.tsv: verse id, kind (1 when missing) and text, keyed verse id * 10 + kind.
     */
    fun chapterHeadings(book: Int, chapter: Int): List<Heading> {
        val titles = if (!sharedPreferences.getBoolean("speakers", true)) emptyList()
        else speakers[book * 1000 + chapter].orEmpty().map { Heading(it.verse, 9, it.label, "") }
        if (!sharedPreferences.getBoolean("headings", true)) return titles
        val texts = headingTexts.getOrPut(Localization.languageCode()) {
            studyTable("lang/${Localization.languageCode()}/study/headings.tsv").mapNotNull { line ->
                val f = line.split('\t')
                val id = f[0].toLongOrNull()
                if (f.size < 3 || id == null) null else id * 10 + (f[1].toIntOrNull() ?: 1) to f[2]
            }.toMap()
        }
        val first = (book * 1000000L + chapter * 1000) * 10
        return titles + texts.filterKeys { it >= first && it < first + 10000 }.toSortedMap()
            .map { (key, text) -> Heading((key / 10 % 1000).toInt(), (key % 10).toInt(), text, "") }
    }

    /** The passages that point to Christ (study/christ.tsv: first and last verse ids, note), in order. */
    private val christ: List<Triple<Int, Int, String>> by lazy {
        studyTable("study/christ.tsv").mapNotNull { line ->
            val f = line.split('\t')
            if (f.size >= 3) Triple(f[0].toInt(), f[1].toInt(), f[2]) else null
        }.sortedWith(compareBy({ it.first }, { it.second }))
    }

    /** The passages of [chapter] of [book] that point to Christ, with their notes; none when the aidChrist setting is off. */
    fun christNotes(book: Int, chapter: Int): List<Triple<Int, Int, String>> {
        if (!sharedPreferences.getBoolean("aidChrist", true)) return emptyList()
        val start = book * 1000000 + chapter * 1000
        return christ.filter { it.first <= start + 999 && it.second >= start }
    }

    /** The backgrounds of each chapter, by book * 1000 + chapter (study/backgrounds.tsv: that key, label, text). */
    private val backgrounds: Map<Int, List<Background>> by lazy {
        studyTable("study/backgrounds.tsv").mapNotNull { line ->
            val f = line.split('\t', limit = 3)
            if (f.size == 3) f[0].toInt() to Background(f[1], f[2], ArrayList()) else null
        }.groupBy({ it.first }, { it.second })
    }

    /** What a reader should know of the times behind [chapter] of [book]. */
    fun backgrounds(book: Int, chapter: Int): List<Background> = backgrounds[book * 1000 + chapter].orEmpty()

    /**
     * The events told more than once (study/parallels.tsv, a line an account: the event's id, its title,
     * the account's first-last verse ids and what it adds), each with its accounts in order.
     */
    private val parallels: List<SameEvent> by lazy {
        studyTable("study/parallels.tsv").mapNotNull { line ->
            val f = line.split('\t', limit = 3)
            if (f.size != 3) return@mapNotNull null
            val (range, adds) = f[2].split('\t', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            Triple(f[0].toInt(), f[1], StorySnapshot(range.substringBefore('-').toInt(), range.substringAfter('-').toInt(), adds))
        }.groupBy { it.first }.map { (id, accounts) -> SameEvent(id, accounts.first().second, ArrayList(accounts.map { it.third })) }
    }

    /** The events that [chapter] of [book] tells with other accounts, ordered by where each enters the chapter (ChapterRangeLoader). */
    fun parallels(book: Int, chapter: Int): List<SameEvent> {
        val start = book * 1000000 + chapter * 1000
        return parallels.mapNotNull { event ->
            event.accounts.filter { it.lo <= start + 999 && it.hi >= start }.minOfOrNull { it.lo }?.let { it to event }
        }.sortedBy { it.first }.map { it.second }
    }

    /**
     * What the measure [topic] marks at [range] of [text] comes to today: its unit's amounts
     * (Measures.measureUnits, by the marked word, else the unit's own) through ComparisonFormatter,
     * times the number written before it ("twenty miles"); null for an aid that is no measure.
     */
    fun measureConversion(topic: BibleTopic, text: String, range: IntRange): String? {
        @Suppress("UNCHECKED_CAST")
        val units = (Measures.measureUnits as Map<String, Map<String, List<UnitAmount>>>)[topic.id] ?: return null
        val word = text.substring(range).lowercase()
        val amounts = units[word] ?: units[word.removeSuffix("s")] ?: units[""] ?: return null
        val said = text.substring(0, range.first).lowercase().split(' ', '-').filter { it.isNotEmpty() }.takeLastWhile { Measures.isNumberWord(it) }
        var total = 0.0
        var part = 0.0
        for (w in said) {
            val tens = (Measures.tensWords as Map<*, *>).entries.firstOrNull { w.startsWith(it.key as String) }
            when {
                w.replace(",", "").toIntOrNull() != null -> part += w.replace(",", "").toInt()
                w == "half" -> part += 0.5
                w == "hundred" -> part = maxOf(part, 1.0) * 100
                w == "thousand" -> { total += maxOf(part, 1.0) * 1000; part = 0.0 }
                w == "score" -> part = maxOf(part, 1.0) * 20
                w in (Measures.scoreWords as Map<*, *>) -> part += ((Measures.scoreWords as Map<*, *>)[w] as Int) * 20
                w in Measures.numberWords -> part += Measures.numberWords[w] as Int
                tens != null -> part += (tens.value as Int) + ((Measures.numberWords[w.removePrefix(tens.key as String)] as Int?) ?: 0)
            }
        }
        val times = (total + part).takeIf { it > 0 } ?: 1.0
        return amounts.joinToString("; ", transform = ComparisonFormatter(times))
    }

    /** How [chapter] of [book] is laid out as a poem in Bible [version] (study/poems.tsv), by verse; null when it isn't one. */
    fun poem(version: String, book: Int, chapter: Int): Map<Int, PoemVerse>? = Poems.findPoem(context, version, book, chapter)

    /** The illustrations of each chapter, by book * 1000 + chapter (study/illustrations.tsv), in file order. */
    private val illustrations: Map<Int, List<Illustration>> by lazy {
        studyTable("study/illustrations.tsv").mapNotNull { Illustration.parse(it) }
            .groupBy { it.book * 1000 + it.chapter }.mapValues { (_, v) -> v.sortedBy { it.file } }
    }

    /** The illustrations of [chapter] of [book]; none when the pictures setting is off. */
    fun illustrations(book: Int, chapter: Int): List<Illustration> =
        if (sharedPreferences.getBoolean("pictures", true)) illustrations[book * 1000 + chapter].orEmpty() else emptyList()

    // AI answers and chat
    private val chat by lazy { SiteFilterState(this) }

    /** The AI chat: its messages, sites, the user's key and the answerer. */
    fun chatState(): SiteFilterState = chat

    /** Starts the chat again, with no messages; the passages chosen stay for the next question. */
    fun startNewChat() = chat.newChat()

    /**
     * "Ask AI about this" in the search: the search's question goes to a new chat with the first
     * five of [result]'s verses that [texts] holds, each once, and the chat opens.
     */
    fun askAiAbout(result: SmartResult, texts: Map<Int, Any?>) {
        val question = searchQuery.value
        for (id in result.verses.map { it.id }.filter { texts[it] != null }.take(5)) {
            val passage = ChatPassage("${verseRangeLabel(id, id)} (${currentTranslation()})", texts.getValue(id).toString())
            if (passage !in chatPassages) chatPassages.add(passage)
        }
        if (!chatConfig().isEnabled()) return
        startNewChat()
        chat.ask(question)
        chatVisible.value = true
    }

    // My notes
    /** How My notes is ordered, kept in the settings under mineSort. */
    val noteSort = mutableStateOf(NoteSort.entries.firstOrNull { it.name == sharedPreferences.getString("mineSort", null) } ?: NoteSort.DATE)

    /** Orders My notes by [sort] and keeps the choice. */
    fun sortNotes(sort: NoteSort) {
        noteSort.value = sort
        sharedPreferences.edit().putString("mineSort", sort.name).apply()
    }

    /** The names the reader gave My notes' groups, by group id. */
    val noteGroupNames = mutableStateOf(loadMap("noteGroupNames"))

    /** The group each moved row of My notes (other than bookmarks, which keep theirs) is filed under, by row key. */
    val noteGroupMoves = mutableStateOf(loadMap("noteGroupMoves"))

    /** Keeps [map] in the settings under [key]. */
    fun saveMap(key: String, map: Map<String, String>) {
        sharedPreferences.edit().putString(key, org.json.JSONObject(map).toString()).apply()
    }

    private fun loadMap(key: String): Map<String, String> {
        val json = org.json.JSONObject(sharedPreferences.getString(key, null) ?: "{}")
        return json.keys().asSequence().associateWith { json.getString(it) }
    }

    /** The name group [id] of My notes shows: the reader's, else the id (the built-in ones translated). */
    fun noteGroupName(id: String): String = noteGroupNames.value[id] ?: getLocalizedString(id)

    /** Files [item] under [group]: a bookmark in its folder, any other row in noteGroupMoves. */
    fun moveMineItem(item: MineItem, group: String, dialog: androidx.compose.runtime.MutableState<Any?>) {
        val bookmark = item.bookmark
        if (bookmark == null) NoteGroupCallback(this, item.key, dialog, 1).invoke(group.trim())
        else {
            syncDatabase.moveBookmark(bookmark.id, group.trim())
            dialog.value = null
        }
        marksChanged.intValue++
    }

    /**
     * The reader's bookmarks, highlights and notes from userdata.db, each with its verse's text in the
     * Bible read now (a highlight's verse is where it starts in its own version's chapter).
     */
    suspend fun myNotes(): List<MineItem> = withContext(Dispatchers.IO) {
        val version = currentTranslation()
        val chapters = HashMap<Triple<String, Int, Int>, List<Verse>>()
        suspend fun verses(v: String, book: Int, chapter: Int): List<Verse> =
            chapters.getOrPut(Triple(v, book, chapter)) { runCatching { loadVerses(v, book, chapter) }.getOrDefault(emptyList()) }
        suspend fun text(book: Int, chapter: Int, verse: Int): String =
            verses(version, book, chapter).firstOrNull { it.verse == verse }?.text.orEmpty()
        val moves = noteGroupMoves.value
        val out = ArrayList<MineItem>()
        for (b in syncDatabase.allBookmarks()) {
            out.add(MineItem("b:" + b.id, b.book, b.chapter, b.verse, b.verse, text(b.book, b.chapter, b.verse), b.created,
                b.folder.ifBlank { "Bookmarks" }, bookmark = b))
        }
        for (h in syncDatabase.allHighlights()) {
            val chapterVerses = verses(h.version, h.book, h.chapter)
            val index = verseStartOffsets(chapterVerses).indexOfLast { it <= h.start }
            val verse = chapterVerses.getOrNull(index) ?: continue
            out.add(MineItem("h:" + h.id, h.book, h.chapter, verse.verse, verse.verse, verse.text, h.id / 1000,
                moves["h:" + h.id] ?: "Highlights", highlight = h))
        }
        for ((where, note, created) in syncDatabase.allNotes()) {
            val key = "n:${where.first}:${where.second}:${note.verse}"
            out.add(MineItem(key, where.first, where.second, note.verse, note.endVerse, note.text, created,
                moves[key] ?: "Notes", note = note.text))
        }
        out
    }

    // Layers

    /** The layers, in list order, as userdata.db keeps them. */
    val layers = mutableStateListOf<Layer>().apply { addAll(syncDatabase.layers()) }

    /** The layer new highlights go on (kept in the settings). */
    val activeLayer = mutableLongStateOf(sharedPreferences.getLong("activeLayer", 0))

    /** Whether the layers sheet is open over the Bible screen. */
    val layersOpen = mutableStateOf(false)

    fun selectedLayerId(): Long = activeLayer.longValue

    fun currentLayer(): Layer? = layers.firstOrNull { it.id == activeLayer.longValue }

    fun selectLayer(id: Long) {
        activeLayer.longValue = id
        sharedPreferences.edit().putLong("activeLayer", id).apply()
    }

    /** The ids of the layers shown. */
    fun visibleLayers(): List<Long> = layers.filter { it.visible }.map { it.id }

    /** Adds a layer named [name], below the others, and selects it. */
    fun addLayer(name: String) {
        val layer = syncDatabase.saveLayer(Layer(-1, name.trim(), LAYER_COLORS[layers.size % LAYER_COLORS.size], sort = (layers.maxOfOrNull { it.sort } ?: 0) + 1))
        layers.add(layer)
        selectLayer(layer.id)
    }

    /** Changes the layer [id] by [edit] and keeps it. */
    fun editLayer(id: Long, edit: (Layer) -> Any) {
        val index = layers.indexOfFirst { it.id == id }
        if (index < 0) return
        layers[index] = syncDatabase.saveLayer(edit(layers[index]) as Layer)
        marksChanged.intValue++
    }

    fun renameLayer(id: Long, name: String) {
        if (name.isNotBlank()) editLayer(id, KeyedFunction(name, 6))
    }

    fun setLayerVisible(id: Long, visible: Boolean) = editLayer(id) { it.copy(visible = visible) }

    fun toggleLayerVisibility(id: Long) = editLayer(id) { it.copy(visible = !it.visible) }

    fun toggleLayerLock(id: Long) = editLayer(id) { it.copy(locked = !it.locked) }

    /** Deletes the layer [id] with everything on it; the last layer stays. */
    fun deleteLayer(id: Long) {
        if (layers.size <= 1) {
            showMessage(getLocalizedString("You need at least one layer."))
            return
        }
        layers.removeAll { it.id == id }
        // A deleted current layer is replaced by the first one left.
        if (activeLayer.longValue == id) selectLayer(layers.first().id)
        undoStack.clear()
        redoStack.clear()
        LayerDeleteTask(this, id, 2).invoke()
        marksChanged.intValue++
    }

    /** The tags of each tagged item ("h:" and a highlight's id, or a note's key), as userdata.db keeps them. */
    val tagsByKey = mutableStateMapOf<String, Set<String>>().apply { putAll(syncDatabase.tags()) }

    /** Keeps [tags] on [item], trimmed, without blanks and sorted; none takes the item's entry away. */
    fun saveTags(item: String, tags: Collection<String>) {
        val kept = tags.map { it.trim() }.filter { it.isNotEmpty() }.sorted().toSet()
        if (kept.isEmpty()) tagsByKey.remove(item) else tagsByKey[item] = kept
        syncDatabase.setTags(item, kept)
    }

    // Sketch pages and writing sounds
    /** The sketch pages of userdata.db, oldest first. */
    val sketchPages = mutableStateListOf<sketch.SketchPage>().apply { addAll(syncDatabase.sketches()) }

    /** The sketch page a panel shows, kept in the settings; -1 for none. */
    val shownSketch = mutableLongStateOf(sharedPreferences.getLong("sketchPage", -1))

    /** What a finger or pen does on a sketch page: write or erase. */
    val sketchTool = mutableStateOf(PenKind.PEN)

    /** Shows the sketch page [id] in the [kind] panel. */
    fun showSketch(kind: PanelKind, id: Long) {
        shownSketch.longValue = id
        sharedPreferences.edit().putLong("sketchPage", id).apply()
        openPanel(kind, CommentaryKind.SKETCH)
    }

    /** Makes a blank sketch page, named by its number, and shows it in the [kind] panel. */
    fun newSketchPage(kind: PanelKind) {
        val page = syncDatabase.addSketch(getLocalizedString("Sketch page") + " " + (sketchPages.size + 1))
        sketchPages.add(page)
        showSketch(kind, page.id)
    }

    /** The strokes of sketch page [id]; a stroke's book is 1000 plus the page's id. */
    fun sketchStrokes(id: Long): List<app.bible.model.DrawnPath> = syncDatabase.strokes(1000 + id.toInt())

    /** Keeps [recorder]'s points as a stroke on sketch page [id], on the current layer; a dot of one point is not kept. */
    fun addSketchStroke(id: Long, recorder: StrokeRecorder) {
        if (recorder.pointCount < 6) return
        syncDatabase.addStroke(
            app.bible.model.DrawnPath(
                0, activeLayer.longValue, null, 1000 + id.toInt(), 0, recorder.brush, id.toInt(), false, recorder.color,
                recorder.strokeWidth, recorder.points.copyOf(recorder.pointCount),
            )
        )
        marksChanged.intValue++
    }

    fun eraseSketchStroke(strokeId: Long) {
        syncDatabase.deleteStroke(strokeId)
        marksChanged.intValue++
    }

    /** The writing sounds' volume, 0 to 1, kept in the settings. */
    val soundVolume = androidx.compose.runtime.mutableFloatStateOf(sharedPreferences.getFloat("soundVolume", 0.6f))

    fun updateSoundVolume(volume: Float) {
        soundVolume.floatValue = volume
        swipeSound.volume = volume
        sharedPreferences.edit().putFloat("soundVolume", volume).apply()
    }

    fun writingSoundsEnabled(): Boolean = sharedPreferences.getBoolean("writingSounds", true)

    fun setWritingSoundsEnabled(enabled: Boolean) {
        swipeSound.enabled = enabled
        sharedPreferences.edit().putBoolean("writingSounds", enabled).apply()
    }

    /** Decodes each pen kind's sounds/<kind>.wav (16-bit PCM) into samples, as ViewModelActions' id 16 does. */
    fun loadWritingSounds(): Map<PenKind, FloatArray> = PenKind.entries.associateWith { kind ->
        val bytes = context.assets.open("sounds/" + kind.name.lowercase(Locale.ROOT) + ".wav").use { it.readBytes() }
        var offset = 12
        var samples = FloatArray(0)
        while (offset + 8 <= bytes.size) {
            val size = (bytes[offset + 4].toInt() and 0xff) or ((bytes[offset + 5].toInt() and 0xff) shl 8) or
                ((bytes[offset + 6].toInt() and 0xff) shl 16) or ((bytes[offset + 7].toInt() and 0xff) shl 24)
            if (bytes.decodeToString(offset, offset + 4) == "data") {
                val start = offset + 8
                samples = FloatArray(minOf(size, bytes.size - start) / 2) { i ->
                    (((bytes[start + i * 2 + 1].toInt() and 0xff) shl 8) or (bytes[start + i * 2].toInt() and 0xff)).toShort() / 32768.0f
                }
                break
            }
            offset += size + 8 + (size and 1)
        }
        samples
    }

    /** The writing sounds' player: the pen kinds' recorded sounds where they load, else the brush synth. */
    val swipeSound: SwipeSoundPlayer by lazy {
        SwipeSoundPlayer(::loadWritingSounds).also { player ->
            player.enabled = writingSoundsEnabled()
            player.volume = soundVolume.floatValue
            @Suppress("UNCHECKED_CAST")
            runCatching { player.easing = PenSoundSynth(player.callback() as Map<PenKind, FloatArray>) }
        }
    }

    /** The page's other tools, "lasso" or "textbox", over [sketchTool]; null while the pen or eraser is chosen. */
    val sketchMode = mutableStateOf<String?>(null)

    /** The strokes the lasso holds, by id. */
    val lassoSelection = mutableStateOf<Set<Long>>(emptySet())

    /** The text boxes of sketch page [id]. */
    fun sketchTexts(id: Long): List<sketch.PageText> = syncDatabase.texts(1000 + id.toInt())

    /** Keeps a text box typed on sketch page [id]; a blank one is not kept. */
    fun addSketchText(id: Long, text: sketch.PageText) {
        if (text.body.isBlank()) return
        syncDatabase.addText(1000 + id.toInt(), activeLayer.longValue, text)
        marksChanged.intValue++
    }

    /** Keeps an existing text box as edited on its page: its body as typed, its size (PassageEffect, ActionTask). */
    fun updateSketchText(text: sketch.PageText) {
        syncDatabase.updateText(text)
        marksChanged.intValue++
    }

    fun deleteSketchText(text: sketch.PageText) {
        syncDatabase.deleteText(text.id)
        marksChanged.intValue++
    }

    /** Makes a new sketch page from the ready-made [ready], its texts and lines, and shows it in the [kind] panel. */
    fun newReadyMadePage(kind: PanelKind, ready: SketchCatalog) {
        val page = syncDatabase.addSketch(getLocalizedString(ready.title))
        for (text in ready.texts) syncDatabase.addText(1000 + page.id.toInt(), activeLayer.longValue, text.copy(body = getLocalizedString(text.body)))
        for (line in ready.lines) {
            syncDatabase.addStroke(app.bible.model.DrawnPath(0, activeLayer.longValue, null, 1000 + page.id.toInt(), 0, app.bible.model.Anchor.RIGHT, page.id.toInt(), false, 0xFF1F2A44.toInt(), 2f, line))
        }
        sketchPages.add(page)
        marksChanged.intValue++
        showSketch(kind, page.id)
    }

    /** Deletes the strokes the lasso holds. */
    fun deleteLassoSelection() {
        lassoSelection.value.forEach(syncDatabase::deleteStroke)
        lassoSelection.value = emptySet()
        marksChanged.intValue++
    }

    /** Moves the strokes the lasso holds on sketch page [id] by [dx], [dy] dp. */
    fun moveLassoSelection(id: Long, dx: Float, dy: Float) {
        for (stroke in sketchStrokes(id).filter { it.id in lassoSelection.value }) {
            val points = stroke.points.copyOf()
            for (i in points.indices step 3) { points[i] += dx; points[i + 1] += dy }
            syncDatabase.updateStrokePoints(stroke.id, points)
        }
        marksChanged.intValue++
    }

    // Export

    /** Whether the export dialog (the page as PDF or PNG, or a layer as PDF) is open over the Bible screen. */
    val pdfExportOpen = mutableStateOf(false)

    /** What an export is called: the active tab's book and chapter. */
    fun documentTitle(): String =
        tabs.getOrNull(activeTab.intValue)?.let { bookName(it.book.intValue, it.translation()) + " " + it.chapter.intValue }.orEmpty()

    fun exportFileName(): String = documentTitle()

    /**
     * Writes the active tab's chapter to the file [request] names, as PDF or PNG: the page with the
     * marks of the layers shown, or, for a layer, the verses that layer marks with its marks.
     */
    fun requestExport(request: ExportRequest) {
        val tab = tabs.getOrNull(activeTab.intValue) ?: return
        val chapter = chapterContent(tab.chapter.intValue)
            ?: return showMessage(getLocalizedString("The chapter is still loading. Try again in a moment."))
        val layer = request.layer
        val all = syncDatabase.getHighlights(chapter.book, chapter.chapter)
        val marks = all.filter { if (layer != null) it.layerId == layer else it.layerId in visibleLayers() }
        val verses = if (layer == null) chapter.verses else chapter.verses.filter { marks.forVerse(chapter.version, chapter.verses, it.verse) != null }
        val title = if (layer == null) documentTitle()
            else getLocalizedString("{0} - {1}", documentTitle(), layers.firstOrNull { it.id == layer }?.name ?: getLocalizedString("layer"))
        viewModelScope.launch {
            val written = withContext(Dispatchers.IO) {
                runCatching {
                    context.contentResolver.openOutputStream(android.net.Uri.parse(request.uri.id))!!.use {
                        writePage(it, request.pdf, title, chapter, verses, marks)
                    }
                }
            }
            showMessage(if (written.isSuccess) getLocalizedString("Saved {0}.", title) else getLocalizedString("The file could not be saved."))
        }
    }

    // Downloads

    /** Bumped when the list of packs or what is installed changes, so the downloads screen looks again. */
    val packVersion = mutableIntStateOf(0)

    /** Each downloading pack's progress, 0 to 1, by id. */
    val downloadProgress = mutableStateMapOf<String, Float>()

    /** The packs the downloads index offers, once it is fetched. */
    val availablePacks = mutableStateOf<List<app.bible.Source>?>(null)

    /** Packs waiting for Wi-Fi before they download, by id. */
    val waitingForWifi = mutableStateListOf<String>()

    /** Whether a picked file is being installed. */
    val isInstalling = mutableStateOf(false)

    /** Fetches the downloads index; a failure is shown as the code's message. */
    fun refreshPacks() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { PackManager.fetchPackIndex(context) } }
            result.onSuccess { availablePacks.value = it }.onFailure { showMessage(it.message ?: getLocalizedString("something went wrong")) }
            packVersion.intValue++
        }
    }

    /** Downloads and installs a pack, now, or once on Wi-Fi when [wifiOnly] and the network is metered. */
    fun downloadPack(id: String, wifiOnly: Boolean = false) {
        if (downloadProgress.containsKey(id)) return
        if (wifiOnly && isNetworkMetered()) {
            if (id !in waitingForWifi) waitingForWifi.add(id)
            return
        }
        waitingForWifi.remove(id)
        downloadProgress[id] = 0f
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    val source = (availablePacks.value ?: PackManager.fetchPackIndex(context)).firstOrNull { it.id == id }
                        ?: throw java.io.IOException(getLocalizedString("The download isn't on the website any more. Try again later"))
                    PackManager.downloadPack(context, source, { done, total -> downloadProgress[id] = if (total > 0) done.toFloat() / total else 0f }, { !downloadProgress.containsKey(id) })
                }
            }
            downloadProgress.remove(id)
            packVersion.intValue++
            result.onSuccess {
                installedPacksVersion.intValue++
                showMessage(getLocalizedString("{0} downloaded: ready to use, also offline.", packDisplayName(id)))
            }
            result.onFailure { error ->
                // As PackDownloader words it: a stopped download can carry on, else the error follows.
                showMessage(
                    if (error is app.bible.CancelledException) getLocalizedString("{0} stopped. Download it again to carry on where it stopped.", packDisplayName(id))
                    else getLocalizedString("{0} didn't download: ", packDisplayName(id)) +
                        (error.message ?: getLocalizedString("something went wrong")).replaceFirstChar { it.lowercase(java.util.Locale.ROOT) } + ".",
                )
            }
        }
    }

    /** Stops a pack's download; its part stays, to carry on from. */
    fun cancelDownload(id: String) {
        downloadProgress.remove(id)
        waitingForWifi.remove(id)
    }

    /** The callback that watches for a network, once registered. */
    private var networkCallback: android.net.ConnectivityManager.NetworkCallback? = null

    init {
        // A network coming up (Wi-Fi, say) starts the downloads that wait for it.
        runCatching {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager)
                .registerDefaultNetworkCallback(app.io.NetworkAvailabilityCallback { viewModelScope.launch { retryWaitingForWifi() } }.also { networkCallback = it })
        }
    }

    override fun onCleared() {
        networkCallback?.let { callback ->
            runCatching { (context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).unregisterNetworkCallback(callback) }
        }
        networkCallback = null
        installListener?.let { runCatching { updateManager.unregisterListener(it) } }
        installListener = null
        verseReader.shutdown()
        super.onCleared()
    }

    /** Starts the downloads that wait for Wi-Fi, once the network isn't metered. */
    fun retryWaitingForWifi() {
        if (!isNetworkMetered()) waitingForWifi.toList().forEach { downloadPack(it) }
    }

    /** Whether the active network costs by the byte (mobile data), as Android says. */
    fun isNetworkMetered(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).isActiveNetworkMetered

    /** The packs the index offers in a newer version than the one installed; each waits for Wi-Fi. */
    fun checkPackUpdates() {
        viewModelScope.launch {
            val offered = withContext(Dispatchers.IO) { runCatching { PackManager.fetchPackIndex(context) }.getOrNull() } ?: return@launch
            availablePacks.value = offered
            sharedPreferences.edit().putLong("packsChecked", System.currentTimeMillis()).putString("packsCheckedBy", AppState.appName).apply()
            for (pack in offered) {
                val installed = PackManager.getInstalledVersion(context, pack.id) ?: continue
                if (pack.version > installed) downloadPack(pack.id, wifiOnly = true)
            }
            packVersion.intValue++
        }
    }

    /** Removes a downloaded pack's files. */
    fun uninstallPack(id: String) {
        PackManager.uninstall(context, id)
        packVersion.intValue++
        installedPacksVersion.intValue++
        showMessage(getLocalizedString("{0} removed.", packDisplayName(id)))
    }

    /** Installs a pack file the user picked (InstallFileCoroutine). */
    fun installFile(file: app.io.PickedFile) {
        isInstalling.value = true
        viewModelScope.launch { InstallFileCoroutine(this@BibleViewModel, file)(this) }
    }

    /** Copies a picked pack to the downloads folder, installs it from there and removes the copy; the pack's id. */
    fun installPickedPack(file: app.io.PickedFile): String {
        val folder = (context.dataDir.toOkioPath() / "packs" / ".downloads").also { it.createDirs() }
        val copy = folder / "picked.iwpack"
        try {
            context.contentResolver.openInputStream(android.net.Uri.parse(file.id))!!.source().use { input ->
                okio.FileSystem.SYSTEM.write(copy) { writeAll(input) }
            }
            return PackManager.verifyAndInstall(context, null, copy)
        } finally {
            copy.delete()
        }
    }

    fun onVersionInstalled(id: String) {
        packVersion.intValue++
        installedPacksVersion.intValue++
    }
    // Settings, themes and glass
    /** The sheet over the screen (Settings, About, the book picker...), or null. */
    val openSheet = mutableStateOf<PanelKind?>(null)

    fun openSettings() {
        openSheet.value = PanelKind.SETTINGS
    }

    /** Whether the frosted glass look is on, kept under "glassStyle". */
    val glassStyle = mutableStateOf(sharedPreferences.getBoolean("glassStyle", false))

    /** How clear the glass is, 0 (opaque) to 0.6, kept under "glassClear". */
    val glassClear = androidx.compose.runtime.mutableFloatStateOf(sharedPreferences.getFloat("glassClear", 0.3f))

    /** Bumped by each switch the settings write, and each online Bible key or list, so what reads them looks again. */
    val settingsChanged = mutableIntStateOf(0)

    fun settingOn(key: String, default: Boolean): Boolean {
        settingsChanged.intValue
        return sharedPreferences.getBoolean(key, default)
    }

    /** Writes the switch [key], and the state of those that the app holds while it runs. */
    fun setSetting(key: String, on: Boolean) {
        sharedPreferences.edit().putBoolean(key, on).apply()
        when (key) {
            "glassStyle" -> glassStyle.value = on
            "thematicPlan" -> thematicPlanEnabled.value = on
            "writingSounds" -> setWritingSoundsEnabled(on)
            "modernCountries" -> showModernCountries.value = on
            "onlySites" -> chat.onlySites.value = on
            "chatEnabled" -> chatSettings.value = ChatConfig(on, chatConfig().endpoint())
            "headings", "speakers" -> reloadHeadings()
        }
        settingsChanged.intValue++
    }

    /** Writes the text setting [key] (claudeKey, chatEndpoint). */
    fun setSettingText(key: String, value: String) {
        sharedPreferences.edit().putString(key, value.trim()).apply()
        if (key == "chatEndpoint") chatSettings.value = ChatConfig(chatConfig().isEnabled(), value.trim().ifEmpty { DEFAULT_CHAT_ENDPOINT })
    }

    fun setTheme(theme: AppTheme) {
        appTheme.value = theme
        sharedPreferences.edit().putString("theme", theme.name).apply()
    }

    fun setGlassClear(value: Float) {
        glassClear.floatValue = value
        sharedPreferences.edit().putFloat("glassClear", value).apply()
    }

    /**
     * "Reset settings to defaults": the settings the pages write go back to their defaults. The
     * notes, ink, highlights, sketch pages and layers (userdata.db), the tabs, the keys and the
     * chat's address stay.
     */
    fun resetSettings() {
        val editor = sharedPreferences.edit()
        RESET_KEYS.forEach { editor.remove(it) }
        editor.apply()
        appTheme.value = AppTheme.LIGHT
        glassStyle.value = false
        glassClear.floatValue = 0.3f
        thematicPlanEnabled.value = true
        setWritingSoundsEnabled(true)
        updateSoundVolume(0.6f)
        showModernCountries.value = false
        chat.onlySites.value = false
        chatSettings.value = ChatConfig(false, chatConfig().endpoint())
        reloadHeadings()
        settingsChanged.intValue++
    }

    /** Works out the headings of the chapters kept in [loadedChapters] again, after their switches changed. */
    private fun reloadHeadings() = loadedChapters.toList().forEach { (key, it) -> loadedChapters[key] = it.copy(headings = chapterHeadings(it.book, it.chapter)) }

    /** The settings that "Reset settings to defaults" takes back. */
    private val RESET_KEYS = listOf(
        "theme", "glassStyle", "glassClear", "headings", "speakers", "redLetters", "pictures", "aidChrist", "hardWords", "aidNames", "aidCustoms",
        "aidSymbols", "glance", "writingSounds", "soundVolume", "snap", "hlAllVersions",
        "fullScreenPanels", "chatEnabled", "onlySites", "thematicPlan", "modernCountries",
    )
    // Import a Bible, backup and restore

    /** True while a Bible is imported; what it is at, or null. */
    val isImporting = mutableStateOf(false)
    val importStatus = mutableStateOf<String?>(null)

    fun isImporting(): Boolean = isImporting.value

    fun setImporting(value: Boolean) {
        isImporting.value = value
        if (!value) importStatus.value = null
    }

    /** The files picked for import, which the import form names, or none while it is closed. */
    val importFiles = mutableStateOf<List<PickedFile>>(emptyList())

    /** The root's sources, as ImportScreenContent hands them over: 0 the photo picker, 1 the camera, else the open-document launcher with its input (the MIME types). */
    var importSourceHandler: (Any?) -> Unit = {}

    /** Launches the create-zip launcher for a backup; the root sets it. */
    var startZipExport: () -> Unit = {}

    /** Opens the import form on [file], the file the open-document launcher handed back. */
    fun importFile(file: PickedFile) {
        if (!isImporting()) importFiles.value = listOf(file)
    }

    /**
     * Imports [files] as the Bible [code] ([name], [copyright]) off the main thread: a blank field
     * or a built-in code is refused; at the end the form closes and the outcome is said.
     */
    fun importVersion(files: List<PickedFile>, code: String, name: String, copyright: String) {
        val id = code.trim().uppercase(Locale.ROOT)
        when {
            id.isEmpty() || name.isBlank() || copyright.isBlank() ->
                showMessage(getLocalizedString("Give the version a short code, a name and its copyright line."))
            BibleVersions.all().any { it.code == id } ->
                showMessage(getLocalizedString("{0} is already built in. Choose another code.", id))
            else -> {
                setImporting(true)
                importStatus.value = getLocalizedString("Importing\u2026")
                viewModelScope.launch {
                    val imported = withContext(Dispatchers.IO) {
                        runCatching {
                            val bytes = files.map { file -> context.contentResolver.openInputStream(android.net.Uri.parse(file.id))!!.use { it.readBytes() } }
                            val sources = bytes.map { BibleImporter.collect(it) }
                            val merged = BibleImporter.Sources(sources.flatMap { it.usfm }, sources.firstNotNullOfOrNull { it.osis }, sources.firstNotNullOfOrNull { it.database })
                            synchronized(bibleTexts) { bibleTexts.remove(id) }
                            BibleImporter.build(context, merged, id, name.trim(), copyright.trim(), bibleText(BibleVersions.all().first().code).books())
                        }
                    }
                    setImporting(false)
                    showMessage(imported.getOrNull()?.let { getLocalizedString("{0} added, with word studies. Pick it from the version menu.", it.code) }
                        ?: getLocalizedString("Couldn't import: {0}", imported.exceptionOrNull()?.message))
                }
            }
        }
        // The form closes on every path, refused input too.
        importFiles.value = emptyList()
    }

    /** Where backups are written and read: the IO dispatcher. */
    val dispatcher = Dispatchers.IO

    /** The picked file a backup is written to (RunCatchingJob). */
    @JvmField val fileAccess = FileAccess()

    inner class FileAccess {
        fun read(file: PickedFile): okio.Sink = context.contentResolver.openOutputStream(android.net.Uri.parse(file.id))!!.sink()
    }

    /** The app's own files, as okio paths (BackupCleaner). */
    val dataDir = DataDir()

    inner class DataDir {
        val filesDir: okio.Path = context.filesDir.toOkioPath()
    }

    /** A picked backup folder, named by its file: address (BackupCleaner). */
    val store = BackupFolder()

    class BackupFolder {
        private fun folder(doc: PickedFile) = File(android.net.Uri.parse(doc.id).path!!)

        fun readFile(doc: PickedFile, name: String): okio.Sink = File(folder(doc), name).sink()

        fun listTortaBexBackups(doc: PickedFile): List<String> =
            folder(doc).list().orEmpty().filter { it.startsWith("bible-study-auto-") && it.endsWith(".zip") }

        fun deleteDocuments(doc: PickedFile, name: String) = File(folder(doc), name).delete()
    }

    /** Whether a backup is written when the app starts, kept under "autoBackup"; the folder it goes to, or null for the app's own. */
    val autoBackup = mutableStateOf(sharedPreferences.getBoolean("autoBackup", false))
    val backupFolder = mutableStateOf(sharedPreferences.getString("backupFolder", null))

    fun setAutoBackup(on: Boolean) {
        autoBackup.value = on
        sharedPreferences.edit().putBoolean("autoBackup", on).apply()
    }

    /** Writes the backup zip into [sink]: userdata.db, then the pictures under images/. */
    fun setBackupPathResult(sink: okio.Sink) {
        runCatching { syncDatabase.writableDatabase.rawQuery("PRAGMA wal_checkpoint(FULL)", null).use { it.moveToFirst() } }
        zipBackup(sink, context.getDatabasePath("userdata.db"), File(context.filesDir, "images"))
    }

    fun onBackupFailed(error: Throwable) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = BackupFailureContinuation(this, error, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** Writes an automatic backup, bible-study-auto-<time>.zip, keeping the five newest. */
    fun runAutoBackup() = viewModelScope.launch(Dispatchers.IO) {
        BackupCleaner(this@BibleViewModel, backupFolder.value, "bible-study-auto-" + app.ui.util.PageUtils.currentTimestamp() + ".zip")
    }

    /** Whether the restore dialog, which asks before the notes are replaced, is open. */
    val restoreDialogOpen = mutableStateOf(false)

    /**
     * Replaces the notes with the backup [file]: the zip must hold userdata.db at its root; its
     * pictures replace the pictures, and sync starts afresh. A failure changes nothing and says why.
     */
    fun restoreBackup(file: PickedFile) = viewModelScope.launch {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                val folder = File(context.cacheDir, "restore").apply { deleteRecursively(); mkdirs() }
                context.contentResolver.openInputStream(android.net.Uri.parse(file.id))!!.use { input ->
                    java.util.zip.ZipInputStream(input).use { zip ->
                        while (true) {
                            val entry = zip.nextEntry ?: break
                            val out = File(folder, entry.name)
                            if (entry.isDirectory || !out.canonicalPath.startsWith(folder.canonicalPath)) continue
                            out.parentFile?.mkdirs()
                            out.outputStream().use { zip.copyTo(it) }
                        }
                    }
                }
                val backup = File(folder, "userdata.db")
                if (!backup.exists()) throw IllegalArgumentException(getLocalizedString("Not an Ink & Word backup"))
                syncDatabase.close()
                val live = context.getDatabasePath("userdata.db")
                File(live.path + "-wal").delete()
                File(live.path + "-shm").delete()
                backup.copyTo(live, overwrite = true)
                val images = File(context.filesDir, "images").apply { listFiles()?.forEach { it.delete() }; mkdirs() }
                File(folder, "images").listFiles()?.forEach { it.copyTo(File(images, it.name), overwrite = true) }
                folder.deleteRecursively()
                // The sync state is reset, so that the restored notes are seeded again from scratch.
                syncDatabase.writableDatabase.apply {
                    execSQL("DELETE FROM sync_state WHERE k = 'seeded11'")
                    execSQL("DELETE FROM sync_meta")
                }
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) return@launch showMessage(getLocalizedString("Restore failed: {0}", error.message ?: getLocalizedString("unknown error")))
        refreshContent(false)
        showMessage(getLocalizedString("Notes restored."))
    }

    init {
        // Before a new version of the app opens the notes, they are backed up; then the automatic backup.
        viewModelScope.launch(Dispatchers.IO) {
            val info = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
            @Suppress("DEPRECATION")
            backupBeforeUpgrade(info?.versionCode ?: 0, context, info?.versionName ?: (info?.versionCode ?: 0).toString())
            if (autoBackup.value) runAutoBackup()
        }
    }
    // Drive sync
    /** Sync with Google Drive is switched on (Settings → Sync). */
    val syncOn = mutableStateOf(sharedPreferences.getBoolean("syncOn", false))

    fun isSyncOn(): Boolean = syncOn.value

    /** True while Google wants the user to allow access again (SyncRunner), so the Sign in button shows. */
    val syncing = mutableStateOf(false)
    val needsSignIn: MutableState<Boolean> get() = syncing

    /** True while a sync pass runs. */
    val isSyncing = mutableStateOf(false)

    fun setBusy(busy: Boolean) {
        isSyncing.value = busy
    }

    /** Why the last sync didn't finish, or null. */
    val syncStatus = mutableStateOf<String?>(null)

    fun syncError(): String? = syncStatus.value

    /** The Google account synced with, once known. */
    val syncAccount = mutableStateOf(sharedPreferences.getString("syncAccount", null))
    val lastSyncTime = mutableLongStateOf(sharedPreferences.getLong("lastSync", 0L))
    private val authorizationClient by lazy { app.io.AuthorizationClient(context) }
    private var syncJob: kotlinx.coroutines.Job? = null

    init {
        // Sync's tables and the triggers that mark each change to send.
        SyncQueries.createTables(syncDatabase.database())
    }

    /** Time between sync passes while sync is on. */
    private val SYNC_INTERVAL = 15 * 60_000L

    /** Asks Google for access to the app's Drive folder (drive.appdata). */
    suspend fun authorizeDrive(): app.io.AuthResult = authorizationClient.authorize() as app.io.AuthResult

    /** This device's name in the sync's file names, made once. */
    fun syncDeviceId(): String = sharedPreferences.getString("syncDevice", null)
        ?: java.util.UUID.randomUUID().toString().replace("-", "").also { sharedPreferences.edit().putString("syncDevice", it).apply() }

    /** Switches sync on (asks Google for access, then syncs; [onResolution] takes a step Google asks for) or off. */
    fun syncNow(on: Boolean, onResolution: (android.content.IntentSender) -> Unit = {}) {
        if (on) {
            viewModelScope.launch { DriveAuthHandler(this@BibleViewModel, onResolution).run(this) }
            return
        }
        syncJob?.cancel()
        syncOn.value = false
        syncing.value = false
        syncStatus.value = null
        sharedPreferences.edit().putBoolean("syncOn", false).apply()
    }

    /** Access given: sync is on; the account's address is looked up, then a pass runs. */
    fun onAccessToken(token: String) {
        // The first time sync is on, every row there is goes with the first pass.
        val db = syncDatabase.database()
        if (db.rawQuery("SELECT 1 FROM sync_state WHERE k = 'seeded'", null).use { !it.cursor.moveToFirst() }) {
            SyncQueries.initMeta(db)
            db.execSqlWithArgs("INSERT OR REPLACE INTO sync_state (k, v) VALUES ('seeded', '1')", emptyArray())
        }
        syncOn.value = true
        syncing.value = false
        syncStatus.value = null
        sharedPreferences.edit().putBoolean("syncOn", true).apply()
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val email = withContext(Dispatchers.IO) { (FetchEmailCoroutine(token, null) as suspend kotlinx.coroutines.CoroutineScope.() -> String?)(this) }
            if (email != null) {
                syncAccount.value = email
                sharedPreferences.edit().putString("syncAccount", email).apply()
            }
            SyncRunner(SYNC_INTERVAL, manual = true, announce = true, offlineToken = token)
        }
    }

    /** Sync now. */
    fun requestSync() {
        viewModelScope.launch { SyncRunner(SYNC_INTERVAL, manual = true, announce = true) }
    }

    /** The next pass, [interval] ms from now, while sync is on. */
    fun scheduleSync(interval: Long, @Suppress("UNUSED_PARAMETER") manual: Boolean) {
        syncJob?.cancel()
        if (!syncOn.value) return
        syncJob = viewModelScope.launch {
            kotlinx.coroutines.delay(interval)
            SyncRunner(interval, manual = false, announce = false)
        }
    }

    /** Reads the marks, layers, tags and sketch pages again after a sync brought changes. */
    fun refreshContent(@Suppress("UNUSED_PARAMETER") jumpToToday: Boolean) {
        layers.clear()
        layers.addAll(syncDatabase.layers())
        tagsByKey.clear()
        tagsByKey.putAll(syncDatabase.tags())
        sketchPages.clear()
        sketchPages.addAll(syncDatabase.sketches())
        marksChanged.intValue++
    }


    // App language
    /** The app language's code, "en" for English; a change recomposes the screens in it. */
    val languageState = mutableStateOf(Localization.languageCode())

    /** True while the language dialog (LanguageAsk) is open. */
    val languageAskOpen = mutableStateOf(false)

    /** The language whose files are being fetched, or null (languages here ship in the assets). */
    val languageDownload = mutableStateOf<String?>(null)

    fun languageCode(): String? = languageDownload.value

    /** English and each language whose lang/<code>/language.json ships, by code, with the name it gives itself. */
    fun languages(): List<Pair<String, String>> = shippedLanguages

    // Robolectric's asset list doesn't list folders, so each language code is tried.
    private val shippedLanguages by lazy {
        listOf("en" to "English") + (Locale.getISOLanguages().toList() + languageChoices.keys).filter { it != "en" }.distinct().sorted().mapNotNull { code ->
            runCatching { code to org.json.JSONObject(context.assets.open("lang/$code/language.json").reader().use { it.readText() }).getString("name") }.getOrNull()
        }
    }

    /** Reads [code]'s translations (language.json's "strings": English text to translation) and makes it the app language. */
    fun setLanguage(code: String) {
        val strings = if (code == "en") emptyMap() else runCatching {
            val json = org.json.JSONObject(context.assets.open("lang/$code/language.json").reader().use { it.readText() }).optJSONObject("strings")
            json?.keys()?.asSequence()?.associateWith { json.getString(it) } ?: emptyMap()
        }.getOrElse { emptyMap() }
        Localization.strings = strings
        Localization.language = if (code == "en") "" else code
        sharedPreferences.edit().putString("language", code).putBoolean("languageAsked", true).apply()
        languageState.value = Localization.languageCode()
    }

    init {
        sharedPreferences.getString("language", null)?.let { if (it != Localization.languageCode()) setLanguage(it) }
    }

    // Reports, analytics, updates and the periodic jobs
    /** Whether this start is the first, before the welcome page's "Get started". */
    val newInstall: Boolean = !setupDone.value

    /** The screen's width class, as the pane layout breaks it (600 and 840 dp). */
    val screenKind = mutableStateOf(
        context.resources.configuration.smallestScreenWidthDp.let { if (it < 600) TabletKind.Phone else if (it < 840) TabletKind.Small else TabletKind.Large }
    )

    /** True once an update is downloaded and the app can restart into it. */
    val restartReady = mutableStateOf(false)

    /** Play's in-app updates (here their stand-in). */
    private val updateManager by lazy { AppUpdateManagerFactory.create(context) }

    /** The listener that marks the update downloaded, once registered. */
    private var installListener: InstallStateListener? = null

    /** The banner's Update, or Restart once the update is downloaded: the download site, or Play's in-app flow. */
    fun requestUpdate(immediate: Boolean) {
        if (restartReady.value) return updateManager.completeUpdate()
        if (app.config.AppConfig.updateChannel == app.bible.VersionSource.WEBSITE) return IntentUriHandler(context).openUri(FetchLatestVersion.site())
        if (installListener == null) installListener = InstallStateListener(updateManager) { restartReady.value = true }.also { updateManager.registerListener(it) }
        updateManager.appUpdateInfo.addOnSuccessListener { it.pendingIntent?.send() }
    }

    /** The banner's Later: the version put off is not offered again for a week. */
    fun putOffUpdate() {
        sharedPreferences.edit().putString("versionLaterFor", availableVersion.value ?: "").putLong("versionLater", System.currentTimeMillis()).apply()
        availableVersion.value = null
    }

    fun currentScreen(): Screen = screen.value

    /** How many marks the user has made (highlights, notes and bookmarks). */
    fun countCustomItems(kind: Int): Long =
        listOf("highlights", "notes", "bookmarks").sumOf { android.database.DatabaseUtils.queryNumEntries(syncDatabase.readableDatabase, it) }

    /** Whether the three-minute refresh is on (the "autoRefresh" setting). */
    val autoRefreshEnabled: Boolean get() = sharedPreferences.getBoolean("autoRefresh", false)

    /** Reads the shown chapters again, so that what changed under them shows. */
    fun refresh() = loadedChapters.clear()

    /** Set once the pack check (PackCheckJob) has started, so it runs once. */
    var packCheckStarted = false

    init {
        viewModelScope.launch { periodicFlush(this@BibleViewModel) }
        viewModelScope.launch { packCheckJob(this@BibleViewModel) }
        viewModelScope.launch(Dispatchers.IO) { CommentaryPreloader(this@BibleViewModel)(this) }
        viewModelScope.launch { DelayedVersionCheck(this@BibleViewModel)() }
        viewModelScope.launch { reportAppOpened(this@BibleViewModel) }
        viewModelScope.launch {
            val now = System.currentTimeMillis()
            val installed = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
            RatingPromptCheck(installed?.firstInstallTime ?: 0L, sharedPreferences.getLong("ratingAsked", 0L), AppState.appName,
                sharedPreferences.getString("ratingAskedFor", "") ?: "", now, this@BibleViewModel,
                OpenLinkAction(IntentUriHandler(context), 4, "https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME"))
        }
    }
    // Ink and margin images

    /** The writing tray's tool over the reader: the pen, highlighter or eraser, or null while reading. */
    val trayTool = mutableStateOf<PenKind?>(null)

    /** The writing tray's pen colour, as ARGB. */
    val trayColor = mutableIntStateOf(0xFF1F2A44.toInt())

    /** The highlighter's colour, as ARGB (drawn see-through). */
    val highlighterColor = mutableIntStateOf(0xFFFFD54F.toInt())

    /** A stroke's width in dp: the highlighter's is a line's height. */
    fun strokeWidth(highlight: Boolean): Float = if (highlight) 14f else 2.5f

    /** The ink on [chapter] on the layers shown. */
    fun chapterInk(chapter: app.bible.model.ChapterData): List<app.bible.model.DrawnPath> {
        marksChanged.intValue
        val shown = visibleLayers()
        return syncDatabase.inkStrokes(chapter.book, chapter.chapter, chapter.version).filter { it.layerId in shown }
    }

    /** Keeps [stroke]; the stroke as kept, with its id. */
    fun addPath(stroke: app.bible.model.DrawnPath): app.bible.model.DrawnPath {
        val kept = stroke.copy(id = syncDatabase.addStroke(stroke))
        marksChanged.intValue++
        return kept
    }

    fun removePath(stroke: app.bible.model.DrawnPath) {
        syncDatabase.deleteStroke(stroke.id)
        marksChanged.intValue++
    }

    /** The edits made, newest last, for undo. */
    val undoStack = mutableStateListOf<app.bible.model.Edit>()

    /** The edits undone, newest last, for redo; a new edit clears them. */
    val redoStack = mutableStateListOf<app.bible.model.Edit>()

    fun recordEdit(edit: app.bible.model.Edit) {
        undoStack.add(edit)
        redoStack.clear()
    }

    /** Takes the newest edit back: its added marks go, its removed ones come back. */
    fun undo() {
        val edit = undoStack.removeLastOrNull() ?: return
        swapMarks(edit.added, edit.removed)
        redoStack.add(edit)
    }

    /** Makes the newest undone edit again. */
    fun redo() {
        val edit = redoStack.removeLastOrNull() ?: return
        swapMarks(edit.removed, edit.added)
        undoStack.add(edit)
    }

    /** Deletes the marks [gone] and keeps the marks [back], under their own ids. */
    private fun swapMarks(gone: List<app.bible.model.LayerMark>, back: List<app.bible.model.LayerMark>) {
        for (mark in gone) when (mark) {
            is app.bible.model.DrawnPath -> syncDatabase.deleteStroke(mark.id)
            is app.bible.model.MarginImage -> syncDatabase.deleteImage(mark.id)
        }
        for (mark in back) when (mark) {
            is app.bible.model.DrawnPath -> syncDatabase.addStroke(mark)
            is app.bible.model.MarginImage -> syncDatabase.saveImage(mark)
        }
        marksChanged.intValue++
    }

    /** The margin images on [book] [chapter] on the layers shown. */
    fun chapterImages(book: Int, chapter: Int): List<app.bible.model.MarginImage> {
        marksChanged.intValue
        val shown = visibleLayers()
        return syncDatabase.images(book, chapter).filter { it.layerId in shown }
    }

    /** A new image's id, which also names its file: the time, in ms. */
    fun nextImageId(): Long = System.currentTimeMillis()

    fun addImage(image: app.bible.model.MarginImage) {
        syncDatabase.saveImage(image)
        marksChanged.intValue++
    }

    fun updateImage(image: app.bible.model.MarginImage) = addImage(image)

    /** Where the camera writes its photo: a new file in the cache's camera folder, the earlier ones deleted. */
    fun cameraFile(): java.io.File {
        val dir = java.io.File(context.cacheDir, "camera")
        dir.mkdirs()
        dir.listFiles()?.forEach { it.delete() }
        return java.io.File(dir, "photo-" + System.currentTimeMillis() + ".jpg")
    }

    /**
     * Puts the picked or taken picture beside the selected verse (the first verse when none is), on
     * the current layer, as InsertImageAction does: its file is copied into the app's images, and it
     * is as wide as the page less 48 dp, its height in proportion.
     */
    fun onImagePicked(picked: app.io.PickedFile) {
        val tab = tabs.getOrNull(activeTab.intValue) ?: return
        val layer = currentLayer() ?: return
        val verse = selectedVerse.value?.first?.takeIf { it.book == tab.book.intValue && it.chapter == tab.chapter.intValue }?.verse ?: 1
        viewModelScope.launch {
            val id = nextImageId()
            val image = withContext(Dispatchers.IO) { loadImage(picked, id) }
            if (image == null) {
                showMessage(getLocalizedString("Couldn't open that image."))
                return@launch
            }
            val width = 400f - 48f
            val marginImage = app.bible.model.MarginImage(id, layer.id, tab.book.intValue, tab.chapter.intValue, app.bible.model.Anchor.RIGHT, verse,
                0f, 0f, width, width * image.second, image.first, 0, 0f, 0f, 1f, 1f)
            addImage(marginImage)
            recordEdit(app.bible.model.Edit(listOf(marginImage), emptyList()))
            showMessage(getLocalizedString("Image added beside verse {0}.", verse))
        }
    }

    /** Copies [picked] into the app's images folder as <id>.img; its file name and height over width, or null when it is no image. */
    private fun loadImage(picked: app.io.PickedFile, id: Long): Pair<String, Float>? = runCatching {
        val uri = android.net.Uri.parse(picked.id)
        val file = java.io.File(java.io.File(context.filesDir, "images").also { it.mkdirs() }, "$id.img")
        (if (uri.scheme == "file") java.io.FileInputStream(uri.path!!) else context.contentResolver.openInputStream(uri)!!).use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            file.delete()
            null
        } else file.name to bounds.outHeight.toFloat() / bounds.outWidth
    }.getOrNull()

    /** The bitmap of a margin image's file, or null when it is gone. */
    fun imageBitmap(file: String): android.graphics.Bitmap? =
        android.graphics.BitmapFactory.decodeFile(java.io.File(java.io.File(context.filesDir, "images"), file).path)
    // Online Bibles

    /** The online Bibles' keys, as Settings → Bibles keeps them. */
    val apiBibleKey = mutableStateOf(sharedPreferences.getString("apiBibleKey", "") ?: "")
    val esvKey = mutableStateOf(sharedPreferences.getString("esvKey", "") ?: "")
    val nltKey = mutableStateOf(sharedPreferences.getString("nltKey", "") ?: "")
    val youVersionKey = mutableStateOf(sharedPreferences.getString("youversionKey", "") ?: "")

    /** Why a chapter of an online Bible didn't load, by "code book chapter". */
    val loadErrors = mutableStateMapOf<String, String>()
    var loadFailed = false
    var lastLoadErrorAt = 0L

    /** Goes up by one each time downloaded text is cleared, so the reader loads its chapter again. */
    val cacheGeneration = mutableIntStateOf(0)

    fun setCacheGeneration(value: Int) {
        cacheGeneration.intValue = value
    }

    /** The chapters loaded, as (version, book, chapter). */
    val chapterCache: MutableSet<Triple<String, Int, Int>> get() = loadedChapters.keys

    fun versionInfo(code: String): OnlineBibles.Cached = BibleVersions.cached(code)

    /** The Bible on this device that stands in for an online one that can't be read. */
    fun localVersion(): String = BibleVersions.all().first().code

    init {
        applyOnlineSettings()
    }

    /** Hands the keys, the services' addresses and the YouVersion Bibles added to the online Bibles' sources. */
    private fun applyOnlineSettings() {
        BibleSources.setApiKey(apiBibleKey.value)
        TokenAuthSource.token = esvKey.value
        OnlineBibles.nltKey = nltKey.value
        AppKeySource.appKey = youVersionKey.value
        OnlineBibles.endpoints = OnlineBibles.DEFAULT_ENDPOINTS.mapValues { (name, url) -> sharedPreferences.getString(name, url) ?: url }
        OnlineBibles.youVersionBibles = sharedPreferences.getStringSet("youVersionBibles", emptySet())!!.mapNotNull { line ->
            line.split('\t').takeIf { it.size >= 3 }?.let { BibleInfo(it[0].toInt(), it[1], it[2], (1..66).toList(), it.getOrElse(3) { "" }, "") }
        }.sortedBy { it.shortName }
        settingsChanged.intValue++
    }

    /** Keeps [key] for the service whose setting is [name] (apiBibleKey, esvKey, nltKey or youversionKey); a blank key forgets it. */
    fun saveBibleKey(name: String, key: String) {
        val state = when (name) {
            "apiBibleKey" -> apiBibleKey
            "esvKey" -> esvKey
            "nltKey" -> nltKey
            else -> youVersionKey
        }
        state.value = key.trim()
        // Kept under the names SettingsSaveAction writes them (its cases 9, 13, 16 and 17).
        sharedPreferences.edit().putString(name, state.value).apply()
        applyOnlineSettings()
        showMessage(if (key.isBlank()) getLocalizedString("Key forgotten.") else getLocalizedString("Key saved."))
    }

    /** Adds YouVersion Bible [info] to the version list, kept in the settings. */
    fun addOnlineVersion(info: BibleInfo) {
        val kept = sharedPreferences.getStringSet("youVersionBibles", emptySet())!! + "${info.id}\t${info.shortName}\t${info.longName}\t${info.about}"
        sharedPreferences.edit().putStringSet("youVersionBibles", kept).apply()
        applyOnlineSettings()
        showMessage(getLocalizedString("{0} added. Its chapters download as you read them.", info.shortName))
    }

    /** The chapter cache of online Bible [code] at [file], made the first time with the books of the first Bible. */
    private fun onlineCache(code: String, file: File): File =
        if (OnlineBibles.all().none { it.code() == code }) file
        else OnlineBibles.openCache(file, bibleText(BibleVersions.all().first().code).books())

    /**
     * Fetches [book] [chapter] of online Bible [code] into its cache when it isn't there; true when the
     * chapter can be read, false when its service failed, whose reason the error handler keeps and tells.
     */
    suspend fun fetchOnlineChapter(code: String, book: Int, chapter: Int): Boolean {
        val info = OnlineBibles.info(code) ?: return true
        if (loadVerses(code, book, chapter).isNotEmpty()) return true
        return try {
            withContext(Dispatchers.IO) {
                val bookInfo = bibleText(code).books().first { it.id == book }
                OnlineBibles.store(bibleDatabase(code), book, chapter, OnlineBibles.fetchChapter(info, bookInfo, chapter))
            }
            loadErrors.remove("$code $book $chapter")
            true
        } catch (e: Exception) {
            viewModelScope.launch(block = chapterLoadErrorHandler(this, code, e, book, chapter))
            false
        }
    }

    /** Clears the downloaded text of online Bible [code], or of all of them when null. */
    fun clearDownloads(code: String?) {
        viewModelScope.launch(block = DownloadClearer(this, code))
    }
    // Reading stats, focus time and onboarding

    /** Opens Matthew 1 from the intro's "Start with Matthew" page, which closes the intro. */
    fun startWithMatthew() {
        finishIntro()
        openVerse(40, 1, 1)
    }

    /** The Bible being copied for its first use ("Getting the Bible ready…"), or null. */
    val preparingBible = mutableStateOf<String?>(null)

    /** Whether the first Bible is still to be copied from the assets, as at the first start. */
    private fun firstBibleMissing(): Boolean =
        BibleVersions.all().firstOrNull()?.let { !context.getDatabasePath("${it.code}.db").exists() } ?: false

    /** Copies the first Bible from the assets at the first start, before it is read. */
    fun prepareBible() {
        val version = BibleVersions.all().firstOrNull() ?: return
        if (!isPreparing.value) return
        preparingBible.value = version.name
        viewModelScope.launch {
            withContext(Dispatchers.IO) { runCatching { bibleDatabase(version.code) } }
            isPreparing.value = false
            preparingBible.value = null
        }
    }

    /** Do Not Disturb through NotificationManager, or null where the device has no such policy. */
    val dndAccess: focus.DndAccess? by lazy { focus.DndAccess.of(context) }

    /** Whether this focus time turned Do Not Disturb on, so its end turns it off again. */
    private var focusSilenced = false

    /** The focus time's label at [now]: null when off, "on" when it runs until ended, else the time left. */
    fun focusTimeLabel(now: Long): String? {
        val end = focusEnd.value ?: return null
        return if (end == Long.MAX_VALUE) "on" else focusTimeRemaining(now)
    }

    /** Starts focus time for [minutes], or until it is ended when null, with Do Not Disturb when allowed. */
    fun startFocus(minutes: Int?) {
        val end = if (minutes == null) Long.MAX_VALUE else System.currentTimeMillis() + minutes * 60_000L
        focusEnd.value = end
        val access = dndAccess
        if (access != null && access.granted()) {
            access.silence(true)
            focusSilenced = true
        }
        if (minutes != null) viewModelScope.launch { ExpiryPollJob(end, this@BibleViewModel).invoke(this) }
    }

    /** When the focus time running now ends, or null. */
    fun scheduledEnd(): Long? = focusEnd.value

    /** Ends focus time, when its time is up ([expired]) or by hand, and gives notifications back. */
    fun onScheduledEnd(expired: Boolean) {
        focusEnd.value = null
        if (focusSilenced) dndAccess?.silence(false)
        focusSilenced = false
    }

    /** Whether the reading stats sheet is open (the tab menu's Reading stats). */
    val statsOpen = mutableStateOf(false)

    /** Counts up when the statistics change, so the open sheet reads them again. */
    val statsRevision = mutableIntStateOf(0)

    /** Settings → "Count reading time": the reader's time is kept only while it is on. */
    fun countsReadingTime(): Boolean = sharedPreferences.getBoolean("countReadingTime", true)

    fun setCountsReadingTime(on: Boolean) {
        sharedPreferences.edit().putBoolean("countReadingTime", on).apply()
        statsRevision.intValue++
    }

    /** The chapter being read now on the Bible screen, and since when. */
    private var readingSince: Triple<Int, Int, Long>? = null

    init {
        prepareBible()
        // The reader's chapter as it is used: its time, opens, times read and the last-read position.
        viewModelScope.launch {
            snapshotFlow {
                val tab = tabs.getOrNull(activeTab.intValue)
                if (screen.value == Screen.BIBLE && tab != null) tab.book.intValue to tab.chapter.intValue else null
            }.collect { now -> readingMoved(now, System.currentTimeMillis()) }
        }
    }

    /** Closes the time on the chapter read till now and starts it on [now] (null: the reader is left) at [time]. */
    fun readingMoved(now: Pair<Int, Int>?, time: Long) {
        val before = readingSince
        readingSince = now?.let { Triple(it.first, it.second, time) }
        val day = java.time.LocalDate.now().toString()
        viewModelScope.launch(Dispatchers.IO) {
            if (before != null) {
                val seconds = ((time - before.third) / 1000).toInt()
                if (seconds > 0 && countsReadingTime()) ReadingTimeWriter(before.first, before.second, seconds, this@BibleViewModel, day, false).invoke()
                // Going on to the chapter after it counts the chapter as read through.
                val next = now != null && (now == before.first to before.second + 1 || now == stepChapter(before.first, before.second, 1))
                if (next) ReadingProgressTask(this@BibleViewModel, before.first, before.second, 2).invoke()
            }
            if (now != null) {
                ReadingProgressTask(this@BibleViewModel, now.first, now.second, 1).invoke()
                SaveLastReadJob(this@BibleViewModel, now.first, now.second, 1, null).invoke(this, null)
            }
            statsRevision.intValue++
        }
    }

    /** The reading stats over userdata.db's reading_days and reading_chapters, as of [today]. */
    suspend fun loadStats(today: java.time.LocalDate = java.time.LocalDate.now()): ReadingStats = withContext(Dispatchers.IO) {
        if (books.isEmpty()) loadBooks(currentTranslation())
        computeReadingStats(syncDatabase.database(), books.toList(), today)
    }

    /** Settings → "Clear reading statistics": forgets the reading time and the chapters read. */
    fun clearReadingStats() {
        val db = syncDatabase.database()
        db.execSqlWithArgs("DELETE FROM reading_days", emptyArray())
        db.execSqlWithArgs("DELETE FROM reading_chapters", emptyArray())
        statsRevision.intValue++
    }

    /** Opens a chapter the stats name by its title, such as "John 3". */
    fun openChapter(title: String) {
        goToReference(title)
    }

    // Highlights in every version

    /**
     * With Settings → Highlights' "Highlights in every version" on, those of [highlights] made in
     * another version than [chapter]'s, by the verse of [chapter] they stand on: each over the whole
     * verses it covers in its own version. None with it off. Reads each version's chapter once.
     */
    fun otherVersionHighlights(chapter: ChapterData, highlights: List<app.bible.model.Highlight>): Map<Int, app.bible.model.Highlight> {
        if (!settingOn("hlAllVersions", false)) return emptyMap()
        val byVerse = HashMap<Int, app.bible.model.Highlight>()
        highlights.filter { it.version != chapter.version }.groupBy { it.version }.forEach { (version, marks) ->
            val verses = bibleText(version).verseRange(chapter.book, chapter.chapter)
            verses.forEach { verse -> marks.forVerse(version, verses, verse.verse)?.let { byVerse[verse.verse] = it } }
        }
        return byVerse
    }
}

/** The colours new layers take in turn, as ARGB. */
private val LAYER_COLORS = listOf(0xFF3F6FB5.toInt(), 0xFFD1495B.toInt(), 0xFF2E9E6A.toInt(), 0xFFE39B2D.toInt(), 0xFF8A5FBF.toInt())
