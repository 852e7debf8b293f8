package app.ui2

import androidx.compose.ui.graphics.Color

/** The colours of an intro or welcome page. */
data class IntroColors(
    val background: Color,
    val title: Color,
    val text: Color,
    val accent: Color,
    val onAccent: Color,
    val muted: Color,
    val track: Color,
)
