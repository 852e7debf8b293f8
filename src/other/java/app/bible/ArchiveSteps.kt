package app.bible

import app.support.AppUtils
import okio.BufferedSource
import okio.FileSystem
import okio.HashingSink
import okio.Path
import okio.buffer
import java.io.IOException
import kotlin.jvm.internal.Ref

// Collects the USFM texts of an archive and stops at its XML entry.
class ArchiveSteps(
    val usfm: ArrayList<String>,
    val xml: Ref.ObjectRef<String?>
) : (String, Boolean, BufferedSource) -> Boolean {
    override fun invoke(name: String, isDirectory: Boolean, entry: BufferedSource): Boolean {
        val lower = name.lowercase()
        // Extensions match in any case.
        if (lower.endsWith(".usfm") || lower.endsWith(".sfm") || lower.endsWith(".ptx")) usfm.add(entry.readUtf8())
        if (lower.endsWith(".xml")) {
            xml.element = entry.readUtf8()
            // False stops the walk, so entries after the first XML entry are not visited.
            return false
        }
        return true
    }
}

// Writes each file that has a known hash and checks the written data against it.
class ArchiveSteps_1(
    val hashes: HashMap<String, String>,
    val dest: Path
) : (String, Boolean, BufferedSource) -> Boolean {
    override fun invoke(name: String, isDirectory: Boolean, entry: BufferedSource): Boolean {
        // The hash is removed even for a directory, so a repeated name is written only once. Names
        // left in the map were never seen.
        val expected = hashes.remove(name)
        if (!isDirectory && expected != null) {
            val file = dest.resolve(name)
            val folder = file.parent
            if (folder != null) AppUtils.createDirectories(folder)
            val output = FileSystem.SYSTEM.sink(file, false)
            val writer = HashingSink.sha256(output)
            writer.buffer().use { it.writeAll(entry) }
            val actual = writer.hash.hex()
            // The file is already written when the mismatch throws.
            if (actual != expected) throw IOException(getLocalizedString("This download is damaged ({0})", name))
        }
        // Always true, so every entry is visited.
        return true
    }
}

// Hands an element that was not delivered to its handler.
class ArchiveSteps_2(
    val onUndeliveredElement: (Any?) -> Unit,
    val element: Any?
) : (Throwable, Any?, n5.h_2) -> Unit {
    override fun invoke(cause: Throwable, value: Any?, context: n5.h_2) {
        R5.a_2.a(onUndeliveredElement, element, context)
    }
}

// Stores the continuation's owner in the lock, then passes that owner to the lock.
class ArchiveSteps_3(
    val lock: U5.c_2,
    val continuation: U5.b_2
) : (Throwable, Unit, n5.h_2) -> Unit {
    override fun invoke(cause: Throwable, value: Unit, context: n5.h_2) {
        U5.c_2.g.set(lock, continuation.i)
        lock.d(continuation.i)
    }
}
