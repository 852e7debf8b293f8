/*
 * Holds one reading's flags, texts and packed range keys.
 */
package app.bible

class Reading(
    val completed: Boolean,
    val title: String,
    val ranges: LongArray,
    val ref: String,
    val fulfilled: String,
    val note: String,
) {
    /**
     * Narrows the first range key to Int and throws on an empty array.
     */
    fun firstStart() = ranges[0].toInt()
}
