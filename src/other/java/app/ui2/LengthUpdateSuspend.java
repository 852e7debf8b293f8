/*
 * Coroutine body, launched by DispatchAction2, that stores playback progress for one media key on
 * the view model. create copies the key and the elapsed and total values into each fresh instance.
 * invokeSuspend writes elapsed divided by total into mediaProgress in one step, and invoke returns
 * Unit whatever the body gives back.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LengthUpdateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long $elapsed;
    public final String $key;
    public final long $total;
    public final BibleViewModel database;

    public LengthUpdateSuspend(BibleViewModel database, String str, long j, long j2, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.$key = str;
        this.$elapsed = j;
        this.$total = j2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LengthUpdateSuspend(this.database, this.$key, this.$elapsed, this.$total, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LengthUpdateSuspend lengthUpdateSuspend = (LengthUpdateSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lengthUpdateSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Keys absent from mediaKeys are ignored, so no progress entry is ever created for unknown
        // media.
        if (this.database.mediaKeys.containsKey(this.$key)) {
            // Total is raised to at least 1, so a zero or negative total counts as 1. Example:
            // elapsed 30 with total 120 stores 0.25, and elapsed 5 with total 0 stores 5.0.
            this.database.mediaProgress.put(this.$key, new Float(((float) this.$elapsed) / ((float) kotlin.ranges.RangesKt.coerceAtLeast(this.$total, 1L))));
        }
        return Unit.INSTANCE;
    }
}
