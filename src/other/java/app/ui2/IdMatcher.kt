/*
 * Predicate that tests a value against a target chapter. Modes 0 and 1 treat the value as a Place
 * and compare its book with the target's number. Every other mode compares ChapterInfo ids.
 */
package app.ui2

import app.bible.model.ChapterInfo

internal class IdMatcher(
    private val target: ChapterInfo,
    private val mode: Int
) : Function1<Any?, Boolean> {
    override fun invoke(it: Any?): Boolean {
        return when (mode) {
            0, 1 -> {
                // The unchecked cast throws ClassCastException if the value's type does not fit
                // the mode.
                val place = it as Place
                place.book == target.number()
            }

            else -> {
                val chapter = it as ChapterInfo
                chapter.id == target.id
            }
        }
    }
}
