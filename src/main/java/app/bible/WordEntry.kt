package app.bible

/** A headword with its meaning and reference term. */
class WordEntry(
    val headword: String,

    val meaning: String,

    val term: String,

    val oldWord: Boolean,
)
