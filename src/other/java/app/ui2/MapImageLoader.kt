package app.ui2

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Density
import app.bible.Illustration
import app.bible.MapLoader
import app.bible.PackManager
import app.support.loadMapTheme
import kotlinx.coroutines.CoroutineScope
import okio.Buffer

/**
 * Loads the picture for [request]: a map is rendered over its base art,
 * anything else is read from the pack as a plain image. Failures yield null.
 */
class MapImageLoader(private val request: Illustration, private val repository: BibleViewModel, private val density: Density?) {
    /**
     * Any exception inside, including an unresolved map link or a null density, makes the whole
     * load return null.
     */
    suspend fun load(scope: CoroutineScope): ImageBitmap? =
        runCatching {
            if (request.kind == "map") {
                val pack = repository.pack
                // The !! throws inside runCatching, so a map link that does not resolve yields
                // null.
                val (map, placement) = MapLoader.resolveLink(pack, request)!!
                // The base art is optional; a missing or broken file leaves it out.
                val baseArt = runCatching {
                    val buffer = Buffer()
                    pack.files.open("map/art/${map.id}.jpg").use { buffer.writeAll(it) }
                    buffer.readByteArray()
                }.getOrNull()?.let { decodeSampled(it, 1200) }
                val theme = loadMapTheme(pack)
                CanvasRenderer.renderMap(
                    map,
                    placement,
                    theme,
                    density!!,
                    baseArt
                )
            } else {
                val buffer = Buffer()
                PackManager.openPackFile(repository.pack, request.imagePath()).use { buffer.writeAll(it) }
                decodeSampled(buffer.readByteArray(), 1100)
            }
        }.getOrNull()

    /** Decodes [bytes], halving the size until the longer side falls below [maxDim]. */
    private fun decodeSampled(bytes: ByteArray, maxDim: Int): ImageBitmap? {
        // This first pass reads only the dimensions. For unreadable bytes they stay negative, the
        // loop never runs, and the second decode returns null.
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
        var sample = 1
        // Sample stays a power of two. For example, a 4000 px side with maxDim 1200 gives 2, since
        // 4000/2 = 2000 ≥ 1200 but 4000/4 = 1000 < 1200.
        while (maxOf(opts.outWidth, opts.outHeight) / (sample * 2) >= maxDim) sample *= 2
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size,
            BitmapFactory.Options().apply { inSampleSize = sample })?.asImageBitmap()
    }
}
