/*
 * Bundles a Highlight with its verse span, words, text and an optional marked progression.
 */
package app.bible.model

data class HighlightEntry(
    val highlight: Highlight, val verse: Int, val words: String,
    val endVerse: Int, val text: String, val marked: IntProgression?,
)
