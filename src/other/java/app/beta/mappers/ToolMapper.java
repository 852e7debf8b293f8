/*
 * Routes one argument to one of thirty static helpers on the beta tool model classes, picked by an
 * integer fixed when the mapper is built. Callers hold a ToolMapper as an ObjectFunction, and
 * invoke casts the argument to the type its arm needs and returns whatever the helper returns.
 * ValueConsumer casts its delegate to ToolMapper for its selectors 13 and above, so instances of
 * this class are also handed on there.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaResponseToolUnion;
import com.anthropic.models.beta.messages.BetaTool;
import com.anthropic.models.beta.messages.BetaToolBash20241022;
import com.anthropic.models.beta.messages.BetaToolBash20250124;
import com.anthropic.models.beta.messages.BetaToolChangeToolDefinition;
import com.anthropic.models.beta.messages.BetaToolComputerUse20241022;
import com.anthropic.models.beta.messages.BetaToolComputerUse20250124;
import com.anthropic.models.beta.messages.BetaToolComputerUse20251124;
import com.anthropic.models.beta.messages.BetaToolReferenceBlockParam;
import com.anthropic.models.beta.messages.BetaToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaToolSearchToolBm25_20251119;
import com.anthropic.models.beta.messages.BetaToolSearchToolRegex20251119;
import com.anthropic.models.beta.messages.BetaToolSearchToolResultBlock;

import java.util.List;

import functions.ObjectFunction;

public final class ToolMapper implements ObjectFunction {

    /**
     * Positional code in 0–28 that picks the switch arm; any other value, negatives included,
     * falls to the default arm. Being final, it gives an instance the same target on every call.
     */
    public final int selector;

    public ToolMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke(Object p) {
        // Casts are checked only when the chosen arm runs: a wrong argument type throws
        // ClassCastException, while null passes every cast and reaches the helper unchanged. List
        // casts are raw, so element types are not checked here.
        return switch (selector) {
            case 0 -> BetaTool.InputSchema.Builder.a((List) p);
            case 1 -> BetaTool.InputSchema.Builder.b((List) p);
            case 2 -> BetaToolBash20241022.a((List) p);
            // Arms 3, 6, 10, 13, 16, 18, 19, 23 and 26 take a BetaCacheControlEphemeral rather
            // than a List, so the selector decides which argument type a caller must pass.
            case 3 -> BetaToolBash20241022.e((BetaCacheControlEphemeral) p);
            case 4 -> BetaToolBash20241022.g((List) p);
            case 5 -> BetaToolBash20250124.d((List) p);
            case 6 -> BetaToolBash20250124.g((BetaCacheControlEphemeral) p);
            case 7 -> BetaToolBash20250124.e((List) p);
            case 8 -> BetaToolChangeToolDefinition.b((BetaResponseToolUnion) p);
            case 9 -> BetaToolComputerUse20241022.a((List) p);
            case 10 -> BetaToolComputerUse20241022.e((BetaCacheControlEphemeral) p);
            case 11 -> BetaToolComputerUse20241022.b((List) p);
            case 12 -> BetaToolComputerUse20250124.d((List) p);
            case 13 -> BetaToolComputerUse20250124.a((BetaCacheControlEphemeral) p);
            case 14 -> BetaToolComputerUse20250124.g((List) p);
            case 15 -> BetaToolComputerUse20251124.g((List) p);
            case 16 -> BetaToolComputerUse20251124.d((BetaCacheControlEphemeral) p);
            case 17 -> BetaToolComputerUse20251124.c((List) p);
            case 18 -> BetaToolReferenceBlockParam.b((BetaCacheControlEphemeral) p);
            case 19 -> BetaToolResultBlockParam.a((BetaCacheControlEphemeral) p);
            case 20 -> BetaToolResultBlockParam.e((BetaToolResultBlockParam.Content) p);
            case 21 -> BetaToolResultBlockParam.Content.Deserializer.c((BetaToolResultBlockParam.Content) p);
            case 22 -> BetaToolSearchToolBm25_20251119.c((List) p);
            case 23 -> BetaToolSearchToolBm25_20251119.e((BetaCacheControlEphemeral) p);
            case 24 -> BetaToolSearchToolBm25_20251119.Builder.a((List) p);
            case 25 -> BetaToolSearchToolRegex20251119.b((List) p);
            case 26 -> BetaToolSearchToolRegex20251119.c((BetaCacheControlEphemeral) p);
            case 27 -> BetaToolSearchToolRegex20251119.Builder.a((List) p);
            case 28 -> BetaToolSearchToolResultBlock.a((BetaToolSearchToolResultBlock.Content) p);
            // Reached by 29 and every unlisted value; adding an arm 29 would take that number from
            // this helper, though other values would still reach it.
            default -> BetaToolSearchToolResultBlock.Content.Deserializer.c((BetaToolSearchToolResultBlock.Content) p);

        };
    }
}
