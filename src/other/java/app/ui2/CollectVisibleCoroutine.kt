/*
 * Works as a pointer-input block that hands its PointerInputScope to AwaitDefault.awaitDefault,
 * together with a SizeAnimator built from the source and visible states.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class CollectVisibleCoroutine(
    private val source: MutableState<Any?>,
    private val visibleState: MutableState<Any?>,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(p1: PointerInputScope) {
        AwaitDefault.awaitDefault(p1, SizeAnimator(source, visibleState))
    }
}
