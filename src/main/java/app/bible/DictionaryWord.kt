package app.bible

/** A dictionary entry: headword, meaning, term and whether it is an old word. */
class DictionaryWord(
    val headword: String,
    val meaning: String,
    val term: String,
    val oldForm: Boolean,
)
