/*
 * Holds reading statistics for one chapter, given by book and chapter numbers: seconds, opens,
 * timesRead and a long lastRead, all immutable. Equality covers all six fields. Two records for
 * the same chapter with different counts are therefore unequal.
 */
package app.bible;

public final class ChapterReading {
    public final int book;
    public final int chapter;
    public final int seconds;
    public final int opens;
    public final int timesRead;
    public final long lastRead;

    public ChapterReading(int book, int chapter, int seconds, int opens, int timesRead, long lastRead) {
        this.book = book;
        this.chapter = chapter;
        this.seconds = seconds;
        this.opens = opens;
        this.timesRead = timesRead;
        this.lastRead = lastRead;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChapterReading)) {
            return false;
        }
        ChapterReading chapterReading = (ChapterReading) obj;
        return this.book == chapterReading.book && this.chapter == chapterReading.chapter && this.seconds == chapterReading.seconds && this.opens == chapterReading.opens && this.timesRead == chapterReading.timesRead && this.lastRead == chapterReading.lastRead;
    }

    @Override
    public final int hashCode() {
        // The hash folds in book, chapter, seconds, opens, timesRead and lastRead in that order.
        // It multiplies the running value by 31 before each addition, and int overflow simply
        // wraps.
        return Long.hashCode(this.lastRead) + (Integer.hashCode(this.timesRead) + (Integer.hashCode(this.opens) + (Integer.hashCode(this.seconds) + (Integer.hashCode(this.chapter) + Integer.hashCode(this.book) * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "ChapterReading(book=" + this.book + ", chapter=" + this.chapter + ", seconds=" + this.seconds + ", opens=" + this.opens + ", timesRead=" + this.timesRead + ", lastRead=" + this.lastRead + ")";
    }
}
