package app.ui2;

import java.util.ListIterator;

/**
 * Counts the entries in the current book set whose Triple first value is above zero. Any failure
 * gives 0.
 */
public final class CountPositiveItems extends p5.SuspendLambda
        implements y5.Function2 {
    public Object scope;
    public final BibleViewModel viewModel;

    public CountPositiveItems(BibleViewModel bibleViewModel, n5.Continuation continuation) {
        super(2, continuation);
        this.viewModel = bibleViewModel;
    }

    @Override
    public final n5.Continuation create(
            Object obj,
            n5.Continuation continuation
    ) {
        CountPositiveItems countPositiveItems = new CountPositiveItems(this.viewModel, continuation);
        countPositiveItems.scope = obj;
        return countPositiveItems;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CountPositiveItems) create((M5.CoroutineScope) obj,
                (n5.Continuation) obj2
        )).invokeSuspend(j5.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.CoroutineSingletons suspended = o5.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.bible.ui.BibleComposables.throwOnFailure(obj);
        M5.CoroutineScope coroutineScope = (M5.CoroutineScope) this.scope;
        BibleViewModel bibleViewModel = this.viewModel;
        Object result;
        try {
            l5.BookSet bookSet = bibleViewModel.books.current();
            int count;
            // A null set also enters this branch, and the exception from listIterator is caught
            // below and gives 0. An empty set skips iteration.
            if (bookSet == null || !bookSet.isEmpty()) {
                ListIterator listIterator = bookSet
                        .listIterator(0);
                count = 0;
                while (true) {
                    // The iterator must be a W.IndexedIterator. Any other type throws
                    // ClassCastException, which also ends as 0.
                    W.IndexedIterator indexedIterator = (W.IndexedIterator) listIterator;
                    if (!indexedIterator.hasNext()) {
                        break;
                    }
                    // This check catches int wrap-around after Integer.MAX_VALUE matches. The
                    // throw is caught like any other error.
                    if (((Number) ((j5.Triple) indexedIterator.next()).first)
                            .intValue() > 0 && ++count < 0) {
                        k5.ListsKt.throwCountOverflow();
                        throw null;
                    }
                }
            } else {
                count = 0;
            }
            result = new Integer(count);
        } catch (Throwable th) {
            result = app.bible.ui.BibleComposables.createFailure(th);
        }
        Integer zero = new Integer(0);
        // Failures become 0, so callers cannot tell an error apart from no matches.
        return result instanceof j5.Failure ? zero : result;
    }
}
