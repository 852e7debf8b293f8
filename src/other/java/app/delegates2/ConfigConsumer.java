/*
 * Adapts a stored Transform into a java.util.function.Consumer. Each accepted element is passed,
 * together with that Transform, to one of thirty static methods chosen by an integer selector. The
 * selector also decides which concrete type the Transform is cast to: ConfigFunction for selectors
 * 0 to 24 and FunctionDispatch for all others. The Transform given to the constructor must
 * therefore match the selector, or accept() throws ClassCastException. Any value returned by the
 * static method is discarded.
 */
package app.delegates2;

import com.anthropic.models.messages.BrowserToolsetConfigs;
import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CodeExecutionTool20250522;
import com.anthropic.models.messages.CodeExecutionTool20250825;
import com.anthropic.models.messages.CodeExecutionTool20260120;
import com.anthropic.models.messages.CodeExecutionTool20260521;
import com.anthropic.models.messages.CodeExecutionToolResultBlockParam;
import com.anthropic.models.messages.ComputerToolset20260801;

import java.util.function.Consumer;

import functions.Transform;

/// Passes the held function and each accepted value to the handler selected by `kind`.
public final class ConfigConsumer implements Consumer {
    
    /**
     * Values 0 to 17 route to BrowserToolsetConfigs and 18 to CacheControlEphemeral. Values 19 to
     * 24 go in pairs to CodeExecutionTool20250522, 20250825 and 20260120. 25 and up, or any
     * negative, take a FunctionDispatch arm.
     */
    public final int kind;
    /**
     * The cast happens on every accept(), not at construction. A mismatched pair is stored here
     * without complaint and fails on the first element.
     */
    public final Transform function;

    public ConfigConsumer(int kind, Transform function) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * The element passes through as a plain Object. Any check on its type is left to the called
     * static method.
     */
    @Override
    public final void accept(Object element) {
        switch (this.kind) {
            // For example, kind 0 calls BrowserToolsetConfigs.M(function, element) once per
            // element. A forEach over three elements makes three calls, each with the same stored
            // function.
            case 0 -> BrowserToolsetConfigs.M((ConfigFunction)this.function, element);
            case 1 -> BrowserToolsetConfigs.P((ConfigFunction)this.function, element);
            case 2 -> BrowserToolsetConfigs.U((ConfigFunction)this.function, element);
            case 3 -> BrowserToolsetConfigs.h((ConfigFunction)this.function, element);
            case 4 -> BrowserToolsetConfigs.W((ConfigFunction)this.function, element);
            case 5 -> BrowserToolsetConfigs.J((ConfigFunction)this.function, element);
            case 6 -> BrowserToolsetConfigs.G((ConfigFunction)this.function, element);
            case 7 -> BrowserToolsetConfigs.z((ConfigFunction)this.function, element);
            case 8 -> BrowserToolsetConfigs.o((ConfigFunction)this.function, element);
            case 9 -> BrowserToolsetConfigs.a((ConfigFunction)this.function, element);
            case 10 -> BrowserToolsetConfigs.j0((ConfigFunction)this.function, element);
            case 11 -> BrowserToolsetConfigs.A((ConfigFunction)this.function, element);
            case 12 -> BrowserToolsetConfigs.L((ConfigFunction)this.function, element);
            case 13 -> BrowserToolsetConfigs.Q((ConfigFunction)this.function, element);
            case 14 -> BrowserToolsetConfigs.s((ConfigFunction)this.function, element);
            case 15 -> BrowserToolsetConfigs.K((ConfigFunction)this.function, element);
            case 16 -> BrowserToolsetConfigs.f0((ConfigFunction)this.function, element);
            case 17 -> BrowserToolsetConfigs.i((ConfigFunction)this.function, element);
            case 18 -> CacheControlEphemeral.c((ConfigFunction)this.function, element);
            case 19 -> CodeExecutionTool20250522.c((ConfigFunction)this.function, element);
            case 20 -> CodeExecutionTool20250522.a((ConfigFunction)this.function, element);
            case 21 -> CodeExecutionTool20250825.c((ConfigFunction)this.function, element);
            case 22 -> CodeExecutionTool20250825.b((ConfigFunction)this.function, element);
            case 23 -> CodeExecutionTool20260120.a((ConfigFunction)this.function, element);
            case 24 -> CodeExecutionTool20260120.c((ConfigFunction)this.function, element);
            case 25 -> CodeExecutionTool20260521.a((FunctionDispatch)this.function, element);
            case 26 -> CodeExecutionTool20260521.e((FunctionDispatch)this.function, element);
            case 27 -> CodeExecutionToolResultBlockParam.b((FunctionDispatch)this.function, element);
            case 28 -> ComputerToolset20260801.e((FunctionDispatch)this.function, element);
            // Kind 29 and every number outside 0 to 28 land here, so the stored Transform must be
            // a FunctionDispatch.
            default -> ComputerToolset20260801.d((FunctionDispatch)this.function, element);
        }
    }
}
