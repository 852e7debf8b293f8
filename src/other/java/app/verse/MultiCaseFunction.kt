/*
 * Bundles several two-argument callbacks behind one class, chosen by kind, with receiver cast to
 * the type each branch needs. Kind 0 removes from a snapshot list every item matched by an
 * ItemMatcher built on a Selection. Kind 1 is a fold step over an emitting coroutine's context: it
 * counts elements that agree with the SafeCollector's collect context and throws when the
 * emission's Job does not descend from the collecting Job. Other kinds forward their arguments to
 * static helpers.
 */
package app.verse

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.editor.Selection
import com.anthropic.core.AutoPagerAsync
import com.anthropic.core.Utils
import java.util.concurrent.locks.Lock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class MultiCaseFunction(private val receiver: Any?, private val kind: Int) :
    Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            (p2 as SnapshotStateList<Any?>).removeAll(ItemMatcher(receiver as Selection, 0))
            Unit
        }
        1 -> {
            // Counts the context elements that match the collector's context; an emission
            // from a different coroutine is rejected.
            val count = p1 as Int
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElement = (receiver as SafeCollector<*>).collectContext[key]
            if (key === Job) {
                val collectJob = collectElement as Job?
                var emissionParentJob = element as Job?
                while (emissionParentJob != null) {
                    if (emissionParentJob === collectJob || emissionParentJob !is ScopeCoroutine<*>) {
                        break
                    }
                    emissionParentJob = emissionParentJob.parentHandle?.parent
                }
                if (emissionParentJob !== collectJob) {
                    throw IllegalStateException(
                        ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                            "$emissionParentJob, expected child of $collectJob" +
                            ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                            .toString(),
                    )
                }
                if (collectJob != null) count + 1 else count
            } else {
                // A mismatch returns Int.MIN_VALUE, so later increments keep the folded total far
                // below any real element count.
                if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
        2 -> AutoPagerAsync.h(receiver as AutoPagerAsync<*>, p1 as Void?, p2 as Throwable?)
        else -> Utils.b(receiver as Lock, p1, p2 as Throwable?)
    }
}
