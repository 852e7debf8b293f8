/*
 * Runs a StateValueLoader for vm through runOnIo and writes its result into a ProduceStateScope's
 * value, using a two-state coroutine. invoke builds a fresh copy through create, which keeps the
 * scope in state, and starts it. Label 0 starts the load; label 1 receives the result on resume.
 * Either path ends by assigning the result to scope.value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.ui.runOnIo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendStateLoader(val vm: BibleViewModel, completion: Continuation<Any?>?) :
    kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0
    var state: Any? = null

    /**
     * Each call builds a new instance for the given completion and stores the scope in state, so
     * invoke never runs on an instance whose label has already advanced.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val loader = SuspendStateLoader(vm, completion as Continuation<Any?>)
        loader.state = value
        return loader
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ProduceStateScope<Any?>, p2 as Continuation<*>) as SuspendStateLoader).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = COROUTINE_SUSPENDED
        val scope: ProduceStateScope<Any?>
        when {
            label == 0 -> {
                // A failure delivered as the resume value is thrown here instead of being
                // published.
                Result.success(outcome).getOrThrow()
                scope = this.state as ProduceStateScope<Any?>
                val loader = StateValueLoader(vm, null)
                // The scope is kept in state before suspending, because label 1 reads it back from
                // there after resume.
                this.state = scope
                this.label = 1
                val any = runOnIo(loader, this)
                // On suspension, control returns here and later resumes at label 1. Otherwise the
                // result is published at once.
                if (any === suspended) {
                    return suspended
                }
                outcome = any
            }

            label == 1 -> {
                scope = this.state as ProduceStateScope<Any?>
                Result.success(outcome).getOrThrow()
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // Publish the loaded value to the produced state
        scope.value = outcome
        return Unit
    }
}
