/*
 * Maps one input to a result through a mapping chosen by an int selector fixed at construction.
 * invoke casts the input to the parameter type of that mapping, calls it and returns its result
 * unchanged. Beyond the final selector there is no state, so repeated calls on one instance always
 * use the same mapping. Selectors 0 to 28 pick one case each, and every other value uses the
 * default.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaBashCodeExecutionResultBlock;
import com.anthropic.models.beta.messages.BetaBashCodeExecutionResultBlockParam;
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
import com.anthropic.models.beta.messages.BetaBrowserStateBlockParam;
import com.anthropic.models.beta.messages.BetaBrowserToolset20260801;
import com.anthropic.models.beta.messages.BetaBrowserToolsetConfigs;
import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;

import functions.ObjectFunction;

import java.util.List;

/** Applies the mapping picked by the selector to the given value. */
public final class ToolConfigFunction implements ObjectFunction {
  /**
   * For example, 14 routes to BetaBrowserToolset20260801.d with the input cast to
   * BetaBrowserToolsetConfigs, while 29, 50 or -3 route to the default.
   */
  public final int selector;

  /**
   * No range check is made, so an out-of-range selector quietly selects the default mapping
   * instead of failing here.
   */
  public ToolConfigFunction(int selector) {
    this.selector = selector;
  }

  @Override
  public Object invoke(Object source) {
    // The input is cast before the mapping is called, so an input of the wrong class throws
    // ClassCastException and the mapping never runs. A null input passes every cast and reaches
    // the mapping as null.
    return switch (selector) {
      // Cases 0 to 2 cast to a raw List, which checks only that the input is a List, not what its
      // elements are.
      case 0 -> BetaBashCodeExecutionResultBlock.a((List)source);
      case 1 -> BetaBashCodeExecutionResultBlockParam.Builder.a((List)source);
      case 2 -> BetaBashCodeExecutionResultBlockParam.Builder.b((List)source);
      // Cases 3 and 4 take the same Content type but call different methods: one on the block
      // class and one on its nested Deserializer.
      case 3 -> BetaBashCodeExecutionToolResultBlock.b((BetaBashCodeExecutionToolResultBlock.Content)source);
      case 4 -> BetaBashCodeExecutionToolResultBlock.Content.Deserializer.c((BetaBashCodeExecutionToolResultBlock.Content)source);
      // Selectors 5, 8 and 13 all accept a BetaCacheControlEphemeral, and each hands it to a
      // method of a different class.
      case 5 -> BetaBashCodeExecutionToolResultBlockParam.c((BetaCacheControlEphemeral)source);
      case 6 -> BetaBashCodeExecutionToolResultBlockParam.Content.Deserializer.c((BetaBashCodeExecutionToolResultBlockParam.Content)source);
      case 7 -> BetaBashCodeExecutionToolResultError.a((BetaBashCodeExecutionToolResultError.ErrorCode)source);
      case 8 -> BetaBrowserStateBlockParam.e((BetaCacheControlEphemeral)source);
      case 9 -> BetaBrowserStateBlockParam.c((List)source);
      case 10 -> BetaBrowserStateBlockParam.Builder.b((List)source);
      case 11 -> BetaBrowserStateBlockParam.Builder.c((List)source);
      case 12 -> BetaBrowserStateBlockParam.Builder.a((List)source);
      case 13 -> BetaBrowserToolset20260801.e((BetaCacheControlEphemeral)source);
      case 14 -> BetaBrowserToolset20260801.d((BetaBrowserToolsetConfigs)source);
      // From 15 on, each selector pairs one browser config type with its own
      // BetaBrowserToolsetConfigs method, so the input class has to match the selector exactly.
      // For example, selector 16 needs a BetaBrowserLeftClickConfig.
      case 15 -> BetaBrowserToolsetConfigs.f((BetaBrowserKeyConfig)source);
      case 16 -> BetaBrowserToolsetConfigs.H((BetaBrowserLeftClickConfig)source);
      case 17 -> BetaBrowserToolsetConfigs.b0((BetaBrowserLeftClickDragConfig)source);
      case 18 -> BetaBrowserToolsetConfigs.c0((BetaBrowserLeftMouseDownConfig)source);
      case 19 -> BetaBrowserToolsetConfigs.E((BetaBrowserLeftMouseUpConfig)source);
      case 20 -> BetaBrowserToolsetConfigs.Z((BetaBrowserCloseTabConfig)source);
      case 21 -> BetaBrowserToolsetConfigs.j0((BetaBrowserListTabsConfig)source);
      case 22 -> BetaBrowserToolsetConfigs.c((BetaBrowserDoubleClickConfig)source);
      case 23 -> BetaBrowserToolsetConfigs.q((BetaBrowserMiddleClickConfig)source);
      case 24 -> BetaBrowserToolsetConfigs.O((BetaBrowserMouseMoveConfig)source);
      case 25 -> BetaBrowserToolsetConfigs.e((BetaBrowserNavigateConfig)source);
      case 26 -> BetaBrowserToolsetConfigs.r((BetaBrowserGetPageTextConfig)source);
      case 27 -> BetaBrowserToolsetConfigs.h0((BetaBrowserNewTabConfig)source);
      case 28 -> BetaBrowserToolsetConfigs.P((BetaBrowserReadConsoleConfig)source);
      // Selector 29 and every unmatched value land here, so a stray selector expects a
      // BetaBrowserReadNetworkConfig input.
      default -> BetaBrowserToolsetConfigs.J((BetaBrowserReadNetworkConfig)source);
    };
  }
}
