/*
 * Holds a value and an index and, each time invoke is called, passes the value to one of thirty
 * static helpers on the message, event, tool and memory-command model classes, returning the
 * helper's result. The index picks both the helper and the class the stored value is cast to, so
 * the two have to be chosen together at construction. It shares its interface with
 * ThunkDispatcher, so code that takes that interface accepts either holder; they differ in which
 * classes their indexes reach.
 */
package app.bridge;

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
import com.anthropic.models.beta.messages.BetaResponseToolChangeMcpToolReference;

// Shared no-argument lambda holder; caseIndex selects which body runs on the captured value.
public final class ThunkSupplier implements y5.a_2 {
    /**
     * Final and unchecked; any int is allowed, and every value outside 0 to 28 ends up in the
     * default branch.
     */
    public final int caseIndex;
    /**
     * Captured once and reused on every invoke call; its class is not checked until invoke casts
     * it.
     */
    public final Object value;

    /**
     * Arguments come value first, then index; for example new ThunkSupplier(message, 6) later
     * calls BetaMessage.h on that BetaMessage.
     */
    public ThunkSupplier(Object value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    /**
     * Returns Object, so the caller casts the result to whatever the selected helper returns.
     */
    @Override
    public final Object invoke() {
        // A wrong pairing, such as index 6 with a BetaOutputConfig stored, throws
        // ClassCastException at invoke time, while a stored null passes the cast and reaches the
        // helper.
        switch (caseIndex) {
            case 0: return BetaMemoryTool20250818CreateCommand.a((BetaMemoryTool20250818CreateCommand) value);
            case 1: return BetaMemoryTool20250818DeleteCommand.a((BetaMemoryTool20250818DeleteCommand) value);
            case 2: return BetaMemoryTool20250818InsertCommand.a((BetaMemoryTool20250818InsertCommand) value);
            case 3: return BetaMemoryTool20250818RenameCommand.a((BetaMemoryTool20250818RenameCommand) value);
            case 4: return BetaMemoryTool20250818StrReplaceCommand.a((BetaMemoryTool20250818StrReplaceCommand) value);
            case 5: return BetaMemoryTool20250818ViewCommand.a((BetaMemoryTool20250818ViewCommand) value);
            // Cases 6 to 18 cover the message, its usage, output config and token details, the
            // plain text source and the raw streaming event classes.
            case 6: return BetaMessage.h((BetaMessage) value);
            case 7: return BetaMessageDeltaUsage.g((BetaMessageDeltaUsage) value);
            case 8: return BetaMessageIterationUsage.b((BetaMessageIterationUsage) value);
            case 9: return BetaOutputConfig.e((BetaOutputConfig) value);
            case 10: return BetaOutputTokensDetails.a((BetaOutputTokensDetails) value);
            case 11: return BetaPlainTextSource.a((BetaPlainTextSource) value);
            case 12: return BetaRawContentBlockDeltaEvent.a((BetaRawContentBlockDeltaEvent) value);
            case 13: return BetaRawContentBlockStartEvent.a((BetaRawContentBlockStartEvent) value);
            case 14: return BetaRawContentBlockStopEvent.a((BetaRawContentBlockStopEvent) value);
            case 15: return BetaRawMessageDeltaEvent.b((BetaRawMessageDeltaEvent) value);
            // Index 16 differs from 15: it expects the nested Delta object rather than the
            // enclosing BetaRawMessageDeltaEvent.
            case 16: return BetaRawMessageDeltaEvent.Delta.e((BetaRawMessageDeltaEvent.Delta) value);
            case 17: return BetaRawMessageStartEvent.a((BetaRawMessageStartEvent) value);
            case 18: return BetaRawMessageStopEvent.a((BetaRawMessageStopEvent) value);
            case 19: return BetaRedactedThinkingBlock.a((BetaRedactedThinkingBlock) value);
            case 20: return BetaRedactedThinkingBlockParam.a((BetaRedactedThinkingBlockParam) value);
            case 21: return BetaRefusalStopDetails.c((BetaRefusalStopDetails) value);
            case 22: return BetaRequestDocumentBlock.a((BetaRequestDocumentBlock) value);
            case 23: return BetaRequestMcpToolResultBlockParam.c((BetaRequestMcpToolResultBlockParam) value);
            case 24: return BetaRequestToolAdditionBlock.b((BetaRequestToolAdditionBlock) value);
            case 25: return BetaRequestToolRemovalBlock.c((BetaRequestToolRemovalBlock) value);
            case 26: return BetaResponseTool.h((BetaResponseTool) value);
            // Another nested class: index 27 needs a BetaResponseTool.InputExample, not a
            // BetaResponseTool as in case 26.
            case 27: return BetaResponseTool.InputExample.a((BetaResponseTool.InputExample) value);
            case 28: return BetaResponseToolAdditionBlock.a((BetaResponseToolAdditionBlock) value);
            // Any index other than 0 to 28, for example 29 or -1, lands here and casts the value
            // to BetaResponseToolChangeMcpToolReference.
            default: return BetaResponseToolChangeMcpToolReference.a((BetaResponseToolChangeMcpToolReference) value);
        }
    }
}
