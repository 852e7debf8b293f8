/*
 * Orders RemoteFile objects by the key SyncEngine.makeRecordKey builds for each. Keys are compared
 * with compareValues, so a null key sorts before any non-null one. The engine is fixed at
 * construction and used for both arguments.
 */
package app.bible;

import java.util.Comparator;

public final class ByKeyComparator implements Comparator {
    public final int variant;
    public final SyncEngine engine;

    public ByKeyComparator(SyncEngine syncEngine, int variant) {
        this.variant = variant;
        this.engine = syncEngine;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both branches run the same comparison, so variant does not change the order.
        switch (variant) {
            case 0:
                RemoteFile remoteFile = (RemoteFile) first;
                SyncEngine engine = this.engine;
                return kotlin.comparisons.ComparisonsKt.compareValues(engine.makeRecordKey(remoteFile), engine.makeRecordKey((RemoteFile) second));
            default:
                RemoteFile remoteFile2 = (RemoteFile) first;
                SyncEngine engine2 = this.engine;
                return kotlin.comparisons.ComparisonsKt.compareValues(engine2.makeRecordKey(remoteFile2), engine2.makeRecordKey((RemoteFile) second));
        }
    }
}
