/*
 * Follows the first run from the welcome screen through the intro story to the reader. It then
 * checks the view model state that the run leaves behind: the screen, the active tab's book and
 * chapter, the intro-seen flag, and the pictures switch turned off at the start.
 */
package app.ui2

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Test
    fun theIntroLeadsThroughTheStoryToStartWithMatthew() {
        runOnScreen { screen ->
            // Pictures switched off on the welcome screen stay off.
            screen.ui.onNode(isToggleable()).performClick()
            screen.command("tap Get started")
            assertTrue(screen.shows("Who is Jesus Christ?"))
            screen.command("tap introStart")
            assertTrue(screen.shows("You were made for God"))
            // Skip jumps from the first intro page to the last one, which offers Matthew.
            screen.command("tap introSkip")
            assertTrue(screen.shows("Start with Matthew"))
            screen.command("tap introReadMatthew")
            val vm = ViewModelProvider.create(screen.activity)[BibleViewModel::class]
            // This Screen is the app's screen enum from app.ui2, since device.Screen is not
            // imported in this file.
            assertEquals(Screen.BIBLE, vm.screen.value)
            val tab = vm.tabs[vm.activeTab.intValue]
            assertEquals(40 to 1, tab.book.intValue to tab.chapter.intValue)
            assertTrue(vm.introSeen.value)
            // showPhotos is false because the switch was clicked at the start of the test.
            assertFalse(vm.showPhotos())
        }
    }
}
