/*
 * Adapts a set of single-argument static model helpers to the Transform interface. invoke switches
 * on the selector fixed at construction, casts its argument to the parameter type of that helper,
 * and returns the helper's result unchanged. The object holds no other state, so one instance can
 * be invoked any number of times with the same mapping. ConsumerDispatch expects an instance of
 * this class as its transform for its selectors 0 to 20.
 */
package app.delegates2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CacheMissReason;
import com.anthropic.models.messages.CodeExecutionTool20260521;
import com.anthropic.models.messages.CodeExecutionToolResultBlock;
import com.anthropic.models.messages.CodeExecutionToolResultBlockContent;
import com.anthropic.models.messages.CodeExecutionToolResultBlockParam;
import com.anthropic.models.messages.CodeExecutionToolResultBlockParamContent;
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
import com.anthropic.models.messages.ComputerToolset20260801;
import com.anthropic.models.messages.ComputerToolsetConfigs;
import com.anthropic.models.messages.ComputerTripleClickConfig;
import com.anthropic.models.messages.ComputerTypeConfig;
import com.anthropic.models.messages.ComputerWaitConfig;
import com.anthropic.models.messages.ComputerZoomConfig;
import com.anthropic.models.messages.Container;
import com.anthropic.models.messages.ContainerParams;
import com.anthropic.models.messages.ContainerUploadBlockParam;
import com.anthropic.models.messages.ContentBlockSource;
import com.anthropic.models.messages.Diagnostics;

import java.util.List;
import functions.Transform;

// Passes the argument to one of several model helpers, chosen by selector.
public final class FunctionDispatch implements Transform {
    /**
     * Values 0 to 28 map to their own helpers, and every other value, including negatives, falls
     * to the default branch that calls Diagnostics.b. This number is independent of the selector
     * of any ConsumerDispatch that holds the instance.
     */
    public final int selector;

    public FunctionDispatch(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object value) {
        // Each case casts the Object argument to one specific type, so the caller must pair the
        // selector with matching input. For example, selector 7 needs a ComputerToolsetConfigs,
        // and passing a List there throws ClassCastException. A null argument passes any cast and
        // reaches the helper as null.
        switch (this.selector) {
            case 0:
                // Cases 0, 25 and 26 take a raw List, so the element type is not checked by the
                // cast.
                return CodeExecutionTool20260521.d((List) value);
            case 1:
                return CodeExecutionTool20260521.c((CacheControlEphemeral) value);
            case 2:
                return CodeExecutionToolResultBlock.b((CodeExecutionToolResultBlockContent) value);
            case 3:
                // Cases 3, 5 and 28 call c on a nested Deserializer class, passing an instance of
                // the enclosing type.
                return CodeExecutionToolResultBlockContent.Deserializer.c((CodeExecutionToolResultBlockContent) value);
            case 4:
                return CodeExecutionToolResultBlockParam.c((CacheControlEphemeral) value);
            case 5:
                return CodeExecutionToolResultBlockParamContent.Deserializer.c((CodeExecutionToolResultBlockParamContent) value);
            case 6:
                return ComputerToolset20260801.c((CacheControlEphemeral) value);
            case 7:
                return ComputerToolset20260801.b((ComputerToolsetConfigs) value);
            case 8:
                // Cases 8 to 24 all go to ComputerToolsetConfigs, each with a different per-action
                // config type. Neighbouring selectors share a target class but are not
                // interchangeable, because their casts differ.
                return ComputerToolsetConfigs.i((ComputerMouseMoveConfig) value);
            case 9:
                return ComputerToolsetConfigs.s((ComputerRightClickConfig) value);
            case 10:
                return ComputerToolsetConfigs.F((ComputerScreenshotConfig) value);
            case 11:
                return ComputerToolsetConfigs.b((ComputerScrollConfig) value);
            case 12:
                return ComputerToolsetConfigs.I((ComputerTripleClickConfig) value);
            case 13:
                return ComputerToolsetConfigs.z((ComputerCursorPositionConfig) value);
            case 14:
                return ComputerToolsetConfigs.e((ComputerTypeConfig) value);
            case 15:
                return ComputerToolsetConfigs.E((ComputerDoubleClickConfig) value);
            case 16:
                return ComputerToolsetConfigs.j((ComputerWaitConfig) value);
            case 17:
                return ComputerToolsetConfigs.p((ComputerZoomConfig) value);
            case 18:
                return ComputerToolsetConfigs.a((ComputerHoldKeyConfig) value);
            case 19:
                return ComputerToolsetConfigs.m((ComputerLeftClickDragConfig) value);
            case 20:
                return ComputerToolsetConfigs.B((ComputerKeyConfig) value);
            case 21:
                return ComputerToolsetConfigs.D((ComputerLeftClickConfig) value);
            case 22:
                return ComputerToolsetConfigs.r((ComputerLeftMouseDownConfig) value);
            case 23:
                return ComputerToolsetConfigs.H((ComputerLeftMouseUpConfig) value);
            case 24:
                return ComputerToolsetConfigs.u((ComputerMiddleClickConfig) value);
            case 25:
                return Container.b((List) value);
            case 26:
                return ContainerParams.a((List) value);
            case 27:
                return ContainerUploadBlockParam.a((CacheControlEphemeral) value);
            case 28:
                return ContentBlockSource.Content.Deserializer.c((ContentBlockSource.Content) value);
            default:
                // Selector 29 and every out-of-range value arrive here and need a CacheMissReason
                // argument.
                return Diagnostics.b((CacheMissReason) value);
        }
    }
}
