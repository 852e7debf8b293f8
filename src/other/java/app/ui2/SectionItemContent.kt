/*
 * Draws one of two leading list items, chosen by kind. Kind 0 gives a header image with the
 * offerings introduction, an uppercase heading and the share listing. Any other kind gives a small
 * hint whose wording depends on the view model's sort mode: SUBJECT explains grouping and
 * renaming, and every other mode explains tapping and holding.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString

/** Leading list items: the offerings introduction (kind 0) or the hint above the grouped list. */
internal class SectionItemContent(private val repository: BibleViewModel, private val colors: ColorScheme, private val kind: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Any kind other than 0, including negative values, falls through to the hint text.
        when (kind) {
            // The column stacks the header, the heading and the shares vertically, with 12 dp of
            // space above.
            0 -> Column(Modifier.padding(top = 12.dp)) {
                SectionHeader(repository, "doors/offerings.jpg", getLocalizedString("The offerings God gave Israel at the tabernacle. Together they taught that sin costs a life and that God provides a substitute: “it is the blood that maketh an atonement for the soul” (Leviticus 17:11). Each pointed to Christ, who offered himself once for all."))
                // The heading is localized first and uppercased afterwards, so the translated text
                // is what gets capitalized.
                Text(getLocalizedString("Who had a share").uppercase(), Modifier.padding(top = 12.dp, bottom = 6.dp), color = colors.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                OfferingShares()
            }
            else -> Text(
                (if (repository.sortMode() == SortMode.SUBJECT) getLocalizedString("Grouped for you by what the verses are about. Hold a group's name to rename it, or hold one to move it to another group.") else getLocalizedString("Tap one to go there. Hold it to remove it or for more.")),
                Modifier.padding(8.dp),
                color = colors.outline,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
