/*
 * Pairs a Passage with a DictionaryDb; it does not override equals, so two instances are equal
 * only when they are the same object.
 */
package app.bible;

public final class ChapterPair {
    public final Passage first;
    public final DictionaryDb second;

    public ChapterPair(Passage passage, DictionaryDb dictionaryDb) {
        this.first = passage;
        this.second = dictionaryDb;
    }
}
