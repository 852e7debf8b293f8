/*
 * Binds one object at construction and, on each no-argument invoke, passes it to one of thirty
 * static bodies chosen by the fixed kind, returning that body's result unchanged. The body runs
 * again on every call and nothing is cached between invocations. The target's type must agree with
 * kind, because the cast happens per call rather than when the instance is built.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaMemoryTool20250818;
import com.anthropic.models.beta.messages.BetaMemoryTool20250818CreateCommand;
import com.anthropic.models.beta.messages.BetaMemoryTool20250818DeleteCommand;
import com.anthropic.models.beta.messages.BetaMemoryTool20250818InsertCommand;
import com.anthropic.models.beta.messages.BetaMemoryTool20250818RenameCommand;
import com.anthropic.models.beta.messages.BetaMemoryTool20250818StrReplaceCommand;
import com.anthropic.models.beta.messages.BetaMemoryTool20250818ViewCommand;
import com.anthropic.models.beta.messages.BetaMessage;
import com.anthropic.models.beta.messages.BetaMessageDeltaUsage;
import com.anthropic.models.beta.messages.BetaMessageIterationUsage;
import com.anthropic.models.beta.messages.BetaOutputConfig;
import com.anthropic.models.beta.messages.BetaOutputTokensDetails;
import com.anthropic.models.beta.messages.BetaPlainTextSource;
import com.anthropic.models.beta.messages.BetaRawContentBlockDeltaEvent;
import com.anthropic.models.beta.messages.BetaRawContentBlockStartEvent;
import com.anthropic.models.beta.messages.BetaRawContentBlockStopEvent;
import com.anthropic.models.beta.messages.BetaRawMessageDeltaEvent;
import com.anthropic.models.beta.messages.BetaRawMessageStartEvent;
import com.anthropic.models.beta.messages.BetaRawMessageStopEvent;
import com.anthropic.models.beta.messages.BetaRedactedThinkingBlock;
import com.anthropic.models.beta.messages.BetaRedactedThinkingBlockParam;
import com.anthropic.models.beta.messages.BetaRefusalStopDetails;
import com.anthropic.models.beta.messages.BetaRequestDocumentBlock;
import com.anthropic.models.beta.messages.BetaRequestMcpToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaRequestToolAdditionBlock;
import com.anthropic.models.beta.messages.BetaRequestToolRemovalBlock;
import com.anthropic.models.beta.messages.BetaResponseTool;
import com.anthropic.models.beta.messages.BetaResponseToolAdditionBlock;

import functions.ValueSupplier;

// Shared no-argument lambda: kind selects which body runs on the captured target.
public final class SupplierSwitch implements ValueSupplier {
    /**
     * Values 0 to 28 select named cases; every other value runs the default.
     */
    public final int kind;
    /**
     * Held as Object and cast per call, so one field serves every kind.
     */
    public final Object target;

    /**
     * Takes target first and kind second, the reverse of ConsumerSwitch's constructor order.
     */
    public SupplierSwitch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Every case returns directly, so no case can fall through into the next.
        switch (this.kind) {
            // Kinds 0 to 6 cover the memory-tool input example and its command types, one body
            // each.
            case 0: return BetaMemoryTool20250818.InputExample.a((BetaMemoryTool20250818.InputExample) this.target);
            case 1: return BetaMemoryTool20250818CreateCommand.a((BetaMemoryTool20250818CreateCommand) this.target);
            case 2: return BetaMemoryTool20250818DeleteCommand.a((BetaMemoryTool20250818DeleteCommand) this.target);
            case 3: return BetaMemoryTool20250818InsertCommand.a((BetaMemoryTool20250818InsertCommand) this.target);
            case 4: return BetaMemoryTool20250818RenameCommand.a((BetaMemoryTool20250818RenameCommand) this.target);
            case 5: return BetaMemoryTool20250818StrReplaceCommand.a((BetaMemoryTool20250818StrReplaceCommand) this.target);
            case 6: return BetaMemoryTool20250818ViewCommand.a((BetaMemoryTool20250818ViewCommand) this.target);
            // From here the cases stay sorted by class name, but the numbers are positional:
            // inserting a class in the middle would renumber every later kind and break each
            // creator that passes those numbers.
            case 7: return BetaMessage.h((BetaMessage) this.target);
            case 8: return BetaMessageDeltaUsage.g((BetaMessageDeltaUsage) this.target);
            case 9: return BetaMessageIterationUsage.b((BetaMessageIterationUsage) this.target);
            case 10: return BetaOutputConfig.e((BetaOutputConfig) this.target);
            case 11: return BetaOutputTokensDetails.a((BetaOutputTokensDetails) this.target);
            case 12: return BetaPlainTextSource.a((BetaPlainTextSource) this.target);
            case 13: return BetaRawContentBlockDeltaEvent.a((BetaRawContentBlockDeltaEvent) this.target);
            case 14: return BetaRawContentBlockStartEvent.a((BetaRawContentBlockStartEvent) this.target);
            case 15: return BetaRawContentBlockStopEvent.a((BetaRawContentBlockStopEvent) this.target);
            // Kinds 16 and 17 take an event and its nested Delta type respectively, which are
            // separate classes.
            case 16: return BetaRawMessageDeltaEvent.b((BetaRawMessageDeltaEvent) this.target);
            case 17: return BetaRawMessageDeltaEvent.Delta.e((BetaRawMessageDeltaEvent.Delta) this.target);
            case 18: return BetaRawMessageStartEvent.a((BetaRawMessageStartEvent) this.target);
            case 19: return BetaRawMessageStopEvent.a((BetaRawMessageStopEvent) this.target);
            case 20: return BetaRedactedThinkingBlock.a((BetaRedactedThinkingBlock) this.target);
            case 21: return BetaRedactedThinkingBlockParam.a((BetaRedactedThinkingBlockParam) this.target);
            case 22: return BetaRefusalStopDetails.c((BetaRefusalStopDetails) this.target);
            case 23: return BetaRequestDocumentBlock.a((BetaRequestDocumentBlock) this.target);
            case 24: return BetaRequestMcpToolResultBlockParam.c((BetaRequestMcpToolResultBlockParam) this.target);
            case 25: return BetaRequestToolAdditionBlock.b((BetaRequestToolAdditionBlock) this.target);
            case 26: return BetaRequestToolRemovalBlock.c((BetaRequestToolRemovalBlock) this.target);
            // Kinds 27 and 28 likewise split BetaResponseTool from its nested InputExample.
            case 27: return BetaResponseTool.h((BetaResponseTool) this.target);
            case 28: return BetaResponseTool.InputExample.a((BetaResponseTool.InputExample) this.target);
            // Serves kind 29 and any unknown tag alike; an unknown tag paired with a target of
            // this type runs this body without complaint.
            default: return BetaResponseToolAdditionBlock.a((BetaResponseToolAdditionBlock) this.target);
        }
    }
}
