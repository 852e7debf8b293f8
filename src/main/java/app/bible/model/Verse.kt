/*
 * Verse number and text, both exposed to Java as plain fields.
 */
package app.bible.model

data class Verse(@JvmField val verse: Int, @JvmField val text: String)
