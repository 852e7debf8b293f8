package app.bible

import F5.e_2

/**
 * Equality includes range, so the same id with different ranges is unequal.
 */
data class CommentaryName(val range: e_2, val id: Long)
