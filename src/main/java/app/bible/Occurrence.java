/*
 * An immutable record of an id, a text and a word list, compared and hashed on all three. words is
 * an ArrayList kept by reference, so changing its contents also changes the record's hash.
 */
package app.bible;

import java.util.ArrayList;

public final class Occurrence {
    public final int id;
    public final String text;
    public final ArrayList words;

    public Occurrence(int id, String text, ArrayList words) {
        this.id = id;
        this.text = text;
        this.words = words;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Occurrence)) {
            return false;
        }
        Occurrence occurrence = (Occurrence) obj;
        return this.id == occurrence.id && this.text.equals(occurrence.text) && this.words.equals(occurrence.words);
    }

    @Override
    public final int hashCode() {
        return this.words.hashCode() + (this.text.hashCode() + Integer.hashCode(this.id) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "Occurrence(id=" + this.id + ", text=" + this.text + ", words=" + this.words + ")";
    }
}
