/*
 * Continuation object for a suspended Fetcher.fetch call, holding the last resumed result and a
 * label that records where to continue.
 */
package flow;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class FetchContinuationA extends ContinuationImpl {
    public Object result;
    public int label;
    public final Fetcher owner;

    public FetchContinuationA(Fetcher fetcher, Continuation continuation) {
        super(continuation);
        this.owner = fetcher;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(0L, 0L, this);
    }
}
