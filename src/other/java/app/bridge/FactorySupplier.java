/*
 * Defers one static call on the imported thinking, token budget, tool, tool change and tool choice
 * model classes until invoke, applying it to the object captured at construction. The selector
 * names the call, from 0 to 28 or any other value for the last entry. It also names the class the
 * held object must be, since every case casts the object to the class that owns the called method.
 * Nothing is checked when the supplier is built, so a mismatched pair fails with
 * ClassCastException each time invoke runs.
 */
package app.bridge;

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

// No-argument function that applies the call chosen by the selector to the held object.
public final class FactorySupplier implements functions.Function0 {
    /**
     * Held as a plain Object and final, so the same instance is cast and passed again on every
     * invoke.
     */
    public final Object obj;
    public final int selector;

    /**
     * Takes the object first and the selector second, the reverse of FactoryConsumer's constructor
     * order.
     */
    public FactorySupplier(Object obj, int i) {
        this.selector = i;
        this.obj = obj;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Worked example: built with a BetaTool and selector 9, invoke casts it and returns
        // BetaTool.c of it. The same BetaTool with selector 10 fails the cast to
        // BetaTool.InputExample.
        switch (this.selector) {
            case 0:
                return BetaThinkingConfigAdaptive.e((BetaThinkingConfigAdaptive) this.obj);
            case 1:
                return BetaThinkingConfigBetweenTools.a((BetaThinkingConfigBetweenTools) this.obj);
            case 2:
                return BetaThinkingConfigDisabled.a((BetaThinkingConfigDisabled) this.obj);
            case 3:
                return BetaThinkingConfigEnabled.a((BetaThinkingConfigEnabled) this.obj);
            case 4:
                return BetaThinkingDelta.a((BetaThinkingDelta) this.obj);
            case 5:
                return BetaThinkingDroppedInputTransformation.a((BetaThinkingDroppedInputTransformation) this.obj);
            case 6:
                return BetaThinkingMismatchAllowedInputTransformation.a((BetaThinkingMismatchAllowedInputTransformation) this.obj);
            case 7:
                return BetaThinkingTurns.a((BetaThinkingTurns) this.obj);
            case 8:
                return BetaTokenTaskBudget.a((BetaTokenTaskBudget) this.obj);
            case 9:
                return BetaTool.c((BetaTool) this.obj);
            case 10:
                // Nested types such as InputExample, InputSchema and Properties have selectors
                // distinct from their owner's, so the selector must name the exact nested class of
                // the held object.
                return BetaTool.InputExample.a((BetaTool.InputExample) this.obj);
            case 11:
                return BetaTool.InputSchema.a((BetaTool.InputSchema) this.obj);
            case 12:
                return BetaTool.InputSchema.Properties.a((BetaTool.InputSchema.Properties) this.obj);
            case 13:
                return BetaToolBash20241022.f((BetaToolBash20241022) this.obj);
            case 14:
                // The bash and computer use entries come in owner and InputExample pairs, such as
                // 13 and 14 for BetaToolBash20241022, each expecting its own class.
                return BetaToolBash20241022.InputExample.a((BetaToolBash20241022.InputExample) this.obj);
            case 15:
                return BetaToolBash20250124.b((BetaToolBash20250124) this.obj);
            case 16:
                return BetaToolBash20250124.InputExample.a((BetaToolBash20250124.InputExample) this.obj);
            case 17:
                return BetaToolChangeMcpToolReference.a((BetaToolChangeMcpToolReference) this.obj);
            case 18:
                return BetaToolChangeMcpToolsetReference.a((BetaToolChangeMcpToolsetReference) this.obj);
            case 19:
                return BetaToolChangeToolDefinition.a((BetaToolChangeToolDefinition) this.obj);
            case 20:
                return BetaToolChangeToolDefinitionParam.a((BetaToolChangeToolDefinitionParam) this.obj);
            case 21:
                return BetaToolChangeToolReference.a((BetaToolChangeToolReference) this.obj);
            case 22:
                return BetaToolChoiceAny.a((BetaToolChoiceAny) this.obj);
            case 23:
                return BetaToolChoiceAuto.a((BetaToolChoiceAuto) this.obj);
            case 24:
                return BetaToolChoiceNone.a((BetaToolChoiceNone) this.obj);
            case 25:
                return BetaToolChoiceTool.a((BetaToolChoiceTool) this.obj);
            case 26:
                return BetaToolComputerUse20241022.g((BetaToolComputerUse20241022) this.obj);
            case 27:
                return BetaToolComputerUse20241022.InputExample.a((BetaToolComputerUse20241022.InputExample) this.obj);
            case 28:
                return BetaToolComputerUse20250124.e((BetaToolComputerUse20250124) this.obj);
            // Reached by selector 29 and by any unmatched value, including negatives. An
            // out-of-range selector therefore expects a BetaToolComputerUse20250124.InputExample
            // rather than failing in the switch.
            default:
                return BetaToolComputerUse20250124.InputExample.a((BetaToolComputerUse20250124.InputExample) this.obj);
        }
    }
}
