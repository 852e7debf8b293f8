package app.bible;

import java.util.Comparator;

public final class BooleanFlagComparator implements Comparator {
    public final boolean wantFlag;

    public BooleanFlagComparator(boolean wantFlag) {
        this.wantFlag = wantFlag;
    }

    @Override
    public final int compare(Object a, Object b) {
        // Passes b before a, reversing the order of the two flag-match results.
        return U3.o_2.R(((CachedEntry) ((j5.k_2) b).c).flag == this.wantFlag, ((CachedEntry) ((j5.k_2) a).c).flag == this.wantFlag);
    }
}
