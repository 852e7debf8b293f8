/*
 * Acts as the producer of a produced state. invoke copies the coroutine together with the state
 * scope. invokeSuspend passes a ChapterRangeLoader for resources, translation and the two optional
 * indices to runOnIo, then writes the loaded value to state.value.
 */
package app.verse


import app.ui2.BibleViewModel
import androidx.compose.runtime.ProduceStateScope
import app.ui.runOnIo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Loads a chapter range and publishes it into the produced state.
class StateLoaderCoroutine(
    @JvmField val resources: BibleViewModel,
    @JvmField val translation: String,
    @JvmField val startIndex: Int?,
    @JvmField val endIndex: Int?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    @JvmField
    var stateScope: Any? = null

    /**
     * The copy carries translation and both indices unchanged, null included, and takes the state
     * scope from value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val startIndex = this.startIndex
        val endIndex = this.endIndex
        val coroutine = StateLoaderCoroutine(resources, translation, startIndex, endIndex, completion as Continuation<Any?>)
        coroutine.stateScope = value
        return coroutine
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as ProduceStateScope<Any?>, o1 as Continuation<*>) as StateLoaderCoroutine).invokeSuspend(Unit)
    }

    /**
     * Label 0 starts the load and sets label 1 before runOnIo. If runOnIo returns
     * COROUTINE_SUSPENDED, the method returns it, and the later resume arrives with label 1 and
     * the loaded value as its result. Any other label throws IllegalStateException.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        var outcome = result
        val state: ProduceStateScope<Any?>
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            state = this.stateScope as ProduceStateScope<Any?>
            Result.success(outcome).getOrThrow()
        } else {
            Result.success(outcome).getOrThrow()
            state = this.stateScope as ProduceStateScope<Any?>
            val endIndex = this.endIndex
            val startIndex = this.startIndex
            val loader = ChapterRangeLoader(resources, translation, startIndex, endIndex, null)
            // The scope is written back to the field because the resumed branch reads it only from
            // there.
            this.stateScope = state
            this.label = 1
            val loaded = runOnIo(loader, this)
            if (loaded === suspended) {
                return suspended
            }
            outcome = loaded
        }
        state.value = outcome
        return Unit
    }
}
