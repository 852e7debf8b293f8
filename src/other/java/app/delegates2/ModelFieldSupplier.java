/*
 * Follows the same deferred-call pattern as BlockFieldSupplier, for another set of message, stream
 * event, delta, thinking and text-editor result types. Construction stores a source object and an
 * index. invoke casts the source to the type for that index, calls that type's static helper with
 * it and returns the result. Because both fields are final, repeated invoke calls repeat the same
 * cast and call on the same object.
 */
package app.delegates2;

import com.anthropic.models.messages.MessageParam;
import com.anthropic.models.messages.OutputTokensDetails;
import com.anthropic.models.messages.PlainTextSource;
import com.anthropic.models.messages.RawContentBlockDeltaEvent;
import com.anthropic.models.messages.RawContentBlockStartEvent;
import com.anthropic.models.messages.RawContentBlockStopEvent;
import com.anthropic.models.messages.RawMessageDeltaEvent;
import com.anthropic.models.messages.RawMessageStartEvent;
import com.anthropic.models.messages.RawMessageStopEvent;
import com.anthropic.models.messages.RedactedThinkingBlock;
import com.anthropic.models.messages.RedactedThinkingBlockParam;
import com.anthropic.models.messages.RefusalStopDetails;
import com.anthropic.models.messages.SearchResultBlockParam;
import com.anthropic.models.messages.ServerToolCaller;
import com.anthropic.models.messages.ServerToolCaller20260120;
import com.anthropic.models.messages.ServerToolUsage;
import com.anthropic.models.messages.ServerToolUseBlock;
import com.anthropic.models.messages.ServerToolUseBlockParam;
import com.anthropic.models.messages.SignatureDelta;
import com.anthropic.models.messages.SkillParams;
import com.anthropic.models.messages.TextBlock;
import com.anthropic.models.messages.TextBlockParam;
import com.anthropic.models.messages.TextDelta;
import com.anthropic.models.messages.TextEditorCodeExecutionCreateResultBlock;
import com.anthropic.models.messages.TextEditorCodeExecutionCreateResultBlockParam;
import com.anthropic.models.messages.TextEditorCodeExecutionStrReplaceResultBlock;
import com.anthropic.models.messages.TextEditorCodeExecutionStrReplaceResultBlockParam;
import com.anthropic.models.messages.TextEditorCodeExecutionToolResultBlock;

import functions.Function0;

/**
 * Nothing is cached: each invoke reruns the selected helper on the stored source.
 */
public final class ModelFieldSupplier implements Function0 {
    /**
     * Values 0 to 28 pick explicit cases. Everything else, including negatives, uses the default
     * for TextEditorCodeExecutionToolResultBlock.
     */
    public final int index;
    /**
     * Its runtime type must match the chosen case, or invoke fails with ClassCastException. A null
     * source passes the cast unchanged.
     */
    public final Object source;

    @Override
    public final Object invoke() {
        int i = this.index;
        Object obj = this.source;
        switch (i) {
            case 0:
                // Example: new ModelFieldSupplier(param, 0).invoke() casts param to MessageParam
                // and returns MessageParam.a(param).
                return MessageParam.a((MessageParam) obj);
            case 1:
                return OutputTokensDetails.a((OutputTokensDetails) obj);
            case 2:
                return PlainTextSource.a((PlainTextSource) obj);
            case 3:
                return RawContentBlockDeltaEvent.a((RawContentBlockDeltaEvent) obj);
            case 4:
                return RawContentBlockStartEvent.a((RawContentBlockStartEvent) obj);
            case 5:
                return RawContentBlockStopEvent.a((RawContentBlockStopEvent) obj);
            case 6:
                // The outer event and its nested Delta are separate cases (6 and 7), so a
                // RawMessageDeltaEvent.Delta must be paired with index 7; with index 6 the cast
                // fails.
                return RawMessageDeltaEvent.a((RawMessageDeltaEvent) obj);
            case 7:
                return RawMessageDeltaEvent.Delta.d((RawMessageDeltaEvent.Delta) obj);
            case 8:
                return RawMessageStartEvent.a((RawMessageStartEvent) obj);
            case 9:
                return RawMessageStopEvent.a((RawMessageStopEvent) obj);
            case 10:
                return RedactedThinkingBlock.a((RedactedThinkingBlock) obj);
            case 11:
                return RedactedThinkingBlockParam.a((RedactedThinkingBlockParam) obj);
            case 12:
                return RefusalStopDetails.a((RefusalStopDetails) obj);
            case 13:
                // The helper letter is not always a (c here, d at 18, b in the default), so the
                // type and method pairing per case must be preserved.
                return SearchResultBlockParam.c((SearchResultBlockParam) obj);
            case 14:
                return ServerToolCaller.a((ServerToolCaller) obj);
            case 15:
                return ServerToolCaller20260120.a((ServerToolCaller20260120) obj);
            case 16:
                return ServerToolUsage.a((ServerToolUsage) obj);
            case 17:
                return ServerToolUseBlock.a((ServerToolUseBlock) obj);
            case 18:
                return ServerToolUseBlockParam.d((ServerToolUseBlockParam) obj);
            case 19:
                // The nested Input type has its own index, distinct from ServerToolUseBlockParam
                // at 18.
                return ServerToolUseBlockParam.Input.a((ServerToolUseBlockParam.Input) obj);
            case 20:
                return SignatureDelta.a((SignatureDelta) obj);
            case 21:
                return SkillParams.a((SkillParams) obj);
            case 22:
                return TextBlock.a((TextBlock) obj);
            case 23:
                return TextBlockParam.a((TextBlockParam) obj);
            case 24:
                return TextDelta.a((TextDelta) obj);
            case 25:
                return TextEditorCodeExecutionCreateResultBlock.a((TextEditorCodeExecutionCreateResultBlock) obj);
            case 26:
                return TextEditorCodeExecutionCreateResultBlockParam.a((TextEditorCodeExecutionCreateResultBlockParam) obj);
            case 27:
                return TextEditorCodeExecutionStrReplaceResultBlock.a((TextEditorCodeExecutionStrReplaceResultBlock) obj);
            case 28:
                return TextEditorCodeExecutionStrReplaceResultBlockParam.a((TextEditorCodeExecutionStrReplaceResultBlockParam) obj);
            default:
                // Catch-all for 29 and any other unlisted index.
                return TextEditorCodeExecutionToolResultBlock.b((TextEditorCodeExecutionToolResultBlock) obj);
        }
    }

    /**
     * Source first and index second, the same argument order as BlockFieldSupplier.
     */
    public ModelFieldSupplier(Object obj, int i) {
        this.index = i;
        this.source = obj;
    }
}
