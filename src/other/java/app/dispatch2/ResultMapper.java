/*
 * Turns one argument into a result through a static method on a message model class picked by a
 * fixed selector, so one class can act as many one-argument functions. The selector is the only
 * state and is set once, so an instance always maps with the same branch and can be shared.
 * Instances are handed to Linkifier, whose selectors 4 to 20 cast their stored function to this
 * class before passing it on.
 */
package app.dispatch2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CitationsConfigParam;
import com.anthropic.models.messages.Container;
import com.anthropic.models.messages.MessageDeltaUsage;
import com.anthropic.models.messages.MessageParam;
import com.anthropic.models.messages.OutputTokensDetails;
import com.anthropic.models.messages.RawMessageDeltaEvent;
import com.anthropic.models.messages.RefusalStopDetails;
import com.anthropic.models.messages.SearchResultBlockParam;
import com.anthropic.models.messages.ServerToolUsage;
import com.anthropic.models.messages.ServerToolUseBlock;
import com.anthropic.models.messages.ServerToolUseBlockParam;
import com.anthropic.models.messages.StopReason;
import com.anthropic.models.messages.TextBlock;
import com.anthropic.models.messages.TextBlockParam;
import com.anthropic.models.messages.TextEditorCodeExecutionStrReplaceResultBlockParam;
import com.anthropic.models.messages.TextEditorCodeExecutionToolResultBlock;
import com.anthropic.models.messages.TextEditorCodeExecutionToolResultBlockParam;
import com.anthropic.models.messages.TextEditorCodeExecutionViewResultBlock;
import com.anthropic.models.messages.ThinkingConfigAdaptive;
import com.anthropic.models.messages.ThinkingConfigEnabled;
import com.anthropic.models.messages.Tool;

import java.util.List;
import y5.ObjectFunction;

/**
 * Implements ObjectFunction, the type Linkifier stores as its target.
 */
public final class ResultMapper implements ObjectFunction {
    // Selects which library lambda body maps the argument.
    public final int selector;

    /**
     * Accepts any int. A selector outside 0 to 28 is not rejected and picks the default branch
     * when invoke runs.
     */
    public ResultMapper(int sel) {
        selector = sel;
    }

    /**
     * Casts the argument to the type the branch expects and returns the called method's result
     * unchanged. A null argument passes every cast and reaches the method as null. An argument of
     * the wrong class throws ClassCastException before any call.
     */
    @Override
    public final Object invoke(Object x) {
        // Cases 9, 14, 15, 17 to 21 and the default cast to the raw List type, so any List passes
        // and its element types are not checked here. For example, selector 14 with a list returns
        // TextBlock.c(list), while selector 14 with a Container throws at the cast.
        switch (selector) {
            case 0:
                return MessageDeltaUsage.a((OutputTokensDetails) x);
            case 1:
                return MessageDeltaUsage.d((ServerToolUsage) x);
            case 2:
                return MessageParam.Content.Deserializer.c((MessageParam.Content) x);
            case 3:
                return RawMessageDeltaEvent.Delta.b((Container) x);
            case 4:
                return RawMessageDeltaEvent.Delta.g((RefusalStopDetails) x);
            case 5:
                return RawMessageDeltaEvent.Delta.f((StopReason) x);
            case 6:
                return RefusalStopDetails.b((RefusalStopDetails.Category) x);
            case 7:
                return SearchResultBlockParam.d((CacheControlEphemeral) x);
            case 8:
                return SearchResultBlockParam.a((CitationsConfigParam) x);
            case 9:
                return SearchResultBlockParam.Builder.a((List) x);
            case 10:
                return ServerToolUseBlock.c((ServerToolUseBlock.Name) x);
            case 11:
                return ServerToolUseBlock.b((ServerToolUseBlock.Caller) x);
            case 12:
                return ServerToolUseBlockParam.b((CacheControlEphemeral) x);
            case 13:
                return ServerToolUseBlockParam.a((ServerToolUseBlockParam.Caller) x);
            case 14:
                return TextBlock.c((List) x);
            case 15:
                return TextBlock.b((List) x);
            case 16:
                return TextBlockParam.e((CacheControlEphemeral) x);
            case 17:
                return TextBlockParam.b((List) x);
            case 18:
                return TextBlockParam.Builder.b((List) x);
            case 19:
                return TextBlockParam.Builder.a((List) x);
            case 20:
                return TextEditorCodeExecutionStrReplaceResultBlockParam.Builder.b((List) x);
            case 21:
                return TextEditorCodeExecutionStrReplaceResultBlockParam.Builder.a((List) x);
            case 22:
                return TextEditorCodeExecutionToolResultBlock.a((TextEditorCodeExecutionToolResultBlock.Content) x);
            case 23:
                return TextEditorCodeExecutionToolResultBlock.Content.Deserializer.c((TextEditorCodeExecutionToolResultBlock.Content) x);
            case 24:
                return TextEditorCodeExecutionToolResultBlockParam.c((CacheControlEphemeral) x);
            case 25:
                return TextEditorCodeExecutionToolResultBlockParam.Content.Deserializer.c((TextEditorCodeExecutionToolResultBlockParam.Content) x);
            case 26:
                return TextEditorCodeExecutionViewResultBlock.b((TextEditorCodeExecutionViewResultBlock.FileType) x);
            case 27:
                return ThinkingConfigAdaptive.c((ThinkingConfigAdaptive.Display) x);
            case 28:
                return ThinkingConfigEnabled.c((ThinkingConfigEnabled.Display) x);
            // Reached by 29 and by every selector outside 0 to 28, so an out-of-range selector
            // still needs a List argument.
            default:
                return Tool.d((List) x);
        }
    }
}
