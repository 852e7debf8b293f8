/*
 * Immutable value holding a panel number, a Passage and a long anchor, with value equality over
 * all three fields. hashCode combines the fields in the usual multiply-by-31 order so that equal
 * instances hash alike. toString formats the anchor through e0.c_2.k rather than printing the raw
 * long.
 */
package app.ui2;

import app.bible.Passage;

public final class PassagePop {

    public final int panel;
    public final Passage passage;
    public final long anchor;

    public PassagePop(int panel, Passage passage2, long anchor) {
        this.panel = panel;
        this.passage = passage2;
        this.anchor = anchor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // passage must not be null, because both equals and hashCode call methods on it.
        if (!(obj instanceof PassagePop other)) {
            return false;
        }
        // panel and passage are compared by value. anchor is compared only through Offset equality.
        if (this.panel != other.panel || !this.passage.equals(other.passage) || this.anchor != other.anchor) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // For example, panel 1 with passage hash h and anchor a gives (h + 31) * 31 +
        // Long.hashCode(a).
        return Long.hashCode(this.anchor) + ((this.passage.hashCode() + (Integer.hashCode(this.panel) * 31)) * 31);
    }

    public final String toString() {
        String anchorText = e0.c_2.k(this.anchor);
        StringBuilder sb = new StringBuilder("PassagePop(panel=");
        sb.append(this.panel);
        sb.append(", passage=");
        sb.append(this.passage);
        sb.append(", anchor=");
        sb.append(anchorText);
        sb.append(")");
        return sb.toString();
    }
}
