package app.bible

/**
 * An original-language word with its transliteration, gloss, Strong's number,
 * grammar and edition.
 */
data class OriginalWord(
    val word: String,
    val xlit: String,
    val gloss: String,
    val strong: String,
    val grammar: String,
    val edition: String,
)
