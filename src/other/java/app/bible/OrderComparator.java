/*
 * One Comparator class whose kind selects the ordering rule, with base holding the object that
 * rule needs. That object may be a comparator, map, list or mapper. Several kinds compare with
 * base first and apply their own rule only on a tie, so instances can be nested into multi-level
 * orderings.
 */
package app.bible;

import app.bible.model.SwitchMapper;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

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
            // Compares with the TextComparator first; on a tie, a Pair whose second element (an
            // Iterable of strings) contains '@' sorts before one that does not. For example, if
            // only the first has '@', compareValues(false, true) gives -1, so the first comes
            // first.
            case 0: {
                int iCompare = ((TextComparator) this.base).compare(obj, obj2);
                if (iCompare == 0) {
                    // Entries with an '@' in any of their strings sort first
                    boolean secondHasAt = false;
                    for (Object text : (Iterable) ((kotlin.Pair) obj2).getSecond()) {
                        if (kotlin.text.StringsKt.contains((String) text, '@', false)) {
                            secondHasAt = true;
                            break;
                        }
                    }
                    boolean firstHasAt = false;
                    for (Object text : (Iterable) ((kotlin.Pair) obj).getSecond()) {
                        if (kotlin.text.StringsKt.contains((String) text, '@', false)) {
                            firstHasAt = true;
                            break;
                        }
                    }
                    iCompare = kotlin.comparisons.ComparisonsKt.compareValues(secondHasAt, firstHasAt);
                }
                return iCompare;
            }
            // base maps timestamps to counts, and a missing timestamp counts as 0. Items with no
            // positive count sort before items with a positive count, because false orders below
            // true.
            case 1: {
                Map counts = (Map) this.base;
                Integer count = (Integer) counts.get(((TimestampedCount) obj).timestamp);
                Boolean hasCount = (count != null ? count.intValue() : 0) > 0;
                Integer count2 = (Integer) counts.get(((TimestampedCount) obj2).timestamp);
                return kotlin.comparisons.ComparisonsKt.compareValues(hasCount, (count2 != null ? count2.intValue() : 0) > 0);
            }
            // Compares with the BooleanFlagComparator first; on a tie, the Pairs' second values
            // are compared in descending order because the arguments are swapped.
            case 2:
                int iCompare2 = ((BooleanFlagComparator) this.base).compare(obj, obj2);
                return iCompare2 != 0 ? iCompare2 : kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((kotlin.Pair) obj2).getSecond(), (Comparable) ((kotlin.Pair) obj).getSecond());
            // Compares with the nested OrderComparator first; on a tie, the CachedEntry number
            // sorts descending. For example, 7 and 3 give compareValues(3, 7) = -1, so 7 comes
            // first.
            case 3:
                int iCompare3 = ((OrderComparator) this.base).compare(obj, obj2);
                return iCompare3 != 0 ? iCompare3 : kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((CachedEntry) ((kotlin.Pair) obj2).getFirst()).number), Integer.valueOf(((CachedEntry) ((kotlin.Pair) obj).getFirst()).number));
            case 4:
                // Orders items by the value the mapper returns for each, ascending; compareValues
                // places a null result before any non-null one.
                SwitchMapper switchMapper = (SwitchMapper) this.base;
                return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) switchMapper.invoke(obj), (Comparable) switchMapper.invoke(obj2));
            case 5:
                // Items are int indices into the list, ordered by the Integer first element of the
                // Pair at each index.
                ArrayList arrayList = (ArrayList) this.base;
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) ((kotlin.Pair) arrayList.get(((Number) obj).intValue())).getFirst(), (Integer) ((kotlin.Pair) arrayList.get(((Number) obj2).intValue())).getFirst());
            case 6:
                // Items are long keys, ordered by their values in the map; a key with no entry
                // yields null and sorts first.
                androidx.collection.LongObjectMap tag = (androidx.collection.LongObjectMap) this.base;
                return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) tag.get(((Number) obj).longValue()), (Comparable) tag.get(((Number) obj2).longValue()));
            case 7:
                // Compares with the wrapped comparator first; ties fall back to the Compose layout
                // nodes' Z-order comparator applied to each SemanticsNode's layout node.
                int iCompare4 = ((Comparator) this.base).compare(obj, obj2);
                return iCompare4 != 0 ? iCompare4 : androidx.compose.ui.node.LayoutNode.Companion.getZComparator$org_jetbrains_compose_ui_ui().compare(((androidx.compose.ui.semantics.SemanticsNode) obj).getLayoutNode$org_jetbrains_compose_ui_ui(), ((androidx.compose.ui.semantics.SemanticsNode) obj2).getLayoutNode$org_jetbrains_compose_ui_ui());
            default:
                // Compares with the nested OrderComparator first; ties are settled by
                // SemanticsNode id, ascending.
                int iCompare5 = ((OrderComparator) this.base).compare(obj, obj2);
                if (iCompare5 != 0) {
                    return iCompare5;
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((androidx.compose.ui.semantics.SemanticsNode) obj).getId()), Integer.valueOf(((androidx.compose.ui.semantics.SemanticsNode) obj2).getId()));
        }
    }

    /**
     * Builds the kind-7 comparator directly from a plain Comparator.
     */
    public OrderComparator(Comparator comparator) {
        this.kind = 7;
        this.base = comparator;
    }
}
