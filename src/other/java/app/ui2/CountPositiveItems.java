/*
 * Coroutine body that counts the view model's current book triples whose first component is a
 * positive number. It runs to completion without suspending. Any error thrown along the way is
 * wrapped as a failure and reported as 0, so callers always receive an Integer.
 */
package app.ui2;

import java.util.ListIterator;

public final class CountPositiveItems extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final BibleViewModel viewModel;

    public CountPositiveItems(BibleViewModel bibleViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = bibleViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(
            Object obj,
            kotlin.coroutines.Continuation continuation
    ) {
        CountPositiveItems countPositiveItems = new CountPositiveItems(this.viewModel, continuation);
        // The scope is stored so that invokeSuspend can read it after create has built a fresh
        // instance.
        countPositiveItems.scope = obj;
        return countPositiveItems;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CountPositiveItems) create((kotlinx.coroutines.CoroutineScope) obj,
                (kotlin.coroutines.Continuation) obj2
        )).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        BibleViewModel bibleViewModel = this.viewModel;
        Object result;
        try {
            java.util.List bookSet = bibleViewModel.books.current();
            int count;
            // An empty list skips iteration and counts 0. A null list takes the iteration branch,
            // where the listIterator call throws and the catch turns the result into 0.
            if (bookSet == null || !bookSet.isEmpty()) {
                ListIterator listIterator = bookSet
                        .listIterator(0);
                count = 0;
                while (true) {
                    // The iterator must be a ListIterator. Any other type throws
                    // ClassCastException, which also ends as 0.
                    ListIterator indexedIterator = (ListIterator) listIterator;
                    if (!indexedIterator.hasNext()) {
                        break;
                    }
                    // Each element must be a Triple whose first value is a Number, or the cast
                    // throws and the whole result becomes 0. An increment that wraps below zero
                    // signals Int overflow and also ends in the catch.
                    if (((Number) ((kotlin.Triple) indexedIterator.next()).getFirst())
                            .intValue() > 0 && ++count < 0) {
                        kotlin.collections.CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            } else {
                count = 0;
            }
            result = new Integer(count);
        } catch (Throwable th) {
            result = kotlin.ResultKt.createFailure(th);
        }
        Integer zero = new Integer(0);
        // A failure result is swapped for 0, and a success returns the boxed count unchanged.
        return result instanceof kotlin.Result.Failure ? zero : result;
    }
}
