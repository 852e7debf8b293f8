/*
 * Adapts a stored Transform into a java.util.function.Consumer. Each accept call reads the int
 * selector fixed at construction and forwards the transform, together with the accepted value, to
 * one static model helper. Selectors 0 to 20 require the transform to be a FunctionDispatch.
 * Selectors 21 and above, and any negative value, require a FunctionDispatchTwo, so the pair given
 * to the constructor must match. Neither field changes after construction, and accept returns
 * nothing.
 */
package app.delegates2;

import com.anthropic.models.messages.ComputerToolsetConfigs;
import com.anthropic.models.messages.Container;
import com.anthropic.models.messages.ContainerParams;
import com.anthropic.models.messages.ContainerUploadBlockParam;
import com.anthropic.models.messages.Diagnostics;
import com.anthropic.models.messages.DocumentBlock;
import com.anthropic.models.messages.DocumentBlockParam;
import com.anthropic.models.messages.ImageBlockParam;
import com.anthropic.models.messages.ImageTransformationsParam;
import com.anthropic.models.messages.MemoryTool20250818;
import functions.Transform;

import java.util.function.Consumer;

// Hands the stored transform and the accepted value to one of several model helpers, chosen by selector.
public final class ConsumerDispatch implements Consumer {
    /**
     * Picks the helper in accept. Values 0 to 28 each have their own case, and any other value,
     * negative or above 28, takes the default branch that calls MemoryTool20250818.b.
     */
    public final int selector;
    /**
     * Passed to the chosen helper after a cast. A Transform of the wrong class makes that cast
     * throw ClassCastException when accept runs, not at construction. A null transform passes the
     * cast and reaches the helper as null.
     */
    public final Transform transform;

    /**
     * Stores both arguments without checks. The order here is selector first, unlike
     * SupplierDispatch and SupplierDispatchTwo, which take the receiver first.
     */
    public ConsumerDispatch(int selector, Transform transform) {
        this.selector = selector;
        this.transform = transform;
    }

    @Override
    public final void accept(Object value) {
        int i = this.selector;
        Transform transform = this.transform;
        switch (i) {
            case 0:
                // For example, selector 0 casts the transform to FunctionDispatch and calls
                // ComputerToolsetConfigs.l with it and the value. The value itself is passed on as
                // Object without any cast in this class.
                ComputerToolsetConfigs.l((FunctionDispatch) transform, value);
                return;
            case 1:
                ComputerToolsetConfigs.h((FunctionDispatch) transform, value);
                return;
            case 2:
                ComputerToolsetConfigs.t((FunctionDispatch) transform, value);
                return;
            case 3:
                ComputerToolsetConfigs.c((FunctionDispatch) transform, value);
                return;
            case 4:
                ComputerToolsetConfigs.n((FunctionDispatch) transform, value);
                return;
            case 5:
                ComputerToolsetConfigs.G((FunctionDispatch) transform, value);
                return;
            case 6:
                ComputerToolsetConfigs.k((FunctionDispatch) transform, value);
                return;
            case 7:
                ComputerToolsetConfigs.y((FunctionDispatch) transform, value);
                return;
            case 8:
                ComputerToolsetConfigs.q((FunctionDispatch) transform, value);
                return;
            case 9:
                ComputerToolsetConfigs.v((FunctionDispatch) transform, value);
                return;
            case 10:
                ComputerToolsetConfigs.C((FunctionDispatch) transform, value);
                return;
            case 11:
                ComputerToolsetConfigs.f((FunctionDispatch) transform, value);
                return;
            case 12:
                ComputerToolsetConfigs.o((FunctionDispatch) transform, value);
                return;
            case 13:
                ComputerToolsetConfigs.d((FunctionDispatch) transform, value);
                return;
            case 14:
                ComputerToolsetConfigs.g((FunctionDispatch) transform, value);
                return;
            case 15:
                ComputerToolsetConfigs.w((FunctionDispatch) transform, value);
                return;
            case 16:
                ComputerToolsetConfigs.x((FunctionDispatch) transform, value);
                return;
            case 17:
                // Cases 17 to 20 still expect a FunctionDispatch but go to helpers on classes
                // other than ComputerToolsetConfigs.
                Container.c((FunctionDispatch) transform, value);
                return;
            case 18:
                ContainerParams.b((FunctionDispatch) transform, value);
                return;
            case 19:
                ContainerUploadBlockParam.c((FunctionDispatch) transform, value);
                return;
            case 20:
                Diagnostics.c((FunctionDispatch) transform, value);
                return;
            case 21:
                // From here on the transform must be a FunctionDispatchTwo, so a FunctionDispatch
                // paired with selector 21 or higher fails this cast.
                DocumentBlock.b((FunctionDispatchTwo) transform, value);
                return;
            case 22:
                DocumentBlockParam.d((FunctionDispatchTwo) transform, value);
                return;
            case 23:
                DocumentBlockParam.a((FunctionDispatchTwo) transform, value);
                return;
            case 24:
                ImageBlockParam.e((FunctionDispatchTwo) transform, value);
                return;
            case 25:
                ImageBlockParam.d((FunctionDispatchTwo) transform, value);
                return;
            case 26:
                ImageTransformationsParam.a((FunctionDispatchTwo) transform, value);
                return;
            case 27:
                MemoryTool20250818.e((FunctionDispatchTwo) transform, value);
                return;
            case 28:
                MemoryTool20250818.a((FunctionDispatchTwo) transform, value);
                return;
            default:
                // Reached by selector 29 and by any value outside 0 to 28, so an out-of-range
                // selector raises no error here but behaves exactly like 29.
                MemoryTool20250818.b((FunctionDispatchTwo) transform, value);
                return;
        }
    }
}
