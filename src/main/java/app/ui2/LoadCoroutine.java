/*
 * Coroutine body that fetches the pack index through PackManager, using the view model's context,
 * without suspending. Errors thrown by the fetch are caught instead of propagated, so the caller
 * receives either the index or null.
 */
package app.ui2;

import app.bible.PackManager;
import kotlin.ResultKt;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final BibleViewModel repo;

    public LoadCoroutine(BibleViewModel repo, Continuation completion) {
        super(2, completion);
        this.repo = repo;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // The given scope is stored on the new instance so invokeSuspend can read it; the repo
        // reference is shared.
        LoadCoroutine coroutine = new LoadCoroutine(repo, completion);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume that carries a failure is rethrown here, before any loading starts.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BibleViewModel viewModel = this.repo;
        Object packIndex;
        try {
            kotlin.text.Regex pattern = PackManager.languageTagRegex;
            packIndex = PackManager.INSTANCE.fetchPackIndex(viewModel.getContext());
        } catch (Throwable e) {
            // The failure marker wraps the exception so the return can recognise it; the exception
            // is neither logged nor rethrown.
            packIndex = ResultKt.createFailure(e);
        }
        // A failed load yields null.
        return packIndex instanceof Result.Failure ? null : packIndex;
    }
}
