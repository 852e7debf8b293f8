/*
 * Defers a call on an async service: the index fixed at construction selects which of two static
 * helpers invoke runs on the stored service.
 */
package service.dispatch;

import com.anthropic.services.async.beta.AgentServiceAsyncImpl;

import function.Function0;

public final class AgentServiceCall implements Function0 {
    public final int index;
    public final AgentServiceAsyncImpl service;

    public AgentServiceCall(AgentServiceAsyncImpl impl, int i) {
        this.index = i;
        this.service = impl;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return AgentServiceAsyncImpl.a(this.service);
            // Every index but 0, negatives included, goes to b.
            default:
                return AgentServiceAsyncImpl.b(this.service);
        }
    }
}
