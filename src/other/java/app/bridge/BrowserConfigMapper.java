/*
 * Maps one value to a result by calling one of thirty static methods on the bash-result and
 * browser-tool model classes, chosen by an integer fixed at construction. The input is cast to the
 * parameter type the chosen method takes, and that method's return value is handed back unchanged.
 * No delegate or other state is kept beyond the selector, so an instance is a reusable route that
 * gives the same branch for every call.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaBashCodeExecutionToolResultBlock;
import com.anthropic.models.beta.messages.BetaBashCodeExecutionToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaBashCodeExecutionToolResultError;
import com.anthropic.models.beta.messages.BetaBrowserCloseTabConfig;
import com.anthropic.models.beta.messages.BetaBrowserDoubleClickConfig;
import com.anthropic.models.beta.messages.BetaBrowserGetPageTextConfig;
import com.anthropic.models.beta.messages.BetaBrowserKeyConfig;
import com.anthropic.models.beta.messages.BetaBrowserLeftClickConfig;
import com.anthropic.models.beta.messages.BetaBrowserLeftClickDragConfig;
import com.anthropic.models.beta.messages.BetaBrowserLeftMouseDownConfig;
import com.anthropic.models.beta.messages.BetaBrowserLeftMouseUpConfig;
import com.anthropic.models.beta.messages.BetaBrowserListTabsConfig;
import com.anthropic.models.beta.messages.BetaBrowserMiddleClickConfig;
import com.anthropic.models.beta.messages.BetaBrowserMouseMoveConfig;
import com.anthropic.models.beta.messages.BetaBrowserNavigateConfig;
import com.anthropic.models.beta.messages.BetaBrowserNewTabConfig;
import com.anthropic.models.beta.messages.BetaBrowserReadConsoleConfig;
import com.anthropic.models.beta.messages.BetaBrowserReadNetworkConfig;
import com.anthropic.models.beta.messages.BetaBrowserReadPageConfig;
import com.anthropic.models.beta.messages.BetaBrowserRightClickConfig;
import com.anthropic.models.beta.messages.BetaBrowserScreenshotConfig;
import com.anthropic.models.beta.messages.BetaBrowserStateBlockParam;
import com.anthropic.models.beta.messages.BetaBrowserToolset20260801;
import com.anthropic.models.beta.messages.BetaBrowserToolsetConfigs;
import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;

import java.util.List;

/** Bash result and browser config transforms, picked by the selector. */
public final class BrowserConfigMapper implements functions.Transform {
  /**
   * Picks the branch in invoke. Selectors 0 to 28 each name one method, and any other value,
   * including negatives, goes to the screenshot-config branch.
   */
  public final int selector;

  /**
   * Accepts any int without a range check; an unexpected value is not reported but silently takes
   * the default branch in invoke.
   */
  public BrowserConfigMapper(int op) {
    this.selector = op;
  }

  @Override
  public final Object invoke(Object value) {
    // Every case returns directly, so there is no fall-through. The cast on the input is the only
    // check. For example, selector 6 casts to List and calls BetaBrowserStateBlockParam.c, so
    // passing a String throws ClassCastException before the call, while null passes every cast and
    // reaches the method as null.
    switch (selector) {
      case 0: return BetaBashCodeExecutionToolResultBlock.b((BetaBashCodeExecutionToolResultBlock.Content) value);
      case 1: return BetaBashCodeExecutionToolResultBlock.Content.Deserializer.c((BetaBashCodeExecutionToolResultBlock.Content) value);
      // Branches 2, 5 and 10 all take a BetaCacheControlEphemeral but call into three different
      // classes, so the selector, not the input type, decides the target.
      case 2: return BetaBashCodeExecutionToolResultBlockParam.c((BetaCacheControlEphemeral) value);
      case 3: return BetaBashCodeExecutionToolResultBlockParam.Content.Deserializer.c((BetaBashCodeExecutionToolResultBlockParam.Content) value);
      case 4: return BetaBashCodeExecutionToolResultError.a((BetaBashCodeExecutionToolResultError.ErrorCode) value);
      case 5: return BetaBrowserStateBlockParam.e((BetaCacheControlEphemeral) value);
      // Branches 6 to 9 all take a raw List. The cast does not check element types, so a list
      // holding the wrong kind of element is not caught here.
      case 6: return BetaBrowserStateBlockParam.c((List) value);
      case 7: return BetaBrowserStateBlockParam.Builder.b((List) value);
      case 8: return BetaBrowserStateBlockParam.Builder.c((List) value);
      case 9: return BetaBrowserStateBlockParam.Builder.a((List) value);
      case 10: return BetaBrowserToolset20260801.e((BetaCacheControlEphemeral) value);
      case 11: return BetaBrowserToolset20260801.d((BetaBrowserToolsetConfigs) value);
      // From here to the default, each branch takes one specific browser action config and calls
      // its own method on BetaBrowserToolsetConfigs, one config type per selector from 12 to 28.
      case 12: return BetaBrowserToolsetConfigs.f((BetaBrowserKeyConfig) value);
      case 13: return BetaBrowserToolsetConfigs.H((BetaBrowserLeftClickConfig) value);
      case 14: return BetaBrowserToolsetConfigs.b0((BetaBrowserLeftClickDragConfig) value);
      case 15: return BetaBrowserToolsetConfigs.c0((BetaBrowserLeftMouseDownConfig) value);
      case 16: return BetaBrowserToolsetConfigs.E((BetaBrowserLeftMouseUpConfig) value);
      case 17: return BetaBrowserToolsetConfigs.Z((BetaBrowserCloseTabConfig) value);
      case 18: return BetaBrowserToolsetConfigs.j0((BetaBrowserListTabsConfig) value);
      case 19: return BetaBrowserToolsetConfigs.c((BetaBrowserDoubleClickConfig) value);
      case 20: return BetaBrowserToolsetConfigs.q((BetaBrowserMiddleClickConfig) value);
      case 21: return BetaBrowserToolsetConfigs.O((BetaBrowserMouseMoveConfig) value);
      case 22: return BetaBrowserToolsetConfigs.e((BetaBrowserNavigateConfig) value);
      case 23: return BetaBrowserToolsetConfigs.r((BetaBrowserGetPageTextConfig) value);
      case 24: return BetaBrowserToolsetConfigs.h0((BetaBrowserNewTabConfig) value);
      case 25: return BetaBrowserToolsetConfigs.P((BetaBrowserReadConsoleConfig) value);
      case 26: return BetaBrowserToolsetConfigs.J((BetaBrowserReadNetworkConfig) value);
      case 27: return BetaBrowserToolsetConfigs.F((BetaBrowserReadPageConfig) value);
      case 28: return BetaBrowserToolsetConfigs.a0((BetaBrowserRightClickConfig) value);
      // The catch-all for selectors outside 0 to 28, so a mistyped selector ends up requiring a
      // BetaBrowserScreenshotConfig input.
      default: return BetaBrowserToolsetConfigs.d((BetaBrowserScreenshotConfig) value);
    }
  }
}
