/*
 * Hands a value to a static handler picked by an integer index, passing along a held function
 * object. The index is fixed at construction, and each accept call runs one case of the switch.
 * The case decides which handler class is called and which concrete class the held target is cast
 * to. For example, index 7 casts target to ParamFunction and calls BetaToolTextEditor20241022.c
 * with it and the source. The ParamFunction and WebFetchFunction classes alongside both implement
 * functions.Transform, so either can serve as the target.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaToolSearchToolBm25_20251119;
import com.anthropic.models.beta.messages.BetaToolSearchToolRegex20251119;
import com.anthropic.models.beta.messages.BetaToolSearchToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaToolTextEditor20241022;
import com.anthropic.models.beta.messages.BetaToolTextEditor20250124;
import com.anthropic.models.beta.messages.BetaToolTextEditor20250429;
import com.anthropic.models.beta.messages.BetaToolTextEditor20250728;
import com.anthropic.models.beta.messages.BetaToolUseBlock;
import com.anthropic.models.beta.messages.BetaToolUseBlockParam;
import com.anthropic.models.beta.messages.BetaUsage;
import com.anthropic.models.beta.messages.BetaWebFetchTool20250910;

import java.util.function.Consumer;

/**
 * Passes each accepted value, together with the held function, to the static handler chosen by index.
 */
public final class ConsumerDispatch implements Consumer {
    /**
     * Picks the case. Values 0 through 28 each select their own case. Any other int, including
     * negatives or 29 and above, falls to the default branch, which calls
     * BetaWebFetchTool20250910.c, the same class that case 28 uses.
     */
    public final int index;
    /**
     * Passed to the handler as its first argument, after a cast that depends on index:
     * ConvertFunction for 0–5, ParamFunction for 6–27, and WebFetchFunction for 28 and every other
     * value. If the runtime class does not match, a ClassCastException is thrown before the
     * handler runs. A null target passes any cast and reaches the handler as null.
     */
    public final functions.Transform target;

    /**
     * Stores both arguments without checking them. Because a mismatch between index and target
     * class is only detected inside accept, a wrong pairing made here goes unnoticed until the
     * first call.
     */
    public ConsumerDispatch(int index, functions.Transform target) {
        this.index = index;
        this.target = target;
    }

    /**
     * Raw Consumer, so source arrives as Object and is handed to the handler uncast, leaving its
     * interpretation to that handler. Nothing is returned, so any effect comes only from the
     * handler.
     */
    @Override
    public final void accept(Object source) {
        switch (index) {
            // Cases 0–5 form the only group that needs a ConvertFunction target. They cover the
            // tool result block param class and the three tool-search classes.
            case 0:
                BetaToolResultBlockParam.b((ConvertFunction) target, source);
                break;
            case 1:
                BetaToolSearchToolBm25_20251119.d((ConvertFunction) target, source);
                break;
            case 2:
                BetaToolSearchToolBm25_20251119.a((ConvertFunction) target, source);
                break;
            case 3:
                BetaToolSearchToolRegex20251119.d((ConvertFunction) target, source);
                break;
            case 4:
                BetaToolSearchToolRegex20251119.e((ConvertFunction) target, source);
                break;
            case 5:
                BetaToolSearchToolResultBlockParam.c((ConvertFunction) target, source);
                break;
            // Cases 6–27 all need a ParamFunction target. They reach the text editor, tool use
            // block and usage classes, which are the same classes that ParamFunction's own
            // selectors call into.
            case 6:
                BetaToolTextEditor20241022.g((ParamFunction) target, source);
                break;
            case 7:
                BetaToolTextEditor20241022.c((ParamFunction) target, source);
                break;
            case 8:
                BetaToolTextEditor20241022.e((ParamFunction) target, source);
                break;
            case 9:
                BetaToolTextEditor20250124.d((ParamFunction) target, source);
                break;
            case 10:
                BetaToolTextEditor20250124.e((ParamFunction) target, source);
                break;
            case 11:
                BetaToolTextEditor20250124.b((ParamFunction) target, source);
                break;
            case 12:
                BetaToolTextEditor20250429.f((ParamFunction) target, source);
                break;
            case 13:
                BetaToolTextEditor20250429.g((ParamFunction) target, source);
                break;
            case 14:
                BetaToolTextEditor20250429.a((ParamFunction) target, source);
                break;
            case 15:
                BetaToolTextEditor20250728.g((ParamFunction) target, source);
                break;
            case 16:
                BetaToolTextEditor20250728.b((ParamFunction) target, source);
                break;
            case 17:
                BetaToolTextEditor20250728.c((ParamFunction) target, source);
                break;
            case 18:
                BetaToolUseBlock.a((ParamFunction) target, source);
                break;
            case 19:
                BetaToolUseBlockParam.e((ParamFunction) target, source);
                break;
            case 20:
                BetaToolUseBlockParam.c((ParamFunction) target, source);
                break;
            case 21:
                BetaUsage.l((ParamFunction) target, source);
                break;
            case 22:
                BetaUsage.o((ParamFunction) target, source);
                break;
            case 23:
                BetaUsage.n((ParamFunction) target, source);
                break;
            case 24:
                BetaUsage.e((ParamFunction) target, source);
                break;
            case 25:
                BetaUsage.b((ParamFunction) target, source);
                break;
            case 26:
                BetaUsage.c((ParamFunction) target, source);
                break;
            // Case 27 is the last of seven consecutive BetaUsage handlers (21–27). Each of these
            // is reached with the same ParamFunction target cast.
            case 27:
                BetaUsage.m((ParamFunction) target, source);
                break;
            case 28:
                BetaWebFetchTool20250910.d((WebFetchFunction) target, source);
                break;
            // Also catches any out-of-range index, so a typo in index lands here silently instead
            // of throwing.
            default:
                BetaWebFetchTool20250910.c((WebFetchFunction) target, source);
                break;
        }
    }
}
