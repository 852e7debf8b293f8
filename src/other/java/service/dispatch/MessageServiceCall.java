/*
 * Captures a message service and an index so the call can run later as a Function0; invoke
 * forwards the instance to a static helper.
 */
package service.dispatch;

import com.anthropic.services.async.beta.MessageServiceAsyncImpl;

import function.Function0;

public final class MessageServiceCall implements Function0 {
    public final int index;
    public final MessageServiceAsyncImpl service;

    public MessageServiceCall(MessageServiceAsyncImpl messageServiceAsyncImpl, int i) {
        this.index = i;
        this.service = messageServiceAsyncImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // Index 0 maps to b; every other index, not only 1, maps to a.
            case 0:
                return MessageServiceAsyncImpl.b(this.service);
            default:
                return MessageServiceAsyncImpl.a(this.service);
        }
    }
}
