/*
 * Read-only holder of a keyed list of ints and their layout values; hasAnchorAt is true only when
 * an anchor is set and index has reached depth.
 */
package app.ui2

import app.bible.Illustration

class TrackedList(
        val key: Int,
        val items: List<Int>,
        val weight: Float,
        val links: Map<Int, Int> = emptyMap(),
        val anchor: Illustration? = null,
        val depth: Int = 0,
        val offset: Float = 0f,
        val level: Int = 0) {
    fun hasAnchorAt(index: Int): Boolean = anchor != null && index >= depth
}
