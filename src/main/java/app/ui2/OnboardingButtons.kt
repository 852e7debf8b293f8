/*
 * Renders one onboarding button label as a medium-weight Text in colors.text, with the localized
 * string and the font size both chosen by variant.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.bible.ui.BibleComposables

/**
 * Button labels for the onboarding screen; [variant] selects the label.
 */
class OnboardingButtons(
    val colors: IntroColors,
    val variant: Int,
) {

    @Composable
    operator fun invoke(p1: RowScope) {
        // Any variant other than 0, 1 or 2, negative values included, falls through to the skip
        // label at 15 sp.
        when (variant) {
            // Variant 0 is the only label set at 16 sp; the others use 15 sp or the default size.
            0 -> Text(
                text = BibleComposables.getLocalizedString("Back"),
                color = colors.text,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
            1 -> Text(
                text = BibleComposables.getLocalizedString("Explore on my own"),
                color = colors.text,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            // No fontSize is passed here, so this label takes its size from the surrounding text
            // style.
            2 -> Text(
                text = BibleComposables.getLocalizedString("Talk to God about it"),
                color = colors.text,
                fontWeight = FontWeight.Medium
            )
            else -> Text(
                text = BibleComposables.getLocalizedString("I know the story, skip"),
                color = colors.text,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
