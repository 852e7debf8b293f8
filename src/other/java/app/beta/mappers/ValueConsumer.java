/*
 * Feeds each accepted value, together with a stored mapper, into one of thirty static helpers on
 * the beta text, text-editor, thinking and tool classes, chosen by a fixed selector. The delegate
 * must be a ValueMapper for selectors 0–12 and a ToolMapper for 13 onward, so only those two
 * mapper classes in this package reach the helpers without a ClassCastException. Consumer is used
 * raw, so accept takes any Object and passes the value on uncast.
 */
package app.beta.mappers;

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

import functions.ObjectFunction;

// Consumer that passes each value and its delegate to a library helper chosen by selector

public final class ValueConsumer implements Consumer {

    /**
     * Position 0–28 picking the arm; anything else, negatives included, selects the default arm.
     * It also fixes which mapper class the delegate must be.
     */
    public final int selector;

    /**
     * Typed as ObjectFunction, but every arm casts it to a concrete mapper class before passing it
     * on.
     */
    public final ObjectFunction delegate;

    /**
     * Nothing checks that delegate matches selector; new ValueConsumer(13, new ValueMapper(0)) is
     * built without error and throws ClassCastException on its first accept.
     */
    public ValueConsumer(int selector, ObjectFunction delegate) {
        this.selector = selector;
        this.delegate = delegate;
    }

    @Override
    public void accept(Object p) {
        switch (this.selector) {
            // Arms 0–12 cast the delegate to ValueMapper; the value p itself is passed uncast, so
            // checking its type is left to the helper.
            case 0 -> BetaTextBlockParam.b((ValueMapper) this.delegate, p);
            case 1 -> BetaTextBlockParam.c((ValueMapper) this.delegate, p);
            case 2 -> BetaTextEditorCodeExecutionToolResultBlockParam.c((ValueMapper) this.delegate, p);
            case 3 -> BetaThinkingBlockBinding.c((ValueMapper) this.delegate, p);
            case 4 -> BetaThinkingConfigAdaptive.d((ValueMapper) this.delegate, p);
            case 5 -> BetaThinkingConfigAdaptive.c((ValueMapper) this.delegate, p);
            case 6 -> BetaThinkingConfigEnabled.d((ValueMapper) this.delegate, p);
            case 7 -> BetaThinkingConfigEnabled.e((ValueMapper) this.delegate, p);
            case 8 -> BetaTool.f((ValueMapper) this.delegate, p);
            case 9 -> BetaTool.h((ValueMapper) this.delegate, p);
            case 10 -> BetaTool.b((ValueMapper) this.delegate, p);
            case 11 -> BetaTool.i((ValueMapper) this.delegate, p);
            case 12 -> BetaTool.InputSchema.c((ValueMapper) this.delegate, p);
            // From here through the default arm the delegate is cast to ToolMapper; moving an arm
            // across this boundary means changing both its cast and the delegate each such
            // consumer is built with.
            case 13 -> BetaToolBash20241022.b((ToolMapper) this.delegate, p);
            case 14 -> BetaToolBash20241022.c((ToolMapper) this.delegate, p);
            case 15 -> BetaToolBash20241022.d((ToolMapper) this.delegate, p);
            case 16 -> BetaToolBash20250124.f((ToolMapper) this.delegate, p);
            case 17 -> BetaToolBash20250124.a((ToolMapper) this.delegate, p);
            case 18 -> BetaToolBash20250124.c((ToolMapper) this.delegate, p);
            case 19 -> BetaToolComputerUse20241022.f((ToolMapper) this.delegate, p);
            case 20 -> BetaToolComputerUse20241022.c((ToolMapper) this.delegate, p);
            case 21 -> BetaToolComputerUse20241022.d((ToolMapper) this.delegate, p);
            case 22 -> BetaToolComputerUse20250124.b((ToolMapper) this.delegate, p);
            case 23 -> BetaToolComputerUse20250124.f((ToolMapper) this.delegate, p);
            case 24 -> BetaToolComputerUse20250124.c((ToolMapper) this.delegate, p);
            case 25 -> BetaToolComputerUse20251124.e((ToolMapper) this.delegate, p);
            case 26 -> BetaToolComputerUse20251124.f((ToolMapper) this.delegate, p);
            case 27 -> BetaToolComputerUse20251124.a((ToolMapper) this.delegate, p);
            case 28 -> BetaToolReferenceBlockParam.c((ToolMapper) this.delegate, p);
            // Taken by 29 and every unlisted selector, so these too need a ToolMapper delegate.
            default -> BetaToolResultBlockParam.c((ToolMapper) this.delegate, p);
        }
    }
}
