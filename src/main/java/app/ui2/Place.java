/*
 * Immutable value type whose equality and hash both use all three int fields, so equal positions
 * behave as one key in maps and sets.
 */
package app.ui2;

/** A book, chapter and verse position. */
public final class Place {
    public final int book;
    public final int chapter;
    public final int verse;

    public Place(int book, int chapter, int verse) {
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Place)) {
            return false;
        }
        Place place = (Place) obj;
        // Positions are equal only when book, chapter and verse all match; an object of any other
        // class is never equal.
        if (this.book != place.book || this.chapter != place.chapter || this.verse != place.verse) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines as (book * 31 + chapter) * 31 + verse; for Place(1, 2, 3) that is (31 + 2) * 31
        // + 3 = 1026.
        return Integer.hashCode(this.verse) + ((Integer.hashCode(this.chapter) + (Integer.hashCode(this.book) * 31)) * 31);
    }

    public String toString() {
        return new StringBuilder("Place(book=").append(this.book).append(", chapter=").append(this.chapter).append(", verse=").append(this.verse).append(")").toString();
    }
}
