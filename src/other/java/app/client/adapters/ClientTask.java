package app.client.adapters;

import com.anthropic.client.AnthropicClientImpl;

import kotlin.jvm.functions.Function0;

/**
 * A Function0 for the synchronous client. invoke passes the stored client to the one static
 * accessor chosen by the call type and returns that accessor's result.
 */
public final class ClientTask implements Function0 {
    /**
     * The call type is fixed at construction. Values 0 to 7 each map to a separate accessor, and
     * every other value ends at f(), the default branch.
     */
    public final int $callType;
    public final AnthropicClientImpl client;

    @Override
    public final Object invoke() {
        // Each call type resolves one lazily created service of the client.
        switch (this.$callType) {
            case 0:
                return AnthropicClientImpl.i(this.client);
            case 1:
                return AnthropicClientImpl.h(this.client);
            case 2:
                return AnthropicClientImpl.a(this.client);
            case 3:
                return AnthropicClientImpl.b(this.client);
            case 4:
                return AnthropicClientImpl.e(this.client);
            case 5:
                return AnthropicClientImpl.d(this.client);
            case 6:
                return AnthropicClientImpl.c(this.client);
            case 7:
                return AnthropicClientImpl.g(this.client);
            default:
                return AnthropicClientImpl.f(this.client);
        }
    }

    public ClientTask(AnthropicClientImpl anthropicClientImpl, int callType) {
        this.$callType = callType;
        this.client = anthropicClientImpl;
    }
}
