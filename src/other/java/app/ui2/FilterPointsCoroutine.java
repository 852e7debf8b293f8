package app.ui2;

import data.PointFilter;
import java.util.ArrayList;
import java.util.Collection;
import app.bible.model.CrossRef;

public final class FilterPointsCoroutine extends p5.j_2 implements y5.p_2 {
    public final java.util.List points;
    public final PointFilter filter;

    public FilterPointsCoroutine(java.util.List list, PointFilter pointFilter, n5.c_2 continuation) {
        super(2, continuation);
        this.points = list;
        this.filter = pointFilter;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        return new FilterPointsCoroutine(this.points, this.filter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterPointsCoroutine) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q(obj);
        java.util.List list = this.points;
        Collection collection = new ArrayList(k5.p_2.q0(list, 10));
        // Splits each reference code into its millions part and its thousands part.
        for (CrossRef ref : (Iterable<CrossRef>) list) {
            // Integer division, e.g. 43012005 gives 43 and 12.
            collection.add(new j5.k_2(new Integer(ref.toStart / 1000000), new Integer((ref.toStart / 1000) % 1000)));
        }
        Iterable pairs = k5.n_2.H0(collection);
        Collection collection2 = new ArrayList();
        for (Object element : pairs) {
            j5.k_2 indexed = (j5.k_2) element;
            // Keeps only the pairs the filter does not accept.
            if (!this.filter.accepts(((Number) indexed.c).intValue(), ((Number) indexed.i).intValue())) {
                collection2.add(element);
            }
        }
        // The kept pairs are passed on together with a limit of 40.
        return k5.n_2.k1(collection2, 40);
    }
}
