/*
 * Immutable value for a reading position: source, book, chapter and verse numbers plus a float
 * frac, with equality over all five fields. equals compares frac through Float.compare, so NaN
 * equals NaN and 0.0 differs from -0.0. This matches Float.hashCode, which hashCode uses, so equal
 * instances always hash alike.
 */
package app.ui2;

import util.IntHasher;

public final class ScrollPos {

    public final int source;

    public final int book;
    public final int chapter;
    public final int verse;
    public final float frac;

    public ScrollPos(int source, int book, int chapter, int verse, float frac) {
        this.source = source;
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
        this.frac = frac;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollPos other)) {
            return false;
        }
        int source = this.source;
        int source2 = other.source;
        if (source != source2 || this.book != other.book || this.chapter != other.chapter || this.verse != other.verse || Float.compare(this.frac, other.frac) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds source, book, chapter and verse, in that order, through IntHasher.combine with 31
        // at each step, then adds Float.hashCode(frac). Reordering the steps changes every hash
        // value.
        return Float.hashCode(this.frac) + IntHasher.combine(this.verse, IntHasher.combine(this.chapter, IntHasher.combine(this.book, Integer.hashCode(this.source) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        int source = this.source;
        int book = this.book;
        int chapter = this.chapter;
        int verse = this.verse;
        float frac = this.frac;
        StringBuilder sb = new StringBuilder("ScrollPos(source=");
        sb.append(source);
        sb.append(", book=");
        sb.append(book);
        sb.append(", chapter=");
        sb.append(chapter);
        sb.append(", verse=");
        sb.append(verse);
        sb.append(", frac=");
        sb.append(frac);
        sb.append(")");
        return sb.toString();
    }
}
