/*
 * Wraps a fixed value and one of thirty static one-argument calls on the beta message model
 * classes behind the no-argument Producer interface. The value and the selector are both stored at
 * construction; each invoke casts the value to the type the chosen case expects and returns that
 * static method's result. The value is supplied up front and is the only input, so invoke needs no
 * argument and the caller only decides when the call happens. Each invoke repeats the call on the
 * same stored object, with the cast checked again every time.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaFallbackCreditUsage;
import com.anthropic.models.beta.messages.BetaFallbackInfo;
import com.anthropic.models.beta.messages.BetaFallbackInfoParam;
import com.anthropic.models.beta.messages.BetaFallbackMessageIterationUsage;
import com.anthropic.models.beta.messages.BetaFallbackParam;
import com.anthropic.models.beta.messages.BetaFallbackRefusalTrigger;
import com.anthropic.models.beta.messages.BetaFileDocumentSource;
import com.anthropic.models.beta.messages.BetaFileImageSource;
import com.anthropic.models.beta.messages.BetaImageBlockParam;
import com.anthropic.models.beta.messages.BetaImageTransformationsParam;
import com.anthropic.models.beta.messages.BetaInputJsonDelta;
import com.anthropic.models.beta.messages.BetaInputTokensClearAtLeast;
import com.anthropic.models.beta.messages.BetaInputTokensTrigger;
import com.anthropic.models.beta.messages.BetaJsonOutputFormat;
import com.anthropic.models.beta.messages.BetaMcpTool;
import com.anthropic.models.beta.messages.BetaMcpToolDefaultConfig;
import com.anthropic.models.beta.messages.BetaMcpToolListingBlock;
import com.anthropic.models.beta.messages.BetaMcpToolListingBlockParam;
import com.anthropic.models.beta.messages.BetaMcpToolParam;
import com.anthropic.models.beta.messages.BetaMcpToolResultBlock;
import com.anthropic.models.beta.messages.BetaMcpToolUseBlock;
import com.anthropic.models.beta.messages.BetaMcpToolUseBlockParam;
import com.anthropic.models.beta.messages.BetaMcpToolset;
import com.anthropic.models.beta.messages.BetaMemoryTool20250818;

import functions.Producer;

public final class BetaGetterDispatcher
    implements Producer
{
    /**
     * Cases 0 to 28 are named; any other int, negative or above 28, uses the default branch.
     */
    public final int selector;
    /**
     * Kept as Object so one dispatcher class can hold any of the thirty model types; its real type
     * is only checked by the cast in invoke.
     */
    public final Object value;

    /**
     * Takes the value first and the selector second, the reverse of the argument order in
     * BetaConsumerDispatcher's constructor.
     */
    public BetaGetterDispatcher(
        Object value,
        int selector
    )
    {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke()
    {
        // A value that does not match the case's type throws ClassCastException here on every
        // call, not at construction.
        switch (this.selector)
        {
            case 0 : return BetaFallbackCreditUsage.a((BetaFallbackCreditUsage) this.value);
            case 1 : return BetaFallbackInfo.b((BetaFallbackInfo) this.value);
            case 2 : return BetaFallbackInfoParam.a((BetaFallbackInfoParam) this.value);
            case 3 : return BetaFallbackMessageIterationUsage.a((BetaFallbackMessageIterationUsage) this.value);
            case 4 : return BetaFallbackParam.e((BetaFallbackParam) this.value);
            case 5 : return BetaFallbackRefusalTrigger.b((BetaFallbackRefusalTrigger) this.value);
            case 6 : return BetaFileDocumentSource.a((BetaFileDocumentSource) this.value);
            case 7 : return BetaFileImageSource.a((BetaFileImageSource) this.value);
            case 8 : return BetaImageBlockParam.d((BetaImageBlockParam) this.value);
            case 9 : return BetaImageTransformationsParam.c((BetaImageTransformationsParam) this.value);
            case 10 : return BetaInputJsonDelta.a((BetaInputJsonDelta) this.value);
            case 11 : return BetaInputTokensClearAtLeast.a((BetaInputTokensClearAtLeast) this.value);
            case 12 : return BetaInputTokensTrigger.a((BetaInputTokensTrigger) this.value);
            case 13 : return BetaJsonOutputFormat.a((BetaJsonOutputFormat) this.value);
            // Needs the nested Schema type; an outer BetaJsonOutputFormat given with selector 14
            // fails the cast, while selector 13 needs the outer type.
            case 14 : return BetaJsonOutputFormat.Schema.a((BetaJsonOutputFormat.Schema) this.value);
            case 15 : return BetaMcpTool.a((BetaMcpTool) this.value);
            case 16 : return BetaMcpTool.InputSchema.a((BetaMcpTool.InputSchema) this.value);
            case 17 : return BetaMcpToolDefaultConfig.a((BetaMcpToolDefaultConfig) this.value);
            case 18 : return BetaMcpToolListingBlock.b((BetaMcpToolListingBlock) this.value);
            case 19 : return BetaMcpToolListingBlockParam.a((BetaMcpToolListingBlockParam) this.value);
            case 20 : return BetaMcpToolParam.a((BetaMcpToolParam) this.value);
            case 21 : return BetaMcpToolParam.InputSchema.a((BetaMcpToolParam.InputSchema) this.value);
            case 22 : return BetaMcpToolResultBlock.b((BetaMcpToolResultBlock) this.value);
            case 23 : return BetaMcpToolUseBlock.a((BetaMcpToolUseBlock) this.value);
            case 24 : return BetaMcpToolUseBlockParam.b((BetaMcpToolUseBlockParam) this.value);
            // As with other nested types, Input and its enclosing BetaMcpToolUseBlockParam
            // (selector 24) are separate classes and cannot stand in for each other.
            case 25 : return BetaMcpToolUseBlockParam.Input.a((BetaMcpToolUseBlockParam.Input) this.value);
            case 26 : return BetaMcpToolset.h((BetaMcpToolset) this.value);
            case 27 : return BetaMcpToolset.Configs.a((BetaMcpToolset.Configs) this.value);
            case 28 : return BetaMemoryTool20250818.e((BetaMemoryTool20250818) this.value);
            // Any selector outside 0 to 28 ends here, so the value must then be a
            // BetaMemoryTool20250818.InputExample or the cast throws.
            default: return BetaMemoryTool20250818.InputExample.a((BetaMemoryTool20250818.InputExample) this.value);
        }
    }
}
