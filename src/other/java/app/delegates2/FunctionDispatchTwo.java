/*
 * Plays the same role as FunctionDispatch for a second group of model helpers. invoke switches on
 * the selector fixed at construction, casts the single argument to the type that helper takes, and
 * returns its result. ConsumerDispatch requires an instance of this class for its selectors from
 * 21 upward, yet the numbers here form their own space, independent of the consumer's. No state
 * exists beyond the final selector.
 */
package app.delegates2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CitationsConfig;
import com.anthropic.models.messages.CitationsConfigParam;
import com.anthropic.models.messages.Container;
import com.anthropic.models.messages.Diagnostics;
import com.anthropic.models.messages.DocumentBlock;
import com.anthropic.models.messages.DocumentBlockParam;
import com.anthropic.models.messages.EncryptedCodeExecutionResultBlock;
import com.anthropic.models.messages.EncryptedCodeExecutionResultBlockParam;
import com.anthropic.models.messages.ImageBlockParam;
import com.anthropic.models.messages.ImageTransformationsParam;
import com.anthropic.models.messages.MemoryTool20250818;
import com.anthropic.models.messages.Message;
import com.anthropic.models.messages.MessageCountTokensParams$System;
import com.anthropic.models.messages.MessageCountTokensTool;
import com.anthropic.models.messages.MessageCreateParams;
import com.anthropic.models.messages.MessageCreateParamsContainer;
import com.anthropic.models.messages.MessageDeltaUsage;
import com.anthropic.models.messages.MessageParam;
import com.anthropic.models.messages.OutputTokensDetails;
import com.anthropic.models.messages.RefusalStopDetails;
import com.anthropic.models.messages.ServerToolUsage;
import com.anthropic.models.messages.StopReason;

import java.util.List;
import functions.Transform;

// Passes the argument to one of several model helpers, chosen by selector.
public final class FunctionDispatchTwo implements Transform {
    /**
     * Values 0 to 28 each pick a case, and any other value goes to the default branch, which calls
     * MessageParam.Content.Deserializer.c.
     */
    public final int selector;

    public FunctionDispatchTwo(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast in each case is the only type check here. Selector 12 requires a Container and
        // selector 27 an OutputTokensDetails, and a mismatched argument throws ClassCastException
        // before the helper runs.
        switch (this.selector) {
            case 0:
                return DocumentBlock.a((CitationsConfig) value);
            case 1:
                return DocumentBlockParam.c((CacheControlEphemeral) value);
            case 2:
                return DocumentBlockParam.e((CitationsConfigParam) value);
            case 3:
                // Cases 3, 4, 5, 9, 11, 16 and 19 to 24 accept a raw List, so any List passes the
                // cast whatever its elements.
                return EncryptedCodeExecutionResultBlock.b((List) value);
            case 4:
                return EncryptedCodeExecutionResultBlockParam.Builder.a((List) value);
            case 5:
                return EncryptedCodeExecutionResultBlockParam.Builder.b((List) value);
            case 6:
                return ImageBlockParam.b((CacheControlEphemeral) value);
            case 7:
                return ImageBlockParam.c((ImageTransformationsParam) value);
            case 8:
                return ImageTransformationsParam.b((ImageTransformationsParam.OversizedImage) value);
            case 9:
                return MemoryTool20250818.f((List) value);
            case 10:
                return MemoryTool20250818.g((CacheControlEphemeral) value);
            case 11:
                return MemoryTool20250818.c((List) value);
            case 12:
                // Cases 12 to 16 share the Message target, but each takes a different argument
                // type.
                return Message.i((Container) value);
            case 13:
                return Message.g((Diagnostics) value);
            case 14:
                return Message.c((RefusalStopDetails) value);
            case 15:
                return Message.j((StopReason) value);
            case 16:
                return Message.h((List) value);
            case 17:
                return MessageCountTokensParams$System.Deserializer.c((MessageCountTokensParams$System) value);
            case 18:
                return MessageCountTokensTool.Deserializer.c((MessageCountTokensTool) value);
            case 19:
                // Cases 19 to 24 all take a List and target the same nested builder class. A
                // selector off by one therefore still passes the cast and runs a different helper,
                // with no error raised here.
                return MessageCreateParams.Body.Builder.a((List) value);
            case 20:
                return MessageCreateParams.Body.Builder.b((List) value);
            case 21:
                return MessageCreateParams.Body.Builder.f((List) value);
            case 22:
                return MessageCreateParams.Body.Builder.e((List) value);
            case 23:
                return MessageCreateParams.Body.Builder.d((List) value);
            case 24:
                return MessageCreateParams.Body.Builder.c((List) value);
            case 25:
                return MessageCreateParams.System.Deserializer.c((MessageCreateParams.System) value);
            case 26:
                return MessageCreateParamsContainer.Deserializer.c((MessageCreateParamsContainer) value);
            case 27:
                return MessageDeltaUsage.a((OutputTokensDetails) value);
            case 28:
                return MessageDeltaUsage.d((ServerToolUsage) value);
            default:
                // Selector 29 and every value outside 0 to 28 land here and need a
                // MessageParam.Content argument.
                return MessageParam.Content.Deserializer.c((MessageParam.Content) value);
        }
    }
}
