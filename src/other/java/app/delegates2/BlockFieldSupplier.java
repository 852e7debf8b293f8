/*
 * Defers one static call on a wrapped message-model object until invoke runs, with the call chosen
 * by a stored integer. The constructor captures the object and a case number. invoke later casts
 * the object to the type that case expects, passes it to that type's static helper and returns
 * whatever comes back. Both fields are final, so a given instance performs the same cast and call
 * on the same object every time it is invoked.
 */
package app.delegates2;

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
import com.anthropic.models.messages.ToolSearchToolResultError;

import functions.Function0;

/**
 * Implements the no-argument Function0 contract so a call can be passed around as a value and run
 * later. One class with a switch covers thirty distinct calls.
 */
public final class BlockFieldSupplier implements Function0 {
    /**
     * Case selector. Values 0 through 28 pick the listed cases, and any other value, whether
     * negative or larger, falls through to the default branch for ToolSearchToolResultError.
     */
    public final int index;
    /**
     * Object handed to the selected helper. Its runtime type must match the cast for the chosen
     * index, or invoke throws ClassCastException. A null passes the cast and reaches the helper as
     * is.
     */
    public final Object source;

    @Override
    public final Object invoke() {
        // Both final fields are read into locals once, before the dispatch.
        int i = this.index;
        Object obj = this.source;
        switch (i) {
            case 0:
                // Example: new BlockFieldSupplier(block, 0).invoke() casts block to
                // TextEditorCodeExecutionToolResultBlockParam and returns the result of that
                // class's static b.
                return TextEditorCodeExecutionToolResultBlockParam.b((TextEditorCodeExecutionToolResultBlockParam) obj);
            case 1:
                return TextEditorCodeExecutionToolResultError.a((TextEditorCodeExecutionToolResultError) obj);
            case 2:
                return TextEditorCodeExecutionToolResultErrorParam.a((TextEditorCodeExecutionToolResultErrorParam) obj);
            case 3:
                return TextEditorCodeExecutionViewResultBlock.a((TextEditorCodeExecutionViewResultBlock) obj);
            case 4:
                return TextEditorCodeExecutionViewResultBlockParam.a((TextEditorCodeExecutionViewResultBlockParam) obj);
            case 5:
                return ThinkingBlock.a((ThinkingBlock) obj);
            case 6:
                return ThinkingBlockParam.a((ThinkingBlockParam) obj);
            case 7:
                return ThinkingConfigAdaptive.b((ThinkingConfigAdaptive) obj);
            case 8:
                return ThinkingConfigBetweenTools.a((ThinkingConfigBetweenTools) obj);
            case 9:
                return ThinkingConfigDisabled.a((ThinkingConfigDisabled) obj);
            case 10:
                return ThinkingConfigEnabled.b((ThinkingConfigEnabled) obj);
            case 11:
                return ThinkingDelta.a((ThinkingDelta) obj);
            case 12:
                // The helper letter differs by type (f here, b, d or e in other cases), so a
                // case's class and method must move together if the numbering is ever changed.
                return Tool.f((Tool) obj);
            case 13:
                // Nested types such as Tool.InputExample and Tool.InputSchema.Properties get their
                // own indexes, separate from the enclosing Tool at index 12.
                return Tool.InputExample.a((Tool.InputExample) obj);
            case 14:
                return Tool.InputSchema.a((Tool.InputSchema) obj);
            case 15:
                return Tool.InputSchema.Properties.a((Tool.InputSchema.Properties) obj);
            case 16:
                return ToolBash20250124.b((ToolBash20250124) obj);
            case 17:
                return ToolBash20250124.InputExample.a((ToolBash20250124.InputExample) obj);
            case 18:
                return ToolChoiceAny.a((ToolChoiceAny) obj);
            case 19:
                return ToolChoiceAuto.a((ToolChoiceAuto) obj);
            case 20:
                return ToolChoiceNone.a((ToolChoiceNone) obj);
            case 21:
                return ToolChoiceTool.a((ToolChoiceTool) obj);
            case 22:
                return ToolReferenceBlock.a((ToolReferenceBlock) obj);
            case 23:
                return ToolReferenceBlockParam.a((ToolReferenceBlockParam) obj);
            case 24:
                return ToolResultBlockParam.b((ToolResultBlockParam) obj);
            case 25:
                return ToolSearchToolBm25_20251119.d((ToolSearchToolBm25_20251119) obj);
            case 26:
                return ToolSearchToolRegex20251119.e((ToolSearchToolRegex20251119) obj);
            case 27:
                return ToolSearchToolResultBlock.a((ToolSearchToolResultBlock) obj);
            case 28:
                return ToolSearchToolResultBlockParam.a((ToolSearchToolResultBlockParam) obj);
            // There is no bounds check: 29, 100 and -1 all land here and cast the source to
            // ToolSearchToolResultError.
            default:
                return ToolSearchToolResultError.a((ToolSearchToolResultError) obj);
        }
    }

    /**
     * Takes the source object first and the case index second.
     */
    public BlockFieldSupplier(Object obj, int i) {
        this.index = i;
        this.source = obj;
    }
}
