/*
 * Reads picture files from the app's assets on the IO dispatcher, and shares one loader through a
 * composition local whose default throws.
 */
package app.ui2

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads pictures by asset path, off the main thread; null when a picture isn't there. */
class IllustrationLoader(private val context: Context) {
    suspend fun load(path: String): ImageBitmap? = withContext(Dispatchers.IO) {
        // Any failure, such as a missing asset or a read error, becomes null, as does data that
        // BitmapFactory cannot decode.
        runCatching {
            val bytes = context.assets.open(path).use { it.readBytes() }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
        }.getOrNull()
    }
}

val LocalIllustrations = staticCompositionLocalOf<IllustrationLoader> { error("No IllustrationLoader provided") }
