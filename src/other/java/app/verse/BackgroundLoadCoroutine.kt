/*
 * Runs as the producer of a produced state. invoke copies the coroutine together with the state
 * scope, and invokeSuspend hands a BackgroundLoadTask for resources and key to runOnIo. The loaded
 * value is then written to state.value, either at once or after resumption.
 */
package app.verse


import app.ui2.BibleViewModel
import androidx.compose.runtime.ProduceStateScope
import app.ui.runOnIo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Runs the background load task and publishes its result into the produced state.
class BackgroundLoadCoroutine(
    @JvmField val resources: BibleViewModel,
    @JvmField val key: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    @JvmField
    var stateScope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = BackgroundLoadCoroutine(resources, key, completion as Continuation<Any?>)
        coroutine.stateScope = value
        return coroutine
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as ProduceStateScope<Any?>, o1 as Continuation<*>) as BackgroundLoadCoroutine).invokeSuspend(Unit)
    }

    /**
     * label is set to 1 before runOnIo, so a resume after COROUTINE_SUSPENDED enters the first
     * branch with the loaded value as its result; any label other than 0 or 1 throws
     * IllegalStateException.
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
            val task = BackgroundLoadTask(resources, key, null)
            // stateScope is stored again before suspending because the resumed call reads the
            // scope only from this field.
            this.stateScope = state
            this.label = 1
            val loaded = runOnIo(task, this)
            if (loaded === suspended) {
                return suspended
            }
            outcome = loaded
        }
        state.value = outcome
        return Unit
    }
}
