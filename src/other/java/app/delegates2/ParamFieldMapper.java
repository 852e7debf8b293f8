/*
 * Second Transform built on index-chosen static calls, covering tool definitions, tool-search
 * blocks, tool-result content and text-editor tool types. invoke casts its single argument to the
 * type the case expects and returns the helper's result. DispatchConsumer casts its target to this
 * class from its case 24 onward, which is how this mapper reaches tool helpers together with each
 * element.
 */
package app.delegates2;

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
import com.anthropic.models.messages.ToolTextEditor20250728;

import functions.Transform;

import java.util.List;

/**
 * Holds nothing but index, so instances with the same index are interchangeable.
 */
public final class ParamFieldMapper implements Transform {
    /**
     * Values 0 to 28 are explicit; every other value falls to the default case.
     */
    public final int index;

    public ParamFieldMapper(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the argument is cast per case, since no source object is stored.
        switch (this.index) {
            case 0:
                // Example: new ParamFieldMapper(0).invoke(props) casts props to
                // Tool.InputSchema.Properties and returns Tool.InputSchema.b(props).
                return Tool.InputSchema.b((Tool.InputSchema.Properties) obj);
            case 1:
                // The raw List cast does not check element types, so mismatched contents surface
                // only inside the helper, if at all.
                return ToolBash20250124.c((List) obj);
            case 2:
                // Cases 2, 4, 5, 9, 12, 16, 24 and 27 all accept a CacheControlEphemeral but route
                // it to eight different classes, so the index decides the target.
                return ToolBash20250124.a((CacheControlEphemeral) obj);
            case 3:
                return ToolBash20250124.e((List) obj);
            case 4:
                return ToolReferenceBlockParam.b((CacheControlEphemeral) obj);
            case 5:
                return ToolResultBlockParam.d((CacheControlEphemeral) obj);
            case 6:
                return ToolResultBlockParam.e((ToolResultBlockParam.Content) obj);
            case 7:
                // Cases 7, 15 and 17 go through nested Content.Deserializer classes rather than
                // the block classes.
                return ToolResultBlockParam.Content.Deserializer.c((ToolResultBlockParam.Content) obj);
            case 8:
                return ToolSearchToolBm25_20251119.b((List) obj);
            case 9:
                return ToolSearchToolBm25_20251119.a((CacheControlEphemeral) obj);
            case 10:
                return ToolSearchToolBm25_20251119.Builder.a((List) obj);
            case 11:
                return ToolSearchToolRegex20251119.a((List) obj);
            case 12:
                return ToolSearchToolRegex20251119.d((CacheControlEphemeral) obj);
            case 13:
                return ToolSearchToolRegex20251119.Builder.a((List) obj);
            case 14:
                return ToolSearchToolResultBlock.b((ToolSearchToolResultBlock.Content) obj);
            case 15:
                return ToolSearchToolResultBlock.Content.Deserializer.c((ToolSearchToolResultBlock.Content) obj);
            case 16:
                return ToolSearchToolResultBlockParam.c((CacheControlEphemeral) obj);
            case 17:
                return ToolSearchToolResultBlockParam.Content.Deserializer.c((ToolSearchToolResultBlockParam.Content) obj);
            case 18:
                return ToolSearchToolSearchResultBlock.b((List) obj);
            case 19:
                return ToolSearchToolSearchResultBlock.Builder.b((List) obj);
            case 20:
                return ToolSearchToolSearchResultBlock.Builder.a((List) obj);
            case 21:
                return ToolSearchToolSearchResultBlockParam.Builder.a((List) obj);
            case 22:
                return ToolSearchToolSearchResultBlockParam.Builder.b((List) obj);
            case 23:
                return ToolTextEditor20250124.g((List) obj);
            case 24:
                return ToolTextEditor20250124.b((CacheControlEphemeral) obj);
            case 25:
                return ToolTextEditor20250124.d((List) obj);
            case 26:
                return ToolTextEditor20250429.b((List) obj);
            case 27:
                return ToolTextEditor20250429.c((CacheControlEphemeral) obj);
            case 28:
                return ToolTextEditor20250429.a((List) obj);
            default:
                // Any index other than 0 to 28, including negatives, lands here and casts the
                // argument to List.
                return ToolTextEditor20250728.d((List) obj);
        }
    }
}
