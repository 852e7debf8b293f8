/*
 * Defers one of thirty static calls on a single stored object until a Function0 caller asks for
 * it. The constructor captures the object and an integer selector, both final, and each invoke()
 * call casts the object to the type the selector names and returns whatever that type's static
 * method gives back. Nothing is cached, so repeated invoke() calls repeat the cast and the static
 * call. The constructor does not check that the selector and the object's runtime type agree, so a
 * mismatch surfaces only when invoke() runs.
 */
package app.delegates2;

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
import com.anthropic.models.messages.BrowserScrollConfig;

import functions.Function0;

/// Runs the accessor selected by `kind` on the held value.
public final class BashBrowserConfigSupplier implements Function0 {
    
    /**
     * Chooses the branch in invoke(). The values 0 through 28 each name one type. Every other
     * value, whether negative or 29 and up, falls to the BrowserScrollConfig branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type the selector picks, or the cast in invoke() throws
     * ClassCastException before any static method runs. A null passes the cast and is handed on as
     * it is.
     */
    public final Object value;

    /**
     * Takes the object first and the selector second, and stores both without validation. An
     * out-of-range selector or a wrong object type is accepted here and only misroutes or fails
     * once invoke() is called.
     */
    public BashBrowserConfigSupplier(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Each call performs the cast and the static call afresh. For example, kind 13 with a
     * BrowserJavascriptExecConfig calls BrowserJavascriptExecConfig.a on it and returns that
     * result. Kind 13 with a BrowserHoverConfig throws ClassCastException at the cast.
     */
    @Override
    public final Object invoke() {
        return switch (this.kind) {
            case 0 -> BashCodeExecutionResultBlockParam.a((BashCodeExecutionResultBlockParam)this.value);
            // This arm calls b rather than a. The target method differs per type, so editing an
            // arm means checking the exact method name as well as the type.
            case 1 -> BashCodeExecutionToolResultBlock.b((BashCodeExecutionToolResultBlock)this.value);
            case 2 -> BashCodeExecutionToolResultBlockParam.a((BashCodeExecutionToolResultBlockParam)this.value);
            case 3 -> BashCodeExecutionToolResultError.a((BashCodeExecutionToolResultError)this.value);
            case 4 -> BashCodeExecutionToolResultErrorParam.a((BashCodeExecutionToolResultErrorParam)this.value);
            case 5 -> BrowserCloseTabConfig.a((BrowserCloseTabConfig)this.value);
            case 6 -> BrowserDoubleClickConfig.a((BrowserDoubleClickConfig)this.value);
            case 7 -> BrowserFileUploadConfig.a((BrowserFileUploadConfig)this.value);
            case 8 -> BrowserFindConfig.a((BrowserFindConfig)this.value);
            case 9 -> BrowserFormInputConfig.a((BrowserFormInputConfig)this.value);
            case 10 -> BrowserGetPageTextConfig.a((BrowserGetPageTextConfig)this.value);
            case 11 -> BrowserHoldKeyConfig.a((BrowserHoldKeyConfig)this.value);
            case 12 -> BrowserHoverConfig.a((BrowserHoverConfig)this.value);
            case 13 -> BrowserJavascriptExecConfig.a((BrowserJavascriptExecConfig)this.value);
            case 14 -> BrowserKeyConfig.a((BrowserKeyConfig)this.value);
            case 15 -> BrowserLeftClickConfig.a((BrowserLeftClickConfig)this.value);
            case 16 -> BrowserLeftClickDragConfig.a((BrowserLeftClickDragConfig)this.value);
            case 17 -> BrowserLeftMouseDownConfig.a((BrowserLeftMouseDownConfig)this.value);
            case 18 -> BrowserLeftMouseUpConfig.a((BrowserLeftMouseUpConfig)this.value);
            case 19 -> BrowserListTabsConfig.a((BrowserListTabsConfig)this.value);
            case 20 -> BrowserMiddleClickConfig.a((BrowserMiddleClickConfig)this.value);
            case 21 -> BrowserMouseMoveConfig.a((BrowserMouseMoveConfig)this.value);
            case 22 -> BrowserNavigateConfig.a((BrowserNavigateConfig)this.value);
            case 23 -> BrowserNewTabConfig.a((BrowserNewTabConfig)this.value);
            case 24 -> BrowserReadConsoleConfig.a((BrowserReadConsoleConfig)this.value);
            case 25 -> BrowserReadNetworkConfig.a((BrowserReadNetworkConfig)this.value);
            case 26 -> BrowserReadPageConfig.a((BrowserReadPageConfig)this.value);
            case 27 -> BrowserRightClickConfig.a((BrowserRightClickConfig)this.value);
            case 28 -> BrowserScreenshotConfig.a((BrowserScreenshotConfig)this.value);
            // A kind of 29 lands here as intended, but so do 30, -1 and any other unlisted value.
            // These then throw ClassCastException unless the object happens to be a
            // BrowserScrollConfig.
            default -> BrowserScrollConfig.a((BrowserScrollConfig)this.value);
        };
    }
}
