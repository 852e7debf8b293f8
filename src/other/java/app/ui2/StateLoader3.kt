/*
 * Produces a state value by running LoadStateBlock through runOnIo and writing the result to the
 * scope's value. invoke builds a fresh instance through create, and that instance keeps its place
 * in label and its scope in producerScope across a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.ui.runOnIo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class StateLoader3(
    @JvmField val viewModel: BibleViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<ProduceStateScope<Any?>, Continuation<Any?>, Any?> {

    @JvmField
    var label: Int = 0

    @JvmField
    var producerScope: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy takes the same viewModel and keeps the passed value as producerScope, which
        // invokeSuspend reads back.
        val loader = StateLoader3(viewModel, completion as Continuation<Any?>)
        loader.producerScope = value
        return loader
    }

    override fun invoke(scope: ProduceStateScope<Any?>, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as StateLoader3).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val scope: ProduceStateScope<Any?>
        val loaded: Any?
        when (label) {
            0 -> {
                result.getOrThrow()
                scope = producerScope as ProduceStateScope<Any?>
                val block = LoadStateBlock(viewModel, null)
                producerScope = scope
                // label moves to 1 before runOnIo is called, so a resumed invokeSuspend goes to
                // branch 1 and reads the result there.
                label = 1
                val value = runOnIo(block, this)
                // If runOnIo returned the value directly, it is written to the scope at once.
                if (value === suspended) {
                    return suspended
                }
                loaded = value
            }
            1 -> {
                scope = producerScope as ProduceStateScope<Any?>
                // getOrThrow rethrows a failure from the block, so the scope's value is left
                // unchanged on failure.
                loaded = result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        scope.value = loaded
        return Unit
    }
}
