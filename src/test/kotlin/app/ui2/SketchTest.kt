/*
 * Tests the study panel's sketch pages. It covers drawn strokes, taps that draw nothing, the
 * eraser, ready-made pages, text boxes and the lasso, and checks that strokes and text survive a
 * restart. strokes() counts through the BibleViewModel of the running activity. Tests that restart
 * pick the same page again from the panel before counting.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import device.Screen
import device.runOnScreen
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import com.tortabex.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SketchTest {
    /**
     * Counts the strokes of the only sketch page. single() throws if there are none or more than
     * one, so each test keeps to one page.
     */
    private fun Screen.strokes(): Int {
        val vm = ViewModelProvider.create(activity)[BibleViewModel::class]
        return vm.sketchStrokes(vm.sketchPages.single().id).size
    }

    @Test
    fun aStrokeDrawnOnANewSketchPageIsThereAfterARestart() {
        runOnScreen { screen ->
            screen.command("tap Get started")
            screen.command("tap Not now")
            screen.command("tap Study")
            // Tapping the panel name brings up the choices of what the panel shows, including a
            // new sketch page.
            screen.command("tap panelName")
            screen.command("tap pickNewSketch")
            // The draw command leaves one stroke on the canvas.
            screen.command("draw sketchCanvas")
            assertEquals(1, screen.strokes())
        }
        runOnScreen { screen ->
            screen.command("tap Study")
            screen.command("tap panelName")
            // The new page was named Sketch page 1, and it is picked by that name.
            screen.command("tap pickSketch:Sketch page 1")
            assertTrue(screen.shows("Sketch page 1"))
            assertEquals(1, screen.strokes())
        }
    }

    @Test
    fun aTapWritesNothingAndTheEraserTakesTheStrokeItCrosses() = runOnScreen { screen ->
        screen.command("tap Get started")
        screen.command("tap Not now")
        screen.command("tap Study")
        screen.command("tap panelName")
        screen.command("tap pickNewSketch")
        // A tap without movement leaves no stroke.
        screen.command("tap sketchCanvas")
        assertEquals(0, screen.strokes())
        screen.command("draw sketchCanvas")
        screen.command("tap sketchTool:eraser")
        // Drawing the same path with the eraser crosses the first stroke and removes it.
        screen.command("draw sketchCanvas")
        assertEquals(0, screen.strokes())
    }

    @Test
    fun aReadyMadePageTakesATextBoxAndTheLassoDeletesAStrokeKeptAcrossARestart() {
        runOnScreen { screen ->
            screen.command("tap Get started")
            screen.command("tap Not now")
            screen.command("tap Study")
            screen.command("tap panelName")
            // The ready-made page opens with content of its own, checked by one of its captions.
            screen.command("tap readyMade:journeys")
            assertTrue(screen.shows("4. As a prisoner, by sea to Rome"))
            screen.command("tap sketchTool:textbox")
            // With the text box tool, a tap on the canvas opens a field for the box's words.
            screen.command("tap sketchCanvas")
            screen.command("type sketchTextField Acts 13 to 28")
            screen.command("tap sketchTextDone")
            // The text box kept is edited where it stands: words typed into it, one size larger.
            screen.command("tap Acts 13 to 28")
            screen.command("type sketchTextEdit  (and back)")
            screen.command("tap sketchTextLarger")
            screen.command("tap sketchTextEditDone")
            screen.command("tap sketchTool:pen")
            screen.command("draw sketchCanvas")
            // The count is two after one stroke is drawn on the ready-made page.
            assertEquals(2, screen.strokes())
            screen.command("tap sketchTool:lasso")
            // The loop command draws a closed path, the lasso takes the stroke it encloses, and
            // lassoDelete removes it.
            screen.command("loop sketchCanvas")
            screen.command("tap lassoDelete")
            assertEquals(1, screen.strokes())
        }
        runOnScreen { screen ->
            screen.command("tap Study")
            screen.command("tap panelName")
            screen.command("tap pickSketch:Paul's journeys")
            assertTrue(screen.shows("(and back)"))
            assertEquals(1, screen.strokes())
            val vm = ViewModelProvider.create(screen.activity)[BibleViewModel::class]
            // The one text box holding the added words has size 19 after one step larger.
            assertEquals(19f, vm.sketchTexts(vm.sketchPages.single().id).single { "and back" in it.body }.size)
        }
    }
}
