/*
 * Checks ReferenceParser against 66 generic books in which only books 43 and 62 carry real names,
 * covering whole references, book-name matching and rejected input.
 */
package app.bible

import app.bible.model.BookInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ReferenceParserTest {
    /**
     * Each book is named "Book n" with 50 chapters. Index 42 holds book 43 because numbering
     * starts at 1.
     */
    private val books = (1..66).map { BookInfo(it, "Book $it", "B$it", 50) }
        .toMutableList().apply {
            // John has 21 chapters, so John 22:1 is rejected below.
            this[42] = BookInfo(43, "John", "John", 21)
            this[61] = BookInfo(62, "1 John", "1John", 5)
        }

    @Test
    fun typedReferenceGivesBookChapterAndVerse() {
        assertEquals(Ref(62, 3, 16), ReferenceParser.parseReference("1 John 3:16", books))
        // With no verse given, Ref holds null for it, and the short form jn still finds John.
        assertEquals(Ref(43, 3, null), ReferenceParser.parseReference("jn 3", books))
        // A Bible of the New Testament alone finds its books by their numbers.
        assertEquals(Ref(43, 3, 16), ReferenceParser.parseReference("John 3:16", books.drop(39)))
    }

    @Test
    fun romanPrefixAliasesAndPrefixesFindTheBook() {
        assertEquals(62, ReferenceParser.findBookNumber("I John", books))
        // Book 19 is only called Book 19 here, so Psalm and the Chinese name must reach 19 through
        // aliases rather than through the list's names.
        assertEquals(19, ReferenceParser.findBookNumber("Psalm", books))
        assertEquals(19, ReferenceParser.findBookNumber("诗篇", books))
        assertEquals(43, ReferenceParser.findBookNumber("Joh", books))
        // Spaces and a dot alone match no book.
        assertNull(ReferenceParser.findBookNumber(" . ", books))
    }

    @Test
    fun chapterOutsideTheBookOrUnknownBookIsRejected() {
        assertNull(ReferenceParser.parseReference("John 22:1", books))
        assertNull(ReferenceParser.parseReference("Nowhere 3:1", books))
    }
}
