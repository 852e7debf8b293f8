/*
 * Small Compose pieces for the feasts and related screens: a header whose picture loads
 * asynchronously through LocalIllustrations above a body text, a twelve-month grid with one dot
 * per feast in its month, the two rows of highlight colours, and a plain label for a menu entry.
 * The header depends on a LocalIllustrations provider above it in the composition. The grid reads
 * only its list and the theme, and it draws nothing for items that are not Feast.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.Feast
import app.bible.ui.getLocalizedString
import app.menu.MenuEntry

/** The explanation above a list of the Explore pages, under its door picture when there is one. */
@Composable
fun FeastsContentHeader(viewModel: BibleViewModel, picture: String, body: String) {
    // This is read from the composition, and without a provider it throws, as LocalIllustrations'
    // default does.
    val illustrations = LocalIllustrations.current
    // The state is not reset when picture changes, so the previous picture stays on screen until
    // the new load finishes and writes its result.
    val image = produceState<ImageBitmap?>(null, picture) {
        value = illustrations.load(picture)
    }.value
    // While nothing has loaded, or when the load yields null, no space is kept, so the body text
    // moves up to the top.
    if (image != null) {
        Image(
            bitmap = image,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(150.dp).clip(RoundedCornerShape(14.dp)),
            contentScale = ContentScale.Crop,
        )
    }
    Text(
        body,
        Modifier.padding(top = 10.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** The Hebrew year as two rows of six months, Nisan first, with a dot for each feast in a month. */
@Composable
fun hebrewMonthGrid(feasts: List<*>) {
    // The position in this list is the month number compared with Feast.month, so 0 is Nisan and 6
    // is Tishri. Each name is also the lookup key for its localized label.
    val months = listOf("Nisan", "Iyyar", "Sivan", "Tammuz", "Av", "Elul", "Tishri", "Cheshvan", "Kislev", "Tevet", "Shevat", "Adar")
    val colors = MaterialTheme.colorScheme
    // Anything that is not a Feast is dropped, and a month value outside 0–11 matches no cell, so
    // it gets no dot.
    val monthOf = feasts.filterIsInstance<Feast>().map { it.month }
    Column(Modifier.padding(top = 8.dp).testTag("feastYear"), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        for (row in 0 until 2) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                for (col in 0 until 6) {
                    // The grid is row-major: row 1, col 2 gives 8, Kislev. So the first row runs
                    // from Nisan to Elul and the second from Tishri to Adar.
                    val month = row * 6 + col
                    // Every cell scans the whole list again. For example, two feasts with month 6
                    // give Tishri a count of 2 and two dots.
                    val count = monthOf.count { it == month }
                    Column(
                        Modifier.weight(1f).clip(RoundedCornerShape(8.dp)).background(colors.surfaceContainerHighest).padding(vertical = 5.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A month with no feast has its name drawn in the dimmer onSurfaceVariant
                        // colour.
                        Text(
                            getLocalizedString(months[month]),
                            color = if (count > 0) colors.onSurface else colors.onSurfaceVariant,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        Row(Modifier.padding(top = 3.dp), horizontalArrangement = Arrangement.spacedBy(2.dp)) {
                            // There is one 7 dp dot for each feast in the month, and an empty
                            // month leaves this row empty.
                            repeat(count) { Box(Modifier.size(7.dp).clip(CircleShape).background(colors.primary)) }
                        }
                    }
                }
            }
        }
    }
}

/** The highlight colours offered: the strong row, then the soft one, as ARGB. */
object HighlightColors {
    /**
     * The values are Long literals because they exceed Int's range. verseBarColors turns each one
     * into an Int with the same 32 ARGB bits.
     */
    val primary: List<Long> = listOf(0xFFFFE066, 0xFF9BE59B, 0xFF8CC8FF, 0xFFFF9EC4, 0xFFFFB870, 0xFFC9A2F2)
    val secondary: List<Long> = listOf(0xFFFFF4BF, 0xFFD8F5D8, 0xFFD6EBFF, 0xFFFFDCEA, 0xFFFFE5CC, 0xFFEDE0FB)
}

@Composable
fun MenuEntryLabel(entry: MenuEntry) {
    Text(entry.label)
}
