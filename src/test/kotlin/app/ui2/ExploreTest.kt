package app.ui2

import app.bible.Passage
import app.bible.ReadLink
import app.bible.TextSplitter
import app.bible.model.assignLanes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.performFirstLinkClick
import androidx.compose.ui.text.LinkAnnotation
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
        // Word of a mistake goes to the mail app, as Android's link handler starts it.
        screen.command("tap feedback:Passover")
        assertEquals("android.intent.action.VIEW mailto:support@app.example?subject=Feasts%20of%20Israel%20%C2%B7%20Passover", screen.command("opened"))
        screen.command("tap read:John 1:1–5")
        assertTrue(screen.shows("The light shines in the dark"))
        screen.command("tap passageOpen")
        assertFalse(screen.shows("Spring feasts"))
        assertTrue(screen.shows("John 1"))
        // The card's A–Z button opens the entry of its title, here a dictionary article.
        screen.command("back")
        screen.command("back")
        screen.command("tap Feasts of Israel")
        screen.command("tap feast:Passover")
        screen.command("tap readAz")
        assertTrue(screen.shows("Easton's Bible Dictionary"))
        // A link in a tribe's about text opens its passage in the tribes page's popup.
        screen.command("back")
        screen.command("back")
        screen.command("tap Tribes of Israel")
        screen.command("tap tribe:judah")
        screen.find("tribeAbout", scroll = true).performFirstLinkClick { (it.item as LinkAnnotation.Clickable).tag == "Matthew 1:1–3" }
        assertTrue(screen.shows("Abraham was the father of Isaac"))
    }

    @Test
    fun theFamilyTreesPanelDrawsTheTimelineFromThePersonRead() = runOnScreen { screen ->
        screen.command("tap Get started")
        screen.command("tap Not now")
        screen.command("tap Bible A–Z")
        screen.command("tap Abraham")
        screen.command("tap familyTree")
        screen.command("tap timelineOverview")
        // The chart follows the first person of the chapter read (Matthew 1), Abraham.
        val chart = screen.find("timelineChart").fetchSemanticsNode()
        assertEquals(listOf("Abraham"), chart.config[SemanticsProperties.ContentDescription])
        assertTrue(chart.size.height > 300)
    }

    @Test
    fun timelineBarsTakeTheFirstLaneFreeByTheirStart() {
        // The third span fits after the first only when the gap allows it; spans are placed by start, not in the order given.
        assertEquals(listOf(0, 1, 0), assignLanes(0, listOf(0 to 10, 5 to 15, 12 to 20)))
        assertEquals(listOf(0, 1, 2), assignLanes(3, listOf(0 to 10, 5 to 15, 12 to 20)))
        assertEquals(listOf(1, 0), assignLanes(0, listOf(5 to 9, 0 to 6)))
    }

    @Test
    fun linksInTheStudyTablesReadAsPassages() {
        // Verse 0 stands for the chapter's first verse; the end keeps its own chapter; text between links doesn't count.
        assertEquals(
            listOf(ReadLink("Exodus 12", Passage(2, 12, 1, 12, 51)), ReadLink("John 1:1", Passage(43, 1, 1, 1, 1))),
            TextSplitter.splitWords("[[2012000-2012051|Exodus 12]] and [[43001001-43001001|John 1:1]] [[bad|x]]"),
        )
    }
}
