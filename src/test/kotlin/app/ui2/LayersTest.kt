/*
 * Covers layers through the screen and the view model. One test creates a layer, highlights under
 * it, hides and locks it, and checks all three after a restart. Another adds a tag to a note from
 * the My Notes panel and removes it after a restart. A third deletes layers directly. The UI tests
 * send command strings and check either the selection state of the highlight buttons or the text
 * shown; each second runOnScreen is a restart that must find the same data.
 */
package app.ui2

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertTextContains
import androidx.lifecycle.ViewModelProvider
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class LayersTest {
    @Test
    fun aHiddenLayersHighlightGoesAndTheLayerIsKeptAcrossARestart() {
        runOnScreen { screen ->
            screen.openReader()
            screen.command("tap tabMenu")
            screen.command("tap mineLayers")
            screen.command("tap addLayer")
            screen.command("type layerName Sermon notes")
            // The saved layer becomes the selected one, so the highlight made next belongs to it,
            // which is why hiding the layer clears it.
            screen.command("tap saveLayer")
            screen.command("tap closeLayers")
            screen.command("tap verse:3")
            screen.command("tap highlight:2")
            screen.find("highlight:2").assertIsSelected()
            screen.command("tap tabMenu")
            screen.command("tap mineLayers")
            screen.command("tap layerVisible:Sermon notes")
            // The layer is both hidden and locked; after the restart the list shows it as locked.
            screen.command("tap layerLock:Sermon notes")
            screen.command("tap closeLayers")
            screen.find("highlight:2").assertIsNotSelected()
        }
        runOnScreen { screen ->
            screen.command("tap Continue reading")
            screen.command("tap tabMenu")
            screen.command("tap mineLayers")
            assertTrue(screen.shows("Sermon notes (locked)"))
            screen.command("tap layerVisible:Sermon notes")
            screen.command("tap closeLayers")
            screen.command("tap verse:3")
            // Showing the layer again brings back verse 3's highlight after the restart.
            screen.find("highlight:2").assertIsSelected()
            screen.command("tap verseBarClose")
            screen.command("tap inkTool:pen")
            screen.command("draw verse:3")
            // A stroke on a locked layer is refused with this message. The tab title check shows
            // the reader stayed on Matthew 1.
            assertTrue(screen.shows("Layer \u201cSermon notes\u201d is locked."))
            screen.find("tabTitle").assertTextContains("Matthew 1")
        }
    }

    @Test
    fun aNotesTagsFromMyNotesAreKeptAcrossARestart() {
        runOnScreen { screen ->
            screen.command("tap Get started")
            screen.command("tap Not now")
            screen.command("tap Study")
            screen.command("tap verse:3")
            screen.command("tap verseBarNote")
            screen.command("type noteText A promise kept")
            screen.command("tap saveNote")
            screen.command("tap panelName")
            screen.command("tap pickMyNotes")
            // The tag target is the note on Matthew 1:3, keyed n:book:chapter:verse.
            screen.command("tap tags:n:40:1:3")
            screen.command("type tagInput Promises")
            screen.command("tap addTag")
            // The same tag is typed again with spaces around it before the tags are saved.
            screen.command("type tagInput  Promises ")
            screen.command("tap saveTags")
            assertTrue(screen.shows("#Promises"))
        }
        runOnScreen { screen ->
            screen.command("tap Study")
            screen.command("tap panelName")
            screen.command("tap pickMyNotes")
            assertTrue(screen.shows("#Promises"))
            screen.command("tap tags:n:40:1:3")
            // Tapping an existing tag chip takes it off before saving, so "#Promises" is no longer
            // shown.
            screen.command("tap tag:Promises")
            screen.command("tap saveTags")
            assertTrue(screen.lacks("#Promises"))
        }
    }

    @Test
    fun deletingALayerTakesItsHighlightsAndTheLastLayerStays() {
        runOnScreen { screen ->
            val vm = ViewModelProvider.create(screen.activity)[BibleViewModel::class]
            vm.addLayer("Sermon notes")
            val sermon = vm.selectedLayerId()
            // The highlight is written straight to syncDatabase under the new layer's id, so
            // deleting the layer must remove it.
            vm.syncDatabase.addHighlight(app.bible.model.Highlight(0, sermon, "iws", 40, 1, 0, 10, 1, false))
            vm.deleteLayer(sermon)
            assertEquals(listOf("My Notes"), vm.syncDatabase.layers().map { it.name })
            assertTrue(vm.syncDatabase.getHighlights(40, 1).isEmpty())
            // With the deleted layer gone, the selection falls back to id 0.
            assertEquals(0L, vm.selectedLayerId())
            // Layer 0 is now the only layer left, and deleting it still leaves one layer.
            vm.deleteLayer(0)
            assertEquals(1, vm.layers.size)
        }
    }
}
