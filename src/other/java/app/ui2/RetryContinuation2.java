/*
 * Continuation object passed to PagePrefetch.fetch. invokeSuspend saves the resume value in
 * result, sets the sign bit of label, and calls fetch again with this continuation and null or 0
 * for every other argument.
 */
package app.ui2;

import app.bible.model.TextStyleKey;

public final class RetryContinuation2
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public androidx.compose.ui.text.TextMeasurer prefs;
    public TextStyleKey group;
    public int first;
    public int label;
    public String title;
    public BibleViewModel owner;
    public String name;
    public int second;
    public String key;
    public androidx.compose.runtime.snapshots.SnapshotStateMap value;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return PagePrefetch.fetch(null, null, null, null, null, null, 0, 0, this);
    }

    public RetryContinuation2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
