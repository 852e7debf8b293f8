/*
 * Defers one call into the message model classes for a second group of types. The constructor
 * captures a value and a selector, and invoke() later casts the value to the selected type and
 * returns what that type's static method gives for it. It shares the fields, constructor order and
 * branching of BlockThunkDispatcher and differs only in its table of types and methods. So the
 * same selector number means a different call in each class: selector 0 here needs a
 * MessageDeltaUsage, there a TextEditorCodeExecutionToolResultBlock. Both fields are final, so
 * every invoke on one instance takes the same branch.
 */
package app.dispatch2;

import com.anthropic.models.messages.MessageDeltaUsage;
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
import y5.ValueSupplier;

public final class ThunkDispatcher implements ValueSupplier {
    /**
     * Captured argument, held as Object until the selected branch casts it. A null value passes
     * the cast and reaches the method as null.
     */
    public final Object value;
    // Selects which library lambda body is run on the captured value.
    public final int selector;

    /**
     * Stores the pair without checks. A wrong value type or an out-of-range selector shows up only
     * when invoke runs.
     */
    public ThunkDispatcher(Object x, int sel) {
        selector = sel;
        value = x;
    }

    /**
     * Runs the call afresh on every invocation and returns its result unchanged; nothing is cached
     * between calls.
     */
    @Override
    public final Object invoke() {
        // Only 0 to 28 have their own case. Selector 8 takes the nested RawMessageDeltaEvent.Delta
        // and selector 20 the nested ServerToolUseBlockParam.Input. The enclosing event or block
        // must use 7 or 19 instead; passing a RawMessageDeltaEvent with selector 8 throws
        // ClassCastException.
        switch (selector) {
            case 0:
                return MessageDeltaUsage.b((MessageDeltaUsage) value);
            case 1:
                return MessageParam.a((MessageParam) value);
            case 2:
                return OutputTokensDetails.a((OutputTokensDetails) value);
            case 3:
                return PlainTextSource.a((PlainTextSource) value);
            case 4:
                return RawContentBlockDeltaEvent.a((RawContentBlockDeltaEvent) value);
            case 5:
                return RawContentBlockStartEvent.a((RawContentBlockStartEvent) value);
            case 6:
                return RawContentBlockStopEvent.a((RawContentBlockStopEvent) value);
            case 7:
                return RawMessageDeltaEvent.a((RawMessageDeltaEvent) value);
            case 8:
                return RawMessageDeltaEvent.Delta.d((RawMessageDeltaEvent.Delta) value);
            case 9:
                return RawMessageStartEvent.a((RawMessageStartEvent) value);
            case 10:
                return RawMessageStopEvent.a((RawMessageStopEvent) value);
            case 11:
                return RedactedThinkingBlock.a((RedactedThinkingBlock) value);
            case 12:
                return RedactedThinkingBlockParam.a((RedactedThinkingBlockParam) value);
            case 13:
                return RefusalStopDetails.a((RefusalStopDetails) value);
            case 14:
                return SearchResultBlockParam.c((SearchResultBlockParam) value);
            case 15:
                return ServerToolCaller.a((ServerToolCaller) value);
            case 16:
                return ServerToolCaller20260120.a((ServerToolCaller20260120) value);
            case 17:
                return ServerToolUsage.a((ServerToolUsage) value);
            case 18:
                return ServerToolUseBlock.a((ServerToolUseBlock) value);
            case 19:
                return ServerToolUseBlockParam.d((ServerToolUseBlockParam) value);
            case 20:
                return ServerToolUseBlockParam.Input.a((ServerToolUseBlockParam.Input) value);
            case 21:
                return SignatureDelta.a((SignatureDelta) value);
            case 22:
                return SkillParams.a((SkillParams) value);
            case 23:
                return TextBlock.a((TextBlock) value);
            case 24:
                return TextBlockParam.a((TextBlockParam) value);
            case 25:
                return TextDelta.a((TextDelta) value);
            case 26:
                return TextEditorCodeExecutionCreateResultBlock.a((TextEditorCodeExecutionCreateResultBlock) value);
            case 27:
                return TextEditorCodeExecutionCreateResultBlockParam.a((TextEditorCodeExecutionCreateResultBlockParam) value);
            case 28:
                return TextEditorCodeExecutionStrReplaceResultBlock.a((TextEditorCodeExecutionStrReplaceResultBlock) value);
            // Reached by 29 and by any selector outside 0 to 28, each of which must carry a
            // TextEditorCodeExecutionStrReplaceResultBlockParam.
            default:
                return TextEditorCodeExecutionStrReplaceResultBlockParam.a((TextEditorCodeExecutionStrReplaceResultBlockParam) value);
        }
    }
}
