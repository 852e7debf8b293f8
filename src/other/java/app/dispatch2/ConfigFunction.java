/*
 * Routes one argument to one of thirty static helpers on the message model classes, chosen by an
 * index fixed at construction, so a single class can stand in for many separate one-argument
 * functions. The argument arrives as a plain Object and is cast to the parameter type the chosen
 * helper declares. The helper's return value is handed back unchanged. IndexedConsumer casts its
 * stored function to this class for its cases 0 through 18, so both classes have to agree on which
 * index goes with which helper.
 */
package app.dispatch2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CodeExecutionTool20250825;
import com.anthropic.models.messages.CodeExecutionTool20260120;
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
import function.ObjectFunction;

import java.util.List;

// Function that passes its argument to the model helper selected by index.
public final class ConfigFunction implements ObjectFunction {
   /**
    * Selects the branch in invoke and is final, so one instance always calls the same helper.
    * Values 0 through 28 each have their own case. Any other value, including negatives and 29 or
    * more, falls to the default branch.
    */
   public final int index;

   /**
    * No range check happens here. An out-of-range index is never rejected; it simply selects the
    * default branch.
    */
   public ConfigFunction(int index) {
      this.index = index;
   }

   /**
    * Each cast is checked only at run time. If the argument is not of the type the selected case
    * expects, a ClassCastException is thrown before the helper is called. A null argument passes
    * every cast, so how null is handled depends on the helper.
    */
   @Override
   public final Object invoke(Object argument) {
      switch(this.index) {
         case 0:
            return CodeExecutionTool20250825.a((CacheControlEphemeral)argument);
         case 1:
            // Cases 1, 3, 28 and the default cast to a raw List, which checks only that the
            // argument is a List and not the types of its elements.
            return CodeExecutionTool20260120.e((List)argument);
         case 2:
            return CodeExecutionTool20260120.b((CacheControlEphemeral)argument);
         case 3:
            return CodeExecutionTool20260521.d((List)argument);
         case 4:
            return CodeExecutionTool20260521.c((CacheControlEphemeral)argument);
         case 5:
            return CodeExecutionToolResultBlock.b((CodeExecutionToolResultBlockContent)argument);
         case 6:
            // Cases 6 and 8 call a helper on a nested Deserializer class, not on the model class
            // itself, and pass an instance of the outer class.
            return CodeExecutionToolResultBlockContent.Deserializer.c((CodeExecutionToolResultBlockContent)argument);
         case 7:
            return CodeExecutionToolResultBlockParam.c((CacheControlEphemeral)argument);
         case 8:
            return CodeExecutionToolResultBlockParamContent.Deserializer.c((CodeExecutionToolResultBlockParamContent)argument);
         case 9:
            return ComputerToolset20260801.c((CacheControlEphemeral)argument);
         case 10:
            return ComputerToolset20260801.b((ComputerToolsetConfigs)argument);
         case 11:
            // Cases 11 through 27 all call ComputerToolsetConfigs, one helper per config type. The
            // index alone therefore decides which Computer config class the argument must be; for
            // example, index 19 requires a ComputerWaitConfig.
            return ComputerToolsetConfigs.i((ComputerMouseMoveConfig)argument);
         case 12:
            return ComputerToolsetConfigs.s((ComputerRightClickConfig)argument);
         case 13:
            return ComputerToolsetConfigs.F((ComputerScreenshotConfig)argument);
         case 14:
            return ComputerToolsetConfigs.b((ComputerScrollConfig)argument);
         case 15:
            return ComputerToolsetConfigs.I((ComputerTripleClickConfig)argument);
         case 16:
            return ComputerToolsetConfigs.z((ComputerCursorPositionConfig)argument);
         case 17:
            return ComputerToolsetConfigs.e((ComputerTypeConfig)argument);
         case 18:
            return ComputerToolsetConfigs.E((ComputerDoubleClickConfig)argument);
         case 19:
            return ComputerToolsetConfigs.j((ComputerWaitConfig)argument);
         case 20:
            return ComputerToolsetConfigs.p((ComputerZoomConfig)argument);
         case 21:
            return ComputerToolsetConfigs.a((ComputerHoldKeyConfig)argument);
         case 22:
            return ComputerToolsetConfigs.m((ComputerLeftClickDragConfig)argument);
         case 23:
            return ComputerToolsetConfigs.B((ComputerKeyConfig)argument);
         case 24:
            return ComputerToolsetConfigs.D((ComputerLeftClickConfig)argument);
         case 25:
            return ComputerToolsetConfigs.r((ComputerLeftMouseDownConfig)argument);
         case 26:
            return ComputerToolsetConfigs.H((ComputerLeftMouseUpConfig)argument);
         case 27:
            return ComputerToolsetConfigs.u((ComputerMiddleClickConfig)argument);
         case 28:
            return Container.b((List)argument);
         // Any index outside 0 to 28 lands here. An unexpected index still calls ContainerParams.a
         // and fails only if the argument is not a List.
         default:
            return ContainerParams.a((List)argument);
      }
   }
}
