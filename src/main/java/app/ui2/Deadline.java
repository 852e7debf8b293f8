/*
 * remaining() treats remainingNanos as a System.nanoTime instant and returns the time left,
 * clamped at zero.
 */
package app.ui2;

public final class Deadline {

    public final long remainingNanos;

    public Deadline(long remainingNanos) {
        this.remainingNanos = remainingNanos;
    }

    public long remaining() {
        return Math.max(0L, this.remainingNanos - System.nanoTime());
    }
}
