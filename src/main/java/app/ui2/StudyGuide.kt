/*
 * Holds a guide's texts and lists, and buildSummary joins some of them into one newline-separated
 * string.
 */
package app.ui2

class StudyGuide(
    val id: String,
    val group: String,
    val title: String,
    val subtitle: String,
    val summary: String,
    val what: String,
    val where: String,
    val steps: List<String>,
    val details: List<String>,
    val references: List<String>,
    val resources: List<String>,
) {
    /**
     * Joins title, what, where, then each step and each detail, and leaves out the other fields;
     * empty lists add no lines.
     */
    fun buildSummary(): String = buildList {
        addAll(listOf(title, what, where))
        addAll(steps)
        addAll(details)
    }.joinToString("\n")
}
