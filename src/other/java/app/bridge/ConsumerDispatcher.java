/*
 * Routes a stored target and an incoming value to one of thirty static helpers on the message
 * model classes, picked by an index fixed when the object is built. accept returns nothing, so
 * whatever a helper computes is not passed back to the caller. Indexes 0 to 10 treat the target as
 * a BetaResultMapper and every other index treats it as a FunctionDispatcher, so the index and the
 * target's class have to be chosen together.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaMessageDeltaUsage;
import com.anthropic.models.beta.messages.BetaMessageIterationUsage;
import com.anthropic.models.beta.messages.BetaOutputConfig;
import com.anthropic.models.beta.messages.BetaRawMessageDeltaEvent;
import com.anthropic.models.beta.messages.BetaRefusalStopDetails;
import com.anthropic.models.beta.messages.BetaRequestDocumentBlock;
import com.anthropic.models.beta.messages.BetaRequestMcpToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaRequestToolAdditionBlock;
import com.anthropic.models.beta.messages.BetaRequestToolRemovalBlock;
import com.anthropic.models.beta.messages.BetaResponseTool;
import com.anthropic.models.beta.messages.BetaResponseToolInputSchema;
import com.anthropic.models.beta.messages.BetaSearchResultBlockParam;
import com.anthropic.models.beta.messages.BetaServerToolUseBlock;
import com.anthropic.models.beta.messages.BetaServerToolUseBlockParam;
import com.anthropic.models.beta.messages.BetaTextBlock;

import java.util.function.Consumer;

// Shared consumer lambda holder; caseIndex selects which body receives the target and value.
public final class ConsumerDispatcher implements Consumer {
    /**
     * Read on every accept call and final, so one instance keeps routing to the same helper for
     * its whole life.
     */
    public final int caseIndex;
    /**
     * Typed as the interface that FunctionDispatcher implements, but accept narrows it with a cast
     * chosen by caseIndex; a target of the wrong class only shows up as a ClassCastException when
     * accept runs, not at construction.
     */
    public final y5.l_2 target;

    /**
     * Stores both arguments without checking them, so an out-of-range index or a mismatched target
     * is accepted here.
     */
    public ConsumerDispatcher(int caseIndex, y5.l_2 target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // A value outside 0 to 28, negative ones included, falls to default; for example caseIndex
        // 40 calls BetaTextBlock.c with the target cast to FunctionDispatcher.
        switch (caseIndex) {
            // Cases 0 through 10 cast the target to BetaResultMapper, while value is passed on
            // uncast as a plain Object.
            case 0: BetaMessageDeltaUsage.e((BetaResultMapper) target, value); break;
            case 1: BetaMessageDeltaUsage.c((BetaResultMapper) target, value); break;
            case 2: BetaMessageDeltaUsage.f((BetaResultMapper) target, value); break;
            case 3: BetaMessageDeltaUsage.i((BetaResultMapper) target, value); break;
            case 4: BetaMessageIterationUsage.a((BetaResultMapper) target, value); break;
            case 5: BetaOutputConfig.d((BetaResultMapper) target, value); break;
            case 6: BetaOutputConfig.g((BetaResultMapper) target, value); break;
            case 7: BetaOutputConfig.a((BetaResultMapper) target, value); break;
            case 8: BetaRawMessageDeltaEvent.d((BetaResultMapper) target, value); break;
            case 9: BetaRawMessageDeltaEvent.e((BetaResultMapper) target, value); break;
            case 10: BetaRawMessageDeltaEvent.Delta.f((BetaResultMapper) target, value); break;
            // From case 11 onward, default included, the target is cast to FunctionDispatcher
            // instead, so a dispatcher built with index 11 needs a FunctionDispatcher target.
            case 11: BetaRawMessageDeltaEvent.Delta.a((FunctionDispatcher) target, value); break;
            case 12: BetaRawMessageDeltaEvent.Delta.b((FunctionDispatcher) target, value); break;
            case 13: BetaRefusalStopDetails.b((FunctionDispatcher) target, value); break;
            case 14: BetaRequestDocumentBlock.e((FunctionDispatcher) target, value); break;
            case 15: BetaRequestDocumentBlock.c((FunctionDispatcher) target, value); break;
            case 16: BetaRequestMcpToolResultBlockParam.e((FunctionDispatcher) target, value); break;
            case 17: BetaRequestMcpToolResultBlockParam.b((FunctionDispatcher) target, value); break;
            case 18: BetaRequestToolAdditionBlock.a((FunctionDispatcher) target, value); break;
            case 19: BetaRequestToolRemovalBlock.a((FunctionDispatcher) target, value); break;
            case 20: BetaResponseTool.e((FunctionDispatcher) target, value); break;
            case 21: BetaResponseTool.k((FunctionDispatcher) target, value); break;
            case 22: BetaResponseTool.a((FunctionDispatcher) target, value); break;
            case 23: BetaResponseToolInputSchema.c((FunctionDispatcher) target, value); break;
            case 24: BetaSearchResultBlockParam.d((FunctionDispatcher) target, value); break;
            case 25: BetaSearchResultBlockParam.e((FunctionDispatcher) target, value); break;
            case 26: BetaServerToolUseBlock.c((FunctionDispatcher) target, value); break;
            case 27: BetaServerToolUseBlockParam.d((FunctionDispatcher) target, value); break;
            case 28: BetaServerToolUseBlockParam.e((FunctionDispatcher) target, value); break;
            default: BetaTextBlock.c((FunctionDispatcher) target, value); break;
        }
    }
}
