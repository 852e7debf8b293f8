/*
 * Packs four unrelated jobs into one class, chosen by the constructor: opening a byte array or
 * file handle as a buffered source at an offset, detecting when a drag passes touch slop, and
 * reading header lines from a source. `source` and `state` mean different things per kind, so each
 * instance must only be used with the methods for its kind. Any other method fails when it casts
 * `source`. The drag and header kinds change `state` on every call, so their results depend on
 * earlier calls to the same instance.
 */
package app.io

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import java.io.EOFException
import kotlin.math.abs
import kotlin.math.sign
import okhttp3.Headers
import okio.Buffer
import okio.BufferedSource
import okio.FileHandle
import okio.buffer

// kind 0: byte array, 1: file handle, 2: drag orientation, 3: header source
class ByteSourceHolder {
    private val kind: Int
    private val source: Any?

    // Size for kinds 0 and 1, packed total drag offset for kind 2, remaining header byte limit for kind 3
    private var state: Long

    /**
     * Header reading starts with a 256 KiB budget that readHeaders draws down across all lines of
     * the block.
     */
    constructor(source: BufferedSource) {
        this.kind = 3
        this.source = source
        this.state = 262144L
    }

    constructor(fileHandle: FileHandle) {
        this.kind = 1
        this.source = fileHandle
        // The size is read once here, so size() does not follow later growth of the file.
        this.state = fileHandle.size()
    }

    constructor(bytes: ByteArray) {
        this.kind = 0
        this.source = bytes
        this.state = bytes.size.toLong()
    }

    constructor(orientation: Orientation?) {
        this.kind = 2
        this.source = orientation
        // The accumulated drag starts at the zero offset, whose packed form is 0L.
        this.state = 0L
    }

    /**
     * Adds this pointer move to the running total and returns null until the total reaches
     * touchSlop. Distance is straight-line when orientation is null, otherwise along the main axis
     * only. Once past the slop, it returns the total minus the slop part. For example, a
     * horizontal total of (12, 3) with slop 8 gives (4, 3). The total is never reset here.
     */
    fun addPointerInputChange(change: PointerInputChange, touchSlop: Float): Offset? {
        val previousPosition = change.previousPosition
        val positionChange = change.position - previousPosition
        val total = Offset(state) + positionChange
        // The total is stored before the slop test, so moves that stay under the slop still count
        // toward later calls.
        state = total.packedValue
        val horizontal = Orientation.Horizontal
        val orientation = source as Orientation?
        val distance = if (orientation == null) {
            total.getDistance()
        } else {
            abs(if (orientation == horizontal) total.x else total.y)
        }
        return if (distance >= touchSlop) {
            val postSlop: Offset
            if (orientation == null) {
                val current = Offset(state)
                // Scales the total's unit vector to slop length, so the result keeps the drag's
                // direction. For example, a total of (6, 8) with slop 5 gives (3, 4).
                val slopOffset = current / current.getDistance() * touchSlop
                postSlop = Offset(state) - slopOffset
            } else {
                val current = Offset(state)
                val mainAxis = if (orientation == horizontal) current.x else current.y
                // sign puts the slop on the side of the movement, so a negative main axis is also
                // moved toward zero.
                val finalMainAxis = mainAxis - sign(mainAxis) * touchSlop
                val crossAxis = if (orientation == horizontal) current.y else current.x
                postSlop = if (orientation == horizontal) {
                    Offset(finalMainAxis, crossAxis)
                } else {
                    Offset(crossAxis, finalMainAxis)
                }
            }
            postSlop
        } else {
            null
        }
    }

    /**
     * For the array kind, bytes from offset to the end are copied into a fresh Buffer; offset must
     * fit in Int and lie within the array. Every other kind opens the file handle at offset.
     */
    fun openAt(offset: Long): BufferedSource = when (kind) {
        0 -> {
            val buffer = Buffer()
            val start = offset.toInt()
            val bytes = source as ByteArray
            buffer.write(bytes, start, bytes.size - start)
            buffer
        }
        else -> (source as FileHandle).source(offset).buffer()
    }

    /**
     * Returns a size only for kinds 0 and 1; other kinds return the packed drag total or the
     * remaining header budget.
     */
    fun size(): Long = state

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val builder = Headers.Builder()
        while (true) {
            // readUtf8LineStrict throws EOFException when no newline comes within the remaining
            // budget, so the limit bounds the whole header block, not each line.
            val line = (source as BufferedSource).readUtf8LineStrict(state)
            // Subtracts the decoded line length in characters; the line terminator is not counted.
            state -= line.length.toLong()
            if (line.isEmpty()) {
                return builder.build()
            }
            // The search starts at index 1 so a leading colon is not taken as the separator. For
            // example, ":path:x" splits into ":path" and "x".
            val index = line.indexOf(':', 1)
            if (index != -1) {
                builder.addLenient(line.substring(0, index), line.substring(index + 1))
                continue
            }
            // This is reached only when no colon follows position 0; a leading colon is dropped
            // and the rest becomes a value with an empty name.
            if (line[0] == ':') {
                builder.addLenient("", line.substring(1))
                continue
            }
            // A line with no colon at all is kept whole as a value with an empty name.
            builder.addLenient("", line)
        }
    }
}
