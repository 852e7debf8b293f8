package app.ui2

import androidx.lifecycle.ViewModelProvider
import device.Screen
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SketchTest {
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
            screen.command("tap panelName")
            screen.command("tap pickNewSketch")
            screen.command("draw sketchCanvas")
            assertEquals(1, screen.strokes())
        }
        runOnScreen { screen ->
            screen.command("tap Study")
            screen.command("tap panelName")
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
        screen.command("tap sketchCanvas")
        assertEquals(0, screen.strokes())
        screen.command("draw sketchCanvas")
        screen.command("tap sketchTool:eraser")
        screen.command("draw sketchCanvas")
        assertEquals(0, screen.strokes())
    }
}
