/*
 * Turns one input into one output by forwarding it to a static helper on an SDK message model
 * class chosen by the fixed kind, after casting the input to the type that helper takes. Kinds
 * 0–28 each name one helper, and any other kind uses the WebSearchToolResultBlockContent
 * deserializer in the default branch. ActionConsumer casts its stored target to this class for its
 * kinds 8–22.
 */
package app.delegates2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.UserLocation;
import com.anthropic.models.messages.WebFetchToolResultBlock;
import com.anthropic.models.messages.WebFetchToolResultBlockParam;
import com.anthropic.models.messages.WebFetchUrlSourceExcept;
import com.anthropic.models.messages.WebFetchUrlSourceOnly;
import com.anthropic.models.messages.WebFetchUrlSources;
import com.anthropic.models.messages.WebSearchTool20250305;
import com.anthropic.models.messages.WebSearchTool20260209;
import com.anthropic.models.messages.WebSearchTool20260318;
import com.anthropic.models.messages.WebSearchToolResultBlock;
import com.anthropic.models.messages.WebSearchToolResultBlockContent;

import java.util.List;

import app.functions.Transform;

// Maps the given value using the handler selected by kind.
public final class DeserializerFunction implements Transform {
    /**
     * Fixed once built; a value outside 0–28 is not rejected but falls through to the default
     * branch.
     */
    public final int kind;
    public DeserializerFunction(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object invoke(Object obj) {
        // A wrong input type for the chosen kind throws ClassCastException before the helper runs;
        // for example, kind 3 accepts only a CacheControlEphemeral. A null input passes every cast
        // and reaches the helper unchanged.
        switch (this.kind) {
            // Kinds 0–2 serve WebFetchToolResultBlock, and 3–5 serve its Param form.
            case 0:
                return WebFetchToolResultBlock.c((WebFetchToolResultBlock.Content) obj);
            case 1:
                return WebFetchToolResultBlock.a((WebFetchToolResultBlock.Caller) obj);
            case 2:
                return WebFetchToolResultBlock.Content.Deserializer.c((WebFetchToolResultBlock.Content) obj);
            case 3:
                return WebFetchToolResultBlockParam.e((CacheControlEphemeral) obj);
            case 4:
                return WebFetchToolResultBlockParam.b((WebFetchToolResultBlockParam.Caller) obj);
            case 5:
                return WebFetchToolResultBlockParam.Content.Deserializer.c((WebFetchToolResultBlockParam.Content) obj);
            // Kinds 6–9 take a List and go to the builders of the Except and Only URL-source
            // classes, two kinds each.
            case 6:
                return WebFetchUrlSourceExcept.Builder.b((List) obj);
            case 7:
                return WebFetchUrlSourceExcept.Builder.a((List) obj);
            case 8:
                return WebFetchUrlSourceOnly.Builder.b((List) obj);
            case 9:
                return WebFetchUrlSourceOnly.Builder.a((List) obj);
            // Kinds 10–12 take the three WebFetchUrlSources variants.
            case 10:
                return WebFetchUrlSources.b((WebFetchUrlSources.ClientToolResults) obj);
            case 11:
                return WebFetchUrlSources.c((WebFetchUrlSources.ServerToolResults) obj);
            case 12:
                return WebFetchUrlSources.g((WebFetchUrlSources.UserInput) obj);
            // Each web-search tool version gets its own run of kinds: 13–15 the 20250305 tool,
            // 16–22 the 20260209 tool (19–22 on its Builder) and 23–26 the 20260318 tool.
            case 13:
                return WebSearchTool20250305.f((List) obj);
            case 14:
                return WebSearchTool20250305.c((CacheControlEphemeral) obj);
            case 15:
                return WebSearchTool20250305.e((UserLocation) obj);
            case 16:
                return WebSearchTool20260209.c((List) obj);
            case 17:
                return WebSearchTool20260209.b((CacheControlEphemeral) obj);
            case 18:
                return WebSearchTool20260209.e((UserLocation) obj);
            case 19:
                return WebSearchTool20260209.Builder.a((List) obj);
            case 20:
                return WebSearchTool20260209.Builder.b((List) obj);
            case 21:
                return WebSearchTool20260209.Builder.c((List) obj);
            case 22:
                return WebSearchTool20260209.Builder.d((List) obj);
            case 23:
                return WebSearchTool20260318.h((List) obj);
            case 24:
                return WebSearchTool20260318.a((CacheControlEphemeral) obj);
            case 25:
                return WebSearchTool20260318.e((WebSearchTool20260318.ResponseInclusion) obj);
            case 26:
                return WebSearchTool20260318.c((UserLocation) obj);
            // Kinds 27–28 serve WebSearchToolResultBlock, and the default casts to its content
            // type.
            case 27:
                return WebSearchToolResultBlock.b((WebSearchToolResultBlockContent) obj);
            case 28:
                return WebSearchToolResultBlock.c((WebSearchToolResultBlock.Caller) obj);
            default:
                return WebSearchToolResultBlockContent.Deserializer.c((WebSearchToolResultBlockContent) obj);
        }
    }
}
