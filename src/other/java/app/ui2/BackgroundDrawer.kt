/*
 * Paints a background into a Compose DrawScope. It takes the shared texture from defaultTransform
 * and wraps its Android bitmap in a BitmapShader that repeats on both axes. It fills the whole
 * area with that shader at alpha, then lays a gradient over it. A null texture throws
 * UnsupportedOperationException.
 */
package app.ui2

import android.graphics.BitmapShader
import android.graphics.Shader
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.tortabex.app.ui.defaultTransform

/**
 * Draws the shared texture tiled at [alpha], then fades [color] out
 * towards the bottom on top of it.
 */
class BackgroundDrawer(private val alpha: Float, private val color: Color) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        val texture = defaultTransform.value
            ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Bitmap")
        val b = texture.asAndroidBitmap()
        val shader = BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

        drawScope.drawRect(ShaderBrush(shader), alpha = alpha)
        // This is drawn second, so it sits above the texture, and it runs from the full color at
        // the top to transparent at the bottom.
        drawScope.drawRect(Brush.verticalGradient(listOf(color, Color.Transparent)))
    }
}
