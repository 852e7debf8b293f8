package app.bible

/** A hard word with its meaning, its term and whether it is an old word. */
data class HardWord(
    val word: String,
    val meaning: String,
    val term: String,
    val oldWord: Boolean,
)
