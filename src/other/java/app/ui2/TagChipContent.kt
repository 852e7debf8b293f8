/*
 * Draws either a group's title (kind 0) or a legend for the group. The legend has one row for each
 * entry of regions followed by each entry of passages, and every row is a colored swatch with its
 * label.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.bible.BibleMap
import app.bible.util.colorOf

internal class TagChipContent(
    private val tagGroup: BibleMap,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> Text(tagGroup.title)
            else -> {
                // Membership in passages sets each swatch: passages get an 18×4 dp bar at full
                // alpha, and all other entries get an 18×12 dp block at 0.35 alpha of
                // colorOf(colorCode). An entry that is in both lists is drawn twice, both times in
                // the passage style.
                val chapters = tagGroup.passages
                (tagGroup.regions + chapters).forEach { chip ->
                    Row(Modifier.padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Chips in the group's passages are drawn thin and opaque, the rest tall and faded.
                        Box(
                            Modifier.size(18.dp, if (chip in chapters) 4.dp else 12.dp)
                                .background(colorOf(chip.colorCode).copy(alpha = if (chip in chapters) 1.0f else 0.35f), RectangleShape)
                        )
                        // The 6 dp start padding separates the label from its swatch.
                        Text(
                            chip.label,
                            Modifier.padding(start = 6.dp),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}
