/*
 * Pairs a workspace raw-response target with a selector set once in the constructor. Invoke maps 0
 * to helper a, 1 to c, and anything else to b, returning that helper's result as a plain Object.
 */
package app.dispatch2;

import com.anthropic.services.async.organization.WorkspaceServiceAsyncImpl;

public final class WorkspaceRawResponseCallable implements y5.a_2 {

    public final int selector;
    public final WorkspaceServiceAsyncImpl.WithRawResponseImpl target;

    public WorkspaceRawResponseCallable(WorkspaceServiceAsyncImpl.WithRawResponseImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0: return WorkspaceServiceAsyncImpl.WithRawResponseImpl.a(target);
            case 1: return WorkspaceServiceAsyncImpl.WithRawResponseImpl.c(target);
            default: return WorkspaceServiceAsyncImpl.WithRawResponseImpl.b(target);
        }
    }
}
