/*
 * Reads every saved highlight ordered by book, chapter, start offset and id, then pairs each with
 * its chapter text. For each highlight it cuts the excerpt out of the joined chapter text, strips
 * verse markers, finds the covered verse range, and records where the excerpt sits in the verse
 * text when only one verse is covered.
 */
package app.ui2

import app.bible.cursorToBook
import app.bible.model.HighlightEntry

class HighlightLoader(private val model: BibleViewModel) {
  suspend fun load(): List<HighlightEntry> {
    val db = model.database.readableDatabase
    val hs = db
      .rawQuery(
        "SELECT id, layer_id, version, book, chapter, start_off, end_off, color, style "
          + "FROM highlights ORDER BY book, chapter, start_off, id",
        null
      )
      .use { rows ->
        buildList {
          while (rows.cursor.moveToNext()) {
            add(cursorToBook(rows))
          }
        }
      }
    // Caches joined chapter text per verse key, so several highlights in one chapter join its
    // verses only once.
    val chapterTextByKey = HashMap<String, String>()
    return hs.map { h ->
      val key = BibleViewModel.verseKey(h.version, h.book, h.chapter)
      val text = chapterTextByKey.getOrPut(key) {
        model.chapterVerses(h.version).versesOf(h.book, h.chapter).joinToString("") { it.text }
      }
      val length = text.length
      // Offsets are clamped to the text length, so for a 500-character chapter an end of 620
      // becomes 500.
      val start = h.start.coerceIn(0, length)
      val end = h.end.coerceIn(0, length)
      val raw = text.substring(start, end)
      // Remove digit markers followed by a thin space from the excerpt
      val stripped = raw
        .replace(Regex("\\n\\d+\u2009"), " ")
        .replace(Regex("^\\d+\u2009"), "")
        .trim()
      val startVerse = model.verseIndexOf(h.version, h.book, h.chapter, h.start)
      // Looks up the last covered character, end minus one, but never before start, so start 40
      // and end 40 both resolve offset 40.
      val endVerse = model.verseIndexOf(h.version, h.book, h.chapter, (h.end - 1).coerceAtLeast(h.start))
      val verses = model.chapterVerses(h.version).versesOf(h.book, h.chapter).filter {
        it.number in startVerse..endVerse
      }
      val fullText = if (verses.size == 1) verses.first().text else verses.joinToString(" ") { it.text }
      // The excerpt is only searched for inside a single verse, so across several verses index is
      // -1 and range is null.
      val index = if (verses.size == 1) fullText.indexOf(stripped) else -1
      // The range is inclusive: an excerpt found at index 5 with length 3 gives 5..7.
      HighlightEntry(
        h = h,
        verse = startVerse,
        text = stripped,
        endVerse = endVerse,
        highlightText = fullText.ifEmpty { stripped },
        range = if (index >= 0 && stripped.isNotEmpty()) index..(index + stripped.length - 1) else null
      )
    }
  }
}
