package app.bible;

import java.util.Comparator;

/**
 * Orders RemoteFile values by the key SyncEngine.makeRecordKey builds for each one with this
 * engine.
 */
public final class ByKeyComparator implements Comparator {
    public final int variant;
    public final SyncEngine engine;

    /**
     * Takes the engine first and the variant second, the reverse of field order.
     */
    public ByKeyComparator(SyncEngine syncEngine, int i) {
        this.variant = i;
        this.engine = syncEngine;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                RemoteFile remoteFile = (RemoteFile) obj;
                SyncEngine other = this.engine;
                return kotlin.comparisons.ComparisonsKt.compareValues(other.makeRecordKey(remoteFile), other.makeRecordKey((RemoteFile) obj2));
            default:
                RemoteFile remoteFile2 = (RemoteFile) obj;
                SyncEngine other2 = this.engine;
                return kotlin.comparisons.ComparisonsKt.compareValues(other2.makeRecordKey(remoteFile2), other2.makeRecordKey((RemoteFile) obj2));
        }
    }
}
