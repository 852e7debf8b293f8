package app.ui2;

/**
 * Holds one SnapshotStateList, created with the holder and never replaced because the field is final.
 */
public final class StateHolder {
    public final androidx.compose.runtime.snapshots.SnapshotStateList list = new androidx.compose.runtime.snapshots.SnapshotStateList();
}
