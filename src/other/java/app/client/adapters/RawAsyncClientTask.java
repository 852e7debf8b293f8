package app.client.adapters;

import com.anthropic.client.AnthropicClientAsyncImpl;

import kotlin.jvm.functions.Function0;

/**
 * A Function0 for the async raw-response client. invoke sends the stored raw client to the static
 * accessor that the call type selects and returns whatever that accessor gives back.
 */
public final class RawAsyncClientTask implements Function0 {
    /**
     * Only 0 to 5 have their own cases here. Any other value, such as 6 or -1, takes the default
     * branch and returns a(rawClient).
     */
    public final int $callType;
    public final AnthropicClientAsyncImpl.WithRawResponseImpl rawClient;

    @Override
    public final Object invoke() {
        // Each call type resolves one lazily created raw-response service.
        switch (this.$callType) {
            case 0:
                return AnthropicClientAsyncImpl.WithRawResponseImpl.g(this.rawClient);
            case 1:
                return AnthropicClientAsyncImpl.WithRawResponseImpl.c(this.rawClient);
            case 2:
                return AnthropicClientAsyncImpl.WithRawResponseImpl.f(this.rawClient);
            case 3:
                return AnthropicClientAsyncImpl.WithRawResponseImpl.b(this.rawClient);
            case 4:
                return AnthropicClientAsyncImpl.WithRawResponseImpl.e(this.rawClient);
            case 5:
                return AnthropicClientAsyncImpl.WithRawResponseImpl.d(this.rawClient);
            default:
                return AnthropicClientAsyncImpl.WithRawResponseImpl.a(this.rawClient);
        }
    }

    public RawAsyncClientTask(AnthropicClientAsyncImpl.WithRawResponseImpl withRawResponseImpl, int callType) {
        this.$callType = callType;
        this.rawClient = withRawResponseImpl;
    }
}
