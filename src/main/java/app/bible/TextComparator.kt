package app.bible

/**
 * Comparators picked by [kind]. Kind 10 orders a parent's children eldest first: by birth year,
 * else by the year estimated from the generations.
 */
class TextComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        10 -> compareValues(birthOrder(a as PersonSummary), birthOrder(b as PersonSummary))
        else -> throw IllegalArgumentException("No comparator of kind $kind")
    }

    private fun birthOrder(person: PersonSummary): Int = person.birthYear ?: person.generationEstimate
}
