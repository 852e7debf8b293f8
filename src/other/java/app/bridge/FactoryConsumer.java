/*
 * Feeds an accepted value, together with a held Transform, into one of thirty static calls on the
 * imported text, thinking and tool model classes, chosen by an integer fixed at construction.
 * Selectors 0 to 13 expect the held transform to be a FactoryFunction. Selector 14 and up,
 * including the default, expect a ConvertFunction, so the pairing of selector and transform
 * decides whether accept succeeds. The accepted value is passed on uncast, leaving its type to the
 * receiving call. accept returns nothing, so any result of those calls is dropped.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaTextBlockParam;
import com.anthropic.models.beta.messages.BetaTextEditorCodeExecutionToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaThinkingBlockBinding;
import com.anthropic.models.beta.messages.BetaThinkingConfigAdaptive;
import com.anthropic.models.beta.messages.BetaThinkingConfigEnabled;
import com.anthropic.models.beta.messages.BetaTool;
import com.anthropic.models.beta.messages.BetaToolBash20241022;
import com.anthropic.models.beta.messages.BetaToolBash20250124;
import com.anthropic.models.beta.messages.BetaToolComputerUse20241022;
import com.anthropic.models.beta.messages.BetaToolComputerUse20250124;
import com.anthropic.models.beta.messages.BetaToolComputerUse20251124;
import com.anthropic.models.beta.messages.BetaToolReferenceBlockParam;
import com.anthropic.models.beta.messages.BetaToolResultBlockParam;

import java.util.function.Consumer;

// Consumer that passes the held function and the accepted value to the call chosen by the selector.
public final class FactoryConsumer implements Consumer {
    /**
     * Final and set only by the constructor. Its runtime class must agree with the selector, since
     * accept casts it without a check of its own.
     */
    public final functions.Transform obj;
    public final int selector;

    /**
     * Takes the selector first and the transform second, the reverse of the object-then-selector
     * order used by FactorySupplier and FactoryThunk.
     */
    public FactoryConsumer(int i, functions.Transform transform) {
        this.selector = i;
        this.obj = transform;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.selector;
        functions.Transform transform = this.obj;
        // Worked example: selector 14 holding a FactoryFunction reaches case 14, where the cast to
        // ConvertFunction throws ClassCastException before BetaToolBash20241022.c runs. The same
        // instance at selector 13 passes its cast.
        switch (i) {
            case 0:
                BetaTextBlockParam.b((FactoryFunction) transform, obj);
                return;
            case 1:
                BetaTextBlockParam.c((FactoryFunction) transform, obj);
                return;
            case 2:
                BetaTextEditorCodeExecutionToolResultBlockParam.c((FactoryFunction) transform, obj);
                return;
            case 3:
                BetaThinkingBlockBinding.c((FactoryFunction) transform, obj);
                return;
            case 4:
                BetaThinkingConfigAdaptive.d((FactoryFunction) transform, obj);
                return;
            case 5:
                BetaThinkingConfigAdaptive.c((FactoryFunction) transform, obj);
                return;
            case 6:
                BetaThinkingConfigEnabled.d((FactoryFunction) transform, obj);
                return;
            case 7:
                BetaThinkingConfigEnabled.e((FactoryFunction) transform, obj);
                return;
            case 8:
                BetaTool.f((FactoryFunction) transform, obj);
                return;
            case 9:
                BetaTool.h((FactoryFunction) transform, obj);
                return;
            case 10:
                BetaTool.b((FactoryFunction) transform, obj);
                return;
            case 11:
                BetaTool.i((FactoryFunction) transform, obj);
                return;
            case 12:
                BetaTool.InputSchema.c((FactoryFunction) transform, obj);
                return;
            // Case 13 is the last one that casts to FactoryFunction; from case 14 on, the held
            // transform must be a ConvertFunction.
            case 13:
                BetaToolBash20241022.b((FactoryFunction) transform, obj);
                return;
            case 14:
                BetaToolBash20241022.c((ConvertFunction) transform, obj);
                return;
            case 15:
                BetaToolBash20241022.d((ConvertFunction) transform, obj);
                return;
            case 16:
                BetaToolBash20250124.f((ConvertFunction) transform, obj);
                return;
            case 17:
                BetaToolBash20250124.a((ConvertFunction) transform, obj);
                return;
            case 18:
                BetaToolBash20250124.c((ConvertFunction) transform, obj);
                return;
            case 19:
                BetaToolComputerUse20241022.f((ConvertFunction) transform, obj);
                return;
            case 20:
                BetaToolComputerUse20241022.c((ConvertFunction) transform, obj);
                return;
            case 21:
                BetaToolComputerUse20241022.d((ConvertFunction) transform, obj);
                return;
            case 22:
                BetaToolComputerUse20250124.b((ConvertFunction) transform, obj);
                return;
            case 23:
                BetaToolComputerUse20250124.f((ConvertFunction) transform, obj);
                return;
            case 24:
                BetaToolComputerUse20250124.c((ConvertFunction) transform, obj);
                return;
            case 25:
                BetaToolComputerUse20251124.e((ConvertFunction) transform, obj);
                return;
            case 26:
                BetaToolComputerUse20251124.f((ConvertFunction) transform, obj);
                return;
            case 27:
                BetaToolComputerUse20251124.a((ConvertFunction) transform, obj);
                return;
            case 28:
                BetaToolReferenceBlockParam.c((ConvertFunction) transform, obj);
                return;
            // Covers selector 29 and any value outside 0 to 28, including negatives, so an
            // unexpected selector still runs this call rather than failing in the switch.
            default:
                BetaToolResultBlockParam.c((ConvertFunction) transform, obj);
                return;
        }
    }
}
