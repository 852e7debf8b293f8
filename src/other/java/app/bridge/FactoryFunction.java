/*
 * Maps one input to a result through one of thirty static calls on the imported text, text editor
 * code execution, thinking and tool model classes, picked by an integer fixed at construction.
 * Most branches take a List; the rest take a cache control value or a nested type such as Content,
 * ErrorCode, FileType, Display or Properties. FactoryConsumer casts its held transform to this
 * class for selectors 0 to 13, so those selectors need instances of this class.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaTextBlock;
import com.anthropic.models.beta.messages.BetaTextBlockParam;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionStrReplaceResultBlockParam;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionToolResultBlock;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionToolResultError;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionViewResultBlock;
import com.anthropic.models.beta.messages.BetaThinkingBlockBinding;
import com.anthropic.models.beta.messages.BetaThinkingConfigAdaptive;
import com.anthropic.models.beta.messages.BetaThinkingConfigEnabled;
import com.anthropic.models.beta.messages.BetaThinkingPrefixMismatchBehavior;
import com.anthropic.models.beta.messages.BetaTool;
import com.anthropic.models.beta.messages.BetaToolBash20241022;

import java.util.List;

// One-argument function whose body is chosen by the selector.
public final class FactoryFunction implements functions.Transform {
    /**
     * Final once set, with no range check, so values outside 0 to 28 select the default branch.
     */
    public final int selector;

    public FactoryFunction(int i) {
        this.selector = i;
    }

    @Override // functions.Transform
    public final Object invoke(Object obj) {
        // The argument is cast to the type the chosen call expects. A mismatched input, such as a
        // List given to selector 1, throws ClassCastException, and raw List casts do not check
        // element types.
        switch (this.selector) {
            case 0:
                return BetaTextBlock.b((List) obj);
            case 1:
                return BetaTextBlockParam.a((BetaCacheControlEphemeral) obj);
            case 2:
                return BetaTextBlockParam.e((List) obj);
            // Cases 3 and 4 both take a List and go to two different static calls on the nested
            // Builder of the same class, so only the selector tells them apart.
            case 3:
                return BetaTextBlockParam.Builder.a((List) obj);
            case 4:
                return BetaTextBlockParam.Builder.b((List) obj);
            case 5:
                return BetaTextEditorCodeExecutionStrReplaceResultBlockParam.Builder.a((List) obj);
            case 6:
                return BetaTextEditorCodeExecutionStrReplaceResultBlockParam.Builder.b((List) obj);
            case 7:
                return BetaTextEditorCodeExecutionToolResultBlock.b((BetaTextEditorCodeExecutionToolResultBlock.Content) obj);
            // Cases 7 and 8 both take the block's nested Content, one through the owning class and
            // one through its Deserializer.
            case 8:
                return BetaTextEditorCodeExecutionToolResultBlock.Content.Deserializer.c((BetaTextEditorCodeExecutionToolResultBlock.Content) obj);
            case 9:
                return BetaTextEditorCodeExecutionToolResultBlockParam.b((BetaCacheControlEphemeral) obj);
            case 10:
                return BetaTextEditorCodeExecutionToolResultBlockParam.Content.Deserializer.c((BetaTextEditorCodeExecutionToolResultBlockParam.Content) obj);
            case 11:
                return BetaTextEditorCodeExecutionToolResultError.b((BetaTextEditorCodeExecutionToolResultError.ErrorCode) obj);
            case 12:
                return BetaTextEditorCodeExecutionViewResultBlock.a((BetaTextEditorCodeExecutionViewResultBlock.FileType) obj);
            case 13:
                return BetaThinkingBlockBinding.a((BetaThinkingPrefixMismatchBehavior) obj);
            case 14:
                return BetaThinkingConfigAdaptive.a((BetaThinkingBlockBinding) obj);
            case 15:
                return BetaThinkingConfigAdaptive.b((BetaThinkingConfigAdaptive.Display) obj);
            case 16:
                return BetaThinkingConfigEnabled.c((BetaThinkingBlockBinding) obj);
            case 17:
                return BetaThinkingConfigEnabled.b((BetaThinkingConfigEnabled.Display) obj);
            case 18:
                return BetaTool.g((List) obj);
            case 19:
                return BetaTool.d((BetaCacheControlEphemeral) obj);
            case 20:
                return BetaTool.e((List) obj);
            case 21:
                return BetaTool.a((BetaTool.Type) obj);
            case 22:
                return BetaTool.Builder.c((List) obj);
            case 23:
                return BetaTool.Builder.b((List) obj);
            case 24:
                return BetaTool.Builder.a((List) obj);
            case 25:
                return BetaTool.Builder.d((List) obj);
            case 26:
                return BetaTool.InputSchema.b((BetaTool.InputSchema.Properties) obj);
            case 27:
                return BetaTool.InputSchema.Builder.a((List) obj);
            case 28:
                return BetaTool.InputSchema.Builder.b((List) obj);
            // Handles selector 29 and any other unmatched value, such as 35 or -2, so a wrong
            // selector still expects a List and calls BetaToolBash20241022.a.
            default:
                return BetaToolBash20241022.a((List) obj);
        }
    }
}
