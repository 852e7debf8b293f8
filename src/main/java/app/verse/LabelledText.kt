/*
 * Immutable holder pairing an id and name with a version, chapter and text.
 */
package app.verse

internal class LabelledText(
    val id: Int,
    val name: String,
    val version: Float,
    val chapter: Int,
    val text: String,
)
