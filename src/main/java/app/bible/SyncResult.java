/*
 * Carries three counts, received, sent and changedImages, as an immutable value compared on all
 * three.
 */
package app.bible;

public final class SyncResult {
    public final int received;
    public final int sent;
    public final int changedImages;

    public SyncResult(int received, int sent, int changedImages) {
        this.received = received;
        this.sent = sent;
        this.changedImages = changedImages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncResult)) {
            return false;
        }
        SyncResult syncResult = (SyncResult) obj;
        return this.received == syncResult.received && this.sent == syncResult.sent && this.changedImages == syncResult.changedImages;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so received 1, sent 2 and changedImages 3 hash
        // to (1 × 31 + 2) × 31 + 3 = 1026.
        return Integer.hashCode(this.changedImages) + (Integer.hashCode(this.sent) + Integer.hashCode(this.received) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Those values print as "SyncResult(received=1, sent=2, changedImages=3)".
        StringBuilder sb = new StringBuilder("SyncResult(received=");
        sb.append(this.received);
        sb.append(", sent=");
        sb.append(this.sent);
        sb.append(", changedImages=");
        return sb.append(this.changedImages).append(")").toString();
    }
}
