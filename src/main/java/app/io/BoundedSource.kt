/*
 * Exposes at most `remaining` bytes of a shared buffered upstream as a Source and reports end of
 * stream once that budget is spent. Closing it leaves upstream open.
 */
package app.io

import okio.Buffer
import okio.BufferedSource
import okio.Source
import okio.Timeout

internal class BoundedSource(
    private val upstream: BufferedSource,
    private var remaining: Long
) : Source {

    override fun close() {
    }

    override fun timeout(): Timeout {
        return upstream.timeout()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        return if (remaining <= 0) {
            -1L
        } else {
            val read = upstream.read(sink, Math.min(byteCount, remaining))
            if (read > 0L) {
                remaining -= read
            }
            read
        }
    }
}
