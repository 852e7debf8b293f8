/*
 * Maps one argument to a result by calling one of thirty static helpers on the beta server-tool,
 * text, text-editor, thinking and tool classes, fixed per instance by selector. ValueConsumer
 * casts its delegate to this class for its selectors 0–12, so these mappers are passed, with a
 * value, to helpers there. Each arm casts the argument to its own type first.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaServerToolUseBlockParam;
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

import java.util.List;

import functions.ObjectFunction;

// Single-argument callback that dispatches to a library helper chosen by selector

public final class ValueMapper implements ObjectFunction {

    /**
     * Position in 0–28; any other number takes the default arm rather than failing. Final, so an
     * instance never changes target.
     */
    public final int selector;

    public ValueMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke(Object p) {
        // Argument types differ by arm: List, BetaCacheControlEphemeral, nested Content, nested
        // ErrorCode, FileType, Display and Type values, and thinking binding objects; a mismatch
        // throws ClassCastException, and null passes every cast.
        return switch (this.selector) {
            // Arms 0, 4, 12 and 22 take a BetaCacheControlEphemeral; 2, 3, 5–9, 21, 23 and 25–28
            // take a raw List whose elements are not checked here.
            case 0 -> BetaServerToolUseBlockParam.c((BetaCacheControlEphemeral) p);
            case 1 -> BetaServerToolUseBlockParam.a((BetaServerToolUseBlockParam.Caller) p);
            case 2 -> BetaTextBlock.a((List) p);
            case 3 -> BetaTextBlock.b((List) p);
            case 4 -> BetaTextBlockParam.a((BetaCacheControlEphemeral) p);
            case 5 -> BetaTextBlockParam.e((List) p);
            case 6 -> BetaTextBlockParam.Builder.a((List) p);
            case 7 -> BetaTextBlockParam.Builder.b((List) p);
            case 8 -> BetaTextEditorCodeExecutionStrReplaceResultBlockParam.Builder.a((List) p);
            case 9 -> BetaTextEditorCodeExecutionStrReplaceResultBlockParam.Builder.b((List) p);
            case 10 -> BetaTextEditorCodeExecutionToolResultBlock.b((BetaTextEditorCodeExecutionToolResultBlock.Content) p);
            case 11 -> BetaTextEditorCodeExecutionToolResultBlock.Content.Deserializer.c((BetaTextEditorCodeExecutionToolResultBlock.Content) p);
            case 12 -> BetaTextEditorCodeExecutionToolResultBlockParam.b((BetaCacheControlEphemeral) p);
            case 13 -> BetaTextEditorCodeExecutionToolResultBlockParam.Content.Deserializer.c((BetaTextEditorCodeExecutionToolResultBlockParam.Content) p);
            case 14 -> BetaTextEditorCodeExecutionToolResultError.b((BetaTextEditorCodeExecutionToolResultError.ErrorCode) p);
            case 15 -> BetaTextEditorCodeExecutionViewResultBlock.a((BetaTextEditorCodeExecutionViewResultBlock.FileType) p);
            case 16 -> BetaThinkingBlockBinding.a((BetaThinkingPrefixMismatchBehavior) p);
            // Arms 17 and 19 both take a BetaThinkingBlockBinding, one calling
            // BetaThinkingConfigAdaptive and one BetaThinkingConfigEnabled; arms 18 and 20 pair
            // the same way with their own nested Display types.
            case 17 -> BetaThinkingConfigAdaptive.a((BetaThinkingBlockBinding) p);
            case 18 -> BetaThinkingConfigAdaptive.b((BetaThinkingConfigAdaptive.Display) p);
            case 19 -> BetaThinkingConfigEnabled.c((BetaThinkingBlockBinding) p);
            case 20 -> BetaThinkingConfigEnabled.b((BetaThinkingConfigEnabled.Display) p);
            case 21 -> BetaTool.g((List) p);
            case 22 -> BetaTool.d((BetaCacheControlEphemeral) p);
            case 23 -> BetaTool.e((List) p);
            case 24 -> BetaTool.a((BetaTool.Type) p);
            case 25 -> BetaTool.Builder.c((List) p);
            case 26 -> BetaTool.Builder.b((List) p);
            case 27 -> BetaTool.Builder.a((List) p);
            case 28 -> BetaTool.Builder.d((List) p);
            // Reached by 29 and any value outside 0–28; the argument must be null or a
            // BetaTool.InputSchema.Properties, or the cast throws.
            default -> BetaTool.InputSchema.b((BetaTool.InputSchema.Properties) p);
        };
    }
}
