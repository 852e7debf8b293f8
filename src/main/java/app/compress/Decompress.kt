package app.compress

import okio.Source
import okio.buffer
import okio.source
import org.tukaani.xz.XZInputStream

/** [source]'s bytes, unpacked where they are xz-compressed, else as they are. */
fun decompressed(source: Source): Source {
    val buffered = source.buffer()
    // An xz stream begins FD 37 7A 58 5A 00.
    val xz = buffered.rangeEquals(0, okio.ByteString.of(0xFD.toByte(), '7'.code.toByte(), 'z'.code.toByte(), 'X'.code.toByte(), 'Z'.code.toByte(), 0))
    return if (xz) XZInputStream(buffered.inputStream()).source() else buffered
}
