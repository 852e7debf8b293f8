/*
 * Pairs a raw-response federation service object with an int selector fixed at construction, so
 * that a later no-argument invoke runs one of two static helpers on that object and returns its
 * result.
 */
package app.dispatch;

import com.anthropic.services.async.organization.FederationServiceAsyncImpl;

public final class FederationRawResponseCallable implements functions.ValueSupplier {

    public final int selector;

    public final FederationServiceAsyncImpl.WithRawResponseImpl target;

    public FederationRawResponseCallable(FederationServiceAsyncImpl.WithRawResponseImpl impl, int selector) {
        this.selector = selector;
        this.target = impl;
    }

    /**
     * Only selector 0 runs a; any other value, negative ones included, runs b.
     */
    @Override public final Object invoke() {
        switch (this.selector) {
            case 0: return FederationServiceAsyncImpl.WithRawResponseImpl.a(this.target);
            default: return FederationServiceAsyncImpl.WithRawResponseImpl.b(this.target);
        }
    }
}
