/*
 * Holds a character range paired with an item kind and a key.
 */
package app.bible

data class AidMark(val range: IntRange, val kind: ItemKind, val key: String)
