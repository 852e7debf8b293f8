/*
 * Deferred call into static helpers on the stored service: switchId 0 calls b, any other value
 * calls a, and the result is returned unchanged.
 */
package app.chat;

import com.anthropic.services.async.beta.organization.analytics.apps.ChatServiceAsyncImpl;

import y5.Function0;

public final class ChatServiceInvoker implements Function0 {
    public final int switchId;
    public final ChatServiceAsyncImpl service;

    public ChatServiceInvoker(ChatServiceAsyncImpl chatServiceAsyncImpl, int i2) {
        this.switchId = i2;
        this.service = chatServiceAsyncImpl;
    }

    @Override // y5.Function0
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                // Only 0 selects b, so an unexpected id falls through to a rather than failing.
                return ChatServiceAsyncImpl.b(this.service);
            default:
                return ChatServiceAsyncImpl.a(this.service);
        }
    }
}
