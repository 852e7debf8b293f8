/*
 * Sorts pairs whose first element is a CachedEntry so that entries whose flag equals wantFlag come
 * first.
 */
package app.bible;

import java.util.Comparator;

public final class BooleanFlagComparator implements Comparator {
    public final boolean wantFlag;

    public BooleanFlagComparator(boolean wantFlag) {
        this.wantFlag = wantFlag;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The arguments are swapped. When a matches and b does not, compareValues(false, true) is
        // negative, so a sorts first.
        return kotlin.comparisons.ComparisonsKt.compareValues(((CachedEntry) ((kotlin.Pair) b).getFirst()).flag == this.wantFlag, ((CachedEntry) ((kotlin.Pair) a).getFirst()).flag == this.wantFlag);
    }
}
