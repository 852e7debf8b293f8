/*
 * Binds a selector and a function object so that each value given to accept is forwarded, together
 * with that function, to one of thirty static methods on tool configuration model classes, and
 * nothing is returned. The function is cast differently per branch: kinds 0 through 21 require a
 * ToolConfigMapper and every other kind requires a ConfigFunction. That pairing must be chosen
 * correctly when the consumer is built, since it is first checked when accept runs. The accepted
 * value itself is passed on uncast as Object.
 */
package app.dispatch2;

import com.anthropic.models.messages.BrowserToolsetConfigs;
import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CodeExecutionTool20250522;
import com.anthropic.models.messages.CodeExecutionTool20250825;
import com.anthropic.models.messages.CodeExecutionTool20260120;
import com.anthropic.models.messages.CodeExecutionTool20260521;
import com.anthropic.models.messages.CodeExecutionToolResultBlockParam;
import com.anthropic.models.messages.ComputerToolset20260801;

import java.util.function.Consumer;

import functions.ObjectFunction;

/**
 * Implements the raw Consumer type, so accept takes any Object and no element type is enforced at
 * compile time.
 */
public final class ToolConfigConsumer implements Consumer {

    /**
     * Selects the static method; values outside 0 to 28 fall to the default branch.
     */
    public final int kind;
    /**
     * Passed along to every target method; its required runtime class depends on kind, as set out
     * in the branches below.
     */
    public final ObjectFunction function;

    public ToolConfigConsumer(int kind, ObjectFunction function) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * A function of the wrong class throws ClassCastException in the chosen branch before the
     * static method is reached; the accepted object is never cast here.
     */
    @Override
    public final void accept(Object object) {
        switch (kind) {
           case 0:
               // Kinds 0 through 17 all target BrowserToolsetConfigs, each through a different
               // static method.
               BrowserToolsetConfigs.M((ToolConfigMapper) function, object);
               break;
           case 1:
               BrowserToolsetConfigs.P((ToolConfigMapper) function, object);
               break;
           case 2:
               BrowserToolsetConfigs.U((ToolConfigMapper) function, object);
               break;
           case 3:
               BrowserToolsetConfigs.h((ToolConfigMapper) function, object);
               break;
           case 4:
               BrowserToolsetConfigs.W((ToolConfigMapper) function, object);
               break;
           case 5:
               BrowserToolsetConfigs.J((ToolConfigMapper) function, object);
               break;
           case 6:
               BrowserToolsetConfigs.G((ToolConfigMapper) function, object);
               break;
           case 7:
               BrowserToolsetConfigs.z((ToolConfigMapper) function, object);
               break;
           case 8:
               BrowserToolsetConfigs.o((ToolConfigMapper) function, object);
               break;
           case 9:
               BrowserToolsetConfigs.a((ToolConfigMapper) function, object);
               break;
           case 10:
               BrowserToolsetConfigs.j0((ToolConfigMapper) function, object);
               break;
           case 11:
               BrowserToolsetConfigs.A((ToolConfigMapper) function, object);
               break;
           case 12:
               BrowserToolsetConfigs.L((ToolConfigMapper) function, object);
               break;
           case 13:
               BrowserToolsetConfigs.Q((ToolConfigMapper) function, object);
               break;
           case 14:
               BrowserToolsetConfigs.s((ToolConfigMapper) function, object);
               break;
           case 15:
               BrowserToolsetConfigs.K((ToolConfigMapper) function, object);
               break;
           case 16:
               BrowserToolsetConfigs.f0((ToolConfigMapper) function, object);
               break;
           case 17:
               BrowserToolsetConfigs.i((ToolConfigMapper) function, object);
               break;
           case 18:
               // Kinds 18 to 21 switch to the cache-control and code-execution classes but still
               // cast the function to ToolConfigMapper.
               CacheControlEphemeral.c((ToolConfigMapper) function, object);
               break;
           case 19:
               CodeExecutionTool20250522.c((ToolConfigMapper) function, object);
               break;
           case 20:
               CodeExecutionTool20250522.a((ToolConfigMapper) function, object);
               break;
           case 21:
               CodeExecutionTool20250825.c((ToolConfigMapper) function, object);
               break;
           case 22:
               // Kind 22 is the boundary where the cast changes to ConfigFunction, even though
               // kind 21 targets the same class with ToolConfigMapper. Moving a case across this
               // boundary means changing its cast too, or accept throws ClassCastException.
               CodeExecutionTool20250825.b((ConfigFunction) function, object);
               break;
           case 23:
               CodeExecutionTool20260120.a((ConfigFunction) function, object);
               break;
           case 24:
               CodeExecutionTool20260120.c((ConfigFunction) function, object);
               break;
           case 25:
               CodeExecutionTool20260521.a((ConfigFunction) function, object);
               break;
           case 26:
               CodeExecutionTool20260521.e((ConfigFunction) function, object);
               break;
           case 27:
               CodeExecutionToolResultBlockParam.b((ConfigFunction) function, object);
               break;
           case 28:
               ComputerToolset20260801.e((ConfigFunction) function, object);
               break;
           // Kind 29 and any out-of-range kind, e.g. -1, end here and need a ConfigFunction.
           default:
               ComputerToolset20260801.d((ConfigFunction) function, object);
               break;
        }
    }
}
