package app.core

import okio.BufferedSource
import okio.FileHandle
import okio.buffer
import okio.source
import java.util.zip.ZipInputStream

/** Reads a zip archive from an open file. */
class ZipReader(val handle: FileHandle)

/** Hands each file entry of [zip] to [block], by name, with its bytes to read; what is left unread is skipped. */
fun forEachEntry(zip: ZipReader, block: (String, BufferedSource) -> Unit) {
    ZipInputStream(zip.handle.source().buffer().inputStream()).use { input ->
        while (true) {
            val entry = input.nextEntry ?: break
            if (entry.isDirectory) continue
            // Reads stop at the entry's end; the stream isn't closed here, so the next entry follows.
            block(entry.name, object : java.io.FilterInputStream(input) { override fun close() {} }.source().buffer())
        }
    }
}
