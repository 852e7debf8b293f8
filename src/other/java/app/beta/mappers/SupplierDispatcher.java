/*
 * Holds one captured value and an integer selector as a ValueSupplier. Its no-argument invoke
 * calls a static method of a beta messages model class with that value and returns the result. The
 * value is stored as given when the object is built and is cast to the selected case's type only
 * when invoke runs, so an instance can be built with a mismatched value and fail later. Nothing is
 * passed in at call time. Every invoke reuses the same final field, so repeated calls hand the
 * identical object to the same method.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaFallbackCreditTokenParam;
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

/**
 * invoke returns Object for every case, so a caller must know the supplier's kind to know what
 * type it gets back.
 */
public final class SupplierDispatcher implements functions.ValueSupplier {
    /**
     * Cases 0 to 28 have their own branch; all other values reach the default, which needs a
     * BetaMemoryTool20250818 value.
     */
    public final int kind;
    /**
     * Assigned once in the constructor and never reassigned; because it is public, any code
     * holding the instance can read it.
     */
    public final Object value;

    /**
     * Parameters come value first and kind second, the reverse of ConsumerDispatcher, which takes
     * kind then target. No check ties value to kind here.
     */
    public SupplierDispatcher(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * value is cast again on every call, so a mismatch throws ClassCastException on each invoke
     * rather than once. A null value passes the cast and is handed to the static method.
     */
    @Override
    public Object invoke() {
        switch (kind) {
            // Example: new SupplierDispatcher(param, 0) with a BetaFallbackCreditTokenParam
            // returns BetaFallbackCreditTokenParam.b(param) on each invoke. Built with kind 1
            // instead, the same value would throw at the BetaFallbackCreditUsage cast.
            case 0: return com.anthropic.models.beta.messages.BetaFallbackCreditTokenParam.b((BetaFallbackCreditTokenParam) value);
            case 1: return com.anthropic.models.beta.messages.BetaFallbackCreditUsage.a((BetaFallbackCreditUsage) value);
            case 2: return com.anthropic.models.beta.messages.BetaFallbackInfo.b((BetaFallbackInfo) value);
            case 3: return com.anthropic.models.beta.messages.BetaFallbackInfoParam.a((BetaFallbackInfoParam) value);
            case 4: return com.anthropic.models.beta.messages.BetaFallbackMessageIterationUsage.a((BetaFallbackMessageIterationUsage) value);
            case 5: return com.anthropic.models.beta.messages.BetaFallbackParam.e((BetaFallbackParam) value);
            case 6: return com.anthropic.models.beta.messages.BetaFallbackRefusalTrigger.b((BetaFallbackRefusalTrigger) value);
            case 7: return com.anthropic.models.beta.messages.BetaFileDocumentSource.a((BetaFileDocumentSource) value);
            case 8: return com.anthropic.models.beta.messages.BetaFileImageSource.a((BetaFileImageSource) value);
            case 9: return com.anthropic.models.beta.messages.BetaImageBlockParam.d((BetaImageBlockParam) value);
            case 10: return com.anthropic.models.beta.messages.BetaImageTransformationsParam.c((BetaImageTransformationsParam) value);
            case 11: return com.anthropic.models.beta.messages.BetaInputJsonDelta.a((BetaInputJsonDelta) value);
            case 12: return com.anthropic.models.beta.messages.BetaInputTokensClearAtLeast.a((BetaInputTokensClearAtLeast) value);
            case 13: return com.anthropic.models.beta.messages.BetaInputTokensTrigger.a((BetaInputTokensTrigger) value);
            case 14: return com.anthropic.models.beta.messages.BetaJsonOutputFormat.a((BetaJsonOutputFormat) value);
            // Nested types such as Schema, InputSchema, Input and Configs have their own cases,
            // separate from their enclosing classes. For example, kind 16 needs a BetaMcpTool
            // while kind 17 needs a BetaMcpTool.InputSchema, and neither value satisfies the
            // other's cast.
            case 15: return com.anthropic.models.beta.messages.BetaJsonOutputFormat.Schema.a((BetaJsonOutputFormat.Schema) value);
            case 16: return com.anthropic.models.beta.messages.BetaMcpTool.a((BetaMcpTool) value);
            case 17: return com.anthropic.models.beta.messages.BetaMcpTool.InputSchema.a((BetaMcpTool.InputSchema) value);
            case 18: return com.anthropic.models.beta.messages.BetaMcpToolDefaultConfig.a((BetaMcpToolDefaultConfig) value);
            case 19: return com.anthropic.models.beta.messages.BetaMcpToolListingBlock.b((BetaMcpToolListingBlock) value);
            // BetaMcpToolListingBlock (case 19) and BetaMcpToolListingBlockParam (case 20) are
            // distinct types, so a supplier must be built with the kind that matches whichever of
            // the two it holds.
            case 20: return com.anthropic.models.beta.messages.BetaMcpToolListingBlockParam.a((BetaMcpToolListingBlockParam) value);
            case 21: return com.anthropic.models.beta.messages.BetaMcpToolParam.a((BetaMcpToolParam) value);
            case 22: return com.anthropic.models.beta.messages.BetaMcpToolParam.InputSchema.a((BetaMcpToolParam.InputSchema) value);
            case 23: return com.anthropic.models.beta.messages.BetaMcpToolResultBlock.b((BetaMcpToolResultBlock) value);
            case 24: return com.anthropic.models.beta.messages.BetaMcpToolUseBlock.a((BetaMcpToolUseBlock) value);
            case 25: return com.anthropic.models.beta.messages.BetaMcpToolUseBlockParam.b((BetaMcpToolUseBlockParam) value);
            case 26: return com.anthropic.models.beta.messages.BetaMcpToolUseBlockParam.Input.a((BetaMcpToolUseBlockParam.Input) value);
            case 27: return com.anthropic.models.beta.messages.BetaMcpToolset.h((BetaMcpToolset) value);
            case 28: return com.anthropic.models.beta.messages.BetaMcpToolset.Configs.a((BetaMcpToolset.Configs) value);
            // Example: kinds 29, 30 and -3 all reach this branch and need a BetaMemoryTool20250818
            // value.
            default: return com.anthropic.models.beta.messages.BetaMemoryTool20250818.e((BetaMemoryTool20250818) value);
        }
    }
}
