package app.bible;

/**
 * Counts from one sync run: items received, items sent, and images changed.
 */
public final class SyncResult {
    public final int received;
    public final int sent;
    public final int changedImages;

    /**
     * Arguments are received, sent, changedImages in that order. All are ints, so a swap still
     * compiles.
     */
    public SyncResult(int i, int i2, int i3) {
        this.received = i;
        this.sent = i2;
        this.changedImages = i3;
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
        // Mixes the same three fields that equals compares.
        return Integer.hashCode(this.changedImages) + (Integer.hashCode(this.sent) + Integer.hashCode(this.received) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SyncResult(received=");
        sb.append(this.received);
        sb.append(", sent=");
        sb.append(this.sent);
        sb.append(", changedImages=");
        return sb.append(this.changedImages).append(")").toString();
    }
}
