/*
 * Coroutine body that finds the passage at a position through the view model and calls lookupRange
 * on it with two Integer arguments. create copies the position and both Integers into a new
 * instance. invoke returns lookupRange's result directly, and the body finishes in one step.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LookupRangeSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $position;
    /**
     * Both Integer fields may hold null; they go to lookupRange without unboxing, so a null
     * reaches it unchanged.
     */
    public final Integer $scrollEventName;
    public final Integer $scrollTracker;
    public final BibleViewModel database;

    /**
     * The position comes first, then the two Integers in the order lookupRange receives them.
     */
    public LookupRangeSuspend(BibleViewModel database, String str, Integer num, Integer num2, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.$position = str;
        this.$scrollEventName = num;
        this.$scrollTracker = num2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.$position;
        return new LookupRangeSuspend(this.database, str, this.$scrollEventName, this.$scrollTracker, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LookupRangeSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered on resume is rethrown before the lookup.
        ResultKt.throwOnFailure(obj);
        String str = this.$position;
        return this.database.findPassage(str).lookupRange(this.$scrollEventName, this.$scrollTracker);
    }
}
