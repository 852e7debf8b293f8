package app.ui2

/** A reading achievement ([id] names its badge, see iconFor): [done] of [goal] reached. */
data class Achievement(val id: String, val done: Int, val goal: Int) {
    fun isComplete(): Boolean = done >= goal

    /** How far along it is, from 0 to 1. */
    fun progress(): Float = if (goal <= 0) 1f else (done.toFloat() / goal).coerceIn(0f, 1f)

    /** The share of the way to it that its ring shows. */
    fun nextProgress(): Float = progress()
}
