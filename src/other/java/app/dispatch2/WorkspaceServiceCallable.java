/*
 * Pairs a workspace service target with a selector fixed at construction. Invoke maps 0 to helper
 * d, 1 to b, 2 to a, and any other value to c, so the helper letters do not follow selector order.
 */
package app.dispatch2;

import com.anthropic.services.async.organization.WorkspaceServiceAsyncImpl;

public final class WorkspaceServiceCallable implements y5.a_2 {

    public final int selector;
    public final WorkspaceServiceAsyncImpl target;

    public WorkspaceServiceCallable(WorkspaceServiceAsyncImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0: return WorkspaceServiceAsyncImpl.d(target);
            case 1: return WorkspaceServiceAsyncImpl.b(target);
            case 2: return WorkspaceServiceAsyncImpl.a(target);
            default: return WorkspaceServiceAsyncImpl.c(target);
        }
    }
}
