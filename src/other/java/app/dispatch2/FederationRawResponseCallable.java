/*
 * Wraps a federation raw-response target and a selector fixed at construction so that invoke later
 * runs one of two static helpers on it: selector 0 picks a, and every other value picks b.
 */
package app.dispatch2;

import com.anthropic.services.async.organization.FederationServiceAsyncImpl;

public final class FederationRawResponseCallable implements y5.a_2 {

    public final int selector;
    public final FederationServiceAsyncImpl.WithRawResponseImpl target;

    public FederationRawResponseCallable(FederationServiceAsyncImpl.WithRawResponseImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0: return FederationServiceAsyncImpl.WithRawResponseImpl.a(target);
            default: return FederationServiceAsyncImpl.WithRawResponseImpl.b(target);
        }
    }
}
