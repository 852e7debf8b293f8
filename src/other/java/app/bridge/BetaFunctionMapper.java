/*
 * Adapts thirty single-argument static methods of the beta message model classes to the Transform
 * interface, with the method fixed by an integer selector given to the constructor. invoke casts
 * its input to the parameter type that the chosen method declares and returns that method's result
 * unchanged. Instances are handed as the target to BetaConsumerDispatcher for its selectors 0
 * through 15, which pass the mapper on to the static methods there. Since the selector is final,
 * each instance always applies the same method, and the input's type must match that method or the
 * cast fails.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaCacheCreation;
import com.anthropic.models.beta.messages.BetaCacheMissReason;
import com.anthropic.models.beta.messages.BetaCitationConfig;
import com.anthropic.models.beta.messages.BetaComputerLeftMouseDownConfig;
import com.anthropic.models.beta.messages.BetaComputerLeftMouseUpConfig;
import com.anthropic.models.beta.messages.BetaComputerMiddleClickConfig;
import com.anthropic.models.beta.messages.BetaComputerToolsetConfigs;
import com.anthropic.models.beta.messages.BetaContainer;
import com.anthropic.models.beta.messages.BetaContainerParams;
import com.anthropic.models.beta.messages.BetaContainerUploadBlockParam;
import com.anthropic.models.beta.messages.BetaContentBlockSource;
import com.anthropic.models.beta.messages.BetaDiagnostics;
import com.anthropic.models.beta.messages.BetaDocumentBlock;
import com.anthropic.models.beta.messages.BetaEncryptedCodeExecutionResultBlock;
import com.anthropic.models.beta.messages.BetaEncryptedCodeExecutionResultBlockParam;
import com.anthropic.models.beta.messages.BetaFallbackBlock;
import com.anthropic.models.beta.messages.BetaFallbackCreditNotApplied;
import com.anthropic.models.beta.messages.BetaFallbackCreditTokenParam;
import com.anthropic.models.beta.messages.BetaFallbackInfo;
import com.anthropic.models.beta.messages.BetaFallbackMessageIterationUsage;
import com.anthropic.models.beta.messages.BetaFallbackParam;
import com.anthropic.models.beta.messages.BetaFallbackRefusalTrigger;
import com.anthropic.models.beta.messages.BetaFallbacksParam;
import com.anthropic.models.beta.messages.BetaImageBlockParam;
import com.anthropic.models.beta.messages.BetaImageTransformationsParam;
import com.anthropic.models.beta.messages.BetaMcpTool;
import com.anthropic.models.beta.messages.BetaMcpToolListingBlock;
import com.anthropic.models.beta.messages.BetaMcpToolListingBlockParam;
import com.anthropic.models.beta.messages.BetaOutputConfig;
import com.anthropic.models.messages.Model;

import functions.Transform;

import java.util.List;

public final class BetaFunctionMapper
    implements Transform
{
    /**
     * Chooses the method for the life of the object; 0 to 28 map to named cases and any other int,
     * including a negative one, maps to the default.
     */
    public final int selector;

    /**
     * No range check is made, so an out-of-range selector is not rejected here.
     */
    public BetaFunctionMapper(int selector)
    {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object input)
    {
        // Each case casts input before calling; a mismatched type throws ClassCastException, while
        // null passes any cast and reaches the static method as null.
        switch (selector)
        {
            case 0  : return BetaComputerToolsetConfigs.B((BetaComputerLeftMouseDownConfig) input);
            case 1  : return BetaComputerToolsetConfigs.h((BetaComputerLeftMouseUpConfig) input);
            case 2  : return BetaComputerToolsetConfigs.F((BetaComputerMiddleClickConfig) input);
            // Casts to the raw List type, so any List is accepted and its element types are not
            // checked at this point.
            case 3  : return BetaContainer.b((List) input);
            case 4  : return BetaContainerParams.c((List) input);
            case 5  : return BetaContainerUploadBlockParam.b((BetaCacheControlEphemeral) input);
            // Calls into the nested Deserializer class of BetaContentBlockSource.Content, so input
            // must be that nested Content type and not the outer BetaContentBlockSource.
            case 6  : return BetaContentBlockSource.Content.Deserializer.c((BetaContentBlockSource.Content) input);
            case 7  : return BetaDiagnostics.a((BetaCacheMissReason) input);
            case 8  : return BetaDocumentBlock.b((BetaCitationConfig) input);
            case 9  : return BetaEncryptedCodeExecutionResultBlock.a((List) input);
            // Selectors 10 and 11 both take a List and both target the nested Builder, so swapping
            // them still type-checks but calls a different method.
            case 10  : return BetaEncryptedCodeExecutionResultBlockParam.Builder.b((List) input);
            case 11  : return BetaEncryptedCodeExecutionResultBlockParam.Builder.a((List) input);
            case 12  : return BetaFallbackBlock.b((BetaFallbackInfo) input);
            case 13  : return BetaFallbackBlock.c((BetaFallbackInfo) input);
            case 14  : return BetaFallbackCreditNotApplied.Builder.a((List) input);
            // Expects the nested Mode type, not a BetaFallbackCreditTokenParam itself.
            case 15  : return BetaFallbackCreditTokenParam.a((BetaFallbackCreditTokenParam.Mode) input);
            case 16  : return BetaFallbackInfo.a((Model) input);
            case 17  : return BetaFallbackMessageIterationUsage.b((BetaCacheCreation) input);
            case 18  : return BetaFallbackParam.d((BetaOutputConfig) input);
            case 19  : return BetaFallbackParam.c((BetaFallbackParam.Speed) input);
            case 20  : return BetaFallbackParam.b((BetaFallbackParam.Thinking) input);
            case 21  : return BetaFallbackRefusalTrigger.c((BetaFallbackRefusalTrigger.Category) input);
            // Here input is the outer BetaFallbacksParam, even though the method belongs to its
            // nested Deserializer.
            case 22  : return BetaFallbacksParam.Deserializer.c((BetaFallbacksParam) input);
            case 23  : return BetaImageBlockParam.c((BetaCacheControlEphemeral) input);
            case 24  : return BetaImageBlockParam.e((BetaImageTransformationsParam) input);
            case 25  : return BetaImageTransformationsParam.a((BetaImageTransformationsParam.OversizedImage) input);
            case 26  : return BetaMcpTool.b((BetaMcpTool.InputSchema) input);
            case 27  : return BetaMcpToolListingBlock.a((List) input);
            case 28  : return BetaMcpToolListingBlockParam.Builder.b((List) input);
            // Reached by every selector outside 0 to 28, so such a mapper needs a List input or
            // throws ClassCastException.
            default: return BetaMcpToolListingBlockParam.Builder.a((List) input);
        }
    }
}
