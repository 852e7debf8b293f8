/*
 * Maps one argument through a static method on a tool-related model class chosen by a fixed
 * selector, so one class can serve as many one-argument functions. The selector is its only state
 * and never changes after construction. Linkifier casts its stored function to this class for
 * selectors 21 and up and for every selector outside 0 to 28, so a Linkifier built for those must
 * hold a ToolMapper.
 */
package app.dispatch2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.Tool;
import com.anthropic.models.messages.ToolBash20250124;
import com.anthropic.models.messages.ToolReferenceBlockParam;
import com.anthropic.models.messages.ToolResultBlockParam;
import com.anthropic.models.messages.ToolSearchToolBm25_20251119;
import com.anthropic.models.messages.ToolSearchToolRegex20251119;
import com.anthropic.models.messages.ToolSearchToolResultBlock;
import com.anthropic.models.messages.ToolSearchToolResultBlockParam;
import com.anthropic.models.messages.ToolSearchToolSearchResultBlock;
import com.anthropic.models.messages.ToolSearchToolSearchResultBlockParam;
import com.anthropic.models.messages.ToolTextEditor20250124;
import com.anthropic.models.messages.ToolTextEditor20250429;

import java.util.List;
import y5.ObjectFunction;

/**
 * Implements ObjectFunction so it can be stored as a Linkifier target.
 */
public final class ToolMapper implements ObjectFunction {
    // Selects which library lambda body maps the argument.
    public final int selector;

    /**
     * Any int is kept as is; values outside 0 to 28 pick the default branch.
     */
    public ToolMapper(int sel) {
        selector = sel;
    }

    /**
     * Casts the argument to the type its branch names and returns the result unchanged. A null
     * argument passes every cast; an argument of the wrong class throws ClassCastException before
     * the call.
     */
    @Override
    public final Object invoke(Object x) {
        // Most branches take either a CacheControlEphemeral or a raw List, and the List casts
        // accept any list without checking its elements. For example, selector 5 with a
        // CacheControlEphemeral returns ToolBash20250124.a(cache), while selector 4 with the same
        // object throws at the List cast.
        switch (selector) {
            case 0:
                return Tool.h((CacheControlEphemeral) x);
            case 1:
                return Tool.g((List) x);
            case 2:
                return Tool.b((Tool.Type) x);
            case 3:
                return Tool.InputSchema.b((Tool.InputSchema.Properties) x);
            case 4:
                return ToolBash20250124.c((List) x);
            case 5:
                return ToolBash20250124.a((CacheControlEphemeral) x);
            case 6:
                return ToolBash20250124.e((List) x);
            case 7:
                return ToolReferenceBlockParam.b((CacheControlEphemeral) x);
            case 8:
                return ToolResultBlockParam.d((CacheControlEphemeral) x);
            case 9:
                return ToolResultBlockParam.e((ToolResultBlockParam.Content) x);
            case 10:
                return ToolResultBlockParam.Content.Deserializer.c((ToolResultBlockParam.Content) x);
            case 11:
                return ToolSearchToolBm25_20251119.b((List) x);
            case 12:
                return ToolSearchToolBm25_20251119.a((CacheControlEphemeral) x);
            case 13:
                return ToolSearchToolBm25_20251119.Builder.a((List) x);
            case 14:
                return ToolSearchToolRegex20251119.a((List) x);
            case 15:
                return ToolSearchToolRegex20251119.d((CacheControlEphemeral) x);
            case 16:
                return ToolSearchToolRegex20251119.Builder.a((List) x);
            case 17:
                return ToolSearchToolResultBlock.b((ToolSearchToolResultBlock.Content) x);
            case 18:
                return ToolSearchToolResultBlock.Content.Deserializer.c((ToolSearchToolResultBlock.Content) x);
            case 19:
                return ToolSearchToolResultBlockParam.c((CacheControlEphemeral) x);
            case 20:
                return ToolSearchToolResultBlockParam.Content.Deserializer.c((ToolSearchToolResultBlockParam.Content) x);
            case 21:
                return ToolSearchToolSearchResultBlock.b((List) x);
            case 22:
                return ToolSearchToolSearchResultBlock.Builder.b((List) x);
            case 23:
                return ToolSearchToolSearchResultBlock.Builder.a((List) x);
            case 24:
                return ToolSearchToolSearchResultBlockParam.Builder.a((List) x);
            case 25:
                return ToolSearchToolSearchResultBlockParam.Builder.b((List) x);
            case 26:
                return ToolTextEditor20250124.g((List) x);
            case 27:
                return ToolTextEditor20250124.b((CacheControlEphemeral) x);
            case 28:
                return ToolTextEditor20250124.d((List) x);
            // Reached by 29 and by every selector outside 0 to 28, each of which needs a List
            // argument.
            default:
                return ToolTextEditor20250429.b((List) x);
        }
    }
}
