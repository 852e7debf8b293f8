/*
 * One Comparator class with three orderings, chosen by the call type. 0 compares Map.Entry keys, 1
 * compares ScoredEntry scores with the arguments swapped, and any other value compares
 * OrderedEntry order fields.
 */
package app.io;

import app.help.ui.BaseDecoder;
import app.ordering.OrderedEntry;
import app.scoring.ScoredEntry;

import java.util.Comparator;
import java.util.Map;

public final class EntryComparator implements Comparator {
    public final int $callType;

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.$callType) {
            case 0:
                // Both arguments must be Map.Entry objects whose keys are Comparable, or the casts
                // throw ClassCastException.
                return BaseDecoder.compareValues((Comparable)((Map.Entry)obj).getKey(), (Comparable)((Map.Entry)obj2).getKey());
            case 1:
                // Descending by score.
                return BaseDecoder.compareValues(((ScoredEntry)obj2).score, ((ScoredEntry)obj).score);
            default:
                return BaseDecoder.compareValues(((OrderedEntry)obj).order, ((OrderedEntry)obj2).order);
        }
    }

    public EntryComparator(int callType) {
        this.$callType = callType;
    }
}
