/*
 * Wraps an integer selector and an ObjectFunction as a java.util.function.Consumer, so code that
 * takes a Consumer can reach one of several static methods in the beta messages model classes.
 * Both values are fixed when the object is built. Each accept call switches on kind and passes the
 * stored target and the accepted argument to the chosen method. The target must be the dispatcher
 * class that the chosen case casts to: FunctionDispatcher for kinds 0 to 15, and
 * MessageFunctionDispatcher for every other kind.
 */
package app.beta.mappers;

import java.util.function.Consumer;

/**
 * Implements the raw Consumer type, so accept receives a plain Object and the compiler checks no
 * element type.
 */
public final class ConsumerDispatcher implements Consumer {
    /**
     * Kinds 0 to 28 each have their own case; any other value, negative or above 28, falls to the
     * default.
     */
    public final int kind;
    /**
     * Passed as the first argument of the selected method. It is declared as ObjectFunction but
     * cast to a concrete dispatcher on every accept, so a mismatched pairing is not rejected here
     * and only fails with ClassCastException when accept runs.
     */
    public final functions.ObjectFunction target;

    /**
     * No checks are made; kind and target are stored as given. A null target also gets through,
     * since casting null succeeds.
     */
    public ConsumerDispatcher(int kind, functions.ObjectFunction target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object a) {
        // Example: kind 5 calls BetaDiagnostics.c with target cast to FunctionDispatcher, while
        // kind 40 reaches the default and calls BetaMessage.f, which needs a
        // MessageFunctionDispatcher target.
        switch (kind) {
            case 0: com.anthropic.models.beta.messages.BetaComputerToolsetConfigs.u((FunctionDispatcher) target, a); break;
            case 1: com.anthropic.models.beta.messages.BetaComputerToolsetConfigs.E((FunctionDispatcher) target, a); break;
            case 2: com.anthropic.models.beta.messages.BetaContainer.a((FunctionDispatcher) target, a); break;
            case 3: com.anthropic.models.beta.messages.BetaContainerParams.a((FunctionDispatcher) target, a); break;
            case 4: com.anthropic.models.beta.messages.BetaContainerUploadBlockParam.c((FunctionDispatcher) target, a); break;
            case 5: com.anthropic.models.beta.messages.BetaDiagnostics.c((FunctionDispatcher) target, a); break;
            case 6: com.anthropic.models.beta.messages.BetaDocumentBlock.c((FunctionDispatcher) target, a); break;
            case 7: com.anthropic.models.beta.messages.BetaFallbackCreditTokenParam.c((FunctionDispatcher) target, a); break;
            case 8: com.anthropic.models.beta.messages.BetaFallbackMessageIterationUsage.c((FunctionDispatcher) target, a); break;
            case 9: com.anthropic.models.beta.messages.BetaFallbackParam.f((FunctionDispatcher) target, a); break;
            case 10: com.anthropic.models.beta.messages.BetaFallbackParam.a((FunctionDispatcher) target, a); break;
            case 11: com.anthropic.models.beta.messages.BetaFallbackParam.g((FunctionDispatcher) target, a); break;
            case 12: com.anthropic.models.beta.messages.BetaFallbackRefusalTrigger.a((FunctionDispatcher) target, a); break;
            case 13: com.anthropic.models.beta.messages.BetaImageBlockParam.a((FunctionDispatcher) target, a); break;
            case 14: com.anthropic.models.beta.messages.BetaImageBlockParam.b((FunctionDispatcher) target, a); break;
            case 15: com.anthropic.models.beta.messages.BetaImageTransformationsParam.b((FunctionDispatcher) target, a); break;
            // From this case on, target is cast to MessageFunctionDispatcher instead. A consumer
            // built with kind 16 or higher around a FunctionDispatcher throws on its first accept.
            case 16: com.anthropic.models.beta.messages.BetaMcpToolUseBlockParam.a((MessageFunctionDispatcher) target, a); break;
            case 17: com.anthropic.models.beta.messages.BetaMcpToolset.i((MessageFunctionDispatcher) target, a); break;
            case 18: com.anthropic.models.beta.messages.BetaMcpToolset.b((MessageFunctionDispatcher) target, a); break;
            case 19: com.anthropic.models.beta.messages.BetaMcpToolset.f((MessageFunctionDispatcher) target, a); break;
            case 20: com.anthropic.models.beta.messages.BetaMcpToolset.c((MessageFunctionDispatcher) target, a); break;
            case 21: com.anthropic.models.beta.messages.BetaMemoryTool20250818.d((MessageFunctionDispatcher) target, a); break;
            case 22: com.anthropic.models.beta.messages.BetaMemoryTool20250818.g((MessageFunctionDispatcher) target, a); break;
            case 23: com.anthropic.models.beta.messages.BetaMemoryTool20250818.f((MessageFunctionDispatcher) target, a); break;
            case 24: com.anthropic.models.beta.messages.BetaMessage.g((MessageFunctionDispatcher) target, a); break;
            case 25: com.anthropic.models.beta.messages.BetaMessage.m((MessageFunctionDispatcher) target, a); break;
            case 26: com.anthropic.models.beta.messages.BetaMessage.l((MessageFunctionDispatcher) target, a); break;
            case 27: com.anthropic.models.beta.messages.BetaMessage.d((MessageFunctionDispatcher) target, a); break;
            case 28: com.anthropic.models.beta.messages.BetaMessage.a((MessageFunctionDispatcher) target, a); break;
            default: com.anthropic.models.beta.messages.BetaMessage.f((MessageFunctionDispatcher) target, a); break;
        }
    }
}
