/*
 * Has the same shape as SupplierSwitch but its own table of thirty bodies, covering tool-change
 * references, server tool use, text, text-editor result and thinking block types. Both classes
 * implement ValueSupplier, so callers can hold either behind that interface. A kind number means
 * different things in each: kind 0 here runs a tool-change reference body, while kind 0 in
 * SupplierSwitch runs a memory-tool one. Each invoke casts the captured target again and runs the
 * chosen body.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaResponseToolChangeMcpToolReference;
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

import functions.ValueSupplier;

// Shared no-argument lambda: kind selects which body runs on the captured target.
public final class ThunkSwitch implements ValueSupplier {
    /**
     * Fixed at construction; 0 to 28 are explicit cases, and any other value, negative ones
     * included, falls to the default.
     */
    public final int kind;
    /**
     * Its type is checked only when invoke casts it, so a mismatched pairing surfaces as
     * ClassCastException at call time.
     */
    public final Object target;

    /**
     * Neither argument is validated; a null target is kept and handed on at each call.
     */
    public ThunkSwitch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Cases are listed in class-name order, but the numbers are positional, so adding a class
        // in the middle shifts later kinds and breaks existing creators.
        switch (this.kind) {
            case 0: return BetaResponseToolChangeMcpToolReference.a((BetaResponseToolChangeMcpToolReference) this.target);
            case 1: return BetaResponseToolChangeMcpToolsetReference.a((BetaResponseToolChangeMcpToolsetReference) this.target);
            case 2: return BetaResponseToolChangeToolReference.a((BetaResponseToolChangeToolReference) this.target);
            case 3: return BetaResponseToolInputSchema.b((BetaResponseToolInputSchema) this.target);
            // Takes the nested Properties type, not the schema itself as kind 3 does.
            case 4: return BetaResponseToolInputSchema.Properties.a((BetaResponseToolInputSchema.Properties) this.target);
            case 5: return BetaResponseToolRemovalBlock.b((BetaResponseToolRemovalBlock) this.target);
            case 6: return BetaSearchResultBlockParam.c((BetaSearchResultBlockParam) this.target);
            case 7: return BetaServerToolCaller.a((BetaServerToolCaller) this.target);
            case 8: return BetaServerToolCaller20260120.a((BetaServerToolCaller20260120) this.target);
            case 9: return BetaServerToolUsage.a((BetaServerToolUsage) this.target);
            case 10: return BetaServerToolUseBlock.e((BetaServerToolUseBlock) this.target);
            // Kinds 11 and 12 separate the block param from its nested Input type.
            case 11: return BetaServerToolUseBlockParam.b((BetaServerToolUseBlockParam) this.target);
            case 12: return BetaServerToolUseBlockParam.Input.a((BetaServerToolUseBlockParam.Input) this.target);
            case 13: return BetaSignatureDelta.a((BetaSignatureDelta) this.target);
            case 14: return BetaSkillParams.a((BetaSkillParams) this.target);
            case 15: return BetaTextBlock.d((BetaTextBlock) this.target);
            case 16: return BetaTextBlockParam.d((BetaTextBlockParam) this.target);
            case 17: return BetaTextDelta.a((BetaTextDelta) this.target);
            // Kinds 18 to 27 alternate between a result type and its Param counterpart; these are
            // distinct classes, so choose the kind by the target's exact type.
            case 18: return BetaTextEditorCodeExecutionCreateResultBlock.a((BetaTextEditorCodeExecutionCreateResultBlock) this.target);
            case 19: return BetaTextEditorCodeExecutionCreateResultBlockParam.a((BetaTextEditorCodeExecutionCreateResultBlockParam) this.target);
            case 20: return BetaTextEditorCodeExecutionStrReplaceResultBlock.a((BetaTextEditorCodeExecutionStrReplaceResultBlock) this.target);
            case 21: return BetaTextEditorCodeExecutionStrReplaceResultBlockParam.a((BetaTextEditorCodeExecutionStrReplaceResultBlockParam) this.target);
            case 22: return BetaTextEditorCodeExecutionToolResultBlock.a((BetaTextEditorCodeExecutionToolResultBlock) this.target);
            case 23: return BetaTextEditorCodeExecutionToolResultBlockParam.a((BetaTextEditorCodeExecutionToolResultBlockParam) this.target);
            case 24: return BetaTextEditorCodeExecutionToolResultError.a((BetaTextEditorCodeExecutionToolResultError) this.target);
            case 25: return BetaTextEditorCodeExecutionToolResultErrorParam.a((BetaTextEditorCodeExecutionToolResultErrorParam) this.target);
            case 26: return BetaTextEditorCodeExecutionViewResultBlock.b((BetaTextEditorCodeExecutionViewResultBlock) this.target);
            case 27: return BetaTextEditorCodeExecutionViewResultBlockParam.a((BetaTextEditorCodeExecutionViewResultBlockParam) this.target);
            case 28: return BetaThinkingBlock.a((BetaThinkingBlock) this.target);
            // Serves kind 29 and every unknown tag alike.
            default: return BetaThinkingBlockBinding.b((BetaThinkingBlockBinding) this.target);
        }
    }
}
