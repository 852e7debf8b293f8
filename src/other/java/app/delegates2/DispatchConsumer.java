/*
 * Adapts a Transform into a java.util.function.Consumer. Each accepted element is forwarded,
 * together with the stored Transform, to one of thirty static helpers chosen by a fixed index.
 * Cases 0 to 5 need the Transform to be a FunctionDispatchTwo, cases 6 to 23 a ModelFieldMapper,
 * and case 24 onward, including the default, a ParamFieldMapper. The index and the kind of
 * Transform must therefore be chosen together at construction. The consumer computes nothing
 * itself, and any effect comes from the helper it calls.
 */
package app.delegates2;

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

import functions.Transform;

import java.util.function.Consumer;

/**
 * Implements the raw Consumer type, so accept takes Object and nothing checks the element type at
 * compile time.
 */
public final class DispatchConsumer implements Consumer {
    /**
     * Chooses both the helper and the cast applied to target. Values outside 0 to 28 go to the
     * default ToolResultBlockParam case.
     */
    public final int index;
    /**
     * Passed through and never invoked here; the selected helper receives it alongside the
     * element.
     */
    public final Transform target;

    public DispatchConsumer(int i, Transform transform) {
        this.index = i;
        this.target = transform;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.index;
        Transform transform = this.target;
        // Each case returns straight after its call, so only one helper runs per accepted element.
        switch (i) {
            case 0:
                // Example: with fn a FunctionDispatchTwo, new DispatchConsumer(0, fn).accept(x)
                // calls Message.a(fn, x). If fn were a ModelFieldMapper, the cast would throw
                // ClassCastException before Message.a ran.
                Message.a((FunctionDispatchTwo) transform, obj);
                return;
            case 1:
                Message.b((FunctionDispatchTwo) transform, obj);
                return;
            case 2:
                Message.e((FunctionDispatchTwo) transform, obj);
                return;
            case 3:
                Message.f((FunctionDispatchTwo) transform, obj);
                return;
            case 4:
                MessageDeltaUsage.e((FunctionDispatchTwo) transform, obj);
                return;
            case 5:
                MessageDeltaUsage.c((FunctionDispatchTwo) transform, obj);
                return;
            case 6:
                // From here through case 23, target is cast to ModelFieldMapper, the Transform
                // class declared in this package.
                RawMessageDeltaEvent.Delta.e((ModelFieldMapper) transform, obj);
                return;
            case 7:
                RawMessageDeltaEvent.Delta.a((ModelFieldMapper) transform, obj);
                return;
            case 8:
                RawMessageDeltaEvent.Delta.c((ModelFieldMapper) transform, obj);
                return;
            case 9:
                RefusalStopDetails.c((ModelFieldMapper) transform, obj);
                return;
            case 10:
                SearchResultBlockParam.e((ModelFieldMapper) transform, obj);
                return;
            case 11:
                SearchResultBlockParam.b((ModelFieldMapper) transform, obj);
                return;
            case 12:
                ServerToolUseBlockParam.e((ModelFieldMapper) transform, obj);
                return;
            case 13:
                ServerToolUseBlockParam.c((ModelFieldMapper) transform, obj);
                return;
            case 14:
                TextBlock.d((ModelFieldMapper) transform, obj);
                return;
            case 15:
                TextBlockParam.d((ModelFieldMapper) transform, obj);
                return;
            case 16:
                TextBlockParam.c((ModelFieldMapper) transform, obj);
                return;
            case 17:
                TextEditorCodeExecutionToolResultBlockParam.a((ModelFieldMapper) transform, obj);
                return;
            case 18:
                ThinkingConfigAdaptive.a((ModelFieldMapper) transform, obj);
                return;
            case 19:
                ThinkingConfigEnabled.a((ModelFieldMapper) transform, obj);
                return;
            case 20:
                Tool.i((ModelFieldMapper) transform, obj);
                return;
            case 21:
                Tool.e((ModelFieldMapper) transform, obj);
                return;
            case 22:
                Tool.a((ModelFieldMapper) transform, obj);
                return;
            case 23:
                Tool.c((ModelFieldMapper) transform, obj);
                return;
            case 24:
                // From case 24 on, target must be a ParamFieldMapper. A ModelFieldMapper paired
                // with index 24 throws ClassCastException at this cast.
                Tool.InputSchema.c((ParamFieldMapper) transform, obj);
                return;
            case 25:
                ToolBash20250124.f((ParamFieldMapper) transform, obj);
                return;
            case 26:
                ToolBash20250124.g((ParamFieldMapper) transform, obj);
                return;
            case 27:
                ToolBash20250124.d((ParamFieldMapper) transform, obj);
                return;
            case 28:
                ToolReferenceBlockParam.c((ParamFieldMapper) transform, obj);
                return;
            default:
                // Catch-all for index 29 and any other unlisted value.
                ToolResultBlockParam.c((ParamFieldMapper) transform, obj);
                return;
        }
    }
}
