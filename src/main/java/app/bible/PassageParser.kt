package app.bible

import app.bible.model.BookInfo

/** Free-text references → structured passages. */
object PassageParser {
   /** A reference with a required book name, not inside a word or a number:
    *  book, chapter, optional verse, optional range to a verse, chapter or
    *  chapter:verse. */
   val strict = Regex("(?<![\\p{L}0-9])((?:[1-3]\\s*)?\\p{L}\\p{L}*(?:\\s+of\\s+\\p{L}+)?\\.?)" +
      "\\s*(\\d{1,3})(?:\\s*:\\s*(\\d{1,3}))?(?:\\s*[-–—]\\s*(\\d{1,3})(?:\\s*:\\s*(\\d{1,3}))?)?(?![0-9])")

   /** The same reference shape with an optional book name and no boundaries. */
   val looseRef =
      Regex("((?:[1-3]\\s*)?\\p{L}\\p{L}*(?:\\s+of\\s+\\p{L}+)?\\.?)?" +
         "\\s*(\\d{1,3})(?:\\s*:\\s*(\\d{1,3}))?(?:\\s*[-–—]\\s*(\\d{1,3})(?:\\s*:\\s*(\\d{1,3}))?)?")

   /** Linked references inside text. A match counts only when its book name
    *  starts with a capital or a digit, or it names a verse, and the name
    *  resolves to a known book. */
   fun refLinks(text: String, books: List<BookInfo>): ArrayList<RefLink> {
      val found = ArrayList<RefLink>()
      var cursor = 0
      while (true) {
         val m = strict.find(text, cursor) ?: break
         val name = m.groupValues[1].trim()
         // Lowercase words before a bare number, as in "about 3", are skipped unless a verse
         // follows a colon.
         val explicit = name.first().isUpperCase() || name.first().isDigit()
            || m.groupValues[3].isNotEmpty()
         val link = if (explicit) {
            ReferenceParser.findBookNumber(name, books)
               ?.let { buildPassage(it, m, books, null, false) }
               ?.let { RefLink(m.range.first, m.range.last + 1, it) }
         } else null
         // After a link, the search resumes past it, so links never overlap. After a miss, it
         // resumes one character later, so overlapping matches are still tried.
         cursor = if (link != null) {
            found += link
            m.range.last + 1
         } else m.range.first + 1
      }
      return found
   }

   /** Builds one passage in [book] from a reference match; null when the book
    *  is unknown or the chapters and verses are out of range. With
    *  [acceptBareRange], a match without book name or verse is read as verses
    *  in [previousBook]. */
   private fun buildPassage(
      book: Int,
      m: MatchResult,
      books: List<BookInfo>,
      previousBook: Int?,
      acceptBareRange: Boolean
   ): Passage? {
      val info = books.find { it.id == book } ?: return null
      val chapter = m.groupValues[2].toInt()
      val chapter2 = m.groupValues[4].toIntOrNull()
      val refined = when {
         // Groups: 2 chapter, 3 verse, 4 number after the dash, 5 verse after that. 3:16-4:2,
         // 3:16-18 and 3:16 fill the first three cases.
         m.groupValues[3].isNotEmpty() && chapter2 != null && m.groupValues[5].isNotEmpty() ->
            Passage(book, chapter, m.groupValues[3].toInt(), chapter2, m.groupValues[5].toInt())
         m.groupValues[3].isNotEmpty() && chapter2 != null ->
            Passage(book, chapter, m.groupValues[3].toInt(), chapter, chapter2)
         m.groupValues[3].isNotEmpty() ->
            Passage(book, chapter, m.groupValues[3].toInt(), chapter, m.groupValues[3].toInt())
         // A bare "5-7" becomes verses 5 to 7 in chapter previousBook.
         acceptBareRange && previousBook != null && m.groupValues[1].isBlank() ->
            Passage(book, previousBook, chapter, previousBook, chapter2 ?: chapter)
         chapter2 != null ->
            Passage(book, chapter, 1, chapter2, m.groupValues[5].toIntOrNull() ?: 999)
         else -> Passage(book, chapter, 1, chapter, 999)
      }
      // Chapters must lie within the book and not run backwards. Verses are checked only for order
      // and a minimum of 1, so 3:18-16 fails.
      val valid = refined.chapter in 1..info.chapters && refined.endChapter in refined.chapter..info.chapters &&
         refined.verse >= 1 && (refined.endChapter > refined.chapter || refined.endVerse >= refined.verse)
      return refined.takeIf { valid }
   }
}
