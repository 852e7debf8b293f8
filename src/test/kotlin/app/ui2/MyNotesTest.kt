/*
 * Tests the My Notes panel. The first test makes a bookmark, a note and a highlight on Matthew 1.
 * It then checks their order, moves the bookmark to a new group, renames the default group, and
 * after a restart opens the bookmark back into the reader. The second test calls sortMine directly
 * on four items and checks the date, Bible and subject orders.
 */
package app.ui2

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertTextContains
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MyNotesTest {
    @Test
    fun myNotesListsSortsGroupsMovesRenamesAndOpensAcrossARestart() {
        runOnScreen { screen ->
            screen.command("tap Get started")
            screen.command("tap Not now")
            screen.command("tap Study")
            screen.command("tap verse:3")
            screen.command("tap verseBarBookmark")
            screen.command("tap verse:5")
            screen.command("tap verseBarNote")
            screen.command("type noteText A promise kept")
            screen.command("tap saveNote")
            screen.command("tap verse:4")
            screen.command("tap highlight:0")
            screen.command("tap panelName")
            screen.command("tap pickMyNotes")
            assertTrue(screen.shows("A promise kept"))
            assertTrue(screen.shows("Joseph was engaged to Mary"))
            // Newest first: the highlight, made last, above the note.
            fun top(tag: String) = screen.find(tag).fetchSemanticsNode().boundsInRoot.top
            // Item tags are mineItem:type:packed reference, with h, n and b for highlight, note
            // and bookmark; 40001004 is Matthew 1:4.
            assertTrue(top("mineItem:h:40001004") < top("mineItem:n:40001005"))
            // Bible order is selected first, then subject order, which groups items so the move
            // and rename below act on group headings.
            screen.command("tap mineSort:bible")
            screen.command("tap mineSort:subject")
            screen.command("tap mineMenu:b:40001003")
            screen.command("tap mineMove")
            screen.command("type groupName Family line")
            screen.command("tap saveGroup")
            // The note was filed under the default "Notes" group, which is renamed here.
            screen.command("tap renameGroup:Notes")
            screen.command("type groupName Promises")
            screen.command("tap saveGroup")
            assertTrue(screen.shows("Family line"))
            assertTrue(screen.shows("Promises"))
        }
        // After a restart the marks, the bookmark's group, the group's name and the order are kept.
        runOnScreen { screen ->
            screen.command("tap Study")
            // The reader moves to chapter 2 first, so opening the bookmark must bring it back to
            // Matthew 1.
            screen.command("tap nextChapter")
            screen.command("tap panelName")
            screen.command("tap pickMyNotes")
            assertTrue(screen.shows("Family line"))
            assertTrue(screen.shows("Promises"))
            screen.command("tap mineItem:b:40001003")
            screen.find("tabTitle").assertTextContains("Matthew 1", substring = true)
        }
    }

    @Test
    fun sortsNewestFirstInBibleOrderAndByGroup() {
        // The verse is passed as both the start and the end, and the text is left empty; only the
        // reference, date and group matter for sorting.
        fun item(key: String, book: Int, chapter: Int, verse: Int, created: Long, group: String) =
            MineItem(key, book, chapter, verse, verse, "", created, group)
        val items = listOf(
            item("a", 43, 1, 4, 300, "notes"), item("b", 1, 1, 3, 100, "Light"),
            item("c", 43, 1, 1, 200, "light"), item("d", 1, 2, 1, 400, "Notes"),
        )
        // By date the created values run 400, 300, 200, 100.
        assertEquals(listOf("d", "a", "c", "b"), sortMine(items, NoteSort.DATE).map { it.key })
        // Bible order goes by book, chapter, then verse: Genesis 1:3, Genesis 2:1, John 1:1, John
        // 1:4.
        assertEquals(listOf("b", "d", "c", "a"), sortMine(items, NoteSort.BIBLE).map { it.key })
        // Groups by name whatever its case, newest first within each.
        assertEquals(listOf("c", "b", "d", "a"), sortMine(items, NoteSort.SUBJECT).map { it.key })
    }
}
