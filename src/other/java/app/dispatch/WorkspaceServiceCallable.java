/*
 * Binds a workspace service object to an int selector at construction, so that a later no-argument
 * invoke calls one of four static helpers on it and returns the result.
 */
package app.dispatch;

import com.anthropic.services.async.organization.WorkspaceServiceAsyncImpl;

public final class WorkspaceServiceCallable implements functions.ValueSupplier {

    public final int selector;

    public final WorkspaceServiceAsyncImpl target;

    public WorkspaceServiceCallable(WorkspaceServiceAsyncImpl impl, int selector) {
        this.selector = selector;
        this.target = impl;
    }

    /**
     * Selector 0 runs d, 1 runs b and 2 runs a; 3 and any other value, negative included, run c.
     */
    @Override public final Object invoke() {
        switch (this.selector) {
            case 0: return WorkspaceServiceAsyncImpl.d(this.target);
            case 1: return WorkspaceServiceAsyncImpl.b(this.target);
            case 2: return WorkspaceServiceAsyncImpl.a(this.target);
            default: return WorkspaceServiceAsyncImpl.c(this.target);
        }
    }
}
