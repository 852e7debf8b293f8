/*
 * Sets the shared float holder to 0f on every call, ignoring the offset and whichever kind was
 * given.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

class ResetScrollOffset(val offsetRef: Ref.FloatRef, val kind: Int) : (Offset) -> Unit {
    override fun invoke(o: Offset) {
        when (kind) {
            0 -> {
                offsetRef.element = 0f
            }

            else -> {
                offsetRef.element = 0f
            }
        }
    }
}
