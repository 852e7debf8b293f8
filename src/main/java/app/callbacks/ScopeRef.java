/*
 * Immutable pair of a cancellable continuation and the integer index that goes with it.
 */
package app.callbacks;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ScopeRef {
    public final int index;
    public final CancellableContinuationImpl scope;

    public ScopeRef(CancellableContinuationImpl scope, int index) {
        this.index = index;
        this.scope = scope;
    }
}
