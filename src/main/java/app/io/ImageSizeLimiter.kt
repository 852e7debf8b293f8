/*
 * Header callback for ImageDecoder that shrinks oversized images in proportion and asks for a
 * software-allocated bitmap.
 */
package app.io

import android.graphics.ImageDecoder
import kotlin.math.roundToInt

class ImageSizeLimiter : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {

        val width = info.size.width
        val height = info.size.height

        // Downscale so that the longer side is at most 1600 px
        val scale = 1600f / maxOf(width, height)
        // Never upscales: 4000x3000 gives scale 0.4 and target 1600x1200, while 800x600 gives 2.0
        // and keeps its size.
        if (scale < 1f) {
            decoder.setTargetSize(maxOf(1, (width * scale).roundToInt()), maxOf(1, (height * scale).roundToInt()))
        }
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }

}
