/*
 * Continuation object for a suspended ProxyHolder.fetch call, holding a saved long, the last
 * resumed result and a label that records where to continue.
 */
package scroll;

import app.ui2.ProxyHolder;
import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class ScrollContinuation extends ContinuationImpl {
    public long savedValue;
    public Object result;
    public int label;
    public final ProxyHolder owner;

    public ScrollContinuation(ProxyHolder proxyHolder, Continuation continuation) {
        super(continuation);
        this.owner = proxyHolder;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(0L, 0L, this);
    }
}
