/*
 * Works as a second table of the same kind as SupplierDispatch. A receiver and a selector are
 * bound at construction, and each invoke casts the receiver to the class picked by the selector
 * and returns the result of that class's static helper. The selector numbers restart at 0 here and
 * do not line up with SupplierDispatch, so the same value means a different class in each. Both
 * fields are final and nothing is cached between calls, so every invoke runs the helper again.
 */
package app.delegates2;

import com.anthropic.models.messages.ComputerToolset20260801;
import com.anthropic.models.messages.ComputerToolsetConfigs;
import com.anthropic.models.messages.ComputerTripleClickConfig;
import com.anthropic.models.messages.ComputerTypeConfig;
import com.anthropic.models.messages.ComputerWaitConfig;
import com.anthropic.models.messages.ComputerZoomConfig;
import com.anthropic.models.messages.Container;
import com.anthropic.models.messages.ContainerParams;
import com.anthropic.models.messages.ContainerSkill;
import com.anthropic.models.messages.ContainerUploadBlock;
import com.anthropic.models.messages.ContainerUploadBlockParam;
import com.anthropic.models.messages.ContentBlockSource;
import com.anthropic.models.messages.Diagnostics;
import com.anthropic.models.messages.DirectCaller;
import com.anthropic.models.messages.DocumentBlock;
import com.anthropic.models.messages.DocumentBlockParam;
import com.anthropic.models.messages.EncryptedCodeExecutionResultBlock;
import com.anthropic.models.messages.EncryptedCodeExecutionResultBlockParam;
import com.anthropic.models.messages.FileDocumentSource;
import com.anthropic.models.messages.FileImageSource;
import com.anthropic.models.messages.ImageBlockParam;
import com.anthropic.models.messages.ImageTransformationsParam;
import com.anthropic.models.messages.InputJsonDelta;
import com.anthropic.models.messages.JsonOutputFormat;
import com.anthropic.models.messages.MemoryTool20250818;
import com.anthropic.models.messages.Message;
import com.anthropic.models.messages.MessageCreateParams;
import com.anthropic.models.messages.MessageDeltaUsage;
import functions.Function0;

// Calls one of several model helpers on the stored receiver, chosen by selector.
public final class SupplierDispatchTwo implements Function0 {
    /**
     * Values 0 to 28 each select a case, and everything else reaches the default branch, which
     * calls MessageDeltaUsage.b.
     */
    public final int selector;
    /**
     * Typed as Object and cast inside invoke, so a receiver that does not match the selector is
     * only detected there, as a ClassCastException.
     */
    public final Object receiver;

    /**
     * Argument order matches SupplierDispatch, with the receiver first, and differs from
     * ConsumerDispatch.
     */
    public SupplierDispatchTwo(Object receiver, int selector) {
        this.selector = selector;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        Object receiver = this.receiver;
        // For example, selector 6 requires a Container and calls Container.a, while selector 7
        // requires a ContainerParams and calls ContainerParams.c. Because the helper name differs
        // by class, each case has to be checked on its own when the table changes.
        switch (i) {
            case 0:
                return ComputerToolset20260801.a((ComputerToolset20260801) receiver);
            case 1:
                return ComputerToolsetConfigs.A((ComputerToolsetConfigs) receiver);
            case 2:
                return ComputerTripleClickConfig.a((ComputerTripleClickConfig) receiver);
            case 3:
                return ComputerTypeConfig.a((ComputerTypeConfig) receiver);
            case 4:
                return ComputerWaitConfig.a((ComputerWaitConfig) receiver);
            case 5:
                return ComputerZoomConfig.a((ComputerZoomConfig) receiver);
            case 6:
                return Container.a((Container) receiver);
            case 7:
                return ContainerParams.c((ContainerParams) receiver);
            case 8:
                return ContainerSkill.a((ContainerSkill) receiver);
            case 9:
                return ContainerUploadBlock.a((ContainerUploadBlock) receiver);
            case 10:
                return ContainerUploadBlockParam.b((ContainerUploadBlockParam) receiver);
            case 11:
                return ContentBlockSource.a((ContentBlockSource) receiver);
            case 12:
                return Diagnostics.a((Diagnostics) receiver);
            case 13:
                return DirectCaller.a((DirectCaller) receiver);
            case 14:
                return DocumentBlock.c((DocumentBlock) receiver);
            case 15:
                return DocumentBlockParam.b((DocumentBlockParam) receiver);
            case 16:
                return EncryptedCodeExecutionResultBlock.a((EncryptedCodeExecutionResultBlock) receiver);
            case 17:
                return EncryptedCodeExecutionResultBlockParam.a((EncryptedCodeExecutionResultBlockParam) receiver);
            case 18:
                return FileDocumentSource.a((FileDocumentSource) receiver);
            case 19:
                return FileImageSource.a((FileImageSource) receiver);
            case 20:
                return ImageBlockParam.a((ImageBlockParam) receiver);
            case 21:
                return ImageTransformationsParam.c((ImageTransformationsParam) receiver);
            case 22:
                return InputJsonDelta.a((InputJsonDelta) receiver);
            case 23:
                return JsonOutputFormat.a((JsonOutputFormat) receiver);
            case 24:
                // Cases 24 and 26 cast to nested classes, so a receiver of the outer
                // JsonOutputFormat or MemoryTool20250818 type fails there. Cases 23 and 25 take
                // the outer types.
                return JsonOutputFormat.Schema.a((JsonOutputFormat.Schema) receiver);
            case 25:
                return MemoryTool20250818.d((MemoryTool20250818) receiver);
            case 26:
                return MemoryTool20250818.InputExample.a((MemoryTool20250818.InputExample) receiver);
            case 27:
                return Message.d((Message) receiver);
            case 28:
                return MessageCreateParams.Body.a((MessageCreateParams.Body) receiver);
            default:
                // Selector 29 and every value outside 0 to 28 end here and need a
                // MessageDeltaUsage receiver.
                return MessageDeltaUsage.b((MessageDeltaUsage) receiver);
        }
    }
}
