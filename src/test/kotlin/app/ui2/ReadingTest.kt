/*
 * Exercises the reader. It covers turning chapters by swipe and by arrows, loading one chapter in
 * two sample versions at once, text settings and their reset, the picker and typed references. It
 * also covers comparing versions and tabs kept across a restart. Most tests go through runOnScreen
 * with the openReader helper and text commands, while one calls the BibleViewModel of a set-up
 * MainActivity directly. Text loads in the background, so checks use shows, which settles until
 * the text appears, and swipes are followed by settle.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.ViewModelProvider
import com.tortabex.app.MainActivity
import device.Screen
import device.runOnScreen
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ReadingTest {
    @Test
    fun continueReadingShowsTheChapterAndASwipeOrTheArrowsTurnIt() = runOnScreen { screen ->
        screen.openReader()
        screen.find("This is the family record").assertIsDisplayed()
        // A left swipe on the chapter text turns to the next chapter. settle lets the change
        // finish before the title is read.
        screen.find("chapterText").performTouchInput { swipeLeft() }
        screen.settle()
        screen.find("tabTitle").assertTextContains("Matthew 2")
        screen.find("After Jesus was born").assertIsDisplayed()
        // Back from Matthew 1 crosses into the last chapter of the book before, which has no text here.
        screen.command("tap previousChapter")
        screen.command("tap previousChapter")
        screen.find("tabTitle").assertTextContains("Malachi 4")
        // A swipe still works on the placeholder of an empty chapter, and turning forward from a
        // book's last chapter enters the next book's first.
        screen.find("The text of this chapter isn't here yet.").performTouchInput { swipeLeft() }
        screen.settle()
        screen.find("tabTitle").assertTextContains("Matthew 1")
    }

    @Test
    fun aChapterAskedForWhileAnotherLoadsIsLoadedToo() {
        val vm = ViewModelProvider.create(Robolectric.buildActivity(MainActivity::class.java).setup().get())[BibleViewModel::class]
        // Both loads are launched together inside runBlocking, so the second is asked for while
        // the first runs. runBlocking returns only after both children finish.
        runBlocking { listOf("IWS", "IWP").forEach { launch { vm.loadChapter(ReaderTab(40, 3, it)) } } }
        // loadedChapters is keyed by version, book and chapter, so both versions of Matthew 3 must
        // be there.
        assertTrue(vm.loadedChapters.keys.containsAll(listOf(Triple("IWS", 40, 3), Triple("IWP", 40, 3))))
        // Each sample Bible's words of Jesus in 3:2 are words of its own verse.
        for (version in listOf("IWS", "IWP")) assertTrue(vm.redLetters(vm.loadedChapters.getValue(Triple(version, 40, 3)))[2].orEmpty().isNotEmpty())
    }

    @Test
    fun settingsReachTheOpenChapterWithItsWordsOfJesusInRed() = runOnScreen { screen ->
        screen.openReader()
        // The phrase counts as red when any span style on its annotated text carries the colour
        // the reader gives to words of Jesus.
        val red = { screen.find("Do not be afraid").fetchSemanticsNode().config[SemanticsProperties.Text].any { text -> text.spanStyles.any { it.item.color == Color(0xFFD32F2F) } } }
        assertTrue(red())
        assertTrue(screen.shows("The birth of Jesus") && screen.shows("THE ANGEL") && screen.shows("At a glance"))
        screen.command("tap tabMenu")
        screen.command("tap openSettings")
        screen.command("tap settings:TEXT")
        // Each tap toggles one switch off its default, turning off red letters, headings and
        // speaker labels.
        for (key in listOf("redLetters", "headings", "speakers")) screen.command("tap setting:$key")
        screen.command("tap settingsBack")
        screen.command("tap settings:AIDS")
        // In the aids section, aid names and the glance box go off too.
        screen.command("tap setting:aidNames")
        screen.command("tap setting:glance")
        screen.command("tap closeSettings")
        screen.settle()
        assertTrue(screen.lacks("The birth of Jesus") && screen.lacks("THE ANGEL") && screen.lacks("At a glance"))
        // After these switches no node tagged aidMark:7 is left.
        assertTrue(screen.ui.onAllNodes(hasTestTag("aidMark:7")).fetchSemanticsNodes().isEmpty())
        assertTrue(!red())
        // Reset to defaults brings the headings and the red back to the chapter that stays open.
        for (step in listOf("tabMenu", "openSettings", "resetSettings", "confirmReset", "closeSettings")) screen.command("tap $step")
        assertTrue(screen.shows("The birth of Jesus") && red())
        // The pictures and the notes that point to Christ follow their switches too (Genesis 1:3).
        for (step in listOf("tabTitle", "Genesis", "1", "3")) screen.command("tap $step")
        assertTrue(screen.shows("Points to Christ") && screen.shows("Light over the deep water"))
        // After the reset both pictures and the notes pointing to Christ show, so one tap on each
        // switch turns them off.
        for (step in listOf("tabMenu", "openSettings", "settings:TEXT", "setting:pictures", "setting:aidChrist", "closeSettings")) screen.command("tap $step")
        screen.settle()
        assertTrue(screen.lacks("Points to Christ") && screen.lacks("Light over the deep water"))
    }

    @Test
    fun thePickerOpensABookChapterAndVerse() = runOnScreen { screen ->
        screen.openReader()
        screen.command("tap tabTitle")
        screen.command("tap Genesis")
        screen.command("tap 1")
        // Choosing verse 3 still opens the whole chapter, so the title names only Genesis 1.
        screen.command("tap 3")
        screen.find("tabTitle").assertTextContains("Genesis 1")
        assertTrue(screen.shows("Let there be light"))
    }

    @Test
    fun aTypedReferenceOpensItsChapterAndABadOneGetsTheAnswer() = runOnScreen { screen ->
        screen.command("tap Get started")
        screen.command("tap Not now")
        screen.command("tap Search")
        fun goTo(reference: String) {
            // The field keeps what was typed before, so it is cleared first and each reference is
            // typed alone.
            screen.find("searchField").performTextClearance()
            screen.command("type searchField $reference")
            screen.command("tap goTo")
        }
        // A book name that is not recognised gets the hint about the reference format.
        goTo("Nowhere 9")
        screen.find("searchAnswer").assertTextContains("Type a book, chapter and verse.")
        // A valid reference to a chapter absent from the sample gets the not-found answer instead
        // of opening.
        goTo("Exodus 3")
        screen.find("searchAnswer").assertTextContains("Not found in the Ink & Word Sample.")
        // A reference with a verse opens its chapter in the reader.
        goTo("John 1:4")
        screen.find("tabTitle").assertTextContains("John 1")
        assertTrue(screen.shows("In him was life"))
    }

    @Test
    fun anotherVersionIsReadAndComparedWithItsChangedWordsMarked() = runOnScreen { screen ->
        screen.openReader()
        screen.command("tap versionButton")
        // Comparing keeps the reading version and adds the other, so the button lists both. Each
        // line of the second version starts with its code and two spaces.
        screen.command("tap Compare with IWP")
        screen.find("versionButton").assertTextContains("IWS \u00b7 IWP")
        assertTrue(screen.shows("IWP  This is the family line"))
        screen.command("tap versionButton")
        // Choosing the other version alone replaces the reading version, and the prefixed compare
        // lines go.
        screen.command("tap IWP \u00b7 Ink & Word Plain")
        screen.find("versionButton").assertTextContains("IWP")
        assertTrue(screen.shows("This is the family line"))
        assertTrue(screen.lacks("IWP  This is"))
    }

    @Test
    fun tabsOpenBesideFollowOrKeepAndLastAcrossAStart() {
        runOnScreen { screen ->
            screen.openReader()
            screen.command("tap tabMenu")
            // Open beside adds a second tab that follows the first, so turning the chapter moves
            // both.
            screen.command("tap Open beside")
            screen.command("tap nextChapter")
            // Reads each tab's title text in the order the nodes are found.
            val titles = { screen.ui.onAllNodes(hasTestTag("tabTitle")).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() } }
            assertEquals(listOf("Matthew 2", "Matthew 2"), titles())
            screen.command("tap tabMenu")
            // Keep on this passage holds one tab in place, so only the other turns to Matthew 3.
            screen.command("tap Keep on this passage")
            screen.command("tap nextChapter")
            assertEquals(listOf("Matthew 3", "Matthew 2"), titles())
            screen.command("tap tabMenu")
            // A named tab shows its name in place of the passage.
            screen.command("tap nameTab")
            screen.command("type tabName Gospel")
            screen.command("tap saveTabName")
            assertEquals(listOf("Gospel", "Matthew 2"), titles())
        }
        runOnScreen { screen ->
            screen.command("tap Continue reading")
            screen.command("tap tabMenu")
            assertTrue(screen.shows("Gospel"))
            // Closing the named tab leaves the one still on Matthew 2.
            screen.command("tap closeTab")
            screen.find("tabTitle").assertTextContains("Matthew 2")
        }
    }
}
