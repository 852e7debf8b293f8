/*
 * Adapts a second set of thirty single-argument static methods of the beta model classes to the
 * Transform interface, selected by an integer fixed at construction. invoke casts its input to the
 * chosen method's parameter type and returns that method's result unchanged.
 * BetaConsumerDispatcher uses instances of this class as its target for selectors 16 and above,
 * including its default branch, just as it uses BetaFunctionMapper for the lower selectors.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaCacheCreation;
import com.anthropic.models.beta.messages.BetaContainer;
import com.anthropic.models.beta.messages.BetaContextManagementResponse;
import com.anthropic.models.beta.messages.BetaDiagnostics;
import com.anthropic.models.beta.messages.BetaFallbackCreditUsage;
import com.anthropic.models.beta.messages.BetaJsonOutputFormat;
import com.anthropic.models.beta.messages.BetaMcpToolDefaultConfig;
import com.anthropic.models.beta.messages.BetaMcpToolResultBlock;
import com.anthropic.models.beta.messages.BetaMcpToolUseBlockParam;
import com.anthropic.models.beta.messages.BetaMcpToolset;
import com.anthropic.models.beta.messages.BetaMemoryTool20250818;
import com.anthropic.models.beta.messages.BetaMemoryTool20250818ViewCommand;
import com.anthropic.models.beta.messages.BetaMessage;
import com.anthropic.models.beta.messages.BetaMessageDeltaUsage;
import com.anthropic.models.beta.messages.BetaMessageIterationUsage;
import com.anthropic.models.beta.messages.BetaMessageParam;
import com.anthropic.models.beta.messages.BetaOutputConfig;
import com.anthropic.models.beta.messages.BetaOutputTokensDetails;
import com.anthropic.models.beta.messages.BetaRawMessageDeltaEvent;
import com.anthropic.models.beta.messages.BetaRefusalStopDetails;
import com.anthropic.models.beta.messages.BetaServerToolUsage;
import com.anthropic.models.beta.messages.BetaStopReason;
import com.anthropic.models.beta.messages.BetaTokenTaskBudget;

import functions.Transform;

import java.util.List;

public final class BetaResultMapper
    implements Transform
{
    /**
     * Fixed once; 0 to 28 pick named cases and every other int falls through to the default.
     */
    public final int selector;

    public BetaResultMapper(int selector)
    {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object input)
    {
        // A wrong input type throws ClassCastException at this cast, and null passes through to
        // the method.
        switch (selector)
        {
            // Selectors 0 and 1 both take the nested Content type but reach different methods, one
            // on BetaMcpToolResultBlock and one on its Content Deserializer.
            case 0  : return BetaMcpToolResultBlock.a((BetaMcpToolResultBlock.Content) input);
            case 1  : return BetaMcpToolResultBlock.Content.Deserializer.c((BetaMcpToolResultBlock.Content) input);
            case 2  : return BetaMcpToolUseBlockParam.c((BetaCacheControlEphemeral) input);
            case 3  : return BetaMcpToolset.a((BetaCacheControlEphemeral) input);
            case 4  : return BetaMcpToolset.g((BetaMcpToolset.Configs) input);
            case 5  : return BetaMcpToolset.d((BetaMcpToolDefaultConfig) input);
            // Raw List casts here and in the other List cases accept any list without checking its
            // elements.
            case 6  : return BetaMcpToolset.e((List) input);
            case 7  : return BetaMcpToolset.Builder.a((List) input);
            case 8  : return BetaMemoryTool20250818.a((List) input);
            case 9  : return BetaMemoryTool20250818.b((BetaCacheControlEphemeral) input);
            case 10  : return BetaMemoryTool20250818.c((List) input);
            case 11  : return BetaMemoryTool20250818ViewCommand.Builder.a((List) input);
            case 12  : return BetaMessage.b((BetaStopReason) input);
            case 13  : return BetaMessage.i((BetaContainer) input);
            case 14  : return BetaMessage.j((List) input);
            case 15  : return BetaMessage.c((BetaContextManagementResponse) input);
            case 16  : return BetaMessage.k((BetaDiagnostics) input);
            case 17  : return BetaMessage.e((BetaRefusalStopDetails) input);
            // Cases 18 to 21 all target BetaMessageDeltaUsage, each with a different parameter
            // type, so each selector fixes which input type is valid.
            case 18  : return BetaMessageDeltaUsage.a((BetaFallbackCreditUsage) input);
            case 19  : return BetaMessageDeltaUsage.d((List) input);
            case 20  : return BetaMessageDeltaUsage.h((BetaOutputTokensDetails) input);
            case 21  : return BetaMessageDeltaUsage.b((BetaServerToolUsage) input);
            case 22  : return BetaMessageIterationUsage.c((BetaCacheCreation) input);
            case 23  : return BetaMessageParam.Content.Deserializer.c((BetaMessageParam.Content) input);
            case 24  : return BetaOutputConfig.c((BetaOutputConfig.Effort) input);
            case 25  : return BetaOutputConfig.f((BetaJsonOutputFormat) input);
            case 26  : return BetaOutputConfig.b((BetaTokenTaskBudget) input);
            case 27  : return BetaRawMessageDeltaEvent.a((BetaContextManagementResponse) input);
            case 28  : return BetaRawMessageDeltaEvent.c((List) input);
            // Also catches out-of-range selectors, which then need a BetaContainer input; note
            // this calls the nested Delta class, not BetaRawMessageDeltaEvent itself.
            default: return BetaRawMessageDeltaEvent.Delta.d((BetaContainer) input);
        }
    }
}
