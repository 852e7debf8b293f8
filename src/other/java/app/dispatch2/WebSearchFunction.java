/*
 * Maps an argument through one of thirty static model-class methods picked by an index fixed at
 * construction, and returns the result. Each branch first casts the argument to that method's
 * parameter type, so index and argument class must agree; null passes any cast. WebFetchConsumer
 * passes instances of this class as its target to WebFetchTool20260318,
 * WebFetchToolResultBlockParam, WebFetchUrlSources and the WebSearchTool classes.
 */
package app.dispatch2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CitationsConfigParam;
import com.anthropic.models.messages.UserLocation;
import com.anthropic.models.messages.WebFetchTool20260318;
import com.anthropic.models.messages.WebFetchToolResultBlock;
import com.anthropic.models.messages.WebFetchToolResultBlockParam;
import com.anthropic.models.messages.WebFetchUrlSourceExcept;
import com.anthropic.models.messages.WebFetchUrlSourceOnly;
import com.anthropic.models.messages.WebFetchUrlSources;
import com.anthropic.models.messages.WebSearchTool20250305;
import com.anthropic.models.messages.WebSearchTool20260209;
import com.anthropic.models.messages.WebSearchTool20260318;

import functions.ObjectFunction;

import java.util.List;

/** Maps its argument through one of several callbacks, chosen by index. */
public final class WebSearchFunction implements ObjectFunction {

    /**
     * Only 0 to 28 have their own case; 29 and every other value reach the default UserLocation
     * branch.
     */
    public final int index;

    public WebSearchFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg) {
        // Builder methods over a List come in pairs, such as 9 and 10 for
        // WebFetchUrlSourceExcept.Builder, so using the wrong index of a pair raises no cast
        // error.
        return switch (index) {
            case 0 -> WebFetchTool20260318.k(((CitationsConfigParam) arg));
            case 1 -> WebFetchTool20260318.a(((WebFetchTool20260318.ResponseInclusion) arg));
            case 2 -> WebFetchTool20260318.e(((WebFetchUrlSources) arg));
            case 3 -> WebFetchToolResultBlock.c(((WebFetchToolResultBlock.Content) arg));
            case 4 -> WebFetchToolResultBlock.a(((WebFetchToolResultBlock.Caller) arg));
            case 5 -> WebFetchToolResultBlock.Content.Deserializer.c(((WebFetchToolResultBlock.Content) arg));
            case 6 -> WebFetchToolResultBlockParam.e(((CacheControlEphemeral) arg));
            case 7 -> WebFetchToolResultBlockParam.b(((WebFetchToolResultBlockParam.Caller) arg));
            case 8 -> WebFetchToolResultBlockParam.Content.Deserializer.c(((WebFetchToolResultBlockParam.Content) arg));
            case 9 -> WebFetchUrlSourceExcept.Builder.b(((List) arg));
            case 10 -> WebFetchUrlSourceExcept.Builder.a(((List) arg));
            case 11 -> WebFetchUrlSourceOnly.Builder.b(((List) arg));
            case 12 -> WebFetchUrlSourceOnly.Builder.a(((List) arg));
            // Indexes 13 to 15 each take a different nested type of WebFetchUrlSources, so here
            // the cast does catch a mismatched argument.
            case 13 -> WebFetchUrlSources.b(((WebFetchUrlSources.ClientToolResults) arg));
            case 14 -> WebFetchUrlSources.c(((WebFetchUrlSources.ServerToolResults) arg));
            case 15 -> WebFetchUrlSources.g(((WebFetchUrlSources.UserInput) arg));
            case 16 -> WebSearchTool20250305.f(((List) arg));
            case 17 -> WebSearchTool20250305.c(((CacheControlEphemeral) arg));
            case 18 -> WebSearchTool20250305.e(((UserLocation) arg));
            case 19 -> WebSearchTool20260209.c(((List) arg));
            case 20 -> WebSearchTool20260209.b(((CacheControlEphemeral) arg));
            case 21 -> WebSearchTool20260209.e(((UserLocation) arg));
            // Indexes 22 to 25 all take a List for WebSearchTool20260209.Builder and differ only
            // in which method runs.
            case 22 -> WebSearchTool20260209.Builder.a(((List) arg));
            case 23 -> WebSearchTool20260209.Builder.b(((List) arg));
            case 24 -> WebSearchTool20260209.Builder.c(((List) arg));
            case 25 -> WebSearchTool20260209.Builder.d(((List) arg));
            case 26 -> WebSearchTool20260318.h(((List) arg));
            case 27 -> WebSearchTool20260318.a(((CacheControlEphemeral) arg));
            case 28 -> WebSearchTool20260318.e(((WebSearchTool20260318.ResponseInclusion) arg));
            default -> WebSearchTool20260318.c(((UserLocation) arg));
        };
    }

}
