/*
 * Routes a Consumer callback to one of thirty static calls on the beta message model classes,
 * chosen by an integer selector fixed at construction. Each call receives the stored target, cast
 * to BetaFunctionMapper for selectors 0 through 15 or to BetaResultMapper for every other value,
 * followed by the object given to accept. Whoever builds an instance has to pair the selector with
 * a target of the matching mapper class, because nothing checks that pairing until accept runs.
 * Both fields are final, so one instance makes the same call every time it is used.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaComputerToolsetConfigs;
import com.anthropic.models.beta.messages.BetaContainer;
import com.anthropic.models.beta.messages.BetaContainerParams;
import com.anthropic.models.beta.messages.BetaContainerUploadBlockParam;
import com.anthropic.models.beta.messages.BetaDiagnostics;
import com.anthropic.models.beta.messages.BetaDocumentBlock;
import com.anthropic.models.beta.messages.BetaFallbackCreditTokenParam;
import com.anthropic.models.beta.messages.BetaFallbackMessageIterationUsage;
import com.anthropic.models.beta.messages.BetaFallbackParam;
import com.anthropic.models.beta.messages.BetaFallbackRefusalTrigger;
import com.anthropic.models.beta.messages.BetaImageBlockParam;
import com.anthropic.models.beta.messages.BetaImageTransformationsParam;
import com.anthropic.models.beta.messages.BetaMcpToolUseBlockParam;
import com.anthropic.models.beta.messages.BetaMcpToolset;
import com.anthropic.models.beta.messages.BetaMemoryTool20250818;
import com.anthropic.models.beta.messages.BetaMessage;

import functions.Transform;

import java.util.function.Consumer;

/**
 * Implements the raw Consumer type, so accept takes a plain Object and the holder is never cast or
 * checked here; each static method receives it exactly as passed.
 */
public final class BetaConsumerDispatcher
    implements Consumer
{
    /**
     * Values 0 to 28 pick a named case; any other int, negative or above 28, falls to the default
     * branch rather than failing.
     */
    public final int selector;
    /**
     * Declared as a plain Transform, but every case casts it to a concrete mapper, so the wrong
     * kind of mapper throws ClassCastException when accept is called, not when the dispatcher is
     * built.
     */
    public final Transform target;

    public BetaConsumerDispatcher(
        int selector,
        Transform target
    )
    {
        // Neither argument is validated, and a null target passes the casts and reaches the static
        // method unchanged.
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object holder)
    {
        // Every branch returns right after its call, so exactly one static method runs per accept.
        switch (this.selector)
        {
            // Example: selector 0 with new BetaFunctionMapper(n) as target calls
            // BetaComputerToolsetConfigs.u with that mapper and the holder.
            case 0 : BetaComputerToolsetConfigs.u((BetaFunctionMapper) this.target, holder);
                return;
            case 1 : BetaComputerToolsetConfigs.E((BetaFunctionMapper) this.target, holder);
                return;
            case 2 : BetaContainer.a((BetaFunctionMapper) this.target, holder);
                return;
            case 3 : BetaContainerParams.a((BetaFunctionMapper) this.target, holder);
                return;
            case 4 : BetaContainerUploadBlockParam.c((BetaFunctionMapper) this.target, holder);
                return;
            case 5 : BetaDiagnostics.c((BetaFunctionMapper) this.target, holder);
                return;
            case 6 : BetaDocumentBlock.c((BetaFunctionMapper) this.target, holder);
                return;
            case 7 : BetaFallbackCreditTokenParam.c((BetaFunctionMapper) this.target, holder);
                return;
            case 8 : BetaFallbackMessageIterationUsage.c((BetaFunctionMapper) this.target, holder);
                return;
            case 9 : BetaFallbackParam.f((BetaFunctionMapper) this.target, holder);
                return;
            case 10 : BetaFallbackParam.a((BetaFunctionMapper) this.target, holder);
                return;
            case 11 : BetaFallbackParam.g((BetaFunctionMapper) this.target, holder);
                return;
            case 12 : BetaFallbackRefusalTrigger.a((BetaFunctionMapper) this.target, holder);
                return;
            case 13 : BetaImageBlockParam.a((BetaFunctionMapper) this.target, holder);
                return;
            case 14 : BetaImageBlockParam.b((BetaFunctionMapper) this.target, holder);
                return;
            case 15 : BetaImageTransformationsParam.b((BetaFunctionMapper) this.target, holder);
                return;
            // From selector 16 on, the target must be a BetaResultMapper; a BetaFunctionMapper
            // here throws ClassCastException.
            case 16 : BetaMcpToolUseBlockParam.a((BetaResultMapper) this.target, holder);
                return;
            case 17 : BetaMcpToolset.i((BetaResultMapper) this.target, holder);
                return;
            case 18 : BetaMcpToolset.b((BetaResultMapper) this.target, holder);
                return;
            case 19 : BetaMcpToolset.f((BetaResultMapper) this.target, holder);
                return;
            case 20 : BetaMcpToolset.c((BetaResultMapper) this.target, holder);
                return;
            case 21 : BetaMemoryTool20250818.d((BetaResultMapper) this.target, holder);
                return;
            case 22 : BetaMemoryTool20250818.g((BetaResultMapper) this.target, holder);
                return;
            case 23 : BetaMemoryTool20250818.f((BetaResultMapper) this.target, holder);
                return;
            case 24 : BetaMessage.g((BetaResultMapper) this.target, holder);
                return;
            case 25 : BetaMessage.m((BetaResultMapper) this.target, holder);
                return;
            case 26 : BetaMessage.l((BetaResultMapper) this.target, holder);
                return;
            case 27 : BetaMessage.d((BetaResultMapper) this.target, holder);
                return;
            case 28 : BetaMessage.a((BetaResultMapper) this.target, holder);
                return;
            // Catches every selector outside 0 to 28, so a mistyped selector silently ends up
            // calling BetaMessage.f instead of raising an error.
            default: BetaMessage.f((BetaResultMapper) this.target, holder);
                return;
        }
    }
}
