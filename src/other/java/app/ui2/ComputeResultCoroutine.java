package app.ui2;

import java.util.List;
import continuations.SuspendLambda;
import concurrency.CoroutineScope;
import coroutines.Continuation;
import functions.Function2;
import stdlib.Unit;
import intrinsics.CoroutineSingletons;
import app.bible.Passage;
import app.bible.ui.BibleComposables;

/**
 * Runs Database.computeResults over the captured items and target passage, and returns that value.
 */
public final class ComputeResultCoroutine extends SuspendLambda implements Function2 {
    public final List $items;
    public final Passage $target;

    public ComputeResultCoroutine(List list, Passage passage, Continuation continuation) {
        super(2, continuation);
        this.$items = list;
        this.$target = passage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Both captured values move to the new instance; the scope argument is not kept.
        return new ComputeResultCoroutine(this.$items, this.$target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ComputeResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        // Nothing here suspends apart from whatever computeResults does. Null items or a null
        // target are passed on as they are.
        return Database.computeResults(this.$items, this.$target);
    }
}
