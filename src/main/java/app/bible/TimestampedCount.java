/*
 * Pairs a hit count with a long timestamp; the constructor takes the count first.
 */
package app.bible;

public final class TimestampedCount {
    public final long timestamp;
    public final int hits;

    public TimestampedCount(int i, long j) {
        this.timestamp = j;
        this.hits = i;
    }
}
