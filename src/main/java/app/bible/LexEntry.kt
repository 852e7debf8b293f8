package app.bible

/** One lexicon entry. */
data class LexEntry(
    val id: String,
    val lemma: String,
    val xlit: String,
    val pron: String,
    val derivation: String,
    val def: String,
    val gloss: String,
)
