package actions

import androidx.compose.runtime.MutableState
import focus.DndAccess

/**
 * Focus time's "Allow Do Not Disturb": opens Android's page to allow it, and keeps the duration
 * chosen so far ([duration]) for when the user comes back; [kind] is the panel's action number.
 */
class FocusAction(private val access: DndAccess, private val kind: Int, private val duration: MutableState<*>) : () -> Unit {
    override fun invoke() {
        if (!access.granted()) access.requestAccess()
    }
}
