package app.bible

/**
 * How a verse of a poem is laid out (study/poems.tsv): the end of its title ([introEnd], 0 for
 * none), the speakers' names, whether a stanza starts with it, where its lines break (offsets in the
 * verse's text) and its stage directions. Ranges are inclusive, in the verse's text.
 */
class PoemVerse(
    val introEnd: Int,
    val speakers: List<IntRange>,
    val breakBefore: Boolean,
    val breaks: IntArray,
    val directions: List<IntRange>,
)
