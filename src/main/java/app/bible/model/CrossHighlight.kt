/*
 * Pairs a source Highlight with a fromVerse to toVerse range.
 */
package app.bible.model

data class CrossHighlight(val source: Highlight, val fromVerse: Int, val toVerse: Int)
