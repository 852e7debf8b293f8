/*
 * Implements ObjectFunction as one class whose kind, chosen when it is built, picks a static
 * method of a beta messages model class. invoke applies that method to its single argument and
 * returns the result unchanged. invoke casts the argument to the parameter type the selected case
 * expects, so each kind must be paired with a matching input. Kinds 6, 7, 12, 13, 14 and 17 take a
 * List; the others take a specific model, config or enum-like object. ConsumerDispatcher casts its
 * target to this class for kinds 0 to 15, so those consumers must be built around an instance of
 * it.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaCacheCreation;
import com.anthropic.models.beta.messages.BetaCacheMissReason;
import com.anthropic.models.beta.messages.BetaCitationConfig;
import com.anthropic.models.beta.messages.BetaComputerKeyConfig;
import com.anthropic.models.beta.messages.BetaComputerLeftClickConfig;
import com.anthropic.models.beta.messages.BetaComputerLeftClickDragConfig;
import com.anthropic.models.beta.messages.BetaComputerLeftMouseDownConfig;
import com.anthropic.models.beta.messages.BetaComputerLeftMouseUpConfig;
import com.anthropic.models.beta.messages.BetaComputerMiddleClickConfig;
import com.anthropic.models.beta.messages.BetaFallbackCreditTokenParam;
import com.anthropic.models.beta.messages.BetaFallbackInfo;
import com.anthropic.models.beta.messages.BetaFallbackRefusalTrigger;
import com.anthropic.models.beta.messages.BetaFallbacksParam;
import com.anthropic.models.beta.messages.BetaImageTransformationsParam;
import com.anthropic.models.beta.messages.BetaMcpTool;
import com.anthropic.models.beta.messages.BetaOutputConfig;

import java.util.List;

/**
 * The only state is the final kind, so the case an instance runs never changes after it is built.
 */
public final class FunctionDispatcher implements functions.ObjectFunction {
    /**
     * Values 0 to 28 select their own case; any other value, such as -1 or 29, runs the default
     * branch.
     */
    public final int kind;
    public FunctionDispatcher(int kind) { this.kind = kind; }

    /**
     * The cast in each case is the only type check on the argument. A wrong type throws
     * ClassCastException before the static method runs, while null passes every cast and is handed
     * on unchanged.
     */
    @Override public Object invoke(Object a) {
        switch (kind) {
            case 0: return com.anthropic.models.beta.messages.BetaComputerToolsetConfigs.b((BetaComputerLeftClickDragConfig) a);
            case 1: return com.anthropic.models.beta.messages.BetaComputerToolsetConfigs.z((BetaComputerKeyConfig) a);
            case 2: return com.anthropic.models.beta.messages.BetaComputerToolsetConfigs.D((BetaComputerLeftClickConfig) a);
            case 3: return com.anthropic.models.beta.messages.BetaComputerToolsetConfigs.B((BetaComputerLeftMouseDownConfig) a);
            case 4: return com.anthropic.models.beta.messages.BetaComputerToolsetConfigs.h((BetaComputerLeftMouseUpConfig) a);
            case 5: return com.anthropic.models.beta.messages.BetaComputerToolsetConfigs.F((BetaComputerMiddleClickConfig) a);
            // Raw List casts only confirm that the argument is a List; its element types are not
            // checked here.
            case 6: return com.anthropic.models.beta.messages.BetaContainer.b((List) a);
            case 7: return com.anthropic.models.beta.messages.BetaContainerParams.c((List) a);
            case 8: return com.anthropic.models.beta.messages.BetaContainerUploadBlockParam.b((BetaCacheControlEphemeral) a);
            case 9: return com.anthropic.models.beta.messages.BetaContentBlockSource.Content.Deserializer.c((com.anthropic.models.beta.messages.BetaContentBlockSource.Content) a);
            case 10: return com.anthropic.models.beta.messages.BetaDiagnostics.a((BetaCacheMissReason) a);
            case 11: return com.anthropic.models.beta.messages.BetaDocumentBlock.b((BetaCitationConfig) a);
            case 12: return com.anthropic.models.beta.messages.BetaEncryptedCodeExecutionResultBlock.a((List) a);
            case 13: return com.anthropic.models.beta.messages.BetaEncryptedCodeExecutionResultBlockParam.Builder.b((List) a);
            case 14: return com.anthropic.models.beta.messages.BetaEncryptedCodeExecutionResultBlockParam.Builder.a((List) a);
            // Cases 15 and 16 both accept a BetaFallbackInfo but call different methods, so the
            // same input gives results from different targets depending on kind.
            case 15: return com.anthropic.models.beta.messages.BetaFallbackBlock.b((BetaFallbackInfo) a);
            case 16: return com.anthropic.models.beta.messages.BetaFallbackBlock.c((BetaFallbackInfo) a);
            case 17: return com.anthropic.models.beta.messages.BetaFallbackCreditNotApplied.Builder.a((List) a);
            case 18: return com.anthropic.models.beta.messages.BetaFallbackCreditTokenParam.a((BetaFallbackCreditTokenParam.Mode) a);
            case 19: return com.anthropic.models.beta.messages.BetaFallbackInfo.a((com.anthropic.models.messages.Model) a);
            case 20: return com.anthropic.models.beta.messages.BetaFallbackMessageIterationUsage.b((BetaCacheCreation) a);
            case 21: return com.anthropic.models.beta.messages.BetaFallbackParam.d((BetaOutputConfig) a);
            case 22: return com.anthropic.models.beta.messages.BetaFallbackParam.c((com.anthropic.models.beta.messages.BetaFallbackParam.Speed) a);
            case 23: return com.anthropic.models.beta.messages.BetaFallbackParam.b((com.anthropic.models.beta.messages.BetaFallbackParam.Thinking) a);
            case 24: return com.anthropic.models.beta.messages.BetaFallbackRefusalTrigger.c((BetaFallbackRefusalTrigger.Category) a);
            case 25: return com.anthropic.models.beta.messages.BetaFallbacksParam.Deserializer.c((BetaFallbacksParam) a);
            case 26: return com.anthropic.models.beta.messages.BetaImageBlockParam.c((BetaCacheControlEphemeral) a);
            case 27: return com.anthropic.models.beta.messages.BetaImageBlockParam.e((BetaImageTransformationsParam) a);
            case 28: return com.anthropic.models.beta.messages.BetaImageTransformationsParam.a((BetaImageTransformationsParam.OversizedImage) a);
            // Example: new FunctionDispatcher(29).invoke(schema) lands here and returns
            // BetaMcpTool.b(schema); passing a List instead fails at the InputSchema cast.
            default: return com.anthropic.models.beta.messages.BetaMcpTool.b((BetaMcpTool.InputSchema) a);
        }
    }
}
