package app.ui2;

import java.util.ArrayList;
import java.util.Iterator;
import app.bible.SumItem;

/**
 * Sums SumItem.countFor over items using the captured threshold. It never suspends, so the total
 * comes back from the first invokeSuspend call. An empty list gives 0, and a very large sum wraps
 * around as an int.
 */
public final class SumCountSuspendLambda extends p5.j_2 implements y5.p_2 {
    public Object scope;

    public final ArrayList items;

    public final int threshold;

    public SumCountSuspendLambda(ArrayList items, int threshold, n5.c_2 continuation) {
        super(2, continuation);
        this.items = items;
        this.threshold = threshold;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        SumCountSuspendLambda lambdaInstance = new SumCountSuspendLambda(this.items, this.threshold, continuation);
        lambdaInstance.scope = obj;
        return lambdaInstance;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SumCountSuspendLambda) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 suspendState = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q(obj);
        M5.v_2 coroutineScope = (M5.v_2) this.scope;
        Iterator iterator = this.items.iterator();
        int totalCount = 0;
        while (iterator.hasNext()) {
            SumItem item = (SumItem) iterator.next();
            Object result;
            // A Throwable from one item is caught so the remaining items are still counted. For
            // example, counts of 3, a failure and 4 total 7.
            try {
                result = new Integer(SumItem.countFor(item, this.threshold));
            } catch (Throwable throwable) {
                result = r6.l_2.u(throwable);
            }
            // A failed count contributes zero.
            if (result instanceof j5.m_2) {
                result = 0;
            }
            totalCount += ((Number) result).intValue();
        }
        return new Integer(totalCount);
    }
}
