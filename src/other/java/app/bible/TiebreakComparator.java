/*
 * Comparator that first asks a delegate and breaks its ties using counts looked up by each
 * TimestampedCount's timestamp, with a missing timestamp counting as 0. Mode 0 delegates to an
 * OrderComparator. Any other mode delegates to another TiebreakComparator, so a mode-0 instance
 * can be wrapped to add a further level of ordering.
 */
package app.bible;

import java.util.Comparator;
import kotlin.collections.builders.MapBuilder;

public final class TiebreakComparator implements Comparator {
    public final int mode;

    public final Comparator delegate;

    public final MapBuilder counts;

    /**
     * Arguments arrive as (delegate, counts, mode); mode 0 requires the delegate to be an
     * OrderComparator, and any other mode requires a TiebreakComparator.
     */
    public TiebreakComparator(Comparator comparator, MapBuilder mapBuilder, int i) {
        this.mode = i;
        this.delegate = comparator;
        this.counts = mapBuilder;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                int iCompare = ((OrderComparator) this.delegate).compare(obj, obj2);
                if (iCompare == 0) {
                    // Ties are broken by whether a positive count is recorded for the timestamp
                    Integer count = (Integer) this.counts.get(((TimestampedCount) obj).timestamp);
                    // Because false orders below true, items without a positive count come first.
                    Boolean hasCount = (count != null ? count.intValue() : 0) > 0;
                    Integer count2 = (Integer) this.counts.get(((TimestampedCount) obj2).timestamp);
                    iCompare = kotlin.comparisons.ComparisonsKt.compareValues(hasCount, (count2 != null ? count2.intValue() : 0) > 0);
                }
                return iCompare;
            }
            default: {
                int iCompare2 = ((TiebreakComparator) this.delegate).compare(obj, obj2);
                if (iCompare2 == 0) {
                    // Ties are broken by the recorded count weighted twice plus the hits
                    TimestampedCount first = (TimestampedCount) obj;
                    int hits = first.hits;
                    Integer count = (Integer) this.counts.get(first.timestamp);
                    // For example, count 3 with 1 hit weighs 7, while no count with 5 hits weighs
                    // 5, so the second item sorts first because the order is ascending.
                    Integer weight = (count != null ? count.intValue() : 0) * 2 + hits;
                    TimestampedCount second = (TimestampedCount) obj2;
                    int hits2 = second.hits;
                    Integer count2 = (Integer) this.counts.get(second.timestamp);
                    iCompare2 = kotlin.comparisons.ComparisonsKt.compareValues(weight, (count2 != null ? count2.intValue() : 0) * 2 + hits2);
                }
                return iCompare2;
            }
        }
    }
}
