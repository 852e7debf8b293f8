/*
 * Deferred Function0 for a tunnel service: the stored index picks one of two static helpers, which
 * receives the stored service on each invoke.
 */
package service.dispatch;

import com.anthropic.services.async.beta.TunnelServiceAsyncImpl;

import function.Function0;

public final class TunnelServiceCall implements Function0 {
    public final int index;
    public final TunnelServiceAsyncImpl service;

    public TunnelServiceCall(TunnelServiceAsyncImpl tunnelServiceAsyncImpl, int i) {
        this.index = i;
        this.service = tunnelServiceAsyncImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return TunnelServiceAsyncImpl.a(this.service);
            // Index 0 runs a; all other values, negatives included, run b.
            default:
                return TunnelServiceAsyncImpl.b(this.service);
        }
    }
}
