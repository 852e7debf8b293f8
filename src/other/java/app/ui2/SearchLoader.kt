/*
 * A pointer-input block that wraps the three float states in SearchLoaderGestures and passes them,
 * with the pointer scope, to awaitDefault, suspending for as long as that call does.
 */
package app.ui2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.gestures.awaitDefault

class SearchLoader(
    private val sourceState: MutableFloatState,
    private val queryState: MutableFloatState,
    private val resultState: MutableFloatState
) : suspend PointerInputScope.() -> Unit
{
    override suspend fun invoke(scope: PointerInputScope)
    {
        val gestures = SearchLoaderGestures(scope, sourceState, queryState, resultState)
        awaitDefault(scope, gestures)
    }
}
