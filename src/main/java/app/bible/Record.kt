package app.bible

/** A word of the Bible's word list and how many times it is used. */
data class Record(val word: String, val count: Int)
