/*
 * Deferred call over the raw-response variant of the session service, choosing among three static
 * helpers by the index given at construction.
 */
package service.dispatch;

import com.anthropic.services.async.beta.SessionServiceAsyncImpl;

import function.Function0;

public final class SessionRawResponseCall implements Function0 {
    public final int index;
    public final SessionServiceAsyncImpl.WithRawResponseImpl service;

    public SessionRawResponseCall(SessionServiceAsyncImpl.WithRawResponseImpl withRawResponseImpl, int i) {
        this.index = i;
        this.service = withRawResponseImpl;
    }

    @Override
    public final Object invoke() {
        // Unlike SessionServiceCall, index 0 runs a and 1 runs c here; 2 and every other index run
        // b.
        switch (this.index) {
            case 0:
                return SessionServiceAsyncImpl.WithRawResponseImpl.a(this.service);
            case 1:
                return SessionServiceAsyncImpl.WithRawResponseImpl.c(this.service);
            default:
                return SessionServiceAsyncImpl.WithRawResponseImpl.b(this.service);
        }
    }
}
