/*
 * Pairs an integer range with a long identifier as one value.
 */
package app.bible

import kotlin.ranges.IntRange

data class CommentaryName(val range: IntRange, val id: Long)
