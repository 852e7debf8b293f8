/*
 * Checks that exporting the reader's page as PNG, after a verse is highlighted, reports the save
 * and writes an image to a path handed to the screen beforehand.
 */
package app.ui2

import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExportTest {
    @Test
    fun theTabMenusExportWritesThePageAsPngToTheFileTheFileAppCreates() {
        // The temp file is deleted at once, so only its path is kept and the file holds whatever
        // the export writes there.
        val png = File.createTempFile("export", ".png").apply { delete() }
        runOnScreen { screen ->
            screen.openReader()
            screen.command("tap verse:3")
            screen.command("tap highlight:2")
            screen.command("tap verseBarClose")
            screen.command("file ${png.path}")
            screen.command("tap tabMenu")
            screen.command("tap mineExport")
            screen.command("tap exportPage:png")
            assertTrue(screen.shows("Saved Matthew 1."))
            // A PNG file starts with one byte followed by the letters PNG, so bytes 1 to 3 are
            // compared.
            assertEquals("PNG", png.readBytes().copyOfRange(1, 4).decodeToString())
        }
    }
}
