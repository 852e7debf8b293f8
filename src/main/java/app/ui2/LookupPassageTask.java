/*
 * Coroutine body that runs a dictionary occurrence lookup for a query within one book. It passes
 * the view model's search index, the book, the query and a PageLookupCall built from the same view
 * model and book to DictionaryDb.lookupOccurrences. As in the other tasks here, invoke makes a
 * fresh instance through create and calls invokeSuspend directly.
 */
package app.ui2;

import app.bible.DictionaryDb;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LookupPassageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $book;
    public final String $query;
    public final BibleViewModel viewModel;

    public LookupPassageTask(BibleViewModel viewModel, String book, String query, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.$book = book;
        this.$query = query;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LookupPassageTask(this.viewModel, this.$book, this.$query, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LookupPassageTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A new PageLookupCall is built on every run from the view model and $book, with 2 as its
        // last argument.
        kotlin.ResultKt.throwOnFailure(result);
        // The value from DictionaryDb.lookupOccurrences is returned unchanged as the coroutine's result.
        return DictionaryDb.Companion.lookupOccurrences(this.viewModel.searchIndex(), this.$book, this.$query, new PageLookupCall(this.viewModel, this.$book, 2));
    }
}
