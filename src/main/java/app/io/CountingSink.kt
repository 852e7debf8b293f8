/*
 * Forwards each write to the wrapped sink and adds its byte count to written; close only flushes
 * and leaves the wrapped sink open.
 */
package app.io

import okio.Buffer
import okio.BufferedSink
import okio.Sink

class CountingSink(private val sink: BufferedSink) : Sink {

    var written = 0L

    override fun timeout() = sink.timeout()

    override fun close() { flush() }

    override fun write(source: Buffer, byteCount: Long) {
        written += byteCount
        sink.write(source, byteCount)
    }

    override fun flush() { sink.flush() }

}
