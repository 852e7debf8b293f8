package app.ui2

import androidx.compose.material3.Typography
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's Material typography: the default scale with semi-bold display, headline and large
 * title styles, medium small titles and labels, and letter spacing tightened on the big styles.
 */
object AppTypography {
    /** [base] with [weight] (kept as it is when null) and [letterSpacing] in sp. */
    @JvmStatic
    fun style(base: TextStyle, weight: FontWeight?, letterSpacing: Float): TextStyle =
        base.copy(fontWeight = weight ?: base.fontWeight, letterSpacing = letterSpacing.sp)

    val typographyState: State<Typography> = mutableStateOf(build())

    private fun build(): Typography {
        val base = Typography()
        val strong = FontWeight.SemiBold
        val medium = FontWeight.Medium
        return Typography(
            displayLarge = style(base.displayLarge, strong, -0.5f),
            displayMedium = style(base.displayMedium, strong, -0.4f),
            displaySmall = style(base.displaySmall, strong, -0.3f),
            headlineLarge = style(base.headlineLarge, strong, -0.3f),
            headlineMedium = style(base.headlineMedium, strong, -0.2f),
            headlineSmall = style(base.headlineSmall, strong, -0.2f),
            titleLarge = style(base.titleLarge, strong, -0.1f),
            titleMedium = style(base.titleMedium, strong, 0.0f),
            titleSmall = style(base.titleSmall, medium, 0.0f),
            bodyLarge = style(base.bodyLarge, null, 0.0f),
            bodyMedium = style(base.bodyMedium, null, 0.0f),
            bodySmall = style(base.bodySmall, null, 0.1f),
            labelLarge = style(base.labelLarge, medium, 0.0f),
            labelMedium = style(base.labelMedium, medium, 0.2f),
            labelSmall = style(base.labelSmall, medium, 0.2f),
        )
    }
}
