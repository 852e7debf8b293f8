package app.ui2;

import app.bible.ui.BibleComposables;

/**
 * Runs a single action inside a coroutine. L$0 holds the scope passed to create.
 */
public final class ActionCoroutine extends p5.SuspendLambda implements y5.Function2 {
    public Object L$0;
    public final d0.o_2 $block;

    public ActionCoroutine(d0.o_2 action, n5.Continuation continuation) {
        super(2, continuation);
        this.$block = action;
    }

    @Override
    public final n5.Continuation create(Object obj, n5.Continuation continuation) {
        ActionCoroutine actionCoroutine = new ActionCoroutine(this.$block, continuation);
        actionCoroutine.L$0 = obj;
        return actionCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ActionCoroutine actionCoroutine = (ActionCoroutine) create((M5.CoroutineScope) obj, (n5.Continuation) obj2);
        j5.Unit unit = j5.Unit.INSTANCE;
        // The suspend result is discarded, so callers always get Unit.
        actionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.CoroutineSingletons coroutineSingletons = o5.CoroutineSingletons.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        M5.CoroutineScope coroutineScope = (M5.CoroutineScope) this.L$0;
        d0.o_2 action = this.$block;
        // Anything the action throws is handed to createFailure and the result dropped, so no
        // error leaves this coroutine.
        try {
            action.b();
        } catch (Throwable th) {
            BibleComposables.createFailure(th);
        }
        return j5.Unit.INSTANCE;
    }
}
