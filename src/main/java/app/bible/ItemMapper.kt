/*
 * Applies one of four mappings, picked by mode, to an untyped item with enabled as the flag: a
 * leading-'H' strip on strings, radio-button semantics, selection-only semantics, or a Layer copy.
 */
package app.bible

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import app.bible.model.Layer

class ItemMapper(val mode: Int, val enabled: Boolean) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (mode) {
        // Drops a leading 'H' when its presence matches [enabled]; null becomes "".
        0 -> (item as String?)?.let { s -> if ((s[0] == 'H') == enabled) s.substring(1) else s } ?: ""
        1 -> {
            val receiver = item as SemanticsPropertyReceiver
            receiver.selected = enabled
            receiver.role = Role.RadioButton
            Unit
        }
        // Like mode 1 but leaves the role unset; both return Unit to fit the Any? result type.
        2 -> {
            (item as SemanticsPropertyReceiver).selected = enabled
            Unit
        }
        else -> (item as Layer).copy(visible = enabled, locked = false)
    }
}
