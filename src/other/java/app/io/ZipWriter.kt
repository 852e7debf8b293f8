/*
 * Streams an archive to out. writeEntry writes a header with zero checksum and sizes, then the
 * entry data compressed through a raw Deflater, then a trailing record with the real checksum,
 * compressed size and size. offset counts the bytes written so each entry's header position can be
 * remembered in entries. finish goes after all entries: it writes a header for each remembered
 * entry and a closing record with the counts and the directory's size and start, then flushes.
 */
package app.io

import java.util.zip.Deflater
import okio.BufferedSink
import okio.DeflaterSink
import okio.Source
import okio.buffer

internal class ZipWriter(
    val out: BufferedSink,
    private val compressionLevel: Int
) {
    /**
     * Running count of bytes emitted, from which header positions are taken; writes to out that
     * bypass these methods would shift every later position.
     */
    private var offset: Long = 0
    private val entries: MutableList<CentralDirectoryEntry> = ArrayList()

    fun finish() {
        // Offset before the loop marks where the directory headers begin.
        val offset = this.offset
        for (centralDirectoryEntry in entries) {
            writeHeader(
                33639248,
                centralDirectoryEntry.name,
                centralDirectoryEntry.crc,
                centralDirectoryEntry.compressedSize,
                centralDirectoryEntry.size,
                expanded = false,
                centralDirectoryEntry.offset
            )
        }
        val stopOffset = this.offset - offset
        out.writeIntLe(101010256)
        out.writeShortLe(0)
        out.writeShortLe(0)
        out.writeShortLe(entries.size)
        out.writeShortLe(entries.size)
        out.writeIntLe(stopOffset.toInt())
        out.writeIntLe(offset.toInt())
        out.writeShortLe(0)
        out.flush()
    }

    /**
     * With expanded true, offset advances by 30 plus the name length; for example, the name
     * "a.txt" adds 35. With expanded false, one more short goes before the common fields and a
     * block ending with headerOffset goes after them.
     */
    fun writeHeader(
        signature: Int, name: ByteArray, crc: Int,
        compressedSize: Long, size: Long, expanded: Boolean, headerOffset: Long
    ) {
        out.writeIntLe(signature)
        if (!expanded) {
            out.writeShortLe(20)
        }
        out.writeShortLe(20)
        out.writeShortLe(2056)
        out.writeShortLe(8)
        out.writeIntLe(2162688)
        out.writeIntLe(crc)
        out.writeIntLe(compressedSize.toInt())
        out.writeIntLe(size.toInt())
        out.writeShortLe(name.size)
        out.writeShortLe(0)
        var headerSize = 30 + name.size
        if (!expanded) {
            out.writeShortLe(0)
            out.writeShortLe(0)
            out.writeShortLe(0)
            out.writeIntLe(0)
            out.writeIntLe(headerOffset.toInt())
            headerSize += 16
        }
        out.write(name)
        offset += headerSize.toLong()
    }

    /**
     * Closes from after copying it, even if writing fails.
     */
    fun addEntry(name: String, from: Source) = from.use { writeEntry(name) { sink -> sink.writeAll(from) } }

    fun writeEntry(name: String, dataWriter: (BufferedSink) -> Unit) {
        val bytes = name.encodeToByteArray()
        val headerOffset = offset
        // The checksum and sizes are unknown before compression, so zeros are written here and the
        // real values follow the data.
        writeHeader(67324752, bytes, 0, 0, 0, expanded = true, 0)
        // Sits under the deflater, so its written count is taken as the compressed size.
        val countingSink = CountingSink(out)
        val deflaterSink = DeflaterSink(countingSink, Deflater(this.compressionLevel, true))
        val crc = CrcTap()
        crc.offset = -1
        // Must be closed, which closes the DeflaterSink, before countingSink.written and the CRC
        // are read below.
        WrappingSink(deflaterSink, 0, crc).buffer().use { sink ->
            dataWriter(sink)
        }
        offset += countingSink.written
        out.writeIntLe(134695760)
        // Inverting the running value completes the CRC that was seeded with -1 above.
        out.writeIntLe(crc.offset xor -1)
        out.writeIntLe(countingSink.written.toInt())
        out.writeIntLe(crc.checksum.toInt())
        // The trailing record is four 4-byte ints.
        offset += 16
        entries.add(
            CentralDirectoryEntry(
                bytes,
                headerOffset,
                crc.offset xor -1,
                countingSink.written,
                crc.checksum
            )
        )
    }
}
