/*
 * Holds one object and, when invoked with no argument, passes it to one of thirty static
 * model-class methods picked by a fixed index, returning that method's result. In every branch the
 * held object is cast to the class that owns the called method, so index and object must be chosen
 * as a pair. A mismatch shows up only at invoke time, not when the supplier is built. Nothing is
 * computed at construction, and repeated calls pass the same object again.
 */
package app.dispatch2;

import com.anthropic.models.messages.ToolSearchToolResultError;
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

import functions.ValueSupplier;

/** Produces a value from the held object through one of several callbacks, chosen by index. */
public final class ToolBlockSupplier implements ValueSupplier {

    /**
     * Set at construction and final; it may be null, in which case every cast succeeds and the
     * called method receives null.
     */
    public final Object value;

    /**
     * Picks the branch; only 0 to 28 have their own case.
     */
    public final int index;

    /**
     * Takes the value first and the index second.
     */
    public ToolBlockSupplier(Object value, int index) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Object value = this.value;
        // Each case returns, so exactly one branch runs; for example, index 5 casts the value to
        // ToolTextEditor20250124.InputExample and calls that nested class's a method.
        switch (index) {
            case 0:
                return ToolSearchToolResultError.a((ToolSearchToolResultError) value);
            case 1:
                return ToolSearchToolResultErrorParam.a((ToolSearchToolResultErrorParam) value);
            case 2:
                return ToolSearchToolSearchResultBlock.a((ToolSearchToolSearchResultBlock) value);
            case 3:
                return ToolSearchToolSearchResultBlockParam.a((ToolSearchToolSearchResultBlockParam) value);
            case 4:
                return ToolTextEditor20250124.c((ToolTextEditor20250124) value);
            // Nested InputExample types have their own indexes (5, 7, 9), separate from their
            // enclosing tool classes (4, 6, 8).
            case 5:
                return ToolTextEditor20250124.InputExample.a((ToolTextEditor20250124.InputExample) value);
            case 6:
                return ToolTextEditor20250429.e((ToolTextEditor20250429) value);
            case 7:
                return ToolTextEditor20250429.InputExample.a((ToolTextEditor20250429.InputExample) value);
            case 8:
                return ToolTextEditor20250728.a((ToolTextEditor20250728) value);
            case 9:
                return ToolTextEditor20250728.InputExample.a((ToolTextEditor20250728.InputExample) value);
            case 10:
                return ToolUseBlock.b((ToolUseBlock) value);
            case 11:
                return ToolUseBlockParam.b((ToolUseBlockParam) value);
            case 12:
                return ToolUseBlockParam.Input.a((ToolUseBlockParam.Input) value);
            case 13:
                return UrlImageSource.a((UrlImageSource) value);
            case 14:
                return UrlPdfSource.a((UrlPdfSource) value);
            case 15:
                return Usage.b((Usage) value);
            case 16:
                return UserLocation.a((UserLocation) value);
            case 17:
                return WebFetchBlock.c((WebFetchBlock) value);
            case 18:
                return WebFetchBlockParam.a((WebFetchBlockParam) value);
            case 19:
                return WebFetchTool20250910.a((WebFetchTool20250910) value);
            case 20:
                return WebFetchTool20260209.e((WebFetchTool20260209) value);
            case 21:
                return WebFetchTool20260309.i((WebFetchTool20260309) value);
            case 22:
                return WebFetchTool20260318.b((WebFetchTool20260318) value);
            case 23:
                return WebFetchToolResultBlock.b((WebFetchToolResultBlock) value);
            case 24:
                return WebFetchToolResultBlockParam.a((WebFetchToolResultBlockParam) value);
            case 25:
                return WebFetchToolResultErrorBlock.a((WebFetchToolResultErrorBlock) value);
            case 26:
                return WebFetchToolResultErrorBlockParam.a((WebFetchToolResultErrorBlockParam) value);
            case 27:
                return WebFetchUrlSourceAll.a((WebFetchUrlSourceAll) value);
            case 28:
                return WebFetchUrlSourceExcept.a((WebFetchUrlSourceExcept) value);
            // Index 29 and any index outside 0 to 28 land here, so a wrong index throws
            // ClassCastException on the WebFetchUrlSourceNone cast, unless the value happens to be
            // of that type.
            default:
                return WebFetchUrlSourceNone.a((WebFetchUrlSourceNone) value);
        }
    }
}
