/*
 * Shows a three-level picker that goes from a grid of books to a book's chapters to a chapter's
 * verses, with the level chosen by which of bookIdState and chapterState are null. Tapping a book
 * sets the book id and clears the chapter, tapping a chapter clears pendingVerseState and sets the
 * chapter, and tapping a verse calls viewModel.openVerse and then onBack. The header buttons step
 * back by clearing one or both states. Highlights whose tag id is in tagOrder bold books and
 * chapters and put tag names under verses, and the current book and chapter are bolded and
 * scrolled into view.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString as localized
import scripture.Book
import app.bible.model.Verse

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookBrowser(
    onBack: () -> Unit,
    viewModel: BibleViewModel,
    currentBookId: Int,
    highlights: MutableState<Highlights?>,
    tagNames: LinkedHashMap<Long, String>,
    tagOrder: ArrayList<Long>,
    currentChapter: Int,
    pendingVerseState: MutableState<Int?>,
    versionId: String,
    colorIndex: Int,
    bookIdState: MutableState<Int?>,
    chapterState: MutableState<Int?>,
) {
    Column(Modifier) {
        val bookId = bookIdState.value
        val chapter = chapterState.value
        // Branch order matters: bookId is tested first, so a chapter left set while bookId is null
        // still shows the book grid.
        when {
            bookId == null -> {
                ScreenHeader(localized("Choose a book"), onBack, helpTopic = "Getting around")
                Row(
                    Modifier.padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each chip writes a fixed value to viewModel.byDate instead of toggling it,
                    // so tapping the already selected chip changes nothing.
                    FilterChip(
                        selected = !viewModel.byDate.value,
                        onClick = { viewModel.byDate.value = false },
                        label = { Text("Bible order") },
                        modifier = Modifier.testTag("bibleOrder"),
                    )
                    FilterChip(
                        selected = viewModel.byDate.value,
                        onClick = { viewModel.byDate.value = true },
                        label = { Text("By date") },
                        modifier = Modifier.testTag("byDate"),
                    )
                }
                HeaderDivider()
                val byDate = viewModel.byDate.value
                val bible = viewModel.bible
                // For duplicate ids associateBy keeps the last book, and the date view looks ids
                // up against that one.
                val booksById = bible.books.associateBy { it.id }
                val sections: List<Triple<String, String?, List<Pair<Book, String?>>>> =
                    remember(byDate, booksById) {
                        // Each date group keeps its title and subtitle, and entry ids with no book
                        // in this bible are dropped, so a group can keep its header with no
                        // entries.
                        if (byDate) {
                            bookGroupsByDate.map { group ->
                                Triple(
                                    group.title,
                                    group.subtitle,
                                    group.entries.mapNotNull { (id, note) -> booksById[id]?.let { Pair(it, note) } },
                                )
                            }
                        } else {
                            // Bible order splits by id into 1 to 39 and 40 to 66, keeping the
                            // order of bible.books; a book with an id outside both ranges is not
                            // listed.
                            listOf(Pair("Old Testament", 1..39), Pair("New Testament", 40..66)).map { (title, range) ->
                                Triple(title, null, bible.books.filter { it.id in range }.map { Pair(it, null) })
                            }
                        }
                    }
                // Grid position of the current book: every section header takes one item,
                // and the date view starts with one extra item.
                val selectedIndex =
                    remember(sections, currentBookId) {
                        // -1 means the current book is in no section, which turns off the scroll
                        // below.
                        var found = -1
                        var index = if (byDate) 1 else 0
                        for (section in sections) {
                            // In Bible order with currentBookId 40, the Old Testament header is
                            // item 0 and its 39 books are items 1 to 39, the New Testament header
                            // is item 40, so book 40 is found at 41.
                            index++
                            for (entry in section.third) {
                                if (entry.first.id == currentBookId) {
                                    // A book listed in more than one section overwrites found each
                                    // time, so its last position wins.
                                    found = index
                                }
                                index++
                            }
                        }
                        found
                    }
                val gridState = rememberLazyGridState()
                // Holds the byDate mode the grid last scrolled for; it starts as null, so the
                // first run of the effect always passes the mode check.
                val scrolledFor = remember { mutableStateOf<Boolean?>(null) }
                // Restarts whenever byDate flips and scrolls the current book into view for the
                // new mode; the mode is recorded even when no book was found, and selectedIndex is
                // the value from the composition that launched the effect.
                LaunchedEffect(byDate) {
                    if (selectedIndex >= 0 && scrolledFor.value != byDate) {
                        gridState.scrollToItem(selectedIndex)
                    }
                    scrolledFor.value = byDate
                }
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(150.dp),
                    modifier = Modifier.weight(1f).testTag("bookGrid"),
                    state = gridState,
                ) {
                    if (byDate) {
                        // This spacer is the extra leading item counted in selectedIndex, so the
                        // two must change together.
                        item(span = { GridItemSpan(maxLineSpan) }) { Spacer(Modifier.height(8.dp)) }
                    }
                    for ((title, subtitle, entries) in sections) {
                        // A full-line span makes each section header take a whole row, so every
                        // section starts on a new row.
                        item(span = { GridItemSpan(maxLineSpan) }) {
                            Column {
                                Text(title)
                                if (subtitle != null) {
                                    Text(subtitle)
                                }
                            }
                        }
                        items(entries) { (book, note) ->
                            val marked =
                                highlights.value?.items?.any { it.bookId == book.id && it.tagId in tagOrder } == true
                            // Clearing the chapter makes the next composition show this book's
                            // chapter grid even if a chapter was left from before.
                            TextButton(onClick = {
                                bookIdState.value = book.id
                                chapterState.value = null
                            }) {
                                Text(
                                    text = if (note != null) "${book.name} ($note)" else book.name,
                                    fontWeight = if (book.id == currentBookId || marked) FontWeight.Bold else null,
                                )
                            }
                        }
                    }
                }
            }
            chapter == null -> {
                val book = viewModel.bible.book(bookId)
                ScreenHeader(book.name, onBack, actions = {
                    TextButton(onClick = { bookIdState.value = null }) { Text("Books") }
                })
                // Unlike a verse tap, this hands the whole book to the view model without calling
                // onBack.
                TextButton(onClick = { viewModel.openBook(bookId) }) { Text("Whole book") }
                HeaderDivider()
                val gridState = rememberLazyGridState()
                // Keyed on bookId so it runs once per book shown; grid items are zero-based, so
                // chapter 5 of the current book scrolls to item 4, and a currentChapter of 0 or
                // less skips the scroll.
                LaunchedEffect(bookId) {
                    if (bookId == currentBookId && currentChapter > 0) {
                        gridState.scrollToItem(currentChapter - 1)
                    }
                }
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(72.dp),
                    modifier = Modifier.weight(1f),
                    state = gridState,
                ) {
                    // Buttons are numbered 1 to chapterCount from the zero-based grid index.
                    items(book.chapterCount) { index ->
                        val number = index + 1
                        val marked =
                            highlights.value?.items?.any {
                                it.bookId == bookId && it.chapter == number && it.tagId in tagOrder
                            } == true
                        // Any pending verse is cleared before the chapter is set.
                        TextButton(onClick = {
                            pendingVerseState.value = null
                            chapterState.value = number
                        }) {
                            Text(
                                text = number.toString(),
                                fontWeight =
                                    if ((bookId == currentBookId && number == currentChapter) || marked) FontWeight.Bold else null,
                            )
                        }
                    }
                }
            }
            else -> {
                val book = viewModel.bible.book(bookId)
                val verseState =
                    produceState<List<Verse>>(emptyList(), bookId, chapter, versionId) {
                        value = viewModel.loadVerses(versionId, bookId, chapter)
                    }
                ScreenHeader("${book.name} $chapter", onBack, actions = {
                    TextButton(onClick = { chapterState.value = null }) { Text(book.name) }
                    TextButton(onClick = {
                        chapterState.value = null
                        bookIdState.value = null
                    }) { Text("Books") }
                })
                HeaderDivider()
                val highlightData = highlights.value
                val tagsByVerse: Map<Int, List<Long>> =
                    if (highlightData != null) {
                        val verses = verseState.value
                        // starts is read as the text offset where each verse begins, index for
                        // index with verses.
                        val starts = verseStartOffsets(verses)
                        val tagIds = HashMap<Int, HashSet<Long>>()
                        for (mark in highlightData.items) {
                            if (mark.bookId == bookId && mark.chapter == chapter) {
                                // A mark with a text offset belongs to the verse containing that offset.
                                val verseNumber =
                                    if (mark.offset >= 0) {
                                        var index = 0
                                        // Walks to the last verse starting at or before the
                                        // offset: with starts [0, 40, 95] and offset 60, index
                                        // moves to 1 and stops because 95 is past 60.
                                        while (index + 1 < starts.size && starts[index + 1] <= mark.offset) {
                                            index++
                                        }
                                        // While verses is still empty no entry exists, so the mark
                                        // falls back to verse 1.
                                        verses.getOrNull(index)?.verse ?: 1
                                    } else {
                                        mark.verse
                                    }
                                // A set per verse keeps each tag once even when several marks in
                                // the verse share it.
                                tagIds.getOrPut(verseNumber) { HashSet() }.add(mark.tagId)
                            }
                        }
                        // Tags are put in tagOrder's order and ids missing from it dropped: ids
                        // {7, 3} with tagOrder [3, 5, 7] give [3, 7], and a verse left with no
                        // tags is removed.
                        tagIds
                            .mapValues { (_, ids) -> tagOrder.filter { it in ids } }
                            .filterValues { it.isNotEmpty() }
                    } else {
                        emptyMap()
                    }
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(64.dp),
                    modifier = Modifier.weight(1f),
                ) {
                    items(verseState.value) { verse ->
                        val tags = tagsByVerse[verse.verse].orEmpty()
                        // The verse is opened before onBack leaves this screen.
                        TextButton(onClick = {
                            viewModel.openVerse(bookId, chapter, verse.verse)
                            onBack()
                        }) {
                            Column {
                                Text(verse.verse.toString())
                                if (tags.isNotEmpty()) {
                                    // Tag ids with no entry in tagNames are skipped, and the rest
                                    // are joined with commas.
                                    Text(tags.mapNotNull { tagNames[it] }.joinToString())
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
