/*
 * Turns a list of cross references into at most 40 distinct pairs of numbers that a PointFilter
 * does not accept, run as a coroutine body that never suspends. invoke builds a fresh instance
 * through create and runs invokeSuspend on it at once, so each call repeats the whole computation.
 */
package app.ui2;

import data.PointFilter;
import java.util.ArrayList;
import java.util.Collection;
import app.bible.model.CrossRef;

public final class FilterPointsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final java.util.List points;
    public final PointFilter filter;

    public FilterPointsCoroutine(java.util.List list, PointFilter pointFilter, kotlin.coroutines.Continuation continuation) {
        // The arity 2 matches the two arguments of Function2, the scope and the continuation.
        super(2, continuation);
        this.points = list;
        this.filter = pointFilter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is ignored, and the copy shares the same list and filter references.
        return new FilterPointsCoroutine(this.points, this.filter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterPointsCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before any work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        java.util.List list = this.points;
        // The list is presized to the input's size, or 10 when the argument is not a Collection.
        Collection collection = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        // Splits each reference code into its millions part and its thousands part.
        for (CrossRef ref : (Iterable<CrossRef>) list) {
            // Integer division, e.g. 43012005 gives 43 and 12.
            collection.add(new kotlin.Pair(new Integer(ref.toStart / 1000000), new Integer((ref.toStart / 1000) % 1000)));
        }
        // Distinct keeps the first occurrence in input order, so 43012005 and 43012009 both give
        // (43, 12) and count once toward the limit.
        Iterable pairs = kotlin.collections.CollectionsKt.distinct(collection);
        Collection collection2 = new ArrayList();
        for (Object element : pairs) {
            kotlin.Pair indexed = (kotlin.Pair) element;
            // Keeps only the pairs the filter does not accept.
            if (!this.filter.accepts(((Number) indexed.getFirst()).intValue(), ((Number) indexed.getSecond()).intValue())) {
                // The pair itself is kept, not the cross reference, so later code cannot see which
                // reference produced it.
                collection2.add(element);
            }
        }
        // The kept pairs are passed on together with a limit of 40.
        return kotlin.collections.CollectionsKt.take(collection2, 40);
    }
}
