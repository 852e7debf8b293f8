package app.ui2

import kotlin.jvm.internal.Ref

/**
 * Both kind values reset offsetRef to 0f, and the argument o is ignored.
 */
class ResetScrollOffset(val offsetRef: Ref.FloatRef, val kind: Int) : (e0.c_2) -> Unit {
    override fun invoke(o: e0.c_2) {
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
