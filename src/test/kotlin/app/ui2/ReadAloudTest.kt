/*
 * Drives the read-aloud feature on a Robolectric screen through text commands. The helper starts
 * reading from the home page and waits for the end-of-text message. One test then checks what the
 * "heard" command says was spoken, split into lines. The other steps the verse bar, changes the
 * rate and stops reading.
 */
package app.ui2

import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasTestTag
import device.Screen
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {
    /** Reads aloud from the home page until the sample's text runs out, after Matthew 3. */
    private fun Screen.readToTheEnd() {
        // Get started and Not now pass the first-start welcome and intro, which leaves the
        // read-aloud entry on the home page.
        command("tap Get started")
        command("tap Not now")
        command("tap readAloudMenu")
        // The Boolean from shows is not checked here. It serves as a wait of up to about 100
        // settles while reading runs past Matthew 3.
        shows("This chapter couldn't be loaded to read aloud.")
    }

    @Test
    fun readAloudReadsEachChapterFromItsHeadingAndMovesOn() = runOnScreen { screen ->
        screen.readToTheEnd()
        // Each chapter's first utterance opens with its spoken heading, such as "Matthew, chapter
        // 2.", before the first verse.
        val heard = screen.command("heard").lines()
        assertEquals("Matthew, chapter 1. This is the family record of Jesus the Messiah, son of David, son of Abraham.", heard.first())
        assertTrue(heard.contains("Matthew, chapter 2. After Jesus was born in Bethlehem, wise men from the east came to Jerusalem."))
        assertEquals("He said, \"Turn back to God, for the kingdom of heaven has come near.\"", heard.last())
        // Reading has moved the tab on to the chapter after the last one read.
        screen.find("tabTitle").assertTextContains("Matthew 4")
    }

    @Test
    fun theBarStepsByVerseAcrossChaptersKeepsTheRateAndStops() = runOnScreen { screen ->
        screen.readToTheEnd()
        screen.command("tap previousVerse")
        // Back from a chapter's first verse is the last verse of the chapter before.
        screen.find("readAloudVerse").assertTextContains("Matthew 3")
        screen.command("tap nextVerse")
        screen.find("readAloudVerse").assertTextContains("Matthew 3:1")
        screen.command("tap nextVerse")
        screen.command("tap nextVerse")
        screen.find("readAloudVerse").assertTextContains("Matthew 4:1")
        screen.find("tabTitle").assertTextContains("Matthew 4")
        // One tap moves the rate from the default 1 to 1.25, and the rate is written to the
        // settings preferences at once. If nothing were written, getFloat would return its 1f
        // default.
        screen.command("tap readAloudRate")
        screen.find("readAloudRate").assertTextContains("1.25\u00d7")
        assertEquals(1.25f, screen.activity.getSharedPreferences("settings", Context.MODE_PRIVATE).getFloat("readAloudRate", 1f))
        screen.command("tap stopReadingAloud")
        // Stopping removes the bar rather than hiding it, so no node with its tag is left.
        assertTrue(screen.ui.onAllNodes(hasTestTag("readAloudBar")).fetchSemanticsNodes().isEmpty())
    }
}
