/*
 * Maps one input object to a result through one of thirty static calls on the imported beta tool
 * model classes, picked by an integer fixed at construction. Selectors 0 to 28 each name one call.
 * Any other value, negative or above 28, falls to the search-tool error call at the end. Instances
 * are passed around as Transform values. FactoryConsumer casts its held transform to this class
 * for selector 14 and up, and hands the instance to another static call.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaResponseToolUnion;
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
import com.anthropic.models.beta.messages.BetaToolSearchToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaToolSearchToolResultError;

import java.util.List;

// One-argument function whose body is chosen by the selector.
public final class ConvertFunction implements functions.Transform {
    /**
     * Public and final, so an instance dispatches to the same branch for its whole life; nothing
     * checks the range when it is set.
     */
    public final int selector;

    public ConvertFunction(int i) {
        this.selector = i;
    }

    @Override // functions.Transform
    public final Object invoke(Object obj) {
        // Each branch casts the argument to the type its call expects, so the caller must match
        // the input to the selector. For example, selector 3 with a cache control value passes the
        // checks for 0, 1 and 2 and returns BetaToolBash20250124.g of it. Selector 3 with a List
        // throws ClassCastException before any call is made.
        int i = this.selector;
        if (i == 0) {
            return BetaToolBash20241022.e((BetaCacheControlEphemeral) obj);
        }
        if (i == 1) {
            // The cast to the raw List only checks that the object is a List; element types are
            // erased and not checked here.
            return BetaToolBash20241022.g((List) obj);
        }
        if (i == 2) {
            return BetaToolBash20250124.d((List) obj);
        }
        if (i == 3) {
            return BetaToolBash20250124.g((BetaCacheControlEphemeral) obj);
        }
        if (i == 4) {
            return BetaToolBash20250124.e((List) obj);
        }
        if (i == 5) {
            return BetaToolChangeToolDefinition.b((BetaResponseToolUnion) obj);
        }
        if (i == 6) {
            return BetaToolComputerUse20241022.a((List) obj);
        }
        if (i == 7) {
            return BetaToolComputerUse20241022.e((BetaCacheControlEphemeral) obj);
        }
        if (i == 8) {
            return BetaToolComputerUse20241022.b((List) obj);
        }
        if (i == 9) {
            return BetaToolComputerUse20250124.d((List) obj);
        }
        if (i == 10) {
            return BetaToolComputerUse20250124.a((BetaCacheControlEphemeral) obj);
        }
        if (i == 11) {
            return BetaToolComputerUse20250124.g((List) obj);
        }
        if (i == 12) {
            return BetaToolComputerUse20251124.g((List) obj);
        }
        if (i == 13) {
            return BetaToolComputerUse20251124.d((BetaCacheControlEphemeral) obj);
        }
        if (i == 14) {
            return BetaToolComputerUse20251124.c((List) obj);
        }
        if (i == 15) {
            return BetaToolReferenceBlockParam.b((BetaCacheControlEphemeral) obj);
        }
        if (i == 16) {
            return BetaToolResultBlockParam.a((BetaCacheControlEphemeral) obj);
        }
        if (i == 17) {
            // Selectors 17 and 18 both take the nested Content type of the tool result block
            // param, one through its owning class and one through its Deserializer.
            return BetaToolResultBlockParam.e((BetaToolResultBlockParam.Content) obj);
        }
        if (i == 18) {
            return BetaToolResultBlockParam.Content.Deserializer.c((BetaToolResultBlockParam.Content) obj);
        }
        if (i == 19) {
            return BetaToolSearchToolBm25_20251119.c((List) obj);
        }
        if (i == 20) {
            return BetaToolSearchToolBm25_20251119.e((BetaCacheControlEphemeral) obj);
        }
        if (i == 21) {
            return BetaToolSearchToolBm25_20251119.Builder.a((List) obj);
        }
        if (i == 22) {
            return BetaToolSearchToolRegex20251119.b((List) obj);
        }
        if (i == 23) {
            return BetaToolSearchToolRegex20251119.c((BetaCacheControlEphemeral) obj);
        }
        if (i == 24) {
            return BetaToolSearchToolRegex20251119.Builder.a((List) obj);
        }
        if (i == 25) {
            return BetaToolSearchToolResultBlock.a((BetaToolSearchToolResultBlock.Content) obj);
        }
        if (i == 26) {
            return BetaToolSearchToolResultBlock.Content.Deserializer.c((BetaToolSearchToolResultBlock.Content) obj);
        }
        if (i == 27) {
            return BetaToolSearchToolResultBlockParam.a((BetaCacheControlEphemeral) obj);
        }
        if (i == 28) {
            return BetaToolSearchToolResultBlockParam.Content.Deserializer.c((BetaToolSearchToolResultBlockParam.Content) obj);
        }
        // Reached by every selector not matched above, such as 29, 40 or -1. An out-of-range
        // selector is not rejected; it runs this branch and needs an ErrorCode input.
        return BetaToolSearchToolResultError.a((BetaToolSearchToolResultError.ErrorCode) obj);
    }
}
