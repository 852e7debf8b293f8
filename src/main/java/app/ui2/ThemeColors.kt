/*
 * Holds fixed theme colour data for the UI and adjusts any colour so it stays readable on a
 * theme's background. resolveContrastColor is the main path. It looks the theme and colour up in
 * the shared SyncCache and returns a hit. Otherwise it either replaces a near-grey colour with the
 * theme's text colour, or blends the colour step by step toward white or near-black until its
 * contrast with the background reaches 4. Every read and write of that cache goes through the
 * cache's lock, but the computation runs outside it. The three fixed Material 3 ColorSchemes are
 * built from AppTheme colours when the object is first accessed.
 */
package app.ui2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import app.cache.SyncCache
import java.util.concurrent.ConcurrentHashMap

/**
 * A Kotlin object, so the palettes, caches and schemes below are single shared instances created
 * on first access.
 */
object ThemeColors {
    val primaryPalette: IntArray = intArrayOf(
        -15000805, -14790744, -3790808,
        -13730510, -9823334, -1086464, -9614271, -1
    )
    val secondaryPalette: IntArray = intArrayOf(-6656, -7617718, -32597, -11549705, -18611, -5005861)
    val tertiaryPalette: IntArray = intArrayOf(
        -8758226, -14790744, -3790808,
        -13730510, -9823334, -1086464, -16743537
    )
    val lineWidths: FloatArray = floatArrayOf(2.0f, 3.5f, 6.0f)
    val iconSizes: FloatArray = floatArrayOf(16.0f, 24.0f, 34.0f)
    /**
     * Shared by every resolveContrastColor call; its values map is read and written only inside
     * synchronized(lock) blocks.
     */
    val contrastCache: SyncCache = SyncCache(2)

    // Returns the colour adjusted to reach a 4:1 contrast ratio against the theme background.
    fun resolveContrastColor(theme: AppTheme, colorArgb: Int): Int {
        // Packs the theme ordinal into the high 32 bits and the raw ARGB bits into the low 32, so
        // each theme caches the same colour separately. The mask stops a negative colour from
        // sign-extending over the ordinal. Example: ordinal 2 with colour 0xFF336699 gives key
        // 0x2_FF336699.
        val longKey = (theme.ordinal.toLong() shl 32) or (colorArgb.toLong() and 0x00000000ffffffffL)
        val cache = contrastCache
        // Only the lookup is locked. On a miss, two threads can compute the same key at once, and
        // each stores the same value because the result depends only on the theme and the colour.
        val cachedResult = synchronized(cache.lock) {
            (cache.values as HashMap<Long, Int>)[longKey]
        }
        if (cachedResult != null) {
            return cachedResult
        }
        val from = theme.backgroundColor
        // Dark themes push colours toward white, and all other themes push them toward near-black.
        val target: Color = if (theme.isDark) Color.White else Color(0xFF111111)
        // The original alpha is kept aside and restored on the result; the work below uses an
        // opaque copy, so luminance ignores transparency.
        val alpha: Int = (colorArgb ushr 24) and 0xff
        val candidate = Color(-0x1000000 or colorArgb)
        val max = maxOf(candidate.red, maxOf(candidate.green, candidate.blue))
        val min = minOf(candidate.red, minOf(candidate.green, candidate.blue))
        // A channel spread under 0.12 marks a near-grey colour, for example channels 0.50, 0.52
        // and 0.55 with a spread of 0.05. Blending a grey toward white or near-black still gives a
        // grey, so a grey that fails the contrast test is replaced by the theme's text colour.
        if (max - min < 0.12f) {
            val luminance = candidate.luminance()
            val fromLuminance = from.luminance()
            // Contrast ratio is (lighter luminance + 0.05) / (darker luminance + 0.05). Example:
            // luminances 0.20 and 0.90 give 0.95 / 0.25 = 3.8, which is below 4, so the text
            // colour is used.
            if ((maxOf(luminance, fromLuminance) + 0.05f) / (minOf(luminance, fromLuminance) + 0.05f) < 4.0f) {
                // Uses the text colour's RGB with the caller's alpha. A near-grey that already
                // passes falls through to the loop, which returns it unchanged on its first check.
                val result = (L(theme.textColor) and 0x00ffffff) or (alpha shl 24)
                synchronized(cache.lock) {
                    (cache.values as HashMap<Long, Int>)[longKey] = result
                }
                return result
            }
        }
        // A factor of 0 tests the unblended candidate first, so a colour that already reaches 4
        // comes back as is. Each pass moves 5% further toward the target, and the loop also stops
        // once the factor is no longer below 1, so a colour that never reaches 4 ends at or near
        // the target itself.
        var factor = 0.0f
        var blended = candidate
        while (true) {
            val luminance = blended.luminance()
            val fromLuminance = from.luminance()
            if (!((maxOf(luminance, fromLuminance) + 0.05f) / (minOf(luminance, fromLuminance) + 0.05f) < 4.0f) || !(factor < 1.0f)) {
                break
            }
            factor += 0.05f
            // Each step blends from the original candidate, not from the previous blend, so the
            // colour moves linearly with the factor.
            blended = lerp(candidate, target, factor)
        }
        // Only the RGB bits of the blend are kept, and the original alpha goes back into the top
        // byte. Example: alpha 0x80 with blend 0xFFAABBCC gives 0x80AABBCC.
        val result = (L(blended) and 0x00ffffff) or (alpha shl 24)
        synchronized(cache.lock) {
            (cache.values as HashMap<Long, Int>)[longKey] = result
        }
        return result
    }

