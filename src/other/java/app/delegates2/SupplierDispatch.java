/*
 * Binds one receiver object to a numbered static model helper and exposes the pair as a
 * no-argument Function0. invoke switches on the stored selector, casts the stored receiver to the
 * helper's own class, and returns what the helper returns. Both fields are final, so the call made
 * by invoke is fixed at construction, and each call repeats it on the same receiver. Unlike
 * ConsumerDispatch, nothing is supplied at call time; all input comes from the constructor.
 */
package app.delegates2;

import com.anthropic.models.messages.CitationsConfig;
import com.anthropic.models.messages.CitationsConfigParam;
import com.anthropic.models.messages.CitationsDelta;
import com.anthropic.models.messages.CitationsSearchResultLocation;
import com.anthropic.models.messages.CitationsWebSearchResultLocation;
import com.anthropic.models.messages.CodeExecutionOutputBlock;
import com.anthropic.models.messages.CodeExecutionOutputBlockParam;
import com.anthropic.models.messages.CodeExecutionResultBlock;
import com.anthropic.models.messages.CodeExecutionResultBlockParam;
import com.anthropic.models.messages.CodeExecutionTool20250522;
import com.anthropic.models.messages.CodeExecutionTool20250825;
import com.anthropic.models.messages.CodeExecutionTool20260120;
import com.anthropic.models.messages.CodeExecutionTool20260521;
import com.anthropic.models.messages.CodeExecutionToolResultBlock;
import com.anthropic.models.messages.CodeExecutionToolResultBlockParam;
import com.anthropic.models.messages.CodeExecutionToolResultError;
import com.anthropic.models.messages.CodeExecutionToolResultErrorParam;
import com.anthropic.models.messages.ComputerCursorPositionConfig;
import com.anthropic.models.messages.ComputerDoubleClickConfig;
import com.anthropic.models.messages.ComputerHoldKeyConfig;
import com.anthropic.models.messages.ComputerKeyConfig;
import com.anthropic.models.messages.ComputerLeftClickConfig;
import com.anthropic.models.messages.ComputerLeftClickDragConfig;
import com.anthropic.models.messages.ComputerLeftMouseDownConfig;
import com.anthropic.models.messages.ComputerLeftMouseUpConfig;
import com.anthropic.models.messages.ComputerMiddleClickConfig;
import com.anthropic.models.messages.ComputerMouseMoveConfig;
import com.anthropic.models.messages.ComputerRightClickConfig;
import com.anthropic.models.messages.ComputerScreenshotConfig;
import com.anthropic.models.messages.ComputerScrollConfig;
import functions.Function0;

// Calls one of several model helpers on the stored receiver, chosen by selector.
public final class SupplierDispatch implements Function0 {
    /**
     * Values 0 to 28 have dedicated cases, and any other value, negative or larger, takes the
     * default branch and calls ComputerScrollConfig.a.
     */
    public final int selector;
    /**
     * Must be an instance of the class whose helper the selector names, since each case casts it
     * to exactly that class. The cast runs on every invoke, not when the object is built, so a
     * wrong pairing shows up only as a ClassCastException at call time.
     */
    public final Object receiver;

    /**
     * Receiver comes first and selector second, the reverse of ConsumerDispatch. An int passed
     * first is autoboxed into the receiver and compiles, then fails the cast in invoke.
     */
    public SupplierDispatch(Object receiver, int selector) {
        this.selector = selector;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        Object receiver = this.receiver;
        // For example, selector 9 casts the receiver to CodeExecutionTool20250522 and calls that
        // class's e with it. A null receiver passes the cast and reaches the helper as null.
        switch (i) {
            case 0:
                // Cases 0 to 16 target citation and code-execution classes. Apart from 9 to 12,
                // each calls the a helper of the same class it casts the receiver to.
                return CitationsConfig.a((CitationsConfig) receiver);
            case 1:
                return CitationsConfigParam.a((CitationsConfigParam) receiver);
            case 2:
                return CitationsDelta.a((CitationsDelta) receiver);
            case 3:
                return CitationsSearchResultLocation.a((CitationsSearchResultLocation) receiver);
            case 4:
                return CitationsWebSearchResultLocation.a((CitationsWebSearchResultLocation) receiver);
            case 5:
                return CodeExecutionOutputBlock.a((CodeExecutionOutputBlock) receiver);
            case 6:
                return CodeExecutionOutputBlockParam.a((CodeExecutionOutputBlockParam) receiver);
            case 7:
                return CodeExecutionResultBlock.a((CodeExecutionResultBlock) receiver);
            case 8:
                return CodeExecutionResultBlockParam.a((CodeExecutionResultBlockParam) receiver);
            case 9:
                return CodeExecutionTool20250522.e((CodeExecutionTool20250522) receiver);
            case 10:
                return CodeExecutionTool20250825.d((CodeExecutionTool20250825) receiver);
            case 11:
                return CodeExecutionTool20260120.d((CodeExecutionTool20260120) receiver);
            case 12:
                return CodeExecutionTool20260521.b((CodeExecutionTool20260521) receiver);
            case 13:
                return CodeExecutionToolResultBlock.a((CodeExecutionToolResultBlock) receiver);
            case 14:
                return CodeExecutionToolResultBlockParam.a((CodeExecutionToolResultBlockParam) receiver);
            case 15:
                return CodeExecutionToolResultError.a((CodeExecutionToolResultError) receiver);
            case 16:
                return CodeExecutionToolResultErrorParam.a((CodeExecutionToolResultErrorParam) receiver);
            case 17:
                // Cases 17 to 28 and the default cover the computer action config classes, each
                // calling a on the receiver's own class. The selector alone therefore decides
                // which class the receiver must be.
                return ComputerCursorPositionConfig.a((ComputerCursorPositionConfig) receiver);
            case 18:
                return ComputerDoubleClickConfig.a((ComputerDoubleClickConfig) receiver);
            case 19:
                return ComputerHoldKeyConfig.a((ComputerHoldKeyConfig) receiver);
            case 20:
                return ComputerKeyConfig.a((ComputerKeyConfig) receiver);
            case 21:
                return ComputerLeftClickConfig.a((ComputerLeftClickConfig) receiver);
            case 22:
                return ComputerLeftClickDragConfig.a((ComputerLeftClickDragConfig) receiver);
            case 23:
                return ComputerLeftMouseDownConfig.a((ComputerLeftMouseDownConfig) receiver);
            case 24:
                return ComputerLeftMouseUpConfig.a((ComputerLeftMouseUpConfig) receiver);
            case 25:
                return ComputerMiddleClickConfig.a((ComputerMiddleClickConfig) receiver);
            case 26:
                return ComputerMouseMoveConfig.a((ComputerMouseMoveConfig) receiver);
            case 27:
                return ComputerRightClickConfig.a((ComputerRightClickConfig) receiver);
            case 28:
                return ComputerScreenshotConfig.a((ComputerScreenshotConfig) receiver);
            default:
                // Selector 29 and any out-of-range value end here, so the receiver must then be a
                // ComputerScrollConfig.
                return ComputerScrollConfig.a((ComputerScrollConfig) receiver);
        }
    }
}
