package app.bible

/**
 * Finds the verses nearest in meaning to a query, by the index's [key]: each verse id with its
 * text, when the index keeps it. None of the Bibles here ships one, so their index is null.
 */
fun interface SemanticIndex {
    fun similar(query: String, key: String): List<Pair<Int, String?>>
}
