/*
 * Routes a consumed value, together with a function object held since construction, to one of
 * thirty static model-class methods picked by a fixed index. The held object is typed as
 * ObjectFunction, but each branch casts it further. Indexes 0 to 9 expect a BuilderConsumer, while
 * 10 to 28 and the default expect a ToolBlockFunction, so the index and target must be paired
 * correctly. Nothing is returned, and any index above 28 or below 0 falls to the
 * WebFetchTool20260309 branch.
 */
package app.dispatch2;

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

import functions.ObjectFunction;

import java.util.function.Consumer;

/** Passes the consumed value to one of several builder callbacks, chosen by index. */
public final class ToolBlockConsumer implements Consumer {
    /**
     * Passed unchanged as the first argument of every branch; its runtime class must match the
     * cast in the branch the index picks, or accept throws ClassCastException.
     */
    public final ObjectFunction target;

    public final int index;

    /**
     * Takes the index first and the target second, the reverse of WebFetchConsumer's constructor.
     */
    public ToolBlockConsumer(int index, ObjectFunction target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int index = this.index;
        ObjectFunction target = this.target;
        // Every case ends in break, so exactly one method runs per call; for example, index 12
        // runs only ToolTextEditor20250728.e.
        switch (index) {
            // Indexes 0 to 9 cast the target to BuilderConsumer; if one of these receives a
            // ToolBlockFunction target, the cast throws before the model method is called.
            case 0:
                ToolResultBlockParam.a((BuilderConsumer) target, value);
                break;
            case 1:
                ToolSearchToolBm25_20251119.c((BuilderConsumer) target, value);
                break;
            case 2:
                ToolSearchToolBm25_20251119.e((BuilderConsumer) target, value);
                break;
            case 3:
                ToolSearchToolRegex20251119.b((BuilderConsumer) target, value);
                break;
            case 4:
                ToolSearchToolRegex20251119.c((BuilderConsumer) target, value);
                break;
            case 5:
                ToolSearchToolResultBlockParam.b((BuilderConsumer) target, value);
                break;
            case 6:
                ToolTextEditor20250124.f((BuilderConsumer) target, value);
                break;
            case 7:
                ToolTextEditor20250124.e((BuilderConsumer) target, value);
                break;
            case 8:
                ToolTextEditor20250124.a((BuilderConsumer) target, value);
                break;
            case 9:
                ToolTextEditor20250429.g((BuilderConsumer) target, value);
                break;
            // From here on the target is cast to ToolBlockFunction, which is this package's own
            // index-based function.
            case 10:
                ToolTextEditor20250429.d((ToolBlockFunction) target, value);
                break;
            case 11:
                ToolTextEditor20250429.f((ToolBlockFunction) target, value);
                break;
            case 12:
                ToolTextEditor20250728.e((ToolBlockFunction) target, value);
                break;
            case 13:
                ToolTextEditor20250728.b((ToolBlockFunction) target, value);
                break;
            case 14:
                ToolTextEditor20250728.c((ToolBlockFunction) target, value);
                break;
            case 15:
                ToolUseBlockParam.a((ToolBlockFunction) target, value);
                break;
            case 16:
                ToolUseBlockParam.d((ToolBlockFunction) target, value);
                break;
            case 17:
                Usage.a((ToolBlockFunction) target, value);
                break;
            case 18:
                Usage.f((ToolBlockFunction) target, value);
                break;
            case 19:
                Usage.g((ToolBlockFunction) target, value);
                break;
            case 20:
                Usage.d((ToolBlockFunction) target, value);
                break;
            case 21:
                WebFetchTool20250910.g((ToolBlockFunction) target, value);
                break;
            case 22:
                WebFetchTool20250910.i((ToolBlockFunction) target, value);
                break;
            case 23:
                WebFetchTool20250910.c((ToolBlockFunction) target, value);
                break;
            case 24:
                WebFetchTool20250910.b((ToolBlockFunction) target, value);
                break;
            case 25:
                WebFetchTool20260209.h((ToolBlockFunction) target, value);
                break;
            case 26:
                WebFetchTool20260209.f((ToolBlockFunction) target, value);
                break;
            case 27:
                WebFetchTool20260209.i((ToolBlockFunction) target, value);
                break;
            case 28:
                WebFetchTool20260209.b((ToolBlockFunction) target, value);
                break;
            // Reached by 29 and by any index outside 0 to 28, such as 100 or -3.
            default:
                WebFetchTool20260309.a((ToolBlockFunction) target, value);
        }

    }
}
