/*
 * Turns each stored annotation into a TextBlockData tagged with its Anchor and a key whose prefix
 * marks its kind. The list order is the order of the additions, and nothing is sorted afterwards.
 * Highlights and notes load on the view model's IO dispatcher, while bookmarks and layers are read
 * in the caller's context.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Collects bookmarks, highlights, notes and visible sketches into one list, in that order. */
private suspend fun CoroutineScope.ItemListLoader(
    viewModel: BibleViewModel,
    key: String,
): List<TextBlockData> {
    val out = mutableListOf<TextBlockData>()
    viewModel.bookmarkStore.load().bookmarks.forEach { b ->
        // Verses are addressed as book * 1_000_000 + chapter * 1_000 + verse.
        val where = b.book * 1_000_000 + b.chapter * 1_000 + b.verse
        // For book 43, chapter 3, verse 16 the id is 43003016. The selected version's text is
        // tried first, then the base text, then an empty string.
        val text = viewModel.versionText(key).verseText(where) ?: viewModel.baseText.verseText(where).orEmpty()
        out.add(
            TextBlockData(
                anchor = Anchor.BOOKMARKS,
                key = "b:${b.id}",
                book = b.book,
                chapter = b.chapter,
                startVerse = b.verse,
                endVerse = b.verse,
                preview = text,
                created = b.created,
                bookmark = b
            )
        )
    }
    val hl = withContext(viewModel.ioDispatcher) { viewModel.highlightLoader() }
    hl.forEach { row ->
        val ref = row.reference
        // Highlight rows carry their own verse range, so start and end can differ. created is
        // ref.id / 1_000, so an id of 1_700_000_000_123 gives 1_700_000_000.
        out.add(
            TextBlockData(
                anchor = Anchor.HIGHLIGHTS,
                key = "h:${ref.id}",
                book = ref.book,
                chapter = ref.chapter,
                startVerse = row.startVerse,
                endVerse = row.endVerse,
                preview = row.text,
                created = ref.id / 1_000,
                color = ref.color,
                modified = ref.updated,
                thumb = "h:${ref.id}",
                reference = ref
            )
        )
    }
    val notes = withContext(viewModel.ioDispatcher) { viewModel.notesLoader() }
    // The pair's first part holds verse notes and its second holds the other entries added further
    // down.
    val notated = notes.first
    notated.forEach { note ->
        val noteKey = viewModel.noteKey(note.book, note.chapter, note.verse)
        out.add(
            TextBlockData(
                anchor = Anchor.NOTES,
                key = noteKey,
                book = note.book,
                chapter = note.chapter,
                startVerse = note.verse,
                endVerse = note.endVerse,
                preview = note.text,
                created = note.created,
                thumb = noteKey,
                isVerseNote = true
            )
        )
    }
    // Entries with blank text are skipped. Like highlights, they get a "t:" key and created is
    // derived as id / 1_000.
    notes.second.filter { it.text.isNotBlank() }.forEach { e ->
        out.add(
            TextBlockData(
                anchor = Anchor.NOTES,
                key = "t:${e.id}",
                book = e.book,
                chapter = e.chapter,
                startVerse = e.verse,
                endVerse = e.verse,
                preview = e.text,
                created = e.id / 1_000,
                modified = e.updated,
                thumb = "t:${e.id}"
            )
        )
    }
    // Hidden layers are left out. Unanchored layers get 0 for book, chapter and both verses.
    viewModel.layers.forEach { layer ->
        if (!layer.isHidden) out.add(
            TextBlockData(
                anchor = Anchor.SKETCHES,
                key = "s:${layer.id}",
                book = if (layer.isAnchored) layer.book else 0,
                chapter = if (layer.isAnchored) layer.chapter else 0,
                startVerse = if (layer.isAnchored) layer.verse else 0,
                endVerse = if (layer.isAnchored) layer.verse else 0,
                preview = layer.label,
                created = layer.updated,
                sketch = layer
            )
        )
    }
    return out
}
