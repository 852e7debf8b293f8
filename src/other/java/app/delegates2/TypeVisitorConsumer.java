/*
 * Feeds one accepted value, paired with a stored Transform, into a static helper on a tool-result,
 * tool-search, text-editor, tool-use, usage or web-fetch model class chosen by the fixed kind. The
 * stored Transform is narrowed per kind: kinds 0–12 cast it to ParamFieldMapper and every higher
 * kind to ValueMapper. The object passed at construction must therefore match the kind, or accept
 * fails with ClassCastException. Nothing is returned; any effect comes from the called helper.
 */
package app.delegates2;

import com.anthropic.models.messages.ToolResultBlockParam;
import com.anthropic.models.messages.ToolSearchToolBm25_20251119;
import com.anthropic.models.messages.ToolSearchToolRegex20251119;
import com.anthropic.models.messages.ToolSearchToolResultBlockParam;
import com.anthropic.models.messages.ToolTextEditor20250124;
import com.anthropic.models.messages.ToolTextEditor20250429;
import com.anthropic.models.messages.ToolTextEditor20250728;
import com.anthropic.models.messages.ToolUseBlockParam;
import com.anthropic.models.messages.Usage;
import com.anthropic.models.messages.WebFetchTool20250910;
import com.anthropic.models.messages.WebFetchTool20260209;
import com.anthropic.models.messages.WebFetchTool20260309;

import java.util.function.Consumer;

import app.functions.Transform;

// Passes the accepted value, together with the stored mapper, to the handler selected by kind.
public final class TypeVisitorConsumer implements Consumer {
    /**
     * Values 0–28 select their own case, and every other value runs the default
     * WebFetchTool20260309 branch, which needs a ValueMapper.
     */
    public final int kind;
    /**
     * Typed only as Transform, so the compiler cannot catch a ParamFieldMapper given for a
     * ValueMapper kind, or the reverse.
     */
    public final Transform target;
    /**
     * Takes the kind first, the reverse of ActionConsumer and ValueSupplier.
     */
    public TypeVisitorConsumer(int kind, Transform transform) {
        this.kind = kind;
        this.target = transform;
    }
    @Override
    public final void accept(Object obj) {
        // The accepted value is passed on uncast; only the stored target is cast, so the target's
        // type is the only one checked here.
        switch (this.kind) {
            // Kinds 0–12 cover the tool-result param, both tool-search tools, the first two
            // text-editor versions and the first 20250728 case, all with a ParamFieldMapper
            // target.
            case 0:
                ToolResultBlockParam.a((ParamFieldMapper) this.target, obj);
                return;
            case 1:
                ToolSearchToolBm25_20251119.c((ParamFieldMapper) this.target, obj);
                return;
            case 2:
                ToolSearchToolBm25_20251119.e((ParamFieldMapper) this.target, obj);
                return;
            case 3:
                ToolSearchToolRegex20251119.b((ParamFieldMapper) this.target, obj);
                return;
            case 4:
                ToolSearchToolRegex20251119.c((ParamFieldMapper) this.target, obj);
                return;
            case 5:
                ToolSearchToolResultBlockParam.b((ParamFieldMapper) this.target, obj);
                return;
            case 6:
                ToolTextEditor20250124.f((ParamFieldMapper) this.target, obj);
                return;
            case 7:
                ToolTextEditor20250124.e((ParamFieldMapper) this.target, obj);
                return;
            case 8:
                ToolTextEditor20250124.a((ParamFieldMapper) this.target, obj);
                return;
            case 9:
                ToolTextEditor20250429.g((ParamFieldMapper) this.target, obj);
                return;
            case 10:
                ToolTextEditor20250429.d((ParamFieldMapper) this.target, obj);
                return;
            case 11:
                ToolTextEditor20250429.f((ParamFieldMapper) this.target, obj);
                return;
            case 12:
                ToolTextEditor20250728.e((ParamFieldMapper) this.target, obj);
                return;
            // From kind 13 on, the target must be a ValueMapper; for example, kind 14 with a
            // ParamFieldMapper target throws ClassCastException.
            case 13:
                ToolTextEditor20250728.b((ValueMapper) this.target, obj);
                return;
            case 14:
                ToolTextEditor20250728.c((ValueMapper) this.target, obj);
                return;
            case 15:
                ToolUseBlockParam.a((ValueMapper) this.target, obj);
                return;
            case 16:
                ToolUseBlockParam.d((ValueMapper) this.target, obj);
                return;
            // Kinds 17–20 go to Usage, 21–24 to WebFetchTool20250910 and 25–28 to
            // WebFetchTool20260209.
            case 17:
                Usage.a((ValueMapper) this.target, obj);
                return;
            case 18:
                Usage.f((ValueMapper) this.target, obj);
                return;
            case 19:
                Usage.g((ValueMapper) this.target, obj);
                return;
            case 20:
                Usage.d((ValueMapper) this.target, obj);
                return;
            case 21:
                WebFetchTool20250910.g((ValueMapper) this.target, obj);
                return;
            case 22:
                WebFetchTool20250910.i((ValueMapper) this.target, obj);
                return;
            case 23:
                WebFetchTool20250910.c((ValueMapper) this.target, obj);
                return;
            case 24:
                WebFetchTool20250910.b((ValueMapper) this.target, obj);
                return;
            case 25:
                WebFetchTool20260209.h((ValueMapper) this.target, obj);
                return;
            case 26:
                WebFetchTool20260209.f((ValueMapper) this.target, obj);
                return;
            case 27:
                WebFetchTool20260209.i((ValueMapper) this.target, obj);
                return;
            case 28:
                WebFetchTool20260209.b((ValueMapper) this.target, obj);
                return;
            default:
                WebFetchTool20260309.a((ValueMapper) this.target, obj);
                return;
        }
    }
}