    private fun L(color: Color): Int = color.toArgb()

    fun getOverlayColor(theme: AppTheme): Color {
        // Dark themes get a stronger overlay, 22% alpha against 14% otherwise; copy keeps
        // overlayColor's RGB and replaces only its alpha.
        val alpha: Float = if (theme.isDark) 0.22f else 0.14f
        return theme.overlayColor.copy(alpha = alpha)
    }

    /** The fixed scheme of [AppTheme.LIGHT]. */
    val lightScheme: ColorScheme = lightColorScheme(
        primary = AppTheme.LIGHT.primaryColor, onPrimary = Color.White,
        primaryContainer = Color(0xFFFFDCBE), onPrimaryContainer = Color(0xFF2E1500),
        inversePrimary = Color(0xFFFFB870),
        secondary = AppTheme.LIGHT.accentColor, onSecondary = Color.White,
        secondaryContainer = Color(0xFFF3E1CB), onSecondaryContainer = Color(0xFF251A0E),
        tertiary = Color(0xFF4F6547), onTertiary = Color.White,
        tertiaryContainer = Color(0xFFD1EBC5), onTertiaryContainer = Color(0xFF0D200A),
        background = AppTheme.LIGHT.backgroundColor, onBackground = AppTheme.LIGHT.textColor,
        surface = AppTheme.LIGHT.backgroundColor, onSurface = AppTheme.LIGHT.textColor,
        surfaceVariant = Color(0xFFEFE4D7), onSurfaceVariant = Color(0xFF4F4539),
        surfaceTint = AppTheme.LIGHT.primaryColor,
        inverseSurface = Color(0xFF35302A), inverseOnSurface = Color(0xFFF9EFE6),
        outline = Color(0xFF817567), outlineVariant = AppTheme.LIGHT.outlineColor,
        surfaceBright = AppTheme.LIGHT.backgroundColor, surfaceDim = Color(0xFFDED8D0),
        surfaceContainerLowest = AppTheme.LIGHT.panelColor, surfaceContainerLow = Color(0xFFF8F3EC),
        surfaceContainer = Color(0xFFF3EDE5), surfaceContainerHigh = Color(0xFFEDE7DF),
        surfaceContainerHighest = Color(0xFFE7E1D9),
    )

