/*
 * Binds a service-account target to a selector. Invoke calls helper b when the selector is 0 and
 * helper a for every other value, so selector 1 and selector 7 behave alike.
 */
package app.dispatch2;

import com.anthropic.services.async.organization.ServiceAccountServiceAsyncImpl;

public final class ServiceAccountServiceCallable implements y5.a_2 {

    public final int selector;
    public final ServiceAccountServiceAsyncImpl target;

    public ServiceAccountServiceCallable(ServiceAccountServiceAsyncImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0: return ServiceAccountServiceAsyncImpl.b(target);
            default: return ServiceAccountServiceAsyncImpl.a(target);
        }
    }
}
