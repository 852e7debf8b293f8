/*
 * Runs BibleViewModel.computeResults on a captured list and passage as a coroutine body. create
 * copies both captured values into a fresh instance bound to the given continuation, and invoke
 * runs that fresh copy rather than the instance it was called on.
 */
package app.ui2;

import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.bible.Passage;

public final class ComputeResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured at construction and passed unchanged to every copy made by create; each copy shares
     * the same list object.
     */
    public final List $items;
    public final Passage $target;

    public ComputeResultCoroutine(List list, Passage passage, Continuation continuation) {
        super(2, continuation);
        this.$items = list;
        this.$target = passage;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ComputeResultCoroutine(this.$items, this.$target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unit.INSTANCE is only the start value; invokeSuspend checks it with throwOnFailure and
        // otherwise ignores it.
        return ((ComputeResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Nothing here suspends, so the computed value goes straight back to the caller instead of
        // COROUTINE_SUSPENDED.
        return BibleViewModel.computeResults(this.$items, this.$target);
    }
}
