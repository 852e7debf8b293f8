package app.bible.model

import app.bible.GenealogyIndex
import app.bible.PersonRow
import app.bible.PersonSummary

/** Bars that share one lane: the indexes of their rows. */
class LaneGroup(val lane: Int, val members: List<Int>)

/**
 * The lane of each span, in the order given: spans are placed by start year, each in the first lane
 * whose last end plus [gap] comes at or before its start, else in a new lane.
 */
fun assignLanes(gap: Int, spans: List<Pair<Int, Int>>): List<Int> {
    val lanes = IntArray(spans.size)
    val ends = ArrayList<Int>()
    for (i in spans.indices.sortedBy { spans[it].first }) {
        val (start, end) = spans[i]
        val lane = ends.indexOfFirst { it + gap <= start }
        if (lane >= 0) ends[lane] = end else ends.add(end)
        lanes[i] = if (lane >= 0) lane else ends.lastIndex
    }
    return lanes.toList()
}

/**
 * A person's years on the timeline and whether they are guessed: birth to death when both are
 * known, else seventy years from the birth, the years lived about, or the generations' year.
 */
fun lifespanOf(person: PersonSummary): Triple<Int, Int, Boolean> {
    val birth = person.birthYear
    val death = person.deathYear
    val living = person.livingYear
    return when {
        birth != null && death != null -> Triple(birth, death, false)
        birth != null -> Triple(birth, birth + 70, true)
        living != null -> Triple(living - 35, living + 35, true)
        else -> Triple(person.generationEstimate, person.generationEstimate + 70, true)
    }
}

/**
 * Adds the rows of [line], each the parent of the next and on the line while [level] is 0, with
 * their other children down to [depth] generations below the line, at most [limit] rows; a person
 * already in [seen] is skipped.
 */
fun collectFamilyRows(
    line: List<PersonSummary>, depth: Int, index: GenealogyIndex, out: ArrayList<PersonRow>, limit: Int,
    seen: HashSet<PersonSummary>, level: Int, parent: Int?,
) {
    var up = parent
    for (person in line) {
        if (out.size >= limit || !seen.add(person)) return
        val (start, end, uncertain) = lifespanOf(person)
        out.add(PersonRow(person, up, level == 0, start, end, uncertain))
        val at = out.lastIndex
        if (level < depth) {
            for (child in index.childrenById[person.personId].orEmpty()) {
                if (child !in line) collectFamilyRows(listOf(child), depth, index, out, limit, seen, level + 1, at)
            }
        }
        up = at
    }
}
