package app.ui2

/** Marks that carry a tag, for the book picker to show in bold: where each is, and its tag. */
class Highlights(val items: List<Item>) {
    /** A mark at [verse] of [bookId] [chapter], or at character [offset] of the chapter when that is 0 or more. */
    class Item(val bookId: Int, val chapter: Int, val verse: Int, val offset: Int, val tagId: Long)
}
