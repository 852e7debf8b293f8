/*
 * Drives the reader's verse bar and long-press menu: marking a verse with a highlight, bookmark
 * and note, copying its text or reference through the system clipboard, sharing it through a
 * chooser intent, asking the chat about it and following a cross reference. Another test checks
 * how a highlight made in one version is drawn in another, read from the background span styles in
 * the verse's semantics text. The rest check that listening starts speech at the verse, and that a
 * second tap takes each mark away while the marks survive a fresh start of the screen.
 */
package app.ui2

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.performTextClearance
import device.Screen
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class VerseBarTest {
    /**
     * Reads the first item of the primary clip as text, or null when nothing was copied.
     */
    private fun Screen.clipboard() =
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun theVerseBarAndMenuMarkCopyShareAskAndOpenACrossReference() {
        // The AI chat's settings come with its job.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("chatEnabled", true).commit()
        runOnScreen { screen ->
            screen.openReader()
            screen.command("tap verse:3")
            assertTrue(screen.shows("Matthew 1:3"))
            // highlight:N picks a colour by index, and the selected state shows the verse's
            // current colour.
            screen.command("tap highlight:1")
            screen.find("highlight:1").assertIsSelected()
            screen.command("tap verseBarBookmark")
            screen.find("verseBarBookmark").assertTextContains("Bookmarked")
            screen.command("tap verseBarNote")
            screen.command("type noteText Engaged, not yet married")
            screen.command("tap saveNote")
            screen.find("verseBarNote").assertTextContains("Edit note")
            screen.command("tap verseBarCopy")
            // Copy puts only the verse text on the clipboard, without the reference that sharing
            // adds.
            assertEquals("Joseph was engaged to Mary, and before they came together she was found to be with child.", screen.clipboard())
            // Each menu action is reached by holding the verse again.
            screen.command("hold verse:3")
            screen.command("tap copyReference")
            assertEquals("Matthew 1:3", screen.clipboard())
            screen.command("hold verse:3")
            screen.command("tap removeHighlight")
            screen.find("highlight:1").assertIsNotSelected()
            screen.command("hold verse:3")
            screen.command("tap shareVerse")
            // Sharing starts a chooser whose EXTRA_INTENT carries the ACTION_SEND intent with the
            // text.
            val chooser = Shadows.shadowOf(screen.activity.application).nextStartedActivity
            val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, shared.action)
            // The shared text is the verse, then a line with the reference and the version code.
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("with child.\nMatthew 1:3 (IWS)"))
            screen.command("hold verse:3")
            screen.command("tap askAi")
            screen.find("chatPassage").assertTextContains("Matthew 1:3 (IWS)")
            screen.command("tap closeChat")
            screen.command("hold verse:5")
            screen.command("tap verseDetails")
            // John 1:4 is a cross reference listed in verse 5's details; tapping it turns the tab
            // to John 1.
            screen.command("tap John 1:4")
            screen.find("tabTitle").assertTextContains("John 1")
            assertTrue(screen.shows("In him was life"))
        }
    }

    /** The backgrounds the reader draws behind verse [verse]'s words, each with where it runs. */
    private fun Screen.verseBackgrounds(verse: Int) = find("verse:$verse").fetchSemanticsNode().config[SemanticsProperties.Text]
        .flatMap { it.spanStyles }.filter { it.item.background != Color.Unspecified }

    @Test
    fun anotherVersionsHighlightShowsOverTheWholeVerseAShadeLighterOnlyWithHighlightsInEveryVersion() = runOnScreen { screen ->
        screen.openReader()
        screen.command("tap verse:3")
        screen.command("tap highlight:1")
        screen.command("tap verseBarClose")
        // With a highlight in the version read, the verse has exactly one background span, at
        // alpha 0.55 within 0.01.
        assertEquals(0.55f, screen.verseBackgrounds(3).single().item.background.alpha, 0.01f)
        screen.command("tap versionButton")
        screen.command("tap IWP \u00b7 Ink & Word Plain")
        // shows waits until this version's wording of verse 3 has loaded.
        assertTrue(screen.shows("before they arrived together"))
        // By default, highlights from another version are not drawn.
        assertTrue(screen.verseBackgrounds(3).isEmpty())
        screen.command("tap tabMenu")
        screen.command("tap openSettings")
        screen.command("tap settings:HIGHLIGHTS")
        // hlAllVersions turns on drawing highlights from every version.
        screen.command("tap setting:hlAllVersions")
        screen.command("tap closeSettings")
        val shown = screen.verseBackgrounds(3).single()
        // Drawn from another version, the highlight is lighter, at alpha 0.45.
        assertEquals(0.45f, shown.item.background.alpha, 0.01f)
        // From after the verse number to the end of the verse.
        assertEquals(2 until 2 + "Joseph was engaged to Mary, and before they arrived together she was found to be with child.".length, shown.start until shown.end)
        // Verse 2 has no highlight in either version, so nothing is drawn behind it.
        assertTrue(screen.verseBackgrounds(2).isEmpty())
    }

    @Test
    fun listenReadsAloudFromTheVerseWithoutNamingTheChapter() = runOnScreen { screen ->
        screen.openReader()
        screen.command("tap verse:4")
        screen.command("tap verseBarListen")
        // heard returns the text given to speech; it starts with verse 4's words, not the
        // chapter's name.
        assertTrue(screen.command("heard").startsWith("An angel told Joseph in a dream"))
    }

    @Test
    fun aSecondTapTakesEachMarkAwayAndTheMarksLastAcrossAStart() {
        // The second runOnScreen starts the screen afresh, so the marks made here must have been
        // stored to show there.
        runOnScreen { screen ->
            screen.openReader()
            screen.command("tap verse:2")
            screen.command("tap highlight:0")
            // Another colour replaces the verse's highlight; the chosen one again removes it.
            screen.command("tap highlight:2")
            screen.find("highlight:0").assertIsNotSelected()
            screen.find("highlight:2").assertIsSelected()
            screen.command("tap verseBarBookmark")
            screen.command("tap verseBarNote")
            screen.command("type noteText Isaac")
            screen.command("tap saveNote")
        }
        runOnScreen { screen ->
            screen.command("tap Continue reading")
            screen.command("tap verse:2")
            screen.find("highlight:2").assertIsSelected()
            screen.find("verseBarNote").assertTextContains("Edit note")
            // Tapping the selected colour again removes the highlight, and tapping bookmark again
            // unmarks it, so its label goes back to Bookmark.
            screen.command("tap highlight:2")
            screen.find("highlight:2").assertIsNotSelected()
            screen.command("tap verseBarBookmark")
            screen.find("verseBarBookmark").assertTextContains("Bookmark")
            screen.command("tap verseBarNote")
            // Saving an emptied note removes it, so the button reads just Note again.
            screen.find("noteText").performTextClearance()
            screen.command("tap saveNote")
            screen.find("verseBarNote").assertTextContains("Note")
        }
    }
}
