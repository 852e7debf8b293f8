/*
 * Binds a raw-response workspace service object to an int selector at construction, so that a
 * later no-argument invoke runs one of three static helpers on it and returns that helper's
 * result.
 */
package app.dispatch;

import com.anthropic.services.async.organization.WorkspaceServiceAsyncImpl;

public final class WorkspaceRawResponseCallable implements functions.ValueSupplier {

    public final int selector;

    public final WorkspaceServiceAsyncImpl.WithRawResponseImpl target;

    public WorkspaceRawResponseCallable(WorkspaceServiceAsyncImpl.WithRawResponseImpl impl, int selector) {
        this.selector = selector;
        this.target = impl;
    }

    /**
     * Selector 0 runs a and 1 runs c; every other value, such as 2 or -1, runs b.
     */
    @Override public final Object invoke() {
        switch (this.selector) {
            case 0: return WorkspaceServiceAsyncImpl.WithRawResponseImpl.a(this.target);
            case 1: return WorkspaceServiceAsyncImpl.WithRawResponseImpl.c(this.target);
            default: return WorkspaceServiceAsyncImpl.WithRawResponseImpl.b(this.target);
        }
    }
}
