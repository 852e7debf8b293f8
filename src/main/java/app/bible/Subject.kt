/*
 * Carries a subject's key, title and an integer verses field.
 */
package app.bible

data class Subject(val key: String, val title: String, val verses: Int)
