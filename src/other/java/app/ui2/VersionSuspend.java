/*
 * Coroutine body that calls the view model's verse counter with the captured start, the second
 * captured int and a fixed 12, and returns countVerses' result as the coroutine's value. It
 * finishes in one step with no suspension point.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VersionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $start;
    public final int $validate;
    public final BibleViewModel database;

    /**
     * Constructor order is view model, start, then the second int.
     */
    public VersionSuspend(BibleViewModel database, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.$start = i;
        this.$validate = i2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Both ints are copied, so each new continuation repeats the same query.
        int i = this.$start;
        return new VersionSuspend(this.database, i, this.$validate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Returns the body's result directly rather than Unit.
        return ((VersionSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered on resume is rethrown before counting.
        ResultKt.throwOnFailure(obj);
        return this.database.getVerseCounter().countVerses(this.$start, this.$validate, 12);
    }
}
