/*
 * Holds a federation service target and a selector fixed at construction. Invoke maps 0 to helper
 * c, 1 to a, and any other value, including negatives, to b, and it calls the helper again each
 * time.
 */
package app.dispatch2;

import com.anthropic.services.async.organization.FederationServiceAsyncImpl;

public final class FederationServiceCallable implements y5.a_2 {

    public final int selector;
    public final FederationServiceAsyncImpl target;

    public FederationServiceCallable(FederationServiceAsyncImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0: return FederationServiceAsyncImpl.c(target);
            case 1: return FederationServiceAsyncImpl.a(target);
            default: return FederationServiceAsyncImpl.b(target);
        }
    }
}
