/*
 * Maps one argument to a result through a static function chosen by a fixed selector, for the web
 * fetch model classes. As a functions.Transform, it is the target type that ConsumerDispatch casts
 * to for index 28 and its default branch. Each invoke casts the argument to the parameter type of
 * the selected function and returns its result unchanged. Holding only an int, one instance can be
 * reused for any number of calls.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaCitationConfig;
import com.anthropic.models.beta.messages.BetaCitationsConfigParam;
import com.anthropic.models.beta.messages.BetaDocumentBlock;
import com.anthropic.models.beta.messages.BetaWebFetchBlock;
import com.anthropic.models.beta.messages.BetaWebFetchTool20250910;
import com.anthropic.models.beta.messages.BetaWebFetchTool20260209;
import com.anthropic.models.beta.messages.BetaWebFetchTool20260309;
import com.anthropic.models.beta.messages.BetaWebFetchTool20260318;
import com.anthropic.models.beta.messages.BetaWebFetchToolResultBlock;
import com.anthropic.models.beta.messages.BetaWebFetchToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSourceExcept;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSourceOnly;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSources;

import java.util.List;

/**
 * Applies the static function chosen by selector to its argument.
 */
public final class WebFetchFunction implements functions.Transform {
    /**
     * Values 0 through 29 are meaningful, with 29 reached only through the default. Any value
     * outside 0–28 behaves exactly like 29.
     */
    public final int selector;

    /**
     * Accepts any int without validation.
     */
    public WebFetchFunction(int selector) {
        this.selector = selector;
    }

    /**
     * The expected argument type changes per selector, for example a List for case 2 but
     * BetaCacheControlEphemeral for case 3. A mismatch throws ClassCastException, and null passes
     * through the cast to the called function.
     */
    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                return BetaWebFetchBlock.d((BetaDocumentBlock.Source) value);
            case 1:
                return BetaWebFetchBlock.c((BetaCitationConfig) value);
            case 2:
                // Cases 2–18 step through the four web fetch tool versions with a similar
                // sequence: List, cache control, citations config, URL sources. The 20260318
                // version adds a ResponseInclusion case before its URL sources.
                return BetaWebFetchTool20250910.g((List) value);
            case 3:
                return BetaWebFetchTool20250910.h((BetaCacheControlEphemeral) value);
            case 4:
                return BetaWebFetchTool20250910.f((BetaCitationsConfigParam) value);
            case 5:
                return BetaWebFetchTool20250910.b((BetaWebFetchUrlSources) value);
            case 6:
                return BetaWebFetchTool20260209.g((List) value);
            case 7:
                return BetaWebFetchTool20260209.a((BetaCacheControlEphemeral) value);
            case 8:
                return BetaWebFetchTool20260209.c((BetaCitationsConfigParam) value);
            case 9:
                return BetaWebFetchTool20260209.i((BetaWebFetchUrlSources) value);
            case 10:
                return BetaWebFetchTool20260309.b((List) value);
            case 11:
                return BetaWebFetchTool20260309.c((BetaCacheControlEphemeral) value);
            case 12:
                return BetaWebFetchTool20260309.f((BetaCitationsConfigParam) value);
            case 13:
                return BetaWebFetchTool20260309.i((BetaWebFetchUrlSources) value);
            case 14:
                return BetaWebFetchTool20260318.g((List) value);
            case 15:
                return BetaWebFetchTool20260318.a((BetaCacheControlEphemeral) value);
            case 16:
                return BetaWebFetchTool20260318.d((BetaCitationsConfigParam) value);
            case 17:
                // The only case taking a BetaWebFetchTool20260318.ResponseInclusion, which the
                // other tool versions do not use.
                return BetaWebFetchTool20260318.j((BetaWebFetchTool20260318.ResponseInclusion) value);
            case 18:
                return BetaWebFetchTool20260318.e((BetaWebFetchUrlSources) value);
            case 19:
                // Cases 19 and 21 both take a BetaWebFetchToolResultBlock.Caller but call
                // different static methods, so they are not interchangeable.
                return BetaWebFetchToolResultBlock.d((BetaWebFetchToolResultBlock.Caller) value);
            case 20:
                return BetaWebFetchToolResultBlock.e((BetaWebFetchToolResultBlock.Content) value);
            case 21:
                return BetaWebFetchToolResultBlock.b((BetaWebFetchToolResultBlock.Caller) value);
            case 22:
                // Cases 22 and 25 go through nested Content.Deserializer classes, one for the
                // result block and one for its Param variant.
                return BetaWebFetchToolResultBlock.Content.Deserializer.c((BetaWebFetchToolResultBlock.Content) value);
            case 23:
                return BetaWebFetchToolResultBlockParam.e((BetaCacheControlEphemeral) value);
            case 24:
                return BetaWebFetchToolResultBlockParam.a((BetaWebFetchToolResultBlockParam.Caller) value);
            case 25:
                return BetaWebFetchToolResultBlockParam.Content.Deserializer.c((BetaWebFetchToolResultBlockParam.Content) value);
            case 26:
                // Cases 26–29 all take a List and go to the builders of
                // BetaWebFetchUrlSourceExcept and BetaWebFetchUrlSourceOnly.
                return BetaWebFetchUrlSourceExcept.Builder.a((List) value);
            case 27:
                return BetaWebFetchUrlSourceExcept.Builder.b((List) value);
            case 28:
                return BetaWebFetchUrlSourceOnly.Builder.b((List) value);
            default:
                // Reached for selector 29 and for any out-of-range selector, so a mistaken value
                // silently calls this builder method.
                return BetaWebFetchUrlSourceOnly.Builder.a((List) value);
        }
    }
}
