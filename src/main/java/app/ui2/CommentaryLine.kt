/*
 * Holds one piece of commentary text with its section and paragraph numbers, giving it value
 * equality over all three fields plus a matching hash and a readable string.
 */
package app.ui2

class CommentaryLine(val text: String, val section: Int, val para: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentaryLine) return false
        if (section != other.section) return false
        if (para != other.para) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines section, para and text with the usual multiply-by-31 steps, so equal lines hash
        // alike.
        var result = section.hashCode()
        result = result * 31 + para.hashCode()
        result = result * 31 + text.hashCode()
        return result
    }

    override fun toString(): String = "CommentaryLine(section=$section, para=$para, text=$text)"
}
