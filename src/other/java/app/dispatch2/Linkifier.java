/*
 * Adapts a mapping function to the Consumer interface. accept(x) hands the stored function and the
 * accepted value to a static method on a message model class chosen by the selector. It returns
 * nothing, so any effect comes from that method. The selector also fixes the class the stored
 * function must have: 0 to 3 cast it to MessageMapper, 4 to 20 to ResultMapper, and 21 and above,
 * plus every negative value, to ToolMapper. A mismatched pair, such as selector 5 with a
 * ToolMapper, throws ClassCastException on the first accept call.
 */
package app.dispatch2;

import com.anthropic.models.messages.Message;
import com.anthropic.models.messages.MessageDeltaUsage;
import com.anthropic.models.messages.RawMessageDeltaEvent;
import com.anthropic.models.messages.RefusalStopDetails;
import com.anthropic.models.messages.SearchResultBlockParam;
import com.anthropic.models.messages.ServerToolUseBlockParam;
import com.anthropic.models.messages.TextBlock;
import com.anthropic.models.messages.TextBlockParam;
import com.anthropic.models.messages.TextEditorCodeExecutionToolResultBlockParam;
import com.anthropic.models.messages.ThinkingConfigAdaptive;
import com.anthropic.models.messages.ThinkingConfigEnabled;
import com.anthropic.models.messages.Tool;
import com.anthropic.models.messages.ToolBash20250124;
import com.anthropic.models.messages.ToolReferenceBlockParam;
import com.anthropic.models.messages.ToolResultBlockParam;

import java.util.function.Consumer;
import y5.ObjectFunction;

/**
 * Implements the raw Consumer type, so accept takes any Object and callers get no compile-time
 * check of what they pass.
 */
public final class Linkifier implements Consumer {
    // Selects which library lambda body receives the function and the accepted value.
    public final int selector;
    /**
     * Function passed along on every accept call. It is declared as the common ObjectFunction
     * type, so its concrete class is checked only by the cast in the chosen branch.
     */
    public final ObjectFunction target;

    /**
     * Takes the selector first, then the function, the reverse of the value-then-selector order
     * used by the thunk dispatchers in this package. Nothing is validated until accept runs.
     */
    public Linkifier(int sel, ObjectFunction function) {
        selector = sel;
        target = function;
    }

    @Override
    public final void accept(Object x) {
        // The accepted value x is forwarded without a cast, so its type is left to the called
        // method; only the stored function is cast here. For example, selector 21 casts the
        // function to ToolMapper and calls Tool.e(mapper, x).
        switch (selector) {
            case 0:
                Message.a((MessageMapper) target, x);
                break;
            case 1:
                Message.b((MessageMapper) target, x);
                break;
            case 2:
                Message.e((MessageMapper) target, x);
                break;
            case 3:
                Message.f((MessageMapper) target, x);
                break;
            case 4:
                MessageDeltaUsage.e((ResultMapper) target, x);
                break;
            case 5:
                MessageDeltaUsage.c((ResultMapper) target, x);
                break;
            case 6:
                RawMessageDeltaEvent.Delta.e((ResultMapper) target, x);
                break;
            case 7:
                RawMessageDeltaEvent.Delta.a((ResultMapper) target, x);
                break;
            case 8:
                RawMessageDeltaEvent.Delta.c((ResultMapper) target, x);
                break;
            case 9:
                RefusalStopDetails.c((ResultMapper) target, x);
                break;
            case 10:
                SearchResultBlockParam.e((ResultMapper) target, x);
                break;
            case 11:
                SearchResultBlockParam.b((ResultMapper) target, x);
                break;
            case 12:
                ServerToolUseBlockParam.e((ResultMapper) target, x);
                break;
            case 13:
                ServerToolUseBlockParam.c((ResultMapper) target, x);
                break;
            case 14:
                TextBlock.d((ResultMapper) target, x);
                break;
            case 15:
                TextBlockParam.d((ResultMapper) target, x);
                break;
            case 16:
                TextBlockParam.c((ResultMapper) target, x);
                break;
            case 17:
                TextEditorCodeExecutionToolResultBlockParam.a((ResultMapper) target, x);
                break;
            case 18:
                ThinkingConfigAdaptive.a((ResultMapper) target, x);
                break;
            case 19:
                ThinkingConfigEnabled.a((ResultMapper) target, x);
                break;
            case 20:
                Tool.i((ResultMapper) target, x);
                break;
            case 21:
                Tool.e((ToolMapper) target, x);
                break;
            case 22:
                Tool.a((ToolMapper) target, x);
                break;
            case 23:
                Tool.c((ToolMapper) target, x);
                break;
            case 24:
                Tool.InputSchema.c((ToolMapper) target, x);
                break;
            case 25:
                ToolBash20250124.f((ToolMapper) target, x);
                break;
            case 26:
                ToolBash20250124.g((ToolMapper) target, x);
                break;
            case 27:
                ToolBash20250124.d((ToolMapper) target, x);
                break;
            case 28:
                ToolReferenceBlockParam.c((ToolMapper) target, x);
                break;
            // Reached by 29 and by any selector outside 0 to 28, all of which require the stored
            // function to be a ToolMapper.
            default:
                ToolResultBlockParam.c((ToolMapper) target, x);
                break;
        }
    }
}
