package app.io

import okio.Buffer
import okio.Sink
import w6.B_2

class CountingSink(private val sink: B_2) : Sink {

    var written = 0L

    override fun timeout() = sink.c.a()

    /**
     * Closing only flushes, and the wrapped sink stays open.
     */
    override fun close() { flush() }

    override fun write(source: Buffer, byteCount: Long) {
        // Counted before delegating, so failed writes still count.
        written += byteCount
        sink.e(source, byteCount)
    }

    override fun flush() { sink.flush() }

}
