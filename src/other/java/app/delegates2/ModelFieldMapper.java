/*
 * Packs thirty one-argument conversions into a single Transform class, choosing the static helper
 * by the index fixed at construction. invoke casts its argument to the type the case expects, such
 * as a List, a CacheControlEphemeral, a StopReason or a Tool.Type, and returns the helper's
 * result. DispatchConsumer casts its target to this class for its cases 6 through 23 and passes
 * it, with each element, to model-class helpers.
 */
package app.delegates2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CitationsConfigParam;
import com.anthropic.models.messages.Container;
import com.anthropic.models.messages.RawMessageDeltaEvent;
import com.anthropic.models.messages.RefusalStopDetails;
import com.anthropic.models.messages.SearchResultBlockParam;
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

import functions.Transform;

import java.util.List;

/**
 * Carries no state other than index, so instances built with the same index behave identically.
 */
public final class ModelFieldMapper implements Transform {
    /**
     * Selects the helper. Values 0 to 28 are explicit, and every other value takes the default
     * Tool.Type case.
     */
    public final int index;

    public ModelFieldMapper(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Switches on the field directly; no source object is stored, so only the argument needs
        // casting.
        switch (this.index) {
            case 0:
                // Example: new ModelFieldMapper(0).invoke(container) casts to Container and
                // returns RawMessageDeltaEvent.Delta.b(container). Passing a StopReason with index
                // 0 throws ClassCastException.
                return RawMessageDeltaEvent.Delta.b((Container) obj);
            case 1:
                return RawMessageDeltaEvent.Delta.g((RefusalStopDetails) obj);
            case 2:
                return RawMessageDeltaEvent.Delta.f((StopReason) obj);
            case 3:
                return RefusalStopDetails.b((RefusalStopDetails.Category) obj);
            case 4:
                // Cases 4, 9, 13, 21 and 27 all accept a CacheControlEphemeral but send it to
                // different owning classes, so the index alone, not the argument type, decides the
                // target.
                return SearchResultBlockParam.d((CacheControlEphemeral) obj);
            case 5:
                return SearchResultBlockParam.a((CitationsConfigParam) obj);
            case 6:
                // A raw List cast checks only that the argument is a List, not what its elements
                // are. A list of the wrong elements passes this point and reaches the helper.
                return SearchResultBlockParam.Builder.a((List) obj);
            case 7:
                return ServerToolUseBlock.c((ServerToolUseBlock.Name) obj);
            case 8:
                return ServerToolUseBlock.b((ServerToolUseBlock.Caller) obj);
            case 9:
                return ServerToolUseBlockParam.b((CacheControlEphemeral) obj);
            case 10:
                return ServerToolUseBlockParam.a((ServerToolUseBlockParam.Caller) obj);
            case 11:
                return TextBlock.c((List) obj);
            case 12:
                return TextBlock.b((List) obj);
            case 13:
                return TextBlockParam.e((CacheControlEphemeral) obj);
            case 14:
                return TextBlockParam.b((List) obj);
            case 15:
                return TextBlockParam.Builder.b((List) obj);
            case 16:
                return TextBlockParam.Builder.a((List) obj);
            case 17:
                return TextEditorCodeExecutionStrReplaceResultBlockParam.Builder.b((List) obj);
            case 18:
                return TextEditorCodeExecutionStrReplaceResultBlockParam.Builder.a((List) obj);
            case 19:
                return TextEditorCodeExecutionToolResultBlock.a((TextEditorCodeExecutionToolResultBlock.Content) obj);
            case 20:
                // Cases 20 and 22 call into nested Deserializer classes with Content values rather
                // than into the block classes themselves.
                return TextEditorCodeExecutionToolResultBlock.Content.Deserializer.c((TextEditorCodeExecutionToolResultBlock.Content) obj);
            case 21:
                return TextEditorCodeExecutionToolResultBlockParam.c((CacheControlEphemeral) obj);
            case 22:
                return TextEditorCodeExecutionToolResultBlockParam.Content.Deserializer.c((TextEditorCodeExecutionToolResultBlockParam.Content) obj);
            case 23:
                return TextEditorCodeExecutionViewResultBlock.b((TextEditorCodeExecutionViewResultBlock.FileType) obj);
            case 24:
                return ThinkingConfigAdaptive.c((ThinkingConfigAdaptive.Display) obj);
            case 25:
                return ThinkingConfigEnabled.c((ThinkingConfigEnabled.Display) obj);
            case 26:
                return Tool.d((List) obj);
            case 27:
                return Tool.h((CacheControlEphemeral) obj);
            case 28:
                return Tool.g((List) obj);
            default:
                // Reached by index 29 and every unlisted index, negatives included.
                return Tool.b((Tool.Type) obj);
        }
    }
}
