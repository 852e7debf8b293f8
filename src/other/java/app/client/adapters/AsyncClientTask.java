/*
 * A Function0 for the async client. invoke calls the one static accessor that the call type picks
 * and passes the client to it, so this single class can back several deferred values.
 */
package app.client.adapters;

import com.anthropic.client.AnthropicClientAsyncImpl;

import kotlin.jvm.functions.Function0;

public final class AsyncClientTask implements Function0 {
    /**
     * The call type is set once in the constructor. Values 0 to 7 each pick their own accessor,
     * and any other value, including a negative one, falls to a().
     */
    public final int $callType;
    public final AnthropicClientAsyncImpl client;

    @Override
    public final Object invoke() {
        // Each call type resolves one lazily created service of the client.
        switch (this.$callType) {
            case 0:
                return AnthropicClientAsyncImpl.d(this.client);
            case 1:
                return AnthropicClientAsyncImpl.f(this.client);
            case 2:
                return AnthropicClientAsyncImpl.c(this.client);
            case 3:
                return AnthropicClientAsyncImpl.b(this.client);
            case 4:
                return AnthropicClientAsyncImpl.e(this.client);
            case 5:
                return AnthropicClientAsyncImpl.i(this.client);
            case 6:
                return AnthropicClientAsyncImpl.g(this.client);
            case 7:
                return AnthropicClientAsyncImpl.h(this.client);
            default:
                return AnthropicClientAsyncImpl.a(this.client);
        }
    }

    public AsyncClientTask(AnthropicClientAsyncImpl anthropicClientAsyncImpl, int callType) {
        this.$callType = callType;
        this.client = anthropicClientAsyncImpl;
    }
}
