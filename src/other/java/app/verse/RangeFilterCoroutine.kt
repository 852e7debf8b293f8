/*
 * Reads a cached map for a DataLoader built from the context and takes the list of triples stored
 * under key. It keeps those whose start and end bound position inclusively, and returns the
 * distinct third values in first-seen order. It never suspends, so each invoke finishes in a
 * single invokeSuspend call.
 */
package app.verse


import app.ui2.BibleViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.jvm.internal.SuspendLambda

// Collects the entries whose range contains [position] for the given [key].
class RangeFilterCoroutine(
    @JvmField val resources: BibleViewModel,
    @JvmField val key: Int,
    @JvmField val position: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val key = this.key
        val position = this.position
        return RangeFilterCoroutine(resources, key, position, completion as Continuation<Any?>)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as CoroutineScope, o1 as Continuation<*>) as RangeFilterCoroutine).invokeSuspend(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        Result.success(result).getOrThrow()
        val rangeIndex = C3.x1_2.a
        val context = resources.context
        val cacheKey = app.bible.DataLoader(context, 20)
        // A missing key yields null, which becomes an empty list and an empty result.
        val computedRanges = (C3.x1_2.c.a(cacheKey) as Map<Any?, *>)[key] as List<*>?
        val entries: Iterable<*> = computedRanges ?: emptyList<Any?>()
        val matching = ArrayList<Any?>()
        for (entry in entries) {
            val range = entry as Triple<*, *, *>
            val start = (range.first as Number).toInt()
            val end = (range.second as Number).toInt()
            val position = this.position
            // For example, position 5 with (1, 5, A), (6, 9, B) and (3, 8, A) keeps the first and
            // third entries, and distinct then returns just [A].
            if (start <= position && position <= end) {
                matching.add(entry)
            }
        }
        val values = ArrayList<Any?>(matching.size)
        for (entry in matching) {
            values.add((entry as Triple<*, *, *>).third as C3.B_2)
        }
        return values.distinct()
    }
}
