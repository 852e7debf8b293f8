/*
 * Value type keyed by book, chapter and verse numbers: equals compares all three ints, hashCode
 * combines them through IntHasher.mix and a factor of 31, and toString prints them in a fixed
 * labelled form.
 */
package app.ui2;

import hashing.IntHasher;
import strings.HashUtils;

public final class InkDoc
{
    public final int book;
    public final int chapter;
    public final int verse;

    public InkDoc(final int book, final int chapter, final int verse) {
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Only another InkDoc can be equal; null and other types fail this check.
        if (!(o instanceof InkDoc)) {
            return false;
        }
        final InkDoc inkDoc = (InkDoc)o;
        return this.book == inkDoc.book && this.chapter == inkDoc.chapter && this.verse == inkDoc.verse;
    }

    @Override
    public final int hashCode() {
        // Only the three compared fields feed the hash, so equal instances always hash the same.
        return IntHasher.mix(this.chapter, Integer.hashCode(this.book) * 31, 31) + Integer.hashCode(this.verse);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("InkDoc(book=");
        sb.append(this.book);
        sb.append(", chapter=");
        sb.append(this.chapter);
        sb.append(", verse=");
        return HashUtils.appendAndBuild(sb, this.verse, ")");
    }
}
