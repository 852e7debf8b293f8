package app.bible.model

/** A verse, as book (1 Genesis to 66 Revelation), chapter and verse; [extra] is a word in it, or -1. */
data class VerseRef(@JvmField val book: Int, @JvmField val chapter: Int, @JvmField val verse: Int, @JvmField val extra: Int = -1) {
    /** The verse as one number: book * 1000000 + chapter * 1000 + verse. */
    val id: Int get() = book * 1000000 + chapter * 1000 + verse
}
