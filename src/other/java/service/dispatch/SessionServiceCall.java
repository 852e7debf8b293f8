/*
 * Function0 wrapping a session service with an index; invoke dispatches to one of four static
 * helpers chosen by that index and returns the helper's result.
 */
package service.dispatch;

import com.anthropic.services.async.beta.SessionServiceAsyncImpl;

import function.Function0;

public final class SessionServiceCall implements Function0 {
    public final int index;
    public final SessionServiceAsyncImpl service;

    public SessionServiceCall(SessionServiceAsyncImpl sessionServiceAsyncImpl, int i) {
        this.index = i;
        this.service = sessionServiceAsyncImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return SessionServiceAsyncImpl.c(this.service);
            case 1:
                return SessionServiceAsyncImpl.b(this.service);
            case 2:
                return SessionServiceAsyncImpl.d(this.service);
            // Cases 0, 1 and 2 run c, b and d; index 3 and all other values fall to a.
            default:
                return SessionServiceAsyncImpl.a(this.service);
        }
    }
}
