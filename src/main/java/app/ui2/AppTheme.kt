package app.ui2

import androidx.compose.ui.graphics.Color

/**
 * The app's colour themes. LIGHT, DARK and SEPIA have fixed Material schemes in [ThemeColors];
 * the others get a scheme built from their colours. [label] is a key for getLocalizedString.
 */
enum class AppTheme(
    val label: String,
    val isDark: Boolean,
    val backgroundColor: Color,
    val textColor: Color,
    val primaryColor: Color,
    val accentColor: Color,
    val panelColor: Color,
    val outlineColor: Color,
    val overlayColor: Color,
) {
    LIGHT(
        "Light", false, Color(0xFFFCFAF6), Color(0xFF1F1B16), Color(0xFF8F5410),
        Color(0xFF6B5E4E), Color(0xFFFFFFFF), Color(0xFFD9CFC0), Color(0xFF1F1B16),
    ),
    DARK(
        "Dark", true, Color(0xFF1C1A22), Color(0xFFEFE8DC), Color(0xFFE2B866),
        Color(0xFFCFC6B8), Color(0xFF2A2733), Color(0xFF4A4555), Color(0xFF000000),
    ),
    BLACK(
        "Black", true, Color(0xFF000000), Color(0xFFE6E1D8), Color(0xFFE2B866),
        Color(0xFFB8B0A3), Color(0xFF121114), Color(0xFF3A3740), Color(0xFF000000),
    ),
    SEPIA(
        "Sepia", false, Color(0xFFF4ECD8), Color(0xFF3B2F22), Color(0xFF8F5410),
        Color(0xFF6E5A45), Color(0xFFFBF5E6), Color(0xFFD9CBB2), Color(0xFF3B2F22),
    ),
    SAGE(
        "Sage", false, Color(0xFFEEF2E6), Color(0xFF1E2619), Color(0xFF4A6B3A),
        Color(0xFF58654F), Color(0xFFF8FAF4), Color(0xFFC9D3BE), Color(0xFF1E2619),
    ),
}
