/*
 * Sums SumItem.countFor over a list as a coroutine body. invoke makes a fresh copy bound to the
 * given scope and continuation through create, then runs invokeSuspend once with Unit. Because the
 * loop never suspends, the Integer total comes back from that single call.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.Iterator;
import app.bible.SumItem;

public final class SumCountSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;

    public final ArrayList items;

    public final int threshold;

    public SumCountSuspendLambda(ArrayList items, int threshold, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.threshold = threshold;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SumCountSuspendLambda lambdaInstance = new SumCountSuspendLambda(this.items, this.threshold, continuation);
        lambdaInstance.scope = obj;
        return lambdaInstance;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SumCountSuspendLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumption value carries a failure, before any item is counted.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        Iterator iterator = this.items.iterator();
        int totalCount = 0;
        while (iterator.hasNext()) {
            SumItem item = (SumItem) iterator.next();
            Object result;
            try {
                // Any Throwable from countFor is caught and wrapped. For example, counts of 3, a
                // throw, and 5 give a total of 8. The sum is an int, so it wraps past
                // Integer.MAX_VALUE.
                result = new Integer(SumItem.countFor(item, this.threshold));
            } catch (Throwable throwable) {
                result = kotlin.ResultKt.createFailure(throwable);
            }
            // A failed count contributes zero.
            if (result instanceof kotlin.Result.Failure) {
                result = 0;
            }
            totalCount += ((Number) result).intValue();
        }
        return new Integer(totalCount);
    }
}
