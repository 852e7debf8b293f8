/*
 * Holds a verse id with its score and the reasons behind it.
 */
package app.bible

data class SmartVerse(val id: Int, val score: Double, val reasons: List<String>)
