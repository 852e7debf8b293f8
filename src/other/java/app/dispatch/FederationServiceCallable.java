/*
 * Holds a federation service object and an int selector so that a later no-argument invoke calls
 * one of three static helpers on it and returns the result.
 */
package app.dispatch;

import com.anthropic.services.async.organization.FederationServiceAsyncImpl;

public final class FederationServiceCallable implements functions.ValueSupplier {

    public final int selector;

    public final FederationServiceAsyncImpl target;

    public FederationServiceCallable(FederationServiceAsyncImpl impl, int selector) {
        this.selector = selector;
        this.target = impl;
    }

    /**
     * Selector 0 runs c and 1 runs a; any other value, such as 5 or -1, runs b.
     */
    @Override public final Object invoke() {
        switch (this.selector) {
            case 0: return FederationServiceAsyncImpl.c(this.target);
            case 1: return FederationServiceAsyncImpl.a(this.target);
            default: return FederationServiceAsyncImpl.b(this.target);
        }
    }
}
