/*
 * Holds one study entry: a numeric id, a title and body text.
 */
package app.bible

data class StudyEntry(val id: Long, val title: String, val body: String)
