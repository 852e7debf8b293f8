/*
 * Identifies a chapter selection by version, book, chapter, a set of selected ids and an optional
 * style, with field-by-field equality and hashing so it can serve as a key. matches tests it
 * against a ChapterIndex using every field except ids.
 */
package app.ui2

class Selection(
    val version: String,
    val book: Int,
    val chapter: Int,
    val ids: Set<*>,
    val style: String?,
) {
    fun matches(layout: ChapterIndex): Boolean {
        // ids are left out, so selections that differ only in their chosen ids match the same
        // chapter index.
        return this.version == layout.version && this.book == layout.book && this.chapter == layout.chapter && this.style == layout.style
    }

    override fun equals(entry: Any?): Boolean {
        if (this === entry) return true
        if (entry !is Selection) return false
        val ee = entry as Selection
        if (this.version != ee.version) return false
        if (this.book != ee.book) return false
        if (this.chapter != ee.chapter) return false
        // The ids are compared with set equality, so the same members in a different order still
        // count as equal.
        if (this.ids != ee.ids) return false
        if (this.style != ee.style) return false
        return true
    }

    /**
     * Every field that equals compares feeds the hash in turn, keeping equal selections' hashes
     * equal; a null style contributes 0.
     */
    override fun hashCode(): Int {
        var h = version.hashCode()
        h = 31 * h + book.hashCode()
        h = 31 * h + chapter.hashCode()
        h = 31 * h + ids.hashCode()
        h = 31 * h + (style?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append("Selection(")
            append("version=")
            append(version)
            append(", ")
            append("book=")
            append(book)
            append(", ")
            append("chapter=")
            append(chapter)
            append(", ")
            append("ids=")
            append(ids)
            append(", ")
            append("style=")
            append(style)
            append(')')
        }.toString()
    }
}
