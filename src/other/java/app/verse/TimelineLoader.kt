/*
 * Builds a reading timeline from a BibleViewModel by turning its bookmarks, highlights, notes and
 * sketches into TimelineItems. Each item gets a kind, a string key, a verse range, text, and a
 * number taken from a time or an id. Bookmarks and sketches are read as they stand, while
 * highlights and notes are loaded one after the other inside withContext on the view model's
 * dispatcher. Keys carry a per-source prefix ("b:", "h:", "t:", "s:"), and verse notes use
 * BibleViewModel.noteKey instead.
 */
package app.verse


import app.ui2.BibleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class TimelineLoader(private val viewModel: BibleViewModel, private val docId: String) :
    suspend (CoroutineScope) -> List<TimelineItem> {
    override suspend fun invoke(scope: CoroutineScope): List<TimelineItem> {
        val bookmarks = viewModel.bookmarkSource.current().bookmarks
        val bookmarkItems = bookmarks.map { bookmark ->
            val verseKey = bookmark.book * 1000000 + bookmark.chapter * 1000 + bookmark.verse
            // Tries the docId text source first, then the default one, and falls back to empty
            // text if both return null.
            val text = viewModel.textSource(docId).verseText(verseKey)
                ?: viewModel.defaultTextSource.verseText(verseKey)
                ?: ""
            TimelineItem(
                TimelineKind.BOOKMARKS, "b:" + bookmark.id,
                bookmark.book, bookmark.chapter, bookmark.verse, bookmark.verse,
                text,
                bookmark.time,
                bookmark = bookmark
            )
        }
        val highlightItems = withContext(viewModel.dispatcher) { viewModel.loadHighlights() }.map { row ->
            val highlight = row.highlight
            // Where bookmarks pass their time, highlights pass highlight.id / 1000, and their
            // verse range comes from the row rather than from the highlight.
            TimelineItem(
                TimelineKind.HIGHLIGHTS, "h:" + highlight.id,
                highlight.book, highlight.chapter, row.startVerse, row.endVerse,
                row.text,
                highlight.id / 1000,
                highlight.color, highlight.updatedAt, "h:" + highlight.id,
                highlight = highlight
            )
        }
        val (notes, textNotes) = withContext(viewModel.dispatcher) { viewModel.loadNotes() }
        val noteItems = notes.map { note ->
            val key = BibleViewModel.noteKey(note.book, note.chapter, note.verse)
            TimelineItem(
                TimelineKind.NOTES, key,
                note.book, note.chapter, note.verse, note.endVerse,
                note.text, note.time,
                noteKey = key, verseNote = true
            )
        }
        // Text notes with blank text are dropped, and each remaining one covers a single verse.
        val textNoteItems = textNotes.filter { !it.text.isBlank() }.map { note ->
            TimelineItem(
                TimelineKind.NOTES, "t:" + note.id,
                note.book, note.chapter, note.verse, note.verse,
                note.text, note.id / 1000,
                updatedAt = note.updatedAt, noteKey = "t:" + note.id
            )
        }
        // Text notes come before verse notes within the notes group.
        val allNoteItems = textNoteItems + noteItems
        // Empty sketches are dropped, and a sketch without a verse gets 0 for book, chapter and
        // both verse bounds.
        val sketchItems = viewModel.sketches
            .filter { !it.isEmpty() }
            .map { sketch ->
                TimelineItem(
                    TimelineKind.SKETCHES, "s:" + sketch.id,
                    if (sketch.hasVerse()) sketch.book else 0,
                    if (sketch.hasVerse()) sketch.chapter else 0,
                    if (sketch.hasVerse()) sketch.verse else 0,
                    if (sketch.hasVerse()) sketch.verse else 0,
                    sketch.title, sketch.time,
                    sketch = sketch
                )
            }
        // Sketches first, then notes, highlights and bookmarks
        return sketchItems + (allNoteItems + (highlightItems + bookmarkItems))
    }
}
