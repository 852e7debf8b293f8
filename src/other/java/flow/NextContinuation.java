/*
 * Continuation object for a suspended FlowSource.next call. Besides label and result, it carries
 * fields for a FlowSource and an index.
 */
package flow;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class NextContinuation extends ContinuationImpl {
    public FlowSource source;
    public long index;
    public Object result;
    public int label;
    public final FlowSource owner;

    public NextContinuation(FlowSource flowSource, Continuation continuation) {
        super(continuation);
        this.owner = flowSource;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.next(0L, this);
    }
}
