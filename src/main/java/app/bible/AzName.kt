package app.bible

/**
 * place false marks a person; Topic sorts names into PEOPLE or PLACES by this flag.
 */
data class AzName(val id: Long, val name: String, val place: Boolean, val brief: String, val refs: Int)
