/*
 * Defers one call into the message model classes. A caller builds an instance with a value and a
 * selector. A later invoke() casts the value to the type the selector picks and returns what that
 * type's static method returns for it. Both public fields are final and set once in the
 * constructor, so invoke() may run any number of times and each call takes the same branch with
 * the same value. The value's runtime class must match the type the selector picks, or the cast
 * throws ClassCastException.
 */
package app.dispatch2;

import com.anthropic.models.messages.TextEditorCodeExecutionToolResultBlock;
import com.anthropic.models.messages.TextEditorCodeExecutionToolResultBlockParam;
import com.anthropic.models.messages.TextEditorCodeExecutionToolResultError;
import com.anthropic.models.messages.TextEditorCodeExecutionToolResultErrorParam;
import com.anthropic.models.messages.TextEditorCodeExecutionViewResultBlock;
import com.anthropic.models.messages.TextEditorCodeExecutionViewResultBlockParam;
import com.anthropic.models.messages.ThinkingBlock;
import com.anthropic.models.messages.ThinkingBlockParam;
import com.anthropic.models.messages.ThinkingConfigAdaptive;
import com.anthropic.models.messages.ThinkingConfigBetweenTools;
import com.anthropic.models.messages.ThinkingConfigDisabled;
import com.anthropic.models.messages.ThinkingConfigEnabled;
import com.anthropic.models.messages.ThinkingDelta;
import com.anthropic.models.messages.Tool;
import com.anthropic.models.messages.ToolBash20250124;
import com.anthropic.models.messages.ToolChoiceAny;
import com.anthropic.models.messages.ToolChoiceAuto;
import com.anthropic.models.messages.ToolChoiceNone;
import com.anthropic.models.messages.ToolChoiceTool;
import com.anthropic.models.messages.ToolReferenceBlock;
import com.anthropic.models.messages.ToolReferenceBlockParam;
import com.anthropic.models.messages.ToolResultBlockParam;
import com.anthropic.models.messages.ToolSearchToolBm25_20251119;
import com.anthropic.models.messages.ToolSearchToolRegex20251119;
import com.anthropic.models.messages.ToolSearchToolResultBlock;
import com.anthropic.models.messages.ToolSearchToolResultBlockParam;
import y5.ValueSupplier;

public final class BlockThunkDispatcher implements ValueSupplier {
    /**
     * Captured argument, declared as Object, so its real type is checked only by the cast in the
     * branch the selector chooses. A null value passes any cast and reaches the called method as
     * null.
     */
    public final Object value;
    // Selects which library lambda body is run on the captured value.
    public final int selector;

    /**
     * Stores the pair without checks. A selector outside 0 to 28 and a value of the wrong type are
     * both accepted here and only cause trouble when invoke() runs.
     */
    public BlockThunkDispatcher(Object x, int sel) {
        selector = sel;
        value = x;
    }

    /**
     * Maps the selector to one branch and returns that branch's result unchanged. Nothing is
     * cached, so a second call repeats the same method call.
     */
    @Override
    public final Object invoke() {
        // Only 0 through 28 have their own case; every other int, such as 29, -1 or 500, falls to
        // the default branch. For example, selector 13 with a Tool value returns Tool.f(tool),
        // while selector 13 with a ThinkingBlock value throws ClassCastException before any method
        // runs.
        switch (selector) {
            case 0:
                return TextEditorCodeExecutionToolResultBlock.b((TextEditorCodeExecutionToolResultBlock)value);
            case 1:
                return TextEditorCodeExecutionToolResultBlockParam.b((TextEditorCodeExecutionToolResultBlockParam)value);
            case 2:
                return TextEditorCodeExecutionToolResultError.a((TextEditorCodeExecutionToolResultError)value);
            case 3:
                return TextEditorCodeExecutionToolResultErrorParam.a((TextEditorCodeExecutionToolResultErrorParam)value);
            case 4:
                return TextEditorCodeExecutionViewResultBlock.a((TextEditorCodeExecutionViewResultBlock)value);
            case 5:
                return TextEditorCodeExecutionViewResultBlockParam.a((TextEditorCodeExecutionViewResultBlockParam)value);
            case 6:
                return ThinkingBlock.a((ThinkingBlock)value);
            case 7:
                return ThinkingBlockParam.a((ThinkingBlockParam)value);
            case 8:
                return ThinkingConfigAdaptive.b((ThinkingConfigAdaptive)value);
            case 9:
                return ThinkingConfigBetweenTools.a((ThinkingConfigBetweenTools)value);
            case 10:
                return ThinkingConfigDisabled.a((ThinkingConfigDisabled)value);
            case 11:
                return ThinkingConfigEnabled.b((ThinkingConfigEnabled)value);
            case 12:
                return ThinkingDelta.a((ThinkingDelta)value);
            case 13:
                return Tool.f((Tool)value);
            case 14:
                return Tool.InputExample.a((Tool.InputExample)value);
            case 15:
                return Tool.InputSchema.a((Tool.InputSchema)value);
            case 16:
                return Tool.InputSchema.Properties.a((Tool.InputSchema.Properties)value);
            case 17:
                return ToolBash20250124.b((ToolBash20250124)value);
            case 18:
                return ToolBash20250124.InputExample.a((ToolBash20250124.InputExample)value);
            case 19:
                return ToolChoiceAny.a((ToolChoiceAny)value);
            case 20:
                return ToolChoiceAuto.a((ToolChoiceAuto)value);
            case 21:
                return ToolChoiceNone.a((ToolChoiceNone)value);
            case 22:
                return ToolChoiceTool.a((ToolChoiceTool)value);
            case 23:
                return ToolReferenceBlock.a((ToolReferenceBlock)value);
            case 24:
                return ToolReferenceBlockParam.a((ToolReferenceBlockParam)value);
            case 25:
                return ToolResultBlockParam.b((ToolResultBlockParam)value);
            case 26:
                return ToolSearchToolBm25_20251119.d((ToolSearchToolBm25_20251119)value);
            case 27:
                return ToolSearchToolRegex20251119.e((ToolSearchToolRegex20251119)value);
            case 28:
                return ToolSearchToolResultBlock.a((ToolSearchToolResultBlock)value);
            // Reached by selector 29 and by every selector outside 0 to 28, each of which must
            // then carry a ToolSearchToolResultBlockParam or the cast fails.
            default:
                return ToolSearchToolResultBlockParam.a((ToolSearchToolResultBlockParam)value);
        }
    }
}
