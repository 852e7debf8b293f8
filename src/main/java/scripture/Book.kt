package scripture

/** A book of a Bible: its number (1 Genesis to 66 Revelation), its name and how many chapters it has. */
data class Book(val id: Int, val name: String, val chapterCount: Int)

/** The books of one Bible, in Bible order. */
class Bible(val books: List<Book>) {
    /** The book numbered [id]; a book the Bible lacks gets its number as its name and no chapters. */
    fun book(id: Int): Book = books.firstOrNull { it.id == id } ?: Book(id, id.toString(), 0)
}
