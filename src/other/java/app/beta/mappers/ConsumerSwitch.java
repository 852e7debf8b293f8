/*
 * Adapts one captured function object into a java.util.function.Consumer: accept hands that object
 * and each incoming item to one of thirty static bodies, chosen by an integer tag fixed at
 * construction. Nothing is returned, and both fields are final, so an instance never changes
 * between calls. The target's runtime type must match the group its tag belongs to, because the
 * cast is made on every call rather than when the instance is built.
 */
package app.beta.mappers;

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

import functions.ObjectFunction;

import java.util.function.Consumer;

// Shared consumer lambda: kind selects which body receives the captured function and the item.
public final class ConsumerSwitch implements Consumer {
    /**
     * Values 0 to 28 pick a named case; every other value, negative ones included, reaches the
     * default branch.
     */
    public final int kind;
    /**
     * Declared as ObjectFunction, but each case casts it to a concrete type, so a wrong pairing of
     * kind and target fails with ClassCastException only when accept runs.
     */
    public final ObjectFunction target;

    /**
     * Stores the parameter interest as target without checks; a null passes the later cast and is
     * handed straight to the chosen body.
     */
    public ConsumerSwitch(int kind, ObjectFunction interest) {
        this.kind = kind;
        this.target = interest;
    }

    @Override
    public final void accept(Object item) {
        // Each case ends in return; dropping one would let control fall into the next case and run
        // two bodies for one item.
        switch (this.kind) {
            // Kinds 0 to 7 require target to be a MessageFunctionDispatcher.
            case 0: BetaMessageDeltaUsage.e((MessageFunctionDispatcher) this.target, item);
                return;
            case 1: BetaMessageDeltaUsage.c((MessageFunctionDispatcher) this.target, item);
                return;
            case 2: BetaMessageDeltaUsage.f((MessageFunctionDispatcher) this.target, item);
                return;
            case 3: BetaMessageDeltaUsage.i((MessageFunctionDispatcher) this.target, item);
                return;
            case 4: BetaMessageIterationUsage.a((MessageFunctionDispatcher) this.target, item);
                return;
            case 5: BetaOutputConfig.d((MessageFunctionDispatcher) this.target, item);
                return;
            case 6: BetaOutputConfig.g((MessageFunctionDispatcher) this.target, item);
                return;
            case 7: BetaOutputConfig.a((MessageFunctionDispatcher) this.target, item);
                return;
            // Kinds 8 to 26 require target to be a FunctionSwitch, the sibling class in this
            // package; its own kind is numbered independently of this one.
            case 8: BetaRawMessageDeltaEvent.d((FunctionSwitch) this.target, item);
                return;
            case 9: BetaRawMessageDeltaEvent.e((FunctionSwitch) this.target, item);
                return;
            case 10: BetaRawMessageDeltaEvent.Delta.f((FunctionSwitch) this.target, item);
                return;
            case 11: BetaRawMessageDeltaEvent.Delta.a((FunctionSwitch) this.target, item);
                return;
            case 12: BetaRawMessageDeltaEvent.Delta.b((FunctionSwitch) this.target, item);
                return;
            case 13: BetaRefusalStopDetails.b((FunctionSwitch) this.target, item);
                return;
            case 14: BetaRequestDocumentBlock.e((FunctionSwitch) this.target, item);
                return;
            case 15: BetaRequestDocumentBlock.c((FunctionSwitch) this.target, item);
                return;
            case 16: BetaRequestMcpToolResultBlockParam.e((FunctionSwitch) this.target, item);
                return;
            case 17: BetaRequestMcpToolResultBlockParam.b((FunctionSwitch) this.target, item);
                return;
            case 18: BetaRequestToolAdditionBlock.a((FunctionSwitch) this.target, item);
                return;
            case 19: BetaRequestToolRemovalBlock.a((FunctionSwitch) this.target, item);
                return;
            case 20: BetaResponseTool.e((FunctionSwitch) this.target, item);
                return;
            case 21: BetaResponseTool.k((FunctionSwitch) this.target, item);
                return;
            case 22: BetaResponseTool.a((FunctionSwitch) this.target, item);
                return;
            case 23: BetaResponseToolInputSchema.c((FunctionSwitch) this.target, item);
                return;
            case 24: BetaSearchResultBlockParam.d((FunctionSwitch) this.target, item);
                return;
            case 25: BetaSearchResultBlockParam.e((FunctionSwitch) this.target, item);
                return;
            case 26: BetaServerToolUseBlock.c((FunctionSwitch) this.target, item);
                return;
            // Kinds 27, 28 and the default require target to be a ValueMapper.
            case 27: BetaServerToolUseBlockParam.d((ValueMapper) this.target, item);
                return;
            case 28: BetaServerToolUseBlockParam.e((ValueMapper) this.target, item);
                return;
            // Serves kind 29 and any out-of-range tag alike, so a mistyped tag runs this body
            // instead of failing at dispatch.
            default: BetaTextBlock.c((ValueMapper) this.target, item);
                return;
        }
    }
}
