/*
 * Holds the suspended state for BibleViewModel.refreshState: a state holder, the last result and a
 * label. When resumed, it calls that function again with itself.
 */
package app.ui2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public StateHolder3 stateHolder;
    public Object result;
    public int label;
    public final BibleViewModel database;

    public RefreshContinuation(BibleViewModel database, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.database = database;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit keeps the lower bits, so a label of 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return BibleViewModel.refreshState(this.database, this);
    }
}
