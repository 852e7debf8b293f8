/*
 * Tests pen and highlighter ink and margin pictures on the Matthew 1 reader, driven by screen
 * commands and read back through the view model's chapterInk and chapterImages. Two helpers reduce
 * those results to verse numbers, so each check compares a short list. Two runOnScreen blocks in a
 * row stand for a restart, which must find the same stroke and picture. Hiding the My Notes layer
 * must remove both. Other tests cover a tap that draws nothing, the eraser, undo and redo, camera
 * placement and rotation, and the highlighter snapping to whole words.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import device.Screen
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class InkTest {
    private fun Screen.vm() = ViewModelProvider.create(activity)[BibleViewModel::class]

    /** The ink and the margin images shown on Matthew 1, by verse. */
    private fun Screen.ink() = vm().chapterInk(vm().chapterContent(1)!!).map { it.start }
    private fun Screen.images() = vm().chapterImages(40, 1).map { it.verse }

    /**
     * Writes a 40×30 RGB PNG to a new temp file on each call, giving the picker a real image to
     * decode.
     */
    private fun picture() = File.createTempFile("picture", ".png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }

    @Test
    fun inkAndAPictureOnTheReaderLastAcrossARestartAndLeaveWithTheirLayer() {
        val png = picture()
        runOnScreen { screen ->
            screen.openReader()
            screen.command("tap inkTool:pen")
            screen.command("draw verse:3")
            // Tapping verse 2 selects it, so the picture inserted next goes beside verse 2 rather
            // than verse 3, where the ink is.
            screen.command("tap verse:2")
            screen.command("file ${png.path}")
            screen.command("tap insertPicture")
            screen.command("tap pictureSource:photos")
            assertTrue(screen.shows("Image added beside verse 2."))
        }
        runOnScreen { screen ->
            screen.command("tap Continue reading")
            assertTrue(screen.shows("Joseph was"))
            assertEquals(listOf(3), screen.ink())
            assertEquals(listOf(2), screen.images())
            screen.command("tap tabMenu")
            screen.command("tap mineLayers")
            // The stroke and the picture were made on the default My Notes layer, so hiding that
            // layer empties both lists.
            screen.command("tap layerVisible:My Notes")
            assertEquals(emptyList<Int>(), screen.ink())
            assertEquals(emptyList<Int>(), screen.images())
        }
    }

    @Test
    fun aTapWritesNoInkTheEraserTakesAStrokeAndTheCameraPutsItsPhotoBesideTheFirstVerse() = runOnScreen { screen ->
        screen.openReader()
        screen.command("tap inkTool:highlighter")
        // With the highlighter chosen, a tap only selects the verse and writes no stroke; the
        // verse bar is closed before the ink is checked.
        screen.command("tap verse:3")
        screen.command("tap verseBarClose")
        assertEquals(emptyList<Int>(), screen.ink())
        screen.command("draw verse:3")
        assertEquals(listOf(3), screen.ink())
        screen.command("tap inkTool:eraser")
        screen.command("draw verse:3")
        assertEquals(emptyList<Int>(), screen.ink())
        screen.command("file ${picture().path}")
        screen.command("tap insertPicture")
        // No verse is selected after verseBarClose, so the camera's photo goes beside verse 1.
        screen.command("tap pictureSource:camera")
        assertTrue(screen.shows("Image added beside verse 1."))
        val image = screen.vm().chapterImages(40, 1).single()
        screen.command("tap rotateImage:${image.id}")
        // One rotate tap leaves the image's rotation at 1.
        assertEquals(1, screen.vm().chapterImages(40, 1).single().rotation)
    }

    @Test
    fun undoTakesTheStrokeOutOfTheDatabaseAndRedoPutsItBack() = runOnScreen { screen ->
        screen.openReader()
        screen.command("tap inkTool:pen")
        screen.command("draw verse:3")
        // Undo and redo are checked through chapterInk, which reads what is stored, not only what
        // is drawn.
        screen.command("tap inkUndo")
        assertEquals(emptyList<Int>(), screen.ink())
        screen.command("tap inkRedo")
        assertEquals(listOf(3), screen.ink())
    }

    @Test
    fun theHighlighterKeepsWholeWordsUntilSnapIsTurnedOff() = runOnScreen { screen ->
        screen.openReader()
        screen.command("tap inkTool:highlighter")
        screen.command("draw verse:3")
        // The stroke is kept over the verse's laid-out text: its number, a thin space, its words.
        val text = "3\u2009" + screen.vm().chapterContent(1)!!.verses.first { it.verse == 3 }.text
        // A snapped highlight keeps exactly three numbers: a start and an end offset into the
        // laid-out text, then a mark that must equal -7777. Destructuring throws if fewer than
        // three come back.
        val (start, end, mark) = screen.vm().chapterInk(screen.vm().chapterContent(1)!!).single().points.map { it.toInt() }
        assertEquals(-7777, mark)
        // The start lands on the first letter or digit of a word, at the text's start or after a
        // non-word character.
        assertTrue(text[start].isLetterOrDigit() && (start == 0 || !text[start - 1].isLetterOrDigit()))
        // The end is exclusive. The character before it ends a word, and the one at it is either
        // past the text or not a letter or digit.
        assertTrue(text[end - 1].isLetterOrDigit() && (end == text.length || !text[end].isLetterOrDigit()))
        screen.command("tap tabMenu")
        screen.command("tap openSettings")
        screen.command("tap settings:HIGHLIGHTS")
        screen.command("tap setting:snap")
        screen.command("tap closeSettings")
        screen.command("draw verse:2")
        // With snap turned off, the stroke on verse 2 keeps its drawn points, more than the three
        // a snapped highlight holds.
        assertTrue(screen.vm().chapterInk(screen.vm().chapterContent(1)!!).single { it.start == 2 }.points.size > 3)
    }
}
