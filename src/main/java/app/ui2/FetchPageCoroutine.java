/*
 * Wraps a one-shot search lookup as a Kotlin suspend lambda of two arguments. invoke builds a
 * fresh instance through create, which copies the view model and spelling and records the scope,
 * and then runs invokeSuspend once. invokeSuspend asks the view model's current search engine
 * about the spelling and returns what it finds, or null when the lookup throws; no path returns
 * the suspended marker.
 */
package app.ui2;

import app.bible.SearchEngine;

public final class FetchPageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final BibleViewModel database;
    public final String spelling;

    public FetchPageCoroutine(BibleViewModel database, String spelling, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.spelling = spelling;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        FetchPageCoroutine coroutine = new FetchPageCoroutine(this.database, this.spelling, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchPageCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value this body is resumed with is a failure, before any lookup runs.
        kotlin.ResultKt.throwOnFailure($result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        BibleViewModel database = this.database;
        String spelling = this.spelling;
        Object strong;
        try {
            // Any Throwable is caught here and turned into a failure value, including the
            // NullPointerException raised when getSearchEngine() or its value is null.
            strong = ((SearchEngine) database.getSearchEngine().getValue()).findStrongForSpelling(spelling);
        } catch (Throwable e) {
            strong = kotlin.ResultKt.createFailure(e);
        }
        // A failed lookup yields null
        if (strong instanceof kotlin.Result.Failure) {
            return null;
        }
        return strong;
    }
}
