package app.client.adapters;

import com.anthropic.client.AnthropicClientImpl;

import kotlin.jvm.functions.Function0;

/**
 * A Function0 for the synchronous raw-response client. invoke returns the result of the one static
 * accessor that the call type picks, called with the stored raw client.
 */
public final class RawClientTask implements Function0 {
    /**
     * The call type is set in the constructor and never changes. Values 0 to 5 each select a
     * distinct accessor, and all other values go to b().
     */
    public final int $callType;
    public final AnthropicClientImpl.WithRawResponseImpl rawClient;

    @Override
    public final Object invoke() {
        // Each call type resolves one lazily created raw-response service.
        switch (this.$callType) {
            case 0:
                return AnthropicClientImpl.WithRawResponseImpl.d(this.rawClient);
            case 1:
                return AnthropicClientImpl.WithRawResponseImpl.c(this.rawClient);
            case 2:
                return AnthropicClientImpl.WithRawResponseImpl.e(this.rawClient);
            case 3:
                return AnthropicClientImpl.WithRawResponseImpl.g(this.rawClient);
            case 4:
                return AnthropicClientImpl.WithRawResponseImpl.f(this.rawClient);
            case 5:
                return AnthropicClientImpl.WithRawResponseImpl.a(this.rawClient);
            default:
                return AnthropicClientImpl.WithRawResponseImpl.b(this.rawClient);
        }
    }

    public RawClientTask(AnthropicClientImpl.WithRawResponseImpl withRawResponseImpl, int callType) {
        this.$callType = callType;
        this.rawClient = withRawResponseImpl;
    }
}
