/*
 * Immutable book record; withName returns a copy that changes only the name.
 */
package app.bible.model

data class BookInfo(val id: Int, val name: String, val osis: String, val chapters: Int) {
    fun withName(name: String) = BookInfo(id, name, osis, chapters)
}
