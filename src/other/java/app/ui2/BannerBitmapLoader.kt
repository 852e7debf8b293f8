/*
 * Loads a banner as an ImageBitmap, either from an https URL kept in a cache folder under
 * packs/.banners or from a path opened through the context's source. The bytes are decoded twice,
 * once for bounds and then with a power-of-two sample size. Any exception along the way yields
 * null.
 */
package app.ui2

import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.bible.ui.HttpClient
import app.support.AppUtils
import kotlinx.coroutines.CoroutineScope
import okio.Buffer
import okio.FileSystem
import okio.buffer

internal class BannerBitmapLoader(
    private val repository: BibleViewModel,
    private val bannerPath: String
) : suspend (CoroutineScope) -> ImageBitmap? {
    override suspend fun invoke(scope: CoroutineScope): ImageBitmap? {
        val path = bannerPath
        return runCatching {
            val bytes = if (path.startsWith("https://")) {
                // Remote banners are cached on disk under packs/.banners
                val dir = repository.context.cacheDirectory() / "packs" / ".banners"
                FileSystem.SYSTEM.createDirectories(dir)
                // The file name is the last URL segment, so URLs that end alike share one entry.
                val file = dir / path.substringAfterLast('/')
                if (FileSystem.SYSTEM.exists(file)) {
                    FileSystem.SYSTEM.source(file).buffer().use { it.readByteArray() }
                } else {
                    // Any status other than 200 makes takeIf return null, so !! throws and
                    // runCatching returns null.
                    val response = HttpClient.get(path).takeIf { it.status == 200 }!!
                    val data = response.body
                    FileSystem.SYSTEM.sink(file, false).buffer().use { it.write(data) }
                    data
                }
            } else {
                val output = Buffer()
                repository.context.source.open(path).use { output.writeAll(it) }
                output.readByteArray(output.size)
            }
            val decodeOpts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, decodeOpts)
            // Double the sample size while the longer side would still be at least 1200 px
            var sampleSize = 1
            // Example: a 5000 px longer side gives 2500 and then 1250, both at least 1200, so
            // sampleSize ends at 4. A longer side under 2400 keeps sampleSize at 1.
            while (decodeOpts.outWidth.coerceAtLeast(decodeOpts.outHeight) / (sampleSize * 2) >= 1200) {
                sampleSize *= 2
            }
            val realOpts = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            val visualizationData = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, realOpts)
            visualizationData?.asImageBitmap()
        }.getOrNull()
    }
}
