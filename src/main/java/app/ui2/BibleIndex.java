/*
 * Value object that wraps one int index as a ReaderBase. Equality, hashing and text form all come
 * from that index alone, so two instances with the same index behave as the same map key.
 */
package app.ui2;

public final class BibleIndex extends ReaderBase {
    public final int index;

    public BibleIndex(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BibleIndex)) return false;
        BibleIndex bible = (BibleIndex) other;
        return index == bible.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(index);
    }

    @Override
    public final String toString() {
        // For index 3 this builds "Bible(index=3)".
        StringBuilder sb = new StringBuilder("Bible(index=");
        sb.append(index);
        sb.append(')');
        return sb.toString();
    }
}
