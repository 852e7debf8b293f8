package app.bible

import C0.j_2
import C0.u_2
import app.bible.model.Layer

class ItemMapper(val mode: Int, val enabled: Boolean) : (Any?) -> Any? {
    /**
     * Modes 1 and 2 return Unit. Any other mode expects a Layer and returns a copy that is visible
     * as enabled says and always unlocked.
     */
    override fun invoke(item: Any?): Any? = when (mode) {
        // Drops a leading 'H' when its presence matches [enabled]; null becomes "".
        0 -> (item as String?)?.let { s -> if ((s[0] == 'H') == enabled) s.substring(1) else s } ?: ""
        1 -> {
            val receiver = item as j_2
            u_2.g(receiver, enabled)
            u_2.f(receiver, 3)
            Unit
        }
        2 -> {
            u_2.g(item as j_2, enabled)
            Unit
        }
        else -> (item as Layer).copy(visible = enabled, locked = false)
    }
}
