/*
 * Pairs a BibleInfo book with a name string; both references are fixed at construction.
 */
package app.bible;

public final class NamedBook {
    public final BibleInfo book;

    public final String name;

    public NamedBook(BibleInfo bibleInfo, String str) {
        this.book = bibleInfo;
        this.name = str;
    }
}
