/*
 * Adapts a captured target into a two-argument callback whose behaviour depends on variant: it
 * prunes a list, counts matching coroutine context elements, or forwards to AutoPagerAsync.h or
 * Utils.b. Each branch casts its arguments to the types it needs, so a variant paired with the
 * wrong argument types fails with a ClassCastException.
 */
package app.ui2

import app.bible.model.Entry
import com.anthropic.core.AutoPagerAsync
import com.anthropic.core.Utils
import java.util.concurrent.locks.Lock
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument callback; [variant] selects the behaviour and [target] the captured value.
 */
class CallbackAdapter(
    val target: Any?,
    val variant: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p2 as MutableList<Any?>
                // Removes every list element accepted by an ItemMatcher built from the captured
                // Entry.
                list.removeAll(ItemMatcher(target as Entry, 0))
                return Unit
            }
            1 -> {
                // Counts context elements that match the collector's context, checking the job hierarchy
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as Q5.s_2).i[key]
                val result: Int
                // For this key, the emitted element is accepted only if walking up its parents
                // reaches the collector's element. The walk stops early at null or at a parent
                // that is not of type R5.q_2.
                if (key === M5.s_2.i) {
                    val collectJob = collectElement as M5.V_2?
                    var emissionParent = element as M5.V_2?
                    while (true) {
                        if (emissionParent == null) {
                            break
                        }
                        if (emissionParent === collectJob || emissionParent !is R5.q_2) {
                            break
                        }
                        emissionParent = (M5.c0_2.i.get(emissionParent) as M5.j_2?)?.parent
                    }
                    // Stopping at null or at a parent other than the collector's element means the
                    // emission came from somewhere else, so this throws.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString())
                    }
                    result = if (collectJob != null) count + 1 else count
                } else {
                    // Any other key must hold the identical element. A mismatch returns
                    // Int.MIN_VALUE; a match turns a count of 2 into 3.
                    result = if (element !== collectElement) Int.MIN_VALUE else count + 1
                }
                return result
            }
            2 -> return AutoPagerAsync.h(target as AutoPagerAsync, p1 as Void?, p2 as Throwable?)
            else -> return Utils.b(target as Lock, p1, p2 as Throwable?)
        }
    }
}
