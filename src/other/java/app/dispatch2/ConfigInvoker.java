/*
 * Defers a single call. A value and an index are captured at construction, and invoke later passes
 * that value to one of thirty static helpers on the citation, code-execution and computer-config
 * model classes. Nothing is supplied at call time, so repeated invoke calls always reuse the same
 * stored value and the same helper. In every case the value is cast to the same class that owns
 * the helper, so each index fixes the exact type the stored value must have.
 */
package app.dispatch2;

import com.anthropic.models.messages.CitationWebSearchResultLocationParam;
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
import function.ValueSupplier;

// Supplier that forwards the stored value to the model helper selected by index.
public final class ConfigInvoker implements ValueSupplier {
   /**
    * Chooses the case in invoke. Values 0 to 28 have their own branch, and every other value
    * reaches the default branch for ComputerScreenshotConfig.
    */
   public final int index;
   /**
    * Held as Object and cast only inside invoke. A value of the wrong type is therefore accepted
    * by the constructor and fails with a ClassCastException on the first invoke call, not earlier.
    */
   public final Object value;

   /**
    * The parameter order is value first and then index, the same order MessageInvoker uses.
    */
   public ConfigInvoker(Object value, int index) {
      this.index = index;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      // Both fields are final, so these locals hold the same pair for the whole call, and every
      // call sees the pair fixed at construction.
      int index = this.index;
      Object value = this.value;
      // Worked example: new ConfigInvoker(cfg, 21).invoke() casts cfg to ComputerKeyConfig and
      // returns ComputerKeyConfig.a(cfg). With index 30 or -1, the same cfg would instead be cast
      // to ComputerScreenshotConfig and would throw unless it is one.
      switch (index) {
         case 0:
            // A null value passes the cast, so how null is handled is left to the helper.
            return CitationWebSearchResultLocationParam.a((CitationWebSearchResultLocationParam)value);
         case 1:
            return CitationsConfig.a((CitationsConfig)value);
         case 2:
            return CitationsConfigParam.a((CitationsConfigParam)value);
         case 3:
            return CitationsDelta.a((CitationsDelta)value);
         case 4:
            return CitationsSearchResultLocation.a((CitationsSearchResultLocation)value);
         case 5:
            return CitationsWebSearchResultLocation.a((CitationsWebSearchResultLocation)value);
         case 6:
            return CodeExecutionOutputBlock.a((CodeExecutionOutputBlock)value);
         case 7:
            return CodeExecutionOutputBlockParam.a((CodeExecutionOutputBlockParam)value);
         case 8:
            return CodeExecutionResultBlock.a((CodeExecutionResultBlock)value);
         case 9:
            return CodeExecutionResultBlockParam.a((CodeExecutionResultBlockParam)value);
         case 10:
            // Cases 10 to 13 call helpers named e, d, d and b on the four CodeExecutionTool
            // classes, while the other cases call a. When a case is moved, its helper name has to
            // move with it.
            return CodeExecutionTool20250522.e((CodeExecutionTool20250522)value);
         case 11:
            return CodeExecutionTool20250825.d((CodeExecutionTool20250825)value);
         case 12:
            return CodeExecutionTool20260120.d((CodeExecutionTool20260120)value);
         case 13:
            return CodeExecutionTool20260521.b((CodeExecutionTool20260521)value);
         case 14:
            return CodeExecutionToolResultBlock.a((CodeExecutionToolResultBlock)value);
         case 15:
            return CodeExecutionToolResultBlockParam.a((CodeExecutionToolResultBlockParam)value);
         case 16:
            return CodeExecutionToolResultError.a((CodeExecutionToolResultError)value);
         case 17:
            return CodeExecutionToolResultErrorParam.a((CodeExecutionToolResultErrorParam)value);
         case 18:
            return ComputerCursorPositionConfig.a((ComputerCursorPositionConfig)value);
         case 19:
            return ComputerDoubleClickConfig.a((ComputerDoubleClickConfig)value);
         case 20:
            return ComputerHoldKeyConfig.a((ComputerHoldKeyConfig)value);
         case 21:
            return ComputerKeyConfig.a((ComputerKeyConfig)value);
         case 22:
            return ComputerLeftClickConfig.a((ComputerLeftClickConfig)value);
         case 23:
            return ComputerLeftClickDragConfig.a((ComputerLeftClickDragConfig)value);
         case 24:
            return ComputerLeftMouseDownConfig.a((ComputerLeftMouseDownConfig)value);
         case 25:
            return ComputerLeftMouseUpConfig.a((ComputerLeftMouseUpConfig)value);
         case 26:
            return ComputerMiddleClickConfig.a((ComputerMiddleClickConfig)value);
         case 27:
            return ComputerMouseMoveConfig.a((ComputerMouseMoveConfig)value);
         case 28:
            return ComputerRightClickConfig.a((ComputerRightClickConfig)value);
         // Indexes 29 and above and all negative indexes reach this branch.
         default:
            return ComputerScreenshotConfig.a((ComputerScreenshotConfig)value);
      }
   }
}
