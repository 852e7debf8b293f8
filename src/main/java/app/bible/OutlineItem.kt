/*
 * Pairs a passage with a title under value equality: equals and hashCode both use title and
 * passage, so equal items hash alike as map keys.
 */
package app.bible

class OutlineItem(val passage: Passage, val title: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutlineItem) return false
        if (title != other.title) return false
        if (passage != other.passage) return false
        return true
    }

    override fun hashCode(): Int = title.hashCode() * 31 + passage.hashCode()

    override fun toString(): String = "OutlineItem(title=$title, passage=$passage)"
}
