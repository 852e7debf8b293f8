/*
 * Destination holding book, chapter, verse and version, and its equality also compares gen.
 */
package app.ui2

internal data class Passage(val book: Int, val chapter: Int, val verse: Int, val version: String, val gen: Int) : Destination()
