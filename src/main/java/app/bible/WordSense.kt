package app.bible

/** A sense of a searched word: the Strong's number it renders, how often, and its gloss. */
data class WordSense(val strong: String, val uses: Int, val gloss: String)
