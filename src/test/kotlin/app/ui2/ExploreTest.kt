package app.ui2

import app.bible.Passage2
import app.bible.ReadLink
import app.bible.TextSplitter
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    @Test
    fun aDoorOpensItsListWhoseReadingOpensInTheReader() = runOnScreen { screen ->
        screen.command("tap Get started")
        screen.command("tap Not now")
        screen.command("tap Feasts of Israel")
        assertTrue(screen.shows("Spring feasts"))
        screen.command("tap feast:Passover")
        assertTrue(screen.shows("Christ is the lamb whose blood shelters his people."))
        screen.command("tap read:John 1:1–5")
        assertTrue(screen.shows("The light shines in the dark"))
        screen.command("tap passageOpen")
        assertFalse(screen.shows("Spring feasts"))
        assertTrue(screen.shows("John 1"))
    }

    @Test
    fun linksInTheStudyTablesReadAsPassages() {
        // Verse 0 stands for the chapter's first verse; the end keeps its own chapter; text between links doesn't count.
        assertEquals(
            listOf(ReadLink("Exodus 12", Passage2(2, 12, 1, 12, 51)), ReadLink("John 1:1", Passage2(43, 1, 1, 1, 1))),
            TextSplitter.splitWords("[[2012000-2012051|Exodus 12]] and [[43001001-43001001|John 1:1]] [[bad|x]]"),
        )
    }
}
