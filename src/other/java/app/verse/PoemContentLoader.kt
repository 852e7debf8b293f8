/*
 * Assembles one chapter's content. Topic headings, user notes (translated for non-English
 * locales), and section headings for book 19 chapter 119 when poem data has no lines are merged
 * with the verse text into a BookData. The loaded poem map is written into the shared highlights
 * reference for the caller to read after the call. Optional commentaries and bookmark positions
 * are returned alongside. Each part is controlled by its own flag or option.
 */
package app.verse


import app.ui2.BibleViewModel
import app.bible.BuiltInVersions
import app.bible.DataLoader
import app.bible.FeatureLog
import app.bible.NoteTranslations
import app.bible.Poems
import app.bible.SpacerInfo
import app.bible.TopicEntry
import app.bible.TopicIndex
import app.bible.model.BookData
import app.bible.model.ContentOptions
import app.bible.model.Highlight
import kotlin.jvm.internal.Ref

class PoemContentLoader(private val includeTopics : Boolean, private val repository : BibleViewModel , private val book : Int , private val chapter : Int , private val includeNotes : Boolean , private val options : ContentOptions , private val bookId : String , private val highlights : Ref.ObjectRef<Map<Int, SpacerInfo>?> , private val includeBookmarks : Boolean  ) : suspend (kotlinx.coroutines.CoroutineScope) -> Triple<BookData, Any?, Map<Int, Any?>> {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) : Triple<BookData, Any?, Map<Int, Any?>> {
        val topicHighlights = if (includeTopics) {
            val translationValue = repository.context
            val topicData = TopicIndex.cache.load(DataLoader(translationValue, 19)) as Map<Int, List<TopicEntry>>
            // Topics are keyed by book * 1000 + chapter, so book 19 chapter 23 gives 19023. A
            // missing key yields no topics.
            topicData[book * 1000 + chapter] ?: emptyList()
        } else {
            emptyList()
        }.map { topic -> Highlight(topic.verse ,9, topic.title , "" ) }

        // After loading, a type-2 note whose text is in TopicTitles.titles is dropped whenever any
        // topic highlights exist.
        val notes = if (includeNotes) {
            // Notes always come from the primary built-in version, whatever bookId is.
            var userNotes: List<Highlight> = repository.versionData(BuiltInVersions.primary.id).notes(book, chapter)
            val translationValue = repository.context

            // Lookup runs only for a non-English language with at least one note. A note without a
            // translation entry is kept unchanged.
            if (Locales.language() != "en" && userNotes.isNotEmpty()) {
                val map = NoteTranslations.cache.load(DataLoader(translationValue, 22)) as Map<Long, String>
                if (map.isNotEmpty()) {
                    // For example, book 1, chapter 2, verse 3, type 4 gives (2000 + 1000000 + 3) *
                    // 10 + 4 = 10020034.
                    userNotes = userNotes.map { note ->
                        // key: (book * 1000000 + chapter * 1000 + verse) * 10 + note type
                        val indexLong = (chapter * 1000 + 1000000 * book + note.verse).toLong() * 10
                        map[indexLong + note.type]?.let { localized -> Highlight(note.verse, note.type, localized , note.detail ) } ?: note
                    }
                }
            }
            userNotes
        } else {
            emptyList()
        }.filter { note -> !(topicHighlights.isNotEmpty() && note.type == 2 && note.text in TopicTitles.titles) }

        val poemHighlights = if (options.showPoems) Poems.load(repository.context, bookId, book, chapter) else null
        // Assigned even when null, so any earlier value in the shared reference is replaced.
        highlights.element = poemHighlights

        var finalHighlights: List<Highlight> = emptyList()

        // Book 19, chapter 119 without poem lines gets a heading before every eighth verse
        if (poemHighlights != null && book == 19 && chapter == 119) {
            val hasHighlights = poemHighlights.values.any { highlightInfo -> highlightInfo.lines.isNotEmpty() }
            if (!hasHighlights) {
                // Stepping by 8 from 1 gives 22 verses: 1, 9 and so on up to 169. Each is at most
                // 169 with remainder 1, so selectedText is never null, and verseIdx / 8 indexes
                // headings 0 to 21.
                finalHighlights = (1..176 step 8).map { verseIdx ->
                    val selectedText = if (book == 19 && chapter == 119 && verseIdx % 8 == 1 && verseIdx <= 169) {
                        val poem = Poems.headings[verseIdx / 8]
                        "${poem.first}  ${poem.second}"
                    } else null
                    Highlight(verseIdx, 8, selectedText!!, "" )
                }
            }
        }

        val wordsData = repository.versionData(bookId).verses(book, chapter)

        // Merged order is topics first, then the chapter 119 headings, then notes.
        val mergedList = topicHighlights + (finalHighlights + notes)

        val bookContent = BookData(bookId, book, chapter, wordsData, mergedList)

        if (poemHighlights != null) {
            // Poem use is recorded whenever poem data loaded, even if none of it has lines.
            FeatureLog.shared.record("Poems")
        }

        val commentariesMap = if (options.showCommentaries) repository.userData().commentaries(bookId, book, chapter) else null

        // Positions are matched against a map from verse number to text for the loaded verses. If
        // a verse number repeats, the last text wins.
        val recordedPositions = if (includeBookmarks) repository.userData().positions(
            bookId,
            book,
            chapter,
            wordsData.associate { verseData -> verseData.verse to verseData.text }
        ) else emptyMap()

        return Triple(bookContent, commentariesMap, recordedPositions)
    }
}
