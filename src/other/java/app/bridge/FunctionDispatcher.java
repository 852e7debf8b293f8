/*
 * Maps one argument to a result by handing it to one of thirty static helpers on the message model
 * classes, the helper being picked by an index set at construction. The argument is cast to the
 * type that helper takes, and the helper's return value is returned unchanged. Instances hold
 * nothing but the index, and ConsumerDispatcher takes them as its target from case 11 onward,
 * which is how an instance built here reaches those consumer helpers.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaCitationsConfigParam;
import com.anthropic.models.beta.messages.BetaRawMessageDeltaEvent;
import com.anthropic.models.beta.messages.BetaRefusalStopDetails;
import com.anthropic.models.beta.messages.BetaRequestDocumentBlock;
import com.anthropic.models.beta.messages.BetaRequestMcpToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaRequestToolAdditionBlock;
import com.anthropic.models.beta.messages.BetaRequestToolRemovalBlock;
import com.anthropic.models.beta.messages.BetaResponseTool;
import com.anthropic.models.beta.messages.BetaResponseToolAdditionBlock;
import com.anthropic.models.beta.messages.BetaResponseToolInputSchema;
import com.anthropic.models.beta.messages.BetaResponseToolRemovalBlock;
import com.anthropic.models.beta.messages.BetaResponseToolUnion;
import com.anthropic.models.beta.messages.BetaSearchResultBlockParam;
import com.anthropic.models.beta.messages.BetaServerToolUseBlock;
import com.anthropic.models.beta.messages.BetaServerToolUseBlockParam;
import com.anthropic.models.beta.messages.BetaStopReason;
import com.anthropic.models.beta.messages.BetaTextBlock;

import java.util.List;

// Shared one-argument lambda holder; caseIndex selects which body maps the argument.
public final class FunctionDispatcher implements y5.l_2 {
    /**
     * The sole state: two instances with the same index route any argument to the same helper, so
     * one instance per index can be shared.
     */
    public final int caseIndex;

    /**
     * No range check, so an index above 28 or below 0 is kept and later handled by the default
     * branch.
     */
    public FunctionDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * The result is typed Object, so callers cast it back themselves to whatever the chosen helper
     * produces.
     */
    @Override
    public final Object invoke(Object value) {
        // The cast in each case is the only type check; passing, say, a BetaStopReason to an
        // instance with index 0 throws ClassCastException, while null passes every cast and
        // reaches the helper.
        switch (caseIndex) {
            case 0: return BetaRawMessageDeltaEvent.Delta.g((BetaRefusalStopDetails) value);
            case 1: return BetaRawMessageDeltaEvent.Delta.c((BetaStopReason) value);
            case 2: return BetaRefusalStopDetails.a((BetaRefusalStopDetails.Category) value);
            case 3: return BetaRequestDocumentBlock.d((BetaCacheControlEphemeral) value);
            case 4: return BetaRequestDocumentBlock.b((BetaCitationsConfigParam) value);
            case 5: return BetaRequestMcpToolResultBlockParam.d((BetaCacheControlEphemeral) value);
            case 6: return BetaRequestMcpToolResultBlockParam.a((BetaRequestMcpToolResultBlockParam.Content) value);
            case 7: return BetaRequestMcpToolResultBlockParam.Content.Deserializer.c((BetaRequestMcpToolResultBlockParam.Content) value);
            case 8: return BetaRequestToolAdditionBlock.c((BetaCacheControlEphemeral) value);
            case 9: return BetaRequestToolRemovalBlock.b((BetaCacheControlEphemeral) value);
            case 10: return BetaResponseTool.b((BetaResponseToolInputSchema) value);
            case 11: return BetaResponseTool.c((BetaResponseToolInputSchema.Properties) value);
            // Cases 12, 13, 15, 16 and default cast to the raw List, so the element type is not
            // checked at this point.
            case 12: return BetaResponseTool.l((List) value);
            case 13: return BetaResponseTool.d((List) value);
            case 14: return BetaResponseTool.i((BetaResponseTool.Type) value);
            case 15: return BetaResponseTool.f((List) value);
            case 16: return BetaResponseTool.g((List) value);
            case 17: return BetaResponseTool.j((BetaResponseTool.Type) value);
            case 18: return BetaResponseToolAdditionBlock.b((BetaResponseToolAdditionBlock.Tool) value);
            case 19: return BetaResponseToolInputSchema.a((BetaResponseToolInputSchema.Properties) value);
            case 20: return BetaResponseToolRemovalBlock.a((BetaResponseToolRemovalBlock.Tool) value);
            case 21: return BetaResponseToolUnion.Deserializer.c((BetaResponseToolUnion) value);
            case 22: return BetaSearchResultBlockParam.a((BetaCacheControlEphemeral) value);
            case 23: return BetaSearchResultBlockParam.b((BetaCitationsConfigParam) value);
            case 24: return BetaServerToolUseBlock.b((BetaServerToolUseBlock.Caller) value);
            case 25: return BetaServerToolUseBlock.a((BetaServerToolUseBlock.Name) value);
            case 26: return BetaServerToolUseBlock.d((BetaServerToolUseBlock.Caller) value);
            case 27: return BetaServerToolUseBlockParam.c((BetaCacheControlEphemeral) value);
            case 28: return BetaServerToolUseBlockParam.a((BetaServerToolUseBlockParam.Caller) value);
            // Reached for any index other than 0 to 28, for example caseIndex 29 or -1.
            default: return BetaTextBlock.a((List) value);
        }
    }
}
