/*
 * Holds a target object and an integer selector so that a later no-argument call can forward the
 * target to one of thirty static methods on message model classes and return whatever that method
 * returns. Both fields are fixed at construction, so an instance always makes the same call. The
 * selector is only read when invoke runs, so a target whose class does not match the selector is
 * accepted at construction and fails only at that later call.
 */
package app.dispatch2;

import com.anthropic.models.messages.BashCodeExecutionResultBlock;
import com.anthropic.models.messages.BashCodeExecutionResultBlockParam;
import com.anthropic.models.messages.BashCodeExecutionToolResultBlock;
import com.anthropic.models.messages.BashCodeExecutionToolResultBlockParam;
import com.anthropic.models.messages.BashCodeExecutionToolResultError;
import com.anthropic.models.messages.BashCodeExecutionToolResultErrorParam;
import com.anthropic.models.messages.BrowserCloseTabConfig;
import com.anthropic.models.messages.BrowserDoubleClickConfig;
import com.anthropic.models.messages.BrowserFileUploadConfig;
import com.anthropic.models.messages.BrowserFindConfig;
import com.anthropic.models.messages.BrowserFormInputConfig;
import com.anthropic.models.messages.BrowserGetPageTextConfig;
import com.anthropic.models.messages.BrowserHoldKeyConfig;
import com.anthropic.models.messages.BrowserHoverConfig;
import com.anthropic.models.messages.BrowserJavascriptExecConfig;
import com.anthropic.models.messages.BrowserKeyConfig;
import com.anthropic.models.messages.BrowserLeftClickConfig;
import com.anthropic.models.messages.BrowserLeftClickDragConfig;
import com.anthropic.models.messages.BrowserLeftMouseDownConfig;
import com.anthropic.models.messages.BrowserLeftMouseUpConfig;
import com.anthropic.models.messages.BrowserListTabsConfig;
import com.anthropic.models.messages.BrowserMiddleClickConfig;
import com.anthropic.models.messages.BrowserMouseMoveConfig;
import com.anthropic.models.messages.BrowserNavigateConfig;
import com.anthropic.models.messages.BrowserNewTabConfig;
import com.anthropic.models.messages.BrowserReadConsoleConfig;
import com.anthropic.models.messages.BrowserReadNetworkConfig;
import com.anthropic.models.messages.BrowserReadPageConfig;
import com.anthropic.models.messages.BrowserRightClickConfig;
import com.anthropic.models.messages.BrowserScreenshotConfig;

import functions.ValueSupplier;

public final class BrowserToolSupplier implements ValueSupplier {

    /**
     * Argument for the selected static method, typed as Object so that one supplier class can
     * carry any of the thirty model types; the cast to the concrete class happens inside invoke.
     */
    public final Object target;
    /**
     * Values 0 to 28 pick an explicit case, and every other value (29, any negative number,
     * anything above 29) falls to the default branch; the same number means a different class in
     * CacheCitationSupplier.
     */
    public final int kind;

    /**
     * Nothing is validated here: any object and any int are stored as given.
     */
    public BrowserToolSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Casts target to the class named in the selected branch and returns that class's static
     * method result unchanged. A target of the wrong class throws ClassCastException at the cast,
     * while a null target passes the cast and reaches the static method as null.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
           // The method name differs per class (b for cases 0 and 2, a for the rest), so each
           // branch must keep its class, cast and method together when cases are added or
           // renumbered.
           case 0:
               return BashCodeExecutionResultBlock.b((BashCodeExecutionResultBlock) target);
           case 1:
               return BashCodeExecutionResultBlockParam.a((BashCodeExecutionResultBlockParam) target);
           case 2:
               return BashCodeExecutionToolResultBlock.b((BashCodeExecutionToolResultBlock) target);
           case 3:
               return BashCodeExecutionToolResultBlockParam.a((BashCodeExecutionToolResultBlockParam) target);
           case 4:
               return BashCodeExecutionToolResultError.a((BashCodeExecutionToolResultError) target);
           case 5:
               return BashCodeExecutionToolResultErrorParam.a((BashCodeExecutionToolResultErrorParam) target);
           case 6:
               return BrowserCloseTabConfig.a((BrowserCloseTabConfig) target);
           case 7:
               return BrowserDoubleClickConfig.a((BrowserDoubleClickConfig) target);
           case 8:
               return BrowserFileUploadConfig.a((BrowserFileUploadConfig) target);
           case 9:
               return BrowserFindConfig.a((BrowserFindConfig) target);
           case 10:
               return BrowserFormInputConfig.a((BrowserFormInputConfig) target);
           case 11:
               return BrowserGetPageTextConfig.a((BrowserGetPageTextConfig) target);
           case 12:
               return BrowserHoldKeyConfig.a((BrowserHoldKeyConfig) target);
           case 13:
               return BrowserHoverConfig.a((BrowserHoverConfig) target);
           case 14:
               return BrowserJavascriptExecConfig.a((BrowserJavascriptExecConfig) target);
           case 15:
               return BrowserKeyConfig.a((BrowserKeyConfig) target);
           case 16:
               return BrowserLeftClickConfig.a((BrowserLeftClickConfig) target);
           case 17:
               return BrowserLeftClickDragConfig.a((BrowserLeftClickDragConfig) target);
           case 18:
               return BrowserLeftMouseDownConfig.a((BrowserLeftMouseDownConfig) target);
           case 19:
               return BrowserLeftMouseUpConfig.a((BrowserLeftMouseUpConfig) target);
           case 20:
               return BrowserListTabsConfig.a((BrowserListTabsConfig) target);
           case 21:
               return BrowserMiddleClickConfig.a((BrowserMiddleClickConfig) target);
           case 22:
               return BrowserMouseMoveConfig.a((BrowserMouseMoveConfig) target);
           // For example, new BrowserToolSupplier(cfg, 23).invoke() works only when cfg is a
           // BrowserNavigateConfig; passing a BrowserNewTabConfig with 23 throws
           // ClassCastException.
           case 23:
               return BrowserNavigateConfig.a((BrowserNavigateConfig) target);
           case 24:
               return BrowserNewTabConfig.a((BrowserNewTabConfig) target);
           case 25:
               return BrowserReadConsoleConfig.a((BrowserReadConsoleConfig) target);
           case 26:
               return BrowserReadNetworkConfig.a((BrowserReadNetworkConfig) target);
           case 27:
               return BrowserReadPageConfig.a((BrowserReadPageConfig) target);
           case 28:
               return BrowserRightClickConfig.a((BrowserRightClickConfig) target);
           // Catch-all branch: kind 29, and equally -1 or 40, all treat the target as a
           // BrowserScreenshotConfig, so an out-of-range selector fails only if the target is not
           // that type.
           default:
               return BrowserScreenshotConfig.a((BrowserScreenshotConfig) target);
        }
    }
}
