package app.bible

import app.support.AppUtils
import java.io.IOException
import kotlin.jvm.internal.Ref

// Collects the USFM texts of an archive and stops at its XML entry.
class ArchiveSteps(
    val usfm: ArrayList<String>,
    val xml: Ref.ObjectRef<String?>
) : (String, Boolean, w6.i_2) -> Boolean {
    override fun invoke(name: String, isDirectory: Boolean, entry: w6.i_2): Boolean {
        val lower = name.lowercase()
        // Extensions match in any case.
        if (lower.endsWith(".usfm") || lower.endsWith(".sfm") || lower.endsWith(".ptx")) usfm.add(entry.x())
        if (lower.endsWith(".xml")) {
            xml.element = entry.x()
            // False stops the walk, so entries after the first XML entry are not visited.
            return false
        }
        return true
    }
}

// Writes each file that has a known hash and checks the written data against it.
class ArchiveSteps_1(
    val hashes: HashMap<String, String>,
    val dest: w6.z_2
) : (String, Boolean, w6.i_2) -> Boolean {
    override fun invoke(name: String, isDirectory: Boolean, entry: w6.i_2): Boolean {
        // The hash is removed even for a directory, so a repeated name is written only once. Names
        // left in the map were never seen.
        val expected = hashes.remove(name)
        if (!isDirectory && expected != null) {
            val file = dest.d(name)
            val folder = file.c()
            if (folder != null) AppUtils.createDirectories(folder)
            val output = w6.m_2.c.C(file, false)
            val writer = w6.r_2(output)
            w6.w_2.a(writer).use { it.g(entry) }
            val actual = w6.j_2(writer.i!!.digest()).d()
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
