package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import app.cache.SyncCache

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
    val contrastCache: SyncCache = SyncCache(2)

    // Returns the colour adjusted to reach a 4:1 contrast ratio against the theme background.
    fun resolveContrastColor(theme: AppTheme, colorArgb: Int): Int {
        // The theme ordinal goes in the high 32 bits and the colour, masked as unsigned, in the
        // low 32. Without the mask a negative ARGB value would sign-extend over the ordinal. For
        // example, ordinal 1 with 0xFF000000 gives 0x1_FF000000.
        val longKey = (theme.ordinal.toLong() shl 32) or (colorArgb.toLong() and 0x00000000ffffffffL)
        val cache = contrastCache
        // Lookup and store are locked separately. Two threads missing at once may both compute the
        // result and store the same value.
        val cachedResult = synchronized(cache.lock) {
            (cache.values as HashMap<Long, Int>)[longKey]
        }
        if (cachedResult != null) {
            return cachedResult
        }
        val from = theme.backgroundColor
        val target: Color = if (theme.isDark) Color.White else Color(0xFF111111)
        val alpha: Int = (colorArgb ushr 24) and 0xff
        // The contrast test uses the colour forced opaque. The original alpha is put back into
        // every result.
        val candidate = Color(-0x1000000 or colorArgb)
        val max = maxOf(candidate.red, maxOf(candidate.green, candidate.blue))
        val min = minOf(candidate.red, minOf(candidate.green, candidate.blue))
        // Near-grey colours, with a channel spread under 0.12, that fail contrast are replaced by
        // the theme content colour rather than blended.
        if (max - min < 0.12f) {
            val luminance = candidate.luminance()
            val fromLuminance = from.luminance()
            // The ratio is (lighter + 0.05) / (darker + 0.05) of the two luminances. For example,
            // white on black gives 1.05 / 0.05 = 21.
            if ((maxOf(luminance, fromLuminance) + 0.05f) / (minOf(luminance, fromLuminance) + 0.05f) < 4.0f) {
                val result = (L(theme.textColor) and 0x00ffffff) or (alpha shl 24)
                synchronized(cache.lock) {
                    (cache.values as HashMap<Long, Int>)[longKey] = result
                }
                return result
            }
        }
        // Blends toward white on dark themes and near-black otherwise, in 0.05 steps. The loop
        // stops once factor reaches 1, after about 20 steps, even if the ratio is still below 4.
        var factor = 0.0f
        var blended = candidate
        while (true) {
            val luminance = blended.luminance()
            val fromLuminance = from.luminance()
            if (!((maxOf(luminance, fromLuminance) + 0.05f) / (minOf(luminance, fromLuminance) + 0.05f) < 4.0f) || !(factor < 1.0f)) {
                break
            }
            factor += 0.05f
            blended = lerp(candidate, target, factor)
        }
        val result = (L(blended) and 0x00ffffff) or (alpha shl 24)
        synchronized(cache.lock) {
            (cache.values as HashMap<Long, Int>)[longKey] = result
        }
        return result
    }

    private fun L(color: Color): Int = color.toArgb()

    fun getOverlayColor(theme: AppTheme): Color {
        // Dark themes get a stronger overlay alpha, 0.22 against 0.14.
        val alpha: Float = if (theme.isDark) 0.22f else 0.14f
        return theme.overlayColor.copy(alpha = alpha)
    }
}
