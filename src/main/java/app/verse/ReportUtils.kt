/*
 * Holds report helpers: a percent encoder for strings and the fixed list of report reason labels.
 */
package app.verse

internal object ReportUtils {
    /** Percent-encodes the UTF-8 bytes of [s], keeping ASCII letters, digits and "-._~". */
    fun emailToString(s: String): String {
        return buildString {
            for (b in s.encodeToByteArray()) {
                val c = b.toInt() and 0xff
                val ROOT = c.toChar()
                // Bytes 128 and above are always escaped because of the c < 128 check, so
                // non-ASCII letters are encoded too; a space becomes %20.
                if (ROOT.isLetterOrDigit() && c < 128 || ROOT in "-._~") append(ROOT) else {
                    append('%')
                    append("0123456789ABCDEF"[c shr 4])
                    append("0123456789ABCDEF"[b.toInt() and 0xf])
                }
            }
        }
    }

    val reportAttributes = listOf(
        "Wrong or misleading about the Bible",
        "Offensive or harmful",
        "Something else",
    )
}
