/*
 * Produces a value on demand from an object captured at construction, by calling a static helper
 * chosen by the fixed kind with that object cast to the helper's class. Unlike the mapper and
 * consumer classes in this package, invoke takes no argument, so the stored target is the whole
 * input. Kinds 0–28 and the default each pair one model class with one helper, covering
 * tool-search results, text-editor tools and their input examples, tool use, URL sources, usage,
 * user location and the web-fetch classes.
 */
package app.delegates2;

import com.anthropic.models.messages.ToolSearchToolResultErrorParam;
import com.anthropic.models.messages.ToolSearchToolSearchResultBlock;
import com.anthropic.models.messages.ToolSearchToolSearchResultBlockParam;
import com.anthropic.models.messages.ToolTextEditor20250124;
import com.anthropic.models.messages.ToolTextEditor20250429;
import com.anthropic.models.messages.ToolTextEditor20250728;
import com.anthropic.models.messages.ToolUseBlock;
import com.anthropic.models.messages.ToolUseBlockParam;
import com.anthropic.models.messages.UrlImageSource;
import com.anthropic.models.messages.UrlPdfSource;
import com.anthropic.models.messages.Usage;
import com.anthropic.models.messages.UserLocation;
import com.anthropic.models.messages.WebFetchBlock;
import com.anthropic.models.messages.WebFetchBlockParam;
import com.anthropic.models.messages.WebFetchTool20250910;
import com.anthropic.models.messages.WebFetchTool20260209;
import com.anthropic.models.messages.WebFetchTool20260309;
import com.anthropic.models.messages.WebFetchTool20260318;
import com.anthropic.models.messages.WebFetchToolResultBlock;
import com.anthropic.models.messages.WebFetchToolResultBlockParam;
import com.anthropic.models.messages.WebFetchToolResultErrorBlock;
import com.anthropic.models.messages.WebFetchToolResultErrorBlockParam;
import com.anthropic.models.messages.WebFetchUrlSourceAll;
import com.anthropic.models.messages.WebFetchUrlSourceExcept;
import com.anthropic.models.messages.WebFetchUrlSourceNone;
import com.anthropic.models.messages.WebFetchUrlSourceOnly;

import app.functions.Function0;

// Produces a value from the stored object using the handler selected by kind.
public final class ValueSupplier implements Function0 {
    /**
     * Values outside 0–28 fall to the WebFetchUrlSourceOnly default.
     */
    public final int kind;
    /**
     * Must be an instance of the class named in the chosen case, for example a Usage for kind 14;
     * a mismatch only shows as a ClassCastException when invoke runs.
     */
    public final Object target;
    /**
     * Takes the target first and the kind second.
     */
    public ValueSupplier(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
    @Override
    public final Object invoke() {
        // The target is cast on every call, and a null target passes every cast and reaches the
        // helper as is.
        switch (this.kind) {
            case 0:
                return ToolSearchToolResultErrorParam.a((ToolSearchToolResultErrorParam) this.target);
            case 1:
                return ToolSearchToolSearchResultBlock.a((ToolSearchToolSearchResultBlock) this.target);
            case 2:
                return ToolSearchToolSearchResultBlockParam.a((ToolSearchToolSearchResultBlockParam) this.target);
            // Kinds 3–8 alternate between each text-editor version and its InputExample.
            case 3:
                return ToolTextEditor20250124.c((ToolTextEditor20250124) this.target);
            case 4:
                return ToolTextEditor20250124.InputExample.a((ToolTextEditor20250124.InputExample) this.target);
            case 5:
                return ToolTextEditor20250429.e((ToolTextEditor20250429) this.target);
            case 6:
                return com.anthropic.models.messages.ToolTextEditor20250429.InputExample.a((com.anthropic.models.messages.ToolTextEditor20250429.InputExample) this.target);
            case 7:
                return ToolTextEditor20250728.a((ToolTextEditor20250728) this.target);
            case 8:
                return ToolTextEditor20250728.InputExample.a((ToolTextEditor20250728.InputExample) this.target);
            case 9:
                return ToolUseBlock.b((ToolUseBlock) this.target);
            case 10:
                return ToolUseBlockParam.b((ToolUseBlockParam) this.target);
            case 11:
                return ToolUseBlockParam.Input.a((ToolUseBlockParam.Input) this.target);
            // Kinds 12–15 cover the URL image and PDF sources, Usage and UserLocation.
            case 12:
                return UrlImageSource.a((UrlImageSource) this.target);
            case 13:
                return UrlPdfSource.a((UrlPdfSource) this.target);
            case 14:
                return Usage.b((Usage) this.target);
            case 15:
                return UserLocation.a((UserLocation) this.target);
            case 16:
                return WebFetchBlock.c((WebFetchBlock) this.target);
            case 17:
                return WebFetchBlockParam.a((WebFetchBlockParam) this.target);
            // Kinds 18–21 take the four web-fetch tool versions in date order.
            case 18:
                return WebFetchTool20250910.a((WebFetchTool20250910) this.target);
            case 19:
                return WebFetchTool20260209.e((WebFetchTool20260209) this.target);
            case 20:
                return WebFetchTool20260309.i((WebFetchTool20260309) this.target);
            case 21:
                return WebFetchTool20260318.b((WebFetchTool20260318) this.target);
            case 22:
                return WebFetchToolResultBlock.b((WebFetchToolResultBlock) this.target);
            case 23:
                return WebFetchToolResultBlockParam.a((WebFetchToolResultBlockParam) this.target);
            case 24:
                return WebFetchToolResultErrorBlock.a((WebFetchToolResultErrorBlock) this.target);
            case 25:
                return WebFetchToolResultErrorBlockParam.a((WebFetchToolResultErrorBlockParam) this.target);
            // Kinds 26–28 and the default handle the four URL-source classes All, Except, None and
            // Only.
            case 26:
                return WebFetchUrlSourceAll.a((WebFetchUrlSourceAll) this.target);
            case 27:
                return WebFetchUrlSourceExcept.a((WebFetchUrlSourceExcept) this.target);
            case 28:
                return WebFetchUrlSourceNone.a((WebFetchUrlSourceNone) this.target);
            default:
                return WebFetchUrlSourceOnly.a((WebFetchUrlSourceOnly) this.target);
        }
    }
}
