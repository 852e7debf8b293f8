/*
 * Defers a call until invoke, then runs one of thirty static helpers on a value captured at
 * construction and returns what the helper returns. In every case the captured value is cast to
 * the class whose helper is called, so the helper receives an object of its own class, nested
 * classes included. Nothing is cached: every invoke call repeats the helper call on the same
 * stored value. ThunkSupplier has the same shape and interface but routes to a different set of
 * model classes.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaResponseToolChangeMcpToolsetReference;
import com.anthropic.models.beta.messages.BetaResponseToolChangeToolReference;
import com.anthropic.models.beta.messages.BetaResponseToolInputSchema;
import com.anthropic.models.beta.messages.BetaResponseToolRemovalBlock;
import com.anthropic.models.beta.messages.BetaSearchResultBlockParam;
import com.anthropic.models.beta.messages.BetaServerToolCaller;
import com.anthropic.models.beta.messages.BetaServerToolCaller20260120;
import com.anthropic.models.beta.messages.BetaServerToolUsage;
import com.anthropic.models.beta.messages.BetaServerToolUseBlock;
import com.anthropic.models.beta.messages.BetaServerToolUseBlockParam;
import com.anthropic.models.beta.messages.BetaSignatureDelta;
import com.anthropic.models.beta.messages.BetaSkillParams;
import com.anthropic.models.beta.messages.BetaTextBlock;
import com.anthropic.models.beta.messages.BetaTextBlockParam;
import com.anthropic.models.beta.messages.BetaTextDelta;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionCreateResultBlock;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionCreateResultBlockParam;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionStrReplaceResultBlock;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionStrReplaceResultBlockParam;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionToolResultBlock;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionToolResultError;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionToolResultErrorParam;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionViewResultBlock;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionViewResultBlockParam;
import com.anthropic.models.beta.messages.BetaThinkingBlock;
import com.anthropic.models.beta.messages.BetaThinkingBlockBinding;
import com.anthropic.models.beta.messages.BetaThinkingBlockParam;

// Shared no-argument lambda holder; caseIndex selects which body runs on the captured value.
public final class ThunkDispatcher implements y5.a_2 {
    /**
     * Fixed at construction; choose it together with the class of value, since the two must line
     * up for invoke to succeed.
     */
    public final int caseIndex;
    /**
     * Held as Object and cast only inside invoke, so a value of the wrong class is stored without
     * complaint and fails later with ClassCastException.
     */
    public final Object value;

    /**
     * Parameters come value first and index second, the reverse of the field order above, so a
     * call reads new ThunkDispatcher(block, 14) for a BetaTextBlock.
     */
    public ThunkDispatcher(Object value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Worked case: built with a BetaTextBlock and index 14, invoke casts the block back to
        // BetaTextBlock, calls BetaTextBlock.d on it and returns that result; index 30 or -5 goes
        // to default and casts the value to BetaThinkingBlockParam.
        switch (caseIndex) {
            // A null value passes any of these casts, so null reaches the helper rather than
            // failing here.
            case 0: return BetaResponseToolChangeMcpToolsetReference.a((BetaResponseToolChangeMcpToolsetReference) value);
            case 1: return BetaResponseToolChangeToolReference.a((BetaResponseToolChangeToolReference) value);
            // Cases 2 and 3 look alike but differ: index 2 expects the schema object itself and
            // index 3 its nested Properties object.
            case 2: return BetaResponseToolInputSchema.b((BetaResponseToolInputSchema) value);
            case 3: return BetaResponseToolInputSchema.Properties.a((BetaResponseToolInputSchema.Properties) value);
            case 4: return BetaResponseToolRemovalBlock.b((BetaResponseToolRemovalBlock) value);
            case 5: return BetaSearchResultBlockParam.c((BetaSearchResultBlockParam) value);
            case 6: return BetaServerToolCaller.a((BetaServerToolCaller) value);
            case 7: return BetaServerToolCaller20260120.a((BetaServerToolCaller20260120) value);
            case 8: return BetaServerToolUsage.a((BetaServerToolUsage) value);
            case 9: return BetaServerToolUseBlock.e((BetaServerToolUseBlock) value);
            case 10: return BetaServerToolUseBlockParam.b((BetaServerToolUseBlockParam) value);
            // Like case 3, this one targets a nested class, so the captured value must be the
            // inner Input object, not the enclosing BetaServerToolUseBlockParam.
            case 11: return BetaServerToolUseBlockParam.Input.a((BetaServerToolUseBlockParam.Input) value);
            case 12: return BetaSignatureDelta.a((BetaSignatureDelta) value);
            case 13: return BetaSkillParams.a((BetaSkillParams) value);
            case 14: return BetaTextBlock.d((BetaTextBlock) value);
            case 15: return BetaTextBlockParam.d((BetaTextBlockParam) value);
            case 16: return BetaTextDelta.a((BetaTextDelta) value);
            case 17: return BetaTextEditorCodeExecutionCreateResultBlock.a((BetaTextEditorCodeExecutionCreateResultBlock) value);
            case 18: return BetaTextEditorCodeExecutionCreateResultBlockParam.a((BetaTextEditorCodeExecutionCreateResultBlockParam) value);
            case 19: return BetaTextEditorCodeExecutionStrReplaceResultBlock.a((BetaTextEditorCodeExecutionStrReplaceResultBlock) value);
            case 20: return BetaTextEditorCodeExecutionStrReplaceResultBlockParam.a((BetaTextEditorCodeExecutionStrReplaceResultBlockParam) value);
            case 21: return BetaTextEditorCodeExecutionToolResultBlock.a((BetaTextEditorCodeExecutionToolResultBlock) value);
            case 22: return BetaTextEditorCodeExecutionToolResultBlockParam.a((BetaTextEditorCodeExecutionToolResultBlockParam) value);
            case 23: return BetaTextEditorCodeExecutionToolResultError.a((BetaTextEditorCodeExecutionToolResultError) value);
            case 24: return BetaTextEditorCodeExecutionToolResultErrorParam.a((BetaTextEditorCodeExecutionToolResultErrorParam) value);
            case 25: return BetaTextEditorCodeExecutionViewResultBlock.b((BetaTextEditorCodeExecutionViewResultBlock) value);
            case 26: return BetaTextEditorCodeExecutionViewResultBlockParam.a((BetaTextEditorCodeExecutionViewResultBlockParam) value);
            case 27: return BetaThinkingBlock.a((BetaThinkingBlock) value);
            case 28: return BetaThinkingBlockBinding.b((BetaThinkingBlockBinding) value);
            default: return BetaThinkingBlockParam.a((BetaThinkingBlockParam) value);
        }
    }
}