    /** The fixed scheme of [AppTheme.DARK]. */
    val darkScheme: ColorScheme = darkColorScheme(
        primary = AppTheme.DARK.primaryColor, onPrimary = Color(0xFF3F2D00),
        primaryContainer = Color(0xFF5B4300), onPrimaryContainer = Color(0xFFFFDF9E),
        inversePrimary = Color(0xFF775A0B),
        secondary = AppTheme.DARK.accentColor, onSecondary = Color(0xFF353027),
        secondaryContainer = Color(0xFF4C463C), onSecondaryContainer = Color(0xFFECE2D3),
        tertiary = Color(0xFFA9C8E8), onTertiary = Color(0xFF0F334E),
        tertiaryContainer = Color(0xFF2A4A66), onTertiaryContainer = Color(0xFFCFE5FF),
        background = AppTheme.DARK.backgroundColor, onBackground = AppTheme.DARK.textColor,
        surface = AppTheme.DARK.backgroundColor, onSurface = AppTheme.DARK.textColor,
        surfaceVariant = AppTheme.DARK.outlineColor, onSurfaceVariant = AppTheme.DARK.accentColor,
        surfaceTint = AppTheme.DARK.primaryColor,
        inverseSurface = AppTheme.DARK.textColor, inverseOnSurface = Color(0xFF312E36),
        outline = Color(0xFF958E9E), outlineVariant = AppTheme.DARK.outlineColor,
        surfaceBright = Color(0xFF423F48), surfaceDim = AppTheme.DARK.backgroundColor,
        surfaceContainerLowest = Color(0xFF16141B), surfaceContainerLow = Color(0xFF24222A),
        surfaceContainer = AppTheme.DARK.panelColor, surfaceContainerHigh = Color(0xFF322F3A),
        surfaceContainerHighest = Color(0xFF3C3945),
    )

    /** The fixed scheme of [AppTheme.SEPIA]. */
    val sepiaScheme: ColorScheme = lightColorScheme(
        primary = AppTheme.SEPIA.primaryColor, onPrimary = Color.White,
        primaryContainer = Color(0xFFF3D9B0), onPrimaryContainer = Color(0xFF2E1500),
        inversePrimary = Color(0xFFFFB870),
        secondary = AppTheme.SEPIA.accentColor, onSecondary = Color.White,
        secondaryContainer = Color(0xFFEADBC3), onSecondaryContainer = Color(0xFF281A0C),
        tertiary = Color(0xFF5E6A3A), onTertiary = Color.White,
        tertiaryContainer = Color(0xFFE0E8B8), onTertiaryContainer = Color(0xFF1A2000),
        background = AppTheme.SEPIA.backgroundColor, onBackground = AppTheme.SEPIA.textColor,
        surface = AppTheme.SEPIA.backgroundColor, onSurface = AppTheme.SEPIA.textColor,
        surfaceVariant = Color(0xFFE8DCC4), onSurfaceVariant = Color(0xFF5A4A3A),
        surfaceTint = AppTheme.SEPIA.primaryColor,
        inverseSurface = AppTheme.SEPIA.textColor, inverseOnSurface = AppTheme.SEPIA.backgroundColor,
        outline = Color(0xFF8A7A66), outlineVariant = AppTheme.SEPIA.outlineColor,
        surfaceBright = AppTheme.SEPIA.panelColor, surfaceDim = Color(0xFFDACFB5),
        surfaceContainerLowest = AppTheme.SEPIA.panelColor, surfaceContainerLow = Color(0xFFF0E7D1),
        surfaceContainer = Color(0xFFECE2CB), surfaceContainerHigh = Color(0xFFE6DCC4),
        surfaceContainerHighest = Color(0xFFE0D5BC),
    )

    /** Schemes built from the colours of the other themes, each built once. */
    val schemeCache: MutableMap<AppTheme, ColorScheme> = ConcurrentHashMap()
}
