/*
 * Immutable range of verses inside one book, running from chapter:verse to endChapter:endVerse,
 * with field-by-field equality. startKey and endKey pack either end into one int so that ranges
 * compare numerically.
 */
package app.bible;

public final class Passage {
    public final int book;

    public final int chapter;

    public final int verse;

    public final int endChapter;

    public final int endVerse;

    public Passage(int book, int chapter, int verse, int endChapter, int endVerse) {
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
        this.endChapter = endChapter;
        this.endVerse = endVerse;
    }

    /**
     * Uses the same packing as startKey on the end point; because it reuses book, a Passage cannot
     * span two books.
     */
    public final int endKey() {
        return (this.book * 1000000) + (this.endChapter * 1000) + this.endVerse;
    }

    /**
     * Packs book, chapter and verse into decimal slots; for example book 43, chapter 3, verse 16
     * gives 43003016. The order holds only while chapter and verse stay below 1000, and a book
     * above 2147 overflows int.
     */
    public final int startKey() {
        return (this.book * 1000000) + (this.chapter * 1000) + this.verse;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof Passage) && this.book == ((Passage) obj).book && this.chapter == ((Passage) obj).chapter && this.verse == ((Passage) obj).verse && this.endChapter == ((Passage) obj).endChapter && this.endVerse == ((Passage) obj).endVerse;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.endVerse) + (Integer.hashCode(this.endChapter) + (Integer.hashCode(this.verse) + (Integer.hashCode(this.chapter) + Integer.hashCode(this.book) * 31) * 31) * 31) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Passage(book=");
        sb.append(this.book);
        sb.append(", chapter=");
        sb.append(this.chapter);
        sb.append(", verse=");
        sb.append(this.verse);
        sb.append(", endChapter=");
        sb.append(this.endChapter);
        sb.append(", endVerse=");
        return sb.append(this.endVerse).append(")").toString();
    }
}
