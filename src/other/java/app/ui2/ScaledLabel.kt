/*
 * A composable that shows a node's label on one line, centred in a Box, with a font size derived
 * from size and the current density and clamped to 10..20 sp.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp

internal class ScaledLabel(val item: TreeNode, val size: Float, val density: Density) :
    Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping.
        if ((changed and 0x3) != 2 || !composer.skipping) {
            Box(contentAlignment = Alignment.Center) {
                // Font size follows the node size, independent of the user's font scale
                val fontSize = run {
                    val min = 10.0f
                    val max = 20.0f
                    // With size 1, font scale 1.5 and density 2 the value is 18 / 1.5 / 2 = 6,
                    // which is raised to the 10 sp floor.
                    val sp = size * 18.0f
                    val fontScale = density.fontScale
                    // Dividing by fontScale cancels the scaling that the sp unit applies when
                    // drawn.
                    val dp = sp / fontScale
                    val scale = density.density
                    (dp / scale).coerceIn(min, max).sp
                }
                val textAlign = TextAlign.Center
                Text(
                    item.label,
                    fontSize = fontSize,
                    textAlign = textAlign,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
