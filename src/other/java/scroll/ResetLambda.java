/*
 * Two-argument suspend lambda that bumps a cache slot by a fixed delta. The delta is captured at
 * construction, and the Cache is supplied on each call.
 */
package scroll;

import basics.Unit;
import app.bible.ui.BibleComposables;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;

public final class ResetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final long delta;

    public ResetLambda(long delta, Continuation continuation) {
        super(2, continuation);
        this.delta = delta;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ResetLambda resetLambda = new ResetLambda(this.delta, continuation);
        resetLambda.value = value;
        return resetLambda;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ResetLambda) create((Cache) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any state changes.
        BibleComposables.throwOnFailure(result);
        CacheSlot cacheSlot = ((Cache) this.value).slot;
        // Passes the slot, its current counter, this delta and 1 to CacheSlot.update, then returns
        // Unit without suspending.
        CacheSlot.update(cacheSlot, cacheSlot.counter, this.delta, 1);
        return Unit.INSTANCE;
    }
}
