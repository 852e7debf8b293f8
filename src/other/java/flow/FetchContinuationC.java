/*
 * Continuation object for a suspended FlowSource.fetch call. Besides label and result, it carries
 * fields for a FlowSource and a start and end range.
 */
package flow;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class FetchContinuationC extends ContinuationImpl {
    public FlowSource source;
    public long start;
    public long end;
    public Object result;
    public int label;
    public final FlowSource owner;

    public FetchContinuationC(FlowSource flowSource, Continuation continuation) {
        super(continuation);
        this.owner = flowSource;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(0L, 0L, this);
    }
}
