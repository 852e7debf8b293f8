/*
 * Renders one card body for a NamedItem as a callable composable, with the variant fixed at
 * construction. Both layouts take the icon from iconFor on the item's title, tint it with the
 * palette's primary colour, and show the item's group as the label.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import images.rememberImage

/**
 * The body of an item card, in one of two layouts:
 * - `0`: a column with the item's image (or, without one, its icon on a tinted box) above a
 *   label of at most two lines;
 * - otherwise: a row with a small icon followed by the label.
 */
class ItemCardContent(
    private val item: NamedItem,
    private val palette: ColorScheme,
    private val variant: Int,
) {
    /**
     * Any variant other than 0, such as 1 or -1, falls through to the row layout.
     */
    @Composable
    operator fun invoke() = when (variant) {
        0 -> Column {
            // A null imagePath skips loading, and the null result takes the placeholder branch.
            val image = item.imagePath?.let { rememberImage(it) }
            if (image != null) {
                // Crop aligned TopCenter fills the full width at 110 dp and trims the bottom or
                // sides instead of letterboxing.
                Image(
                    image,
                    null,
                    Modifier.fillMaxWidth().height(110.dp),
                    Alignment.TopCenter,
                    ContentScale.Crop,
                )
            } else {
                // The placeholder keeps the same 110 dp height, so cards with and without images
                // line up. Its background is primary at 12% alpha.
                Box(
                    Modifier.fillMaxWidth().height(110.dp)
                        .background(palette.primary.copy(alpha = 0.12f), RectangleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(iconFor(item.title), null, Modifier.size(36.dp), palette.primary)
                }
            }
            // The padding is on the label, not the column, so the image stays edge to edge.
            Text(
                item.group,
                Modifier.padding(start = 10.dp, top = 8.dp, end = 10.dp, bottom = 10.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        else -> Row(
            Modifier.padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The compact form has a 22 dp icon and a 10 dp gap, centred vertically against the
            // label.
            Icon(iconFor(item.title), null, Modifier.size(22.dp), palette.primary)
            Spacer(Modifier.width(10.dp))
            Text(
                item.group,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
