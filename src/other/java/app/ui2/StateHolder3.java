/*
 * Keeps a title, a count and a FilterRule together with two Compose states: a DownloadStatus that
 * starts at NEXT and a Long that starts at 0. UI that reads these states recomposes when they
 * change.
 */
package app.ui2;

import app.bible.FilterRule;

public final class StateHolder3 {
    public final androidx.compose.runtime.MutableState stateFlow;
    public final androidx.compose.runtime.MutableState progressFlow;
    public boolean dirty;
    public final String title;
    public final int count;
    public final FilterRule source;

    public StateHolder3(String title, int count, FilterRule source) {
        this.title = title;
        this.count = count;
        this.source = source;
        DownloadStatus next = DownloadStatus.NEXT;
        // Structural equality means that writing a value equal to the current one does not count
        // as a change.
        androidx.compose.runtime.SnapshotMutationPolicy policy = androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy();
        this.stateFlow = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(next, policy);
        this.progressFlow = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(0L, policy);
    }

    /**
     * Casts the untyped state back to DownloadStatus. This works only as long as nothing stores
     * another type in stateFlow.
     */
    public final DownloadStatus currentState() {
        return (DownloadStatus) this.stateFlow.getValue();
    }
}
