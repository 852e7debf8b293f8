/*
 * Implements ObjectFunction as a mapper whose only state is a final tag: invoke casts its input to
 * the type that tag expects and returns whatever the matching static body yields. The table has
 * thirty branches, 0 to 28 plus a default, numbered independently of the other switch classes
 * here. ConsumerSwitch kinds 8 to 26 require their captured function to be an instance of this
 * class, so both tags together decide what a consumer call does.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaCitationsConfigParam;
import com.anthropic.models.beta.messages.BetaContainer;
import com.anthropic.models.beta.messages.BetaContextManagementResponse;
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
import com.anthropic.models.beta.messages.BetaStopReason;

import functions.ObjectFunction;

import java.util.List;

// Shared one-argument lambda: kind selects which body maps the input.
public final class FunctionSwitch implements ObjectFunction {
    /**
     * Values 0 to 28 are explicit cases; any other value maps through the default.
     */
    public final int kind;

    /**
     * No range check is made, so an unknown kind shows up only through the default body and its
     * cast.
     */
    public FunctionSwitch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0: return BetaRawMessageDeltaEvent.a((BetaContextManagementResponse) input);
            // Cases taking List use the raw type, so the cast does not verify element types; a
            // list of anything passes.
            case 1: return BetaRawMessageDeltaEvent.c((List) input);
            case 2: return BetaRawMessageDeltaEvent.Delta.d((BetaContainer) input);
            case 3: return BetaRawMessageDeltaEvent.Delta.g((BetaRefusalStopDetails) input);
            case 4: return BetaRawMessageDeltaEvent.Delta.c((BetaStopReason) input);
            case 5: return BetaRefusalStopDetails.a((BetaRefusalStopDetails.Category) input);
            case 6: return BetaRequestDocumentBlock.d((BetaCacheControlEphemeral) input);
            case 7: return BetaRequestDocumentBlock.b((BetaCitationsConfigParam) input);
            case 8: return BetaRequestMcpToolResultBlockParam.d((BetaCacheControlEphemeral) input);
            case 9: return BetaRequestMcpToolResultBlockParam.a((BetaRequestMcpToolResultBlockParam.Content) input);
            // Takes the same Content type as kind 9 but calls a different body, so the two kinds
            // are not interchangeable.
            case 10: return BetaRequestMcpToolResultBlockParam.Content.Deserializer.c((BetaRequestMcpToolResultBlockParam.Content) input);
            case 11: return BetaRequestToolAdditionBlock.c((BetaCacheControlEphemeral) input);
            case 12: return BetaRequestToolRemovalBlock.b((BetaCacheControlEphemeral) input);
            case 13: return BetaResponseTool.b((BetaResponseToolInputSchema) input);
            case 14: return BetaResponseTool.c((BetaResponseToolInputSchema.Properties) input);
            case 15: return BetaResponseTool.l((List) input);
            case 16: return BetaResponseTool.d((List) input);
            case 17: return BetaResponseTool.i((BetaResponseTool.Type) input);
            case 18: return BetaResponseTool.f((List) input);
            case 19: return BetaResponseTool.g((List) input);
            // Kinds 17 and 20 both take BetaResponseTool.Type yet run different bodies; the kind,
            // not the input type, decides which.
            case 20: return BetaResponseTool.j((BetaResponseTool.Type) input);
            case 21: return BetaResponseToolAdditionBlock.b((BetaResponseToolAdditionBlock.Tool) input);
            case 22: return BetaResponseToolInputSchema.a((BetaResponseToolInputSchema.Properties) input);
            case 23: return BetaResponseToolRemovalBlock.a((BetaResponseToolRemovalBlock.Tool) input);
            case 24: return BetaResponseToolUnion.Deserializer.c((BetaResponseToolUnion) input);
            case 25: return BetaSearchResultBlockParam.a((BetaCacheControlEphemeral) input);
            case 26: return BetaSearchResultBlockParam.b((BetaCitationsConfigParam) input);
            case 27: return BetaServerToolUseBlock.b((BetaServerToolUseBlock.Caller) input);
            case 28: return BetaServerToolUseBlock.a((BetaServerToolUseBlock.Name) input);
            // Expects the same Caller type as kind 27, so an out-of-range kind given a Caller runs
            // this body without any error.
            default: return BetaServerToolUseBlock.d((BetaServerToolUseBlock.Caller) input);
        }
    }
}
