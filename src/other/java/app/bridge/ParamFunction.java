/*
 * Turns one argument into a result by calling the static function picked by a fixed integer
 * selector. This makes a single class usable wherever a functions.Transform is expected, for
 * example as the target held by ConsumerDispatch in its cases 6–27. Each invoke casts its argument
 * to the type that the chosen function takes and returns that function's result unchanged.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaCacheCreation;
import com.anthropic.models.beta.messages.BetaDocumentBlock;
import com.anthropic.models.beta.messages.BetaFallbackCreditUsage;
import com.anthropic.models.beta.messages.BetaOutputTokensDetails;
import com.anthropic.models.beta.messages.BetaServerToolUsage;
import com.anthropic.models.beta.messages.BetaToolSearchToolSearchResultBlock;
import com.anthropic.models.beta.messages.BetaToolSearchToolSearchResultBlockParam;
import com.anthropic.models.beta.messages.BetaToolTextEditor20241022;
import com.anthropic.models.beta.messages.BetaToolTextEditor20250124;
import com.anthropic.models.beta.messages.BetaToolTextEditor20250429;
import com.anthropic.models.beta.messages.BetaToolTextEditor20250728;
import com.anthropic.models.beta.messages.BetaToolUnion;
import com.anthropic.models.beta.messages.BetaToolUseBlock;
import com.anthropic.models.beta.messages.BetaToolUseBlockParam;
import com.anthropic.models.beta.messages.BetaUsage;
import com.anthropic.models.beta.messages.BetaWebFetchBlock;

import java.util.List;

/**
 * Applies the static function chosen by selector to its argument.
 */
public final class ParamFunction implements functions.Transform {
    /**
     * Values 0 through 28 each map to one case. Any other value, including negatives, uses the
     * default, which casts the argument to BetaDocumentBlock and calls BetaWebFetchBlock.b.
     */
    public final int selector;

    /**
     * No range check, so an out-of-range selector is accepted here and only shows its effect
     * through the default branch.
     */
    public ParamFunction(int selector) {
        this.selector = selector;
    }

    /**
     * The argument type depends on selector: a List for cases 0–5, 7, 8, 10, 11, 13, 14, 16 and
     * 28, and a specific model class otherwise. Passing the wrong type throws ClassCastException.
     * A null argument survives the cast and is passed on.
     */
    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            // Cases 0–4 take a List and go either to BetaToolSearchToolSearchResultBlock or to the
            // builders of it and of its Param variant.
            case 0:
                return BetaToolSearchToolSearchResultBlock.a((List) value);
            case 1:
                return BetaToolSearchToolSearchResultBlock.Builder.b((List) value);
            case 2:
                return BetaToolSearchToolSearchResultBlock.Builder.a((List) value);
            case 3:
                return BetaToolSearchToolSearchResultBlockParam.Builder.b((List) value);
            case 4:
                return BetaToolSearchToolSearchResultBlockParam.Builder.a((List) value);
            case 5:
                // Cases 5–16 repeat one three-step pattern for each of the four text editor
                // classes: List, then BetaCacheControlEphemeral, then List. For example, selector
                // 9 casts to BetaCacheControlEphemeral and calls BetaToolTextEditor20250124.g.
                return BetaToolTextEditor20241022.a((List) value);
            case 6:
                return BetaToolTextEditor20241022.f((BetaCacheControlEphemeral) value);
            case 7:
                return BetaToolTextEditor20241022.d((List) value);
            case 8:
                return BetaToolTextEditor20250124.f((List) value);
            case 9:
                return BetaToolTextEditor20250124.g((BetaCacheControlEphemeral) value);
            case 10:
                return BetaToolTextEditor20250124.c((List) value);
            case 11:
                return BetaToolTextEditor20250429.c((List) value);
            case 12:
                return BetaToolTextEditor20250429.b((BetaCacheControlEphemeral) value);
            case 13:
                return BetaToolTextEditor20250429.e((List) value);
            case 14:
                return BetaToolTextEditor20250728.e((List) value);
            case 15:
                return BetaToolTextEditor20250728.f((BetaCacheControlEphemeral) value);
            case 16:
                return BetaToolTextEditor20250728.a((List) value);
            // The only case that goes through a nested Deserializer class rather than the owning
            // class.
            case 17:
                return BetaToolUnion.Deserializer.c((BetaToolUnion) value);
            case 18:
                return BetaToolUseBlock.d((BetaToolUseBlock.Caller) value);
            case 19:
                return BetaToolUseBlock.c((BetaToolUseBlock.Caller) value);
            case 20:
                return BetaToolUseBlockParam.b((BetaCacheControlEphemeral) value);
            case 21:
                return BetaToolUseBlockParam.d((BetaToolUseBlockParam.Caller) value);
            // Cases 22–28 all call into BetaUsage, each with a different argument type. Only case
            // 28 takes a List.
            case 22:
                return BetaUsage.i((BetaOutputTokensDetails) value);
            case 23:
                return BetaUsage.k((BetaServerToolUsage) value);
            case 24:
                return BetaUsage.g((BetaCacheCreation) value);
            case 25:
                return BetaUsage.h((BetaUsage.ServiceTier) value);
            case 26:
                return BetaUsage.j((BetaUsage.Speed) value);
            case 27:
                return BetaUsage.f((BetaFallbackCreditUsage) value);
            case 28:
                return BetaUsage.a((List) value);
            default:
                return BetaWebFetchBlock.b((BetaDocumentBlock) value);
        }
    }
}
