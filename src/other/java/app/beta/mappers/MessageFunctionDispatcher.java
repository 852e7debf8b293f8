/*
 * Provides a second ObjectFunction of the same shape, covering static methods on the MCP tool,
 * memory tool, message, usage and output config model classes. The kind given to the constructor
 * picks one case. invoke casts its argument to that case's parameter type, calls the static method
 * and returns its result unchanged. ConsumerDispatcher casts its target to this class for kinds 16
 * and above, so those consumers must be built around an instance of it.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaCacheCreation;
import com.anthropic.models.beta.messages.BetaContainer;
import com.anthropic.models.beta.messages.BetaContextManagementResponse;
import com.anthropic.models.beta.messages.BetaDiagnostics;
import com.anthropic.models.beta.messages.BetaFallbackCreditUsage;
import com.anthropic.models.beta.messages.BetaJsonOutputFormat;
import com.anthropic.models.beta.messages.BetaMcpToolDefaultConfig;
import com.anthropic.models.beta.messages.BetaMcpToolListingBlock;
import com.anthropic.models.beta.messages.BetaMcpToolListingBlockParam;
import com.anthropic.models.beta.messages.BetaMcpToolResultBlock;
import com.anthropic.models.beta.messages.BetaMcpToolUseBlockParam;
import com.anthropic.models.beta.messages.BetaMcpToolset;
import com.anthropic.models.beta.messages.BetaMemoryTool20250818;
import com.anthropic.models.beta.messages.BetaMemoryTool20250818ViewCommand;
import com.anthropic.models.beta.messages.BetaMessage;
import com.anthropic.models.beta.messages.BetaMessageDeltaUsage;
import com.anthropic.models.beta.messages.BetaMessageIterationUsage;
import com.anthropic.models.beta.messages.BetaMessageParam$Content;
import com.anthropic.models.beta.messages.BetaOutputConfig;
import com.anthropic.models.beta.messages.BetaOutputTokensDetails;
import com.anthropic.models.beta.messages.BetaRefusalStopDetails;
import com.anthropic.models.beta.messages.BetaServerToolUsage;
import com.anthropic.models.beta.messages.BetaStopReason;
import com.anthropic.models.beta.messages.BetaTokenTaskBudget;

import java.util.List;

public final class MessageFunctionDispatcher implements functions.ObjectFunction {
    /**
     * Fixed for each instance: 0 to 28 select named cases, and any other value, negative or
     * larger, runs the default BetaOutputConfig.b.
     */
    public final int kind;
    public MessageFunctionDispatcher(int kind) { this.kind = kind; }
    /**
     * An argument of the wrong type surfaces as ClassCastException from that case's cast. A null
     * argument passes the cast and reaches the static method.
     */
    @Override
    public Object invoke(Object x) {
        switch (kind) {
            case 0:  return BetaMcpToolListingBlock.a((List) x);
            case 1:  return BetaMcpToolListingBlockParam.Builder.b((List) x);
            case 2:  return BetaMcpToolListingBlockParam.Builder.a((List) x);
            // Cases 3 and 4 take the same BetaMcpToolResultBlock.Content type but call different
            // methods, so they are not interchangeable even though one input fits both.
            case 3:  return BetaMcpToolResultBlock.a((BetaMcpToolResultBlock.Content) x);
            case 4:  return BetaMcpToolResultBlock.Content.Deserializer.c((BetaMcpToolResultBlock.Content) x);
            case 5:  return BetaMcpToolUseBlockParam.c((BetaCacheControlEphemeral) x);
            case 6:  return BetaMcpToolset.a((BetaCacheControlEphemeral) x);
            case 7:  return BetaMcpToolset.g((BetaMcpToolset.Configs) x);
            case 8:  return BetaMcpToolset.d((BetaMcpToolDefaultConfig) x);
            // List cases such as 9, 10, 11 and 13 are raw casts, and the list's element types are
            // not checked at this point.
            case 9:  return BetaMcpToolset.e((List) x);
            case 10: return BetaMcpToolset.Builder.a((List) x);
            case 11: return BetaMemoryTool20250818.a((List) x);
            case 12: return BetaMemoryTool20250818.b((BetaCacheControlEphemeral) x);
            case 13: return BetaMemoryTool20250818.c((List) x);
            case 14: return BetaMemoryTool20250818ViewCommand.Builder.a((List) x);
            case 15: return BetaMessage.b((BetaStopReason) x);
            case 16: return BetaMessage.i((BetaContainer) x);
            case 17: return BetaMessage.j((List) x);
            case 18: return BetaMessage.c((BetaContextManagementResponse) x);
            case 19: return BetaMessage.k((BetaDiagnostics) x);
            case 20: return BetaMessage.e((BetaRefusalStopDetails) x);
            case 21: return BetaMessageDeltaUsage.a((BetaFallbackCreditUsage) x);
            case 22: return BetaMessageDeltaUsage.d((List) x);
            case 23: return BetaMessageDeltaUsage.h((BetaOutputTokensDetails) x);
            case 24: return BetaMessageDeltaUsage.b((BetaServerToolUsage) x);
            case 25: return BetaMessageIterationUsage.c((BetaCacheCreation) x);
            // Example: kind 26 with a BetaMessageParam$Content value returns whatever its
            // Deserializer.c returns. The same kind given a BetaMcpToolResultBlock.Content throws
            // at the cast, because the two Content types are distinct.
            case 26: return BetaMessageParam$Content.Deserializer.c((BetaMessageParam$Content) x);
            case 27: return BetaOutputConfig.c((BetaOutputConfig.Effort) x);
            case 28: return BetaOutputConfig.f((BetaJsonOutputFormat) x);
            default: return BetaOutputConfig.b((BetaTokenTaskBudget) x);
        }
    }
}
