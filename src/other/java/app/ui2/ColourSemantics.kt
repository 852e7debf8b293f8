/*
 * Applies accessibility semantics to a colour swatch: with param 0 it is described as a background
 * colour, otherwise as a text colour, and it is marked selected when it equals the matching
 * palette colour.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import app.bible.model.MarginText
import app.bible.ui.BibleComposables

internal class ColourSemantics(
    private val colour: Int,
    private val palette: MarginText,
    private val param: Int
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        when (param) {
            0 -> {
                // Colour 0 gets a fixed "No background" label instead of a colour name.
                val arg = if (colour == 0)
                    BibleComposables.getLocalizedString("No background")
                else
                    BibleComposables.getLocalizedString("Background: {0}", ColorNames.colorName(colour))

                it.contentDescription = arg
                // This branch compares against the palette's background, and the other branch
                // compares against its text colour.
                it.selected = colour == palette.background
            }
            else -> {
                val arg = ColorNames.colorName(colour)
                it.contentDescription = BibleComposables.getLocalizedString("Text colour: {0}", arg)
                it.selected = colour == palette.color
            }
        }
    }
}
