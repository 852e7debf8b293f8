/*
 * Captures one object and a selector at construction and, on each invoke, hands that object to one
 * of thirty static helpers on the beta thinking, token-budget, tool, tool-change, tool-choice and
 * computer-use classes, returning its result. Each arm casts the stored object to the class whose
 * helper it calls, or to that class's nested InputExample, InputSchema or Properties type. Work is
 * deferred until invoke and repeated on every call.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaThinkingBlockParam;
import com.anthropic.models.beta.messages.BetaThinkingConfigAdaptive;
import com.anthropic.models.beta.messages.BetaThinkingConfigBetweenTools;
import com.anthropic.models.beta.messages.BetaThinkingConfigDisabled;
import com.anthropic.models.beta.messages.BetaThinkingConfigEnabled;
import com.anthropic.models.beta.messages.BetaThinkingDelta;
import com.anthropic.models.beta.messages.BetaThinkingDroppedInputTransformation;
import com.anthropic.models.beta.messages.BetaThinkingMismatchAllowedInputTransformation;
import com.anthropic.models.beta.messages.BetaThinkingTurns;
import com.anthropic.models.beta.messages.BetaTokenTaskBudget;
import com.anthropic.models.beta.messages.BetaTool;
import com.anthropic.models.beta.messages.BetaToolBash20241022;
import com.anthropic.models.beta.messages.BetaToolBash20250124;
import com.anthropic.models.beta.messages.BetaToolChangeMcpToolReference;
import com.anthropic.models.beta.messages.BetaToolChangeMcpToolsetReference;
import com.anthropic.models.beta.messages.BetaToolChangeToolDefinition;
import com.anthropic.models.beta.messages.BetaToolChangeToolDefinitionParam;
import com.anthropic.models.beta.messages.BetaToolChangeToolReference;
import com.anthropic.models.beta.messages.BetaToolChoiceAny;
import com.anthropic.models.beta.messages.BetaToolChoiceAuto;
import com.anthropic.models.beta.messages.BetaToolChoiceNone;
import com.anthropic.models.beta.messages.BetaToolChoiceTool;
import com.anthropic.models.beta.messages.BetaToolComputerUse20241022;
import com.anthropic.models.beta.messages.BetaToolComputerUse20250124;

import functions.ObjectSupplier;

// No-argument callback that applies a library helper, chosen by selector, to the captured argument

public final class ValueSupplier implements ObjectSupplier {

    /**
     * Position in 0–28; other values, negatives included, land on the default arm without error.
     */
    public final int selector;
    /**
     * Stored as Object with no check, so a wrong type goes unnoticed until invoke casts it.
     */
    public final Object argument;

    /**
     * Takes argument before selector, the same order as ToolSupplier; for example new
     * ValueSupplier(tool, 10) calls BetaTool.c(tool) on each invoke.
     */
    public ValueSupplier(Object p, int selector) {
        this.selector = selector;
        this.argument = p;
    }

    @Override
    public Object invoke() {
        // Every arm casts to the class, or nested class, that owns its helper, so the selector
        // alone fixes the required argument type; a mismatch throws ClassCastException, while null
        // passes through to the helper.
        return switch (this.selector) {
            case 0 -> BetaThinkingBlockParam.a((BetaThinkingBlockParam) this.argument);
            case 1 -> BetaThinkingConfigAdaptive.e((BetaThinkingConfigAdaptive) this.argument);
            case 2 -> BetaThinkingConfigBetweenTools.a((BetaThinkingConfigBetweenTools) this.argument);
            case 3 -> BetaThinkingConfigDisabled.a((BetaThinkingConfigDisabled) this.argument);
            case 4 -> BetaThinkingConfigEnabled.a((BetaThinkingConfigEnabled) this.argument);
            case 5 -> BetaThinkingDelta.a((BetaThinkingDelta) this.argument);
            case 6 -> BetaThinkingDroppedInputTransformation.a((BetaThinkingDroppedInputTransformation) this.argument);
            case 7 -> BetaThinkingMismatchAllowedInputTransformation.a((BetaThinkingMismatchAllowedInputTransformation) this.argument);
            case 8 -> BetaThinkingTurns.a((BetaThinkingTurns) this.argument);
            case 9 -> BetaTokenTaskBudget.a((BetaTokenTaskBudget) this.argument);
            case 10 -> BetaTool.c((BetaTool) this.argument);
            // Arms 11–13 need the nested InputExample, InputSchema and Properties types rather
            // than BetaTool itself, and arms 15, 17 and 28 need the InputExample of their tool
            // class.
            case 11 -> BetaTool.InputExample.a((BetaTool.InputExample) this.argument);
            case 12 -> BetaTool.InputSchema.a((BetaTool.InputSchema) this.argument);
            case 13 -> BetaTool.InputSchema.Properties.a((BetaTool.InputSchema.Properties) this.argument);
            case 14 -> BetaToolBash20241022.f((BetaToolBash20241022) this.argument);
            case 15 -> BetaToolBash20241022.InputExample.a((BetaToolBash20241022.InputExample) this.argument);
            case 16 -> BetaToolBash20250124.b((BetaToolBash20250124) this.argument);
            case 17 -> BetaToolBash20250124.InputExample.a((BetaToolBash20250124.InputExample) this.argument);
            case 18 -> BetaToolChangeMcpToolReference.a((BetaToolChangeMcpToolReference) this.argument);
            case 19 -> BetaToolChangeMcpToolsetReference.a((BetaToolChangeMcpToolsetReference) this.argument);
            case 20 -> BetaToolChangeToolDefinition.a((BetaToolChangeToolDefinition) this.argument);
            case 21 -> BetaToolChangeToolDefinitionParam.a((BetaToolChangeToolDefinitionParam) this.argument);
            case 22 -> BetaToolChangeToolReference.a((BetaToolChangeToolReference) this.argument);
            // Arms 23–26 cover the four tool-choice classes, each through its own helper named a.
            case 23 -> BetaToolChoiceAny.a((BetaToolChoiceAny) this.argument);
            case 24 -> BetaToolChoiceAuto.a((BetaToolChoiceAuto) this.argument);
            case 25 -> BetaToolChoiceNone.a((BetaToolChoiceNone) this.argument);
            case 26 -> BetaToolChoiceTool.a((BetaToolChoiceTool) this.argument);
            case 27 -> BetaToolComputerUse20241022.g((BetaToolComputerUse20241022) this.argument);
            case 28 -> BetaToolComputerUse20241022.InputExample.a((BetaToolComputerUse20241022.InputExample) this.argument);
            // Runs for 29 and any unlisted selector and needs a BetaToolComputerUse20250124
            // argument; the InputExample of that class is handled by arm 0 of ToolSupplier.
            default -> BetaToolComputerUse20250124.e((BetaToolComputerUse20250124) this.argument);
        };
    }
}
