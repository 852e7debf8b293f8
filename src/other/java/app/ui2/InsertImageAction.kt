/*
 * Adds an image beside a verse as a margin image. The file is loaded on the IO dispatcher, sized
 * to the page width, stored through the editor and recorded as an Edit, after which the editor
 * switches to select mode and shows a message; a failed load only shows an error.
 */
package app.ui2

import app.bible.model.Anchor
import app.bible.model.ColourLabel
import app.bible.model.Edit
import app.bible.model.Layer
import app.bible.model.MarginImage
import app.io.PickedFile
import app.util.getLocalizedString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InsertImageAction(
    private val editor: BibleViewModel,
    private val pageWidth: Float,
    private val style: Layer,
    private val column: Int,
    private val row: Int,
    private val frame: Anchor,
    private val verseNumber: Int,
    private val x: Float,
    private val y: Float,
    private val fromPicker: Boolean,
    private val tool: PickedFile,
) {
    suspend operator fun invoke() {
        val timestamp = editor.nextImageId()
        val image = withContext(Dispatchers.IO) { loadImage(editor, tool, timestamp) }
        // A null result means the image could not be loaded, so nothing is added.
        if (image == null) {
            editor.showMessage(getLocalizedString("Couldn't open that image."))
            return
        }
        val file = image.first
        val height = image.second.toFloat()
        // Width is the page width less 48, and the height scales it by the loaded ratio; for
        // example, a page width of 400 gives 352, and a ratio of 0.75 gives a height of 264.
        val size = pageWidth - 48f
        val margin = size * height

        // Rotation 0 and crop bounds from 0 to 1 keep the whole image uncropped.
        val marginImage =
            MarginImage(
                id = timestamp,
                layerId = style.id,
                book = column,
                chapter = row,
                region = frame,
                verse = verseNumber,
                x = x,
                y = y,
                width = size,
                height = margin,
                file = file,
                rotation = 0,
                cropLeft = 0f,
                cropTop = 0f,
                cropRight = 1f,
                cropBottom = 1f,
            )

        editor.addImage(marginImage)
        val added = listOf(marginImage)
        // The Edit lists only the new image, with nothing removed.
        editor.recordEdit(Edit(added = added, removed = emptyList()))
        editor.setMode(ColourLabel.SELECT)
        // Images from the picker get a generic message, and the others name the verse they were
        // placed beside.
        val message =
            if (fromPicker) getLocalizedString("Picture added. Use Select to move or resize it.")
            else
                getLocalizedString("Image added beside verse {0}. Use Select to move or resize it.", verseNumber)
        editor.showMessage(message)
    }
}
