/*
 * Concatenates each section's pages in order and finds the first page with a given key, or null.
 */
package app.ui2

class GroupedItems(
    val items: List<StudyGuide>,
    val sections: ArrayList<PassageGroup>,
) {
    fun flatten(): ArrayList<StudyGuide> = sections.flatMapTo(ArrayList()) { it.pages }

    fun findByKey(key: String): StudyGuide? = flatten()
        .firstOrNull { it.key == key }
}
