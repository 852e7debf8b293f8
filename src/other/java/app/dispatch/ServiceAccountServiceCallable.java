/*
 * Holds a service-account service object and an int selector so that a later no-argument invoke
 * calls one of two static helpers on it and returns the result.
 */
package app.dispatch;

import com.anthropic.services.async.organization.ServiceAccountServiceAsyncImpl;

public final class ServiceAccountServiceCallable implements functions.ValueSupplier {

    public final int selector;

    public final ServiceAccountServiceAsyncImpl target;

    public ServiceAccountServiceCallable(ServiceAccountServiceAsyncImpl impl, int selector) {
        this.selector = selector;
        this.target = impl;
    }

    /**
     * Selector 0 runs b; any other value, such as 1 or -1, runs a.
     */
    @Override public final Object invoke() {
        switch (this.selector) {
            case 0: return ServiceAccountServiceAsyncImpl.b(this.target);
            default: return ServiceAccountServiceAsyncImpl.a(this.target);
        }
    }
}
