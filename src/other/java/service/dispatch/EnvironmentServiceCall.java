/*
 * Deferred Function0 bound to an environment service instance; each invoke re-runs one static
 * helper chosen by the stored index and returns its result.
 */
package service.dispatch;

import com.anthropic.services.async.beta.EnvironmentServiceAsyncImpl;

import function.Function0;

public final class EnvironmentServiceCall implements Function0 {
    public final int index;
    public final EnvironmentServiceAsyncImpl service;

    public EnvironmentServiceCall(EnvironmentServiceAsyncImpl impl, int i) {
        this.index = i;
        this.service = impl;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return EnvironmentServiceAsyncImpl.a(this.service);
            // Index 0 picks a; any other value, negatives included, picks b.
            default:
                return EnvironmentServiceAsyncImpl.b(this.service);
        }
    }
}
