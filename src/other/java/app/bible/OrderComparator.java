package app.bible;

import app.bible.model.SwitchMapper;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

/**
 * The kind picks both the comparison and the type that base must have. A base of the wrong type
 * throws ClassCastException on the first compare.
 */
public final class OrderComparator implements Comparator {
    public final int kind;

    public final Object base;

    public OrderComparator(Object obj, int i) {
        this.kind = i;
        this.base = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                int iCompare = ((TextComparator) this.base).compare(obj, obj2);
                if (iCompare == 0) {
                    // Entries with an '@' in any of their strings sort first
                    boolean secondHasAt = false;
                    for (Object text : (Iterable) ((j5.k_2) obj2).i) {
                        if (I5.r_2.A0((String) text, '@')) {
                            secondHasAt = true;
                            break;
                        }
                    }
                    boolean firstHasAt = false;
                    for (Object text : (Iterable) ((j5.k_2) obj).i) {
                        if (I5.r_2.A0((String) text, '@')) {
                            firstHasAt = true;
                            break;
                        }
                    }
                    // Arguments go second then first, the reverse of the primary comparison.
                    iCompare = U3.o_2.R(secondHasAt, firstHasAt);
                }
                return iCompare;
            }
            case 1: {
                Map counts = (Map) this.base;
                Integer count = (Integer) counts.get(((TimestampedCount) obj).timestamp);
                Boolean hasCount = (count != null ? count.intValue() : 0) > 0;
                Integer count2 = (Integer) counts.get(((TimestampedCount) obj2).timestamp);
                return U3.o_2.R(hasCount, (count2 != null ? count2.intValue() : 0) > 0);
            }
            case 2:
                int iCompare2 = ((BooleanFlagComparator) this.base).compare(obj, obj2);
                // A tie falls back on the pair's i values, again passing the second argument
                // before the first.
                return iCompare2 != 0 ? iCompare2 : U3.o_2.R((Comparable) ((j5.k_2) obj2).i, (Comparable) ((j5.k_2) obj).i);
            case 3:
                int iCompare3 = ((OrderComparator) this.base).compare(obj, obj2);
                // A tie falls back on the cached entry number, also second before first.
                return iCompare3 != 0 ? iCompare3 : U3.o_2.R(Integer.valueOf(((CachedEntry) ((j5.k_2) obj2).c).number), Integer.valueOf(((CachedEntry) ((j5.k_2) obj).c).number));
            case 4:
                SwitchMapper switchMapper = (SwitchMapper) this.base;
                return U3.o_2.R((Comparable) switchMapper.invoke(obj), (Comparable) switchMapper.invoke(obj2));
            case 5:
                ArrayList arrayList = (ArrayList) this.base;
                // Both arguments are indices into the list held as base; an index out of range
                // throws IndexOutOfBoundsException.
                return U3.o_2.R((Integer) ((j5.k_2) arrayList.get(((Number) obj).intValue())).c, (Integer) ((j5.k_2) arrayList.get(((Number) obj2).intValue())).c);
            case 6:
                i.w_2 tag = (i.w_2) this.base;
                // Arguments must be Numbers and are passed to tag.b as longs.
                return U3.o_2.R(tag.b(((Number) obj).longValue()), tag.b(((Number) obj2).longValue()));
            case 7:
                int iCompare4 = ((Comparator) this.base).compare(obj, obj2);
                // A tie falls back on field c of each argument.
                return iCompare4 != 0 ? iCompare4 : v0.D_2.S.compare(((C0.p_2) obj).c, ((C0.p_2) obj2).c);
            default:
                int iCompare5 = ((OrderComparator) this.base).compare(obj, obj2);
                if (iCompare5 != 0) {
                    return iCompare5;
                }
                // A tie falls back on field g of each argument.
                return U3.o_2.R(Integer.valueOf(((C0.p_2) obj).g), Integer.valueOf(((C0.p_2) obj2).g));
        }
    }

    /**
     * Creates kind 7, which wraps any comparator and adds the tie-break on field c.
     */
    public OrderComparator(Comparator comparator) {
        this.kind = 7;
        this.base = comparator;
    }
}
