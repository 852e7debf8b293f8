package app.bible

/** A Bible reference: book, chapter and an optional verse. */
data class Ref(val book: Int, val chapter: Int, val verse: Int?)
