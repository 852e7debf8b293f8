/*
 * Builds a NoteFilter from everything marked in the bible index. It reads layer marks from the
 * strokes, images, texts and highlights tables, combines them with +, and adds the set of verse
 * keys covered by notes.
 */
package app.ui2

import android.database.Cursor
import app.ui2.BibleIndex
import kotlinx.coroutines.CoroutineScope

class LoadLayerMarks(val viewModel: BibleViewModel, val version: String) : suspend (CoroutineScope) -> NoteFilter {
    override suspend fun invoke(scope: CoroutineScope): NoteFilter {
        val args = arrayOf(version)
        val version2 = arrayOf(version)
        val db = viewModel.bibleIndex.database()
        // Strokes are limited to the current version unless their region is non-zero; images and
        // texts are read for all versions.
        val strokes = BibleIndex.layerMarks(
            db,
            "SELECT DISTINCT book, chapter, verse, layer_id FROM strokes WHERE (region != 0 OR version = ?) AND book BETWEEN 1 AND 999",
            version2, false
        )
        val images = BibleIndex.layerMarks(
            db,
            "SELECT DISTINCT book, chapter, verse, layer_id FROM images WHERE book < 1000",
            emptyArray<String>(), false
        )
        val images2 = images + strokes
        val texts = BibleIndex.layerMarks(
            db,
            "SELECT DISTINCT book, chapter, verse, layer_id FROM texts WHERE book < 1000",
            emptyArray<String>(), false
        )
        val texts2 = texts + images2
        // Highlights read start_off in the verse column and pass true as the last flag, unlike the
        // other three queries.
        val highlights = BibleIndex.layerMarks(
            db,
            "SELECT book, chapter, start_off, layer_id FROM highlights WHERE version = ?",
            args, true
        )
        val highlights2 = highlights + texts2
        val cursor = viewModel.bibleIndex.database().query("SELECT book, chapter, verse, end_verse FROM notes", null)
        // Every verse a note covers, keyed as book * 1000000 + chapter * 1000 + verse.
        val noteKeys = cursor.use {
            buildSet {
                val rows: Cursor = cursor.cursor
                while (rows.moveToNext()) {
                    val verseStart = rows.getInt(2)
                    // A note whose end_verse is below its start still covers its start verse; for
                    // example, verse 5 with end 0 adds only verse 5. Verses 5 to 7 of book 43,
                    // chapter 3 add 43003005, 43003006 and 43003007.
                    val verseEnd = Math.max(verseStart, rows.getInt(3))
                    var v = verseStart
                    while (v <= verseEnd) {
                        add(rows.getInt(1) * 1000 + rows.getInt(0) * 1000000 + v)
                        v++
                    }
                }
            }
        }
        return NoteFilter(highlights2, noteKeys)
    }
}
