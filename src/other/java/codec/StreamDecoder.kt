/*
 * Uses its two public fields for two jobs. Method a computes a popup position from the anchor
 * bounds and popup size, reading compressionMethod as an offset and margin as padding.
 * createInputStream maps compressionMethod values 4 to 11 to a decoder whose starting position is
 * derived from margin, then wraps the stream in a DecodingInputStream; any other value gives a
 * null decoder. Both methods read the fields at call time.
 */
package codec

import U0.A_2
import java.io.InputStream
import filters.Decoder
import filters.HuffmanDecoder
import filters.StoredDecoder

class StreamDecoder : FilterDecoder, StreamCodec, A_2 {
	@JvmField
	var margin = 0
	@JvmField
	var compressionMethod = 0L

	override fun a(anchorBounds: Q0.i_2, windowSize: Long, layoutDirection: Q0.k_2, popupSize: Long): Long {
		val offset = compressionMethod
		val offsetX = e0.c_2.e(offset).toInt()
		val left = anchorBounds.a
		val offsetY = e0.c_2.f(offset).toInt()
		val top = anchorBounds.b
		val anchorY = offsetY + top
		// popupSize holds the width in its upper 32 bits and the height in its lower 32 bits.
		val popupWidth = (popupSize shr 32).toInt()
		// Center horizontally on the offset, kept inside the padded anchor bounds.
		val centeredX = offsetX + left - popupWidth / 2
		val padding = margin
		val minX = left + padding
		val maxX = anchorBounds.c - popupWidth - padding
		// When the popup plus padding is wider than the anchor, maxX falls below minX and minX is
		// passed as both bounds; for example, left 0, right 100, width 120 and padding 8 give minX
		// 8 and maxX -28, so both become 8.
		val x = P4.a_2.u(centeredX, minX, if (maxX < minX) minX else maxX)
		var y = anchorY + padding
		val popupHeight = (popupSize and 0xffffffffL).toInt()
		// Not enough room below: place it above, but not higher than the padded top.
		if (y + popupHeight > anchorBounds.d - padding) {
			// Example: top 0, anchorY 50, padding 8, height 100 and bottom 120 give y 58, which
			// overflows; aboveY is -58, which is below 8, so y stays 8.
			val aboveY = anchorY - padding - popupHeight
			y = top + padding
			if (aboveY >= y) {
				y = aboveY
			}
		}
		return r6.d_2.a(x, y)
	}

	override fun getVersion(): Int {
		// The value read here is not used.
		DecodingInputStream.BUFFER_SIZE
		return 5
	}

	override fun createInputStream(
		stream: InputStream,
		options: DecoderOptions,
	): InputStream {
		// The starting position is margin plus 0, 4, 5 or 8, depending on the method.
		val decoder: Decoder? = when (compressionMethod) {
			4L -> StoredDecoder().also {
				it.state = 0
				it.position = margin + 5
			}
			5L -> HuffmanDecoder(4).also { it.position = margin }
			6L -> HuffmanDecoder(0).also { it.position = margin }
			7L -> HuffmanDecoder(2).also { it.position = margin + 8 }
			8L -> HuffmanDecoder(3).also { it.position = margin + 4 }
			9L -> HuffmanDecoder(6).also { it.position = margin }
			10L -> HuffmanDecoder(1).also { it.position = margin }
			11L -> HuffmanDecoder(5).also { it.position = margin }
			else -> null
		}
		return DecodingInputStream(
			stream,
			decoder,
		)
	}

	override fun isSizeChanging(): Boolean = false

	override fun allowsFollowing(): Boolean = true

	override fun allowsLast(): Boolean = false
}
