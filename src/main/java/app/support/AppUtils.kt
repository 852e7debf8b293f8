package app.support

import okio.FileSystem
import okio.Path
import java.net.URLEncoder

/** Small file and text helpers of the sync. */
object AppUtils {
    @JvmStatic
    fun urlEncode(text: String): String = URLEncoder.encode(text, "UTF-8")

    fun deleteQuietly(path: Path) {
        runCatching { FileSystem.SYSTEM.delete(path) }
    }

    fun createDirectories(path: Path) = FileSystem.SYSTEM.createDirectories(path)

    fun writeBytes(path: Path, bytes: ByteArray) = FileSystem.SYSTEM.write(path) { write(bytes) }

    fun readBytes(path: Path): ByteArray = FileSystem.SYSTEM.read(path) { readByteArray() }

    /** Moves [from] into [to]'s place in one step. */
    fun tryCopy(from: Path, to: Path) = FileSystem.SYSTEM.atomicMove(from, to)
}
