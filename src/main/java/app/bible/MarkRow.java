/*
 * Holds a book, chapter and verse, a start value and a long layerId as an immutable value. It is
 * compared and hashed on all five fields.
 */
package app.bible;

public final class MarkRow {
    public final int book;
    public final int chapter;
    public final int verse;
    public final long layerId;
    public final int start;

    /**
     * The constructor takes start before layerId, the reverse of the field order, so positional
     * callers must pass start fourth and layerId last.
     */
    public MarkRow(int book, int chapter, int verse, int start, long layerId) {
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
        this.layerId = layerId;
        this.start = start;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarkRow)) {
            return false;
        }
        MarkRow markRow = (MarkRow) other;
        return this.book == markRow.book && this.chapter == markRow.chapter && this.verse == markRow.verse && this.layerId == markRow.layerId && this.start == markRow.start;
    }

    @Override
    public final int hashCode() {
        // Book, chapter and verse are folded with 31 as usual, but layerId's hash is added without
        // its own multiply. The sum is then multiplied by 31 and start is added.
        return Integer.hashCode(this.start) + ((Integer.hashCode(this.verse) + (Integer.hashCode(this.chapter) + Integer.hashCode(this.book) * 31) * 31) * 31 + Long.hashCode(this.layerId)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MarkRow(book=");
        sb.append(this.book);
        sb.append(", chapter=");
        sb.append(this.chapter);
        sb.append(", verse=");
        sb.append(this.verse);
        sb.append(", layerId=");
        sb.append(this.layerId);
        sb.append(", start=");
        return sb.append(this.start).append(")").toString();
    }
}
