/*
 * Coroutine body that reads a range from the view model's verse index between the stored from and
 * to values. It returns the range directly, with no suspension and no error handling, so any
 * exception from getRange reaches the caller.
 */
package app.ui2;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RangeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel repo;
    public final int from;
    public final int to;

    public RangeCoroutine(BibleViewModel repo, int rangeFrom, int rangeTo, Continuation completion) {
        super(2, completion);
        this.repo = repo;
        this.from = rangeFrom;
        this.to = rangeTo;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        // The scope argument is ignored; each start copies the repo and both bounds into a fresh
        // instance.
        return new RangeCoroutine(this.repo, this.from, this.to, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RangeCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume carrying a failure is rethrown here, before the range is read.
        kotlin.ResultKt.throwOnFailure(result);
        return this.repo.verseIndex.getRange(this.from, this.to);
    }
}
