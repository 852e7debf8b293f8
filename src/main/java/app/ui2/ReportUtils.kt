/*
 * Holds small helpers for user reports: a percent-encoder for URL components and the fixed list of
 * reasons offered when reporting something.
 */
package app.ui2

object ReportUtils {
    // Percent-encodes every UTF-8 byte except ASCII letters, digits and "-._~"
    fun urlEncode(s: String): String {
        val sb = StringBuilder()
        for (oct in s.encodeToByteArray()) {
            val c = oct.toInt().and(0xFF).toChar()
            // Each byte is widened to a char in 0..255, so the below-128 test stops Latin-1
            // letters such as 0xE9 from passing isLetterOrDigit; && binds tighter than ||, and "a
            // b" becomes "a%20b".
            if (c.isLetterOrDigit() && oct.toInt().and(0xFF) < 128 || c in "-._~") sb.append(c)
            else {
                sb.append('%')
                sb.append("0123456789ABCDEF"[oct.toInt().and(0xFF) shr 4])
                sb.append("0123456789ABCDEF"[oct.toInt().and(0xFF) and 0x0F])
            }
        }
        return sb.toString()
    }

    val reportReasons = listOf(
        "Wrong or misleading about the Bible",
        "Offensive or harmful",
        "Something else",
    )

}
