/*
 * Implements three Sink behaviors, chosen by kind. Kind 0 passes writes to a DeflaterSink after
 * feeding the bytes into a CrcTap. Kind 1 runs each write, flush and close of another WrappingSink
 * inside an AsyncTimeout window. Kind 2 copies buffer segments into an OutputStream and checks a
 * Timeout between copies. target and delegate hold different types per kind and are cast in every
 * method, so the kind given to the general constructor must match them. ZipWriter uses kind 0 to
 * checksum and compress entry data.
 */
package app.io

import java.io.IOException
import java.io.OutputStream
import okio.AsyncTimeout
import okio.Buffer
import okio.DeflaterSink
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount

// kind 0: deflater sink that tracks CRC and byte count, 1: sink guarded by an async timeout, 2: output stream sink
internal class WrappingSink : Sink {
    private val kind: Int
    private val target: Any
    private val delegate: Any?

    constructor(target: Any, kind: Int, delegate: Any?) {
        this.kind = kind
        this.target = target
        this.delegate = delegate
    }

    constructor(out: OutputStream, timeout: Timeout) {
        this.kind = 2
        this.target = out
        this.delegate = timeout
    }

    override fun timeout(): Timeout {
        return when (this.kind) {
            0 -> (this.target as DeflaterSink).timeout()
            // The AsyncTimeout is itself the Timeout, so deadlines set through timeout() govern
            // the enter/exit windows below.
            1 -> this.target as AsyncTimeout
            else -> this.delegate as Timeout
        }
    }

    @Throws(IOException::class)
    override fun close() {
        when (this.kind) {
            0 -> (this.target as DeflaterSink).close()
            1 -> {
                val sink = this.delegate as WrappingSink
                val asyncTimeout = this.target as AsyncTimeout
                // enter starts the watchdog before the delegate call; exit stops it and reports
                // whether the deadline elapsed while it was entered.
                asyncTimeout.enter()
                try {
                    try {
                        sink.close()
                    } catch (e: IOException) {
                        // If the deadline had fired, the IOException becomes the cause of a
                        // timeout exception; otherwise it propagates unchanged.
                        throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
                    }
                } catch (th: Throwable) {
                    // Non-IO failures, errors included, also end the timeout window before they
                    // propagate.
                    asyncTimeout.exit()
                    throw th
                }
                // A call that succeeded but outlasted the deadline still throws the timeout
                // exception.
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.newTimeoutException(null)
                }
            }
            else -> (this.target as OutputStream).close()
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        when (this.kind) {
            0 -> (this.target as DeflaterSink).flush()
            1 -> {
                val sink = this.delegate as WrappingSink
                val asyncTimeout = this.target as AsyncTimeout
                // Flush gets the same timeout window as close.
                asyncTimeout.enter()
                try {
                    try {
                        sink.flush()
                    } catch (e: IOException) {
                        throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
                    }
                } catch (th: Throwable) {
                    asyncTimeout.exit()
                    throw th
                }
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.newTimeoutException(null)
                }
            }
            else -> (this.target as OutputStream).flush()
        }
    }

    @Throws(IOException::class)
    override fun write(buffer: Buffer, byteCount: Long) {
        when (this.kind) {
            0 -> {
                val deflaterSink = this.target as DeflaterSink
                // peek copies the bytes without consuming them, so they remain for the deflater
                // below. The checksum must be updated before deflaterSink.write drains the buffer.
                val data = buffer.peek().readByteArray(byteCount)
                val crcTap = this.delegate as CrcTap
                var crc = crcTap.offset
                val quantity = data.size
                for (index in 0 until quantity) {
                    // Table-driven CRC update, one byte at a time, on the running value kept in
                    // crcTap.offset. ZipWriter seeds it with -1 and inverts it at the end.
                    crc = (crc.ushr(8)) xor CrcTap.TABLE[(data[index].toInt() xor crc) and 255]
                }
                crcTap.offset = crc
                // checksum counts the uncompressed bytes written, and ZipWriter records it as the
                // entry size.
                crcTap.checksum += quantity.toLong()
                deflaterSink.write(buffer, byteCount)
            }
            1 -> {
                // Rejects a byteCount larger than the buffer, since the segment walk below assumes
                // enough data exists.
                checkOffsetAndCount(buffer.size, 0, byteCount)
                var remaining = byteCount
                while (remaining > 0) {
                    var toWrite = 0L
                    var segment = buffer.head!!
                    // Write at most about 64 KiB per timeout window, rounded to whole segments
                    while (toWrite < 65536L) {
                        toWrite += (segment.limit - segment.pos).toLong()
                        // For example, 10000 remaining bytes in full 8192-byte segments stop on
                        // the second segment with toWrite 10000.
                        if (toWrite >= remaining) {
                            toWrite = remaining
                            break
                        }
                        segment = segment.next!!
                    }
                    val sink = this.delegate as WrappingSink
                    val asyncTimeout = this.target as AsyncTimeout
                    asyncTimeout.enter()
                    try {
                        try {
                            // Each chunk gets its own enter/exit window, so the deadline limits
                            // each chunk, not the whole write.
                            sink.write(buffer, toWrite)
                        } catch (e: IOException) {
                            throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
                        }
                    } catch (th: Throwable) {
                        asyncTimeout.exit()
                        throw th
                    }
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout.newTimeoutException(null)
                    }
                    remaining -= toWrite
                }
            }
            else -> {
                checkOffsetAndCount(buffer.size, 0, byteCount)
                var remaining = byteCount
                while (remaining > 0) {
                    (this.delegate as Timeout).throwIfReached()
                    val segment = buffer.head!!
                    val min = minOf(remaining, (segment.limit - segment.pos).toLong()).toInt()
                    (this.target as OutputStream).write(segment.data, segment.pos, min)
                    // Moves the Buffer's internal fields directly instead of calling skip, so pos,
                    // size and head must be kept consistent here.
                    segment.pos += min
                    remaining -= min.toLong()
                    buffer.size -= min.toLong()
                    if (segment.pos == segment.limit) {
                        // A fully drained segment is unlinked and returned to the pool, and must
                        // not be touched afterwards.
                        buffer.head = segment.pop()
                        SegmentPool.recycle(segment)
                    }
                }
            }
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            1 -> "AsyncTimeout.sink(" + this.delegate + ")"
            2 -> "sink(" + this.target + ")"
            else -> super.toString()
        }
    }
}
