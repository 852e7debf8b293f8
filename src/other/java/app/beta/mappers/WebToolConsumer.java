/*
 * Turns a fixed selector and ObjectFunction target into a Consumer. Each accept call switches on
 * the selector, casts the target to the type the chosen callback takes, and passes it along with
 * the accepted value, returning nothing. Selectors 0 to 28 pick one case each, and any other value
 * takes the default.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaWebFetchTool20250910;
import com.anthropic.models.beta.messages.BetaWebFetchTool20260209;
import com.anthropic.models.beta.messages.BetaWebFetchTool20260309;
import com.anthropic.models.beta.messages.BetaWebFetchTool20260318;
import com.anthropic.models.beta.messages.BetaWebFetchToolResultBlock;
import com.anthropic.models.beta.messages.BetaWebFetchToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSources;
import com.anthropic.models.beta.messages.BetaWebSearchTool20250305;
import com.anthropic.models.beta.messages.BetaWebSearchTool20260209;
import com.anthropic.models.beta.messages.BetaWebSearchTool20260318;

import functions.ObjectFunction;

import java.util.function.Consumer;

/** Forwards the accepted value, together with the target function, to the callback picked by the selector. */
public final class WebToolConsumer implements Consumer<Object> {
  public final int selector;
  /**
   * This must be a WebToolBuilder at runtime for selectors 0 to 17, and a WebToolFunction for 18
   * to 28 and the default. Otherwise accept throws ClassCastException before the callback runs.
   */
  public final ObjectFunction target;

  /**
   * Neither argument is validated when the instance is built.
   */
  public WebToolConsumer(int selector, ObjectFunction target) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public void accept(Object arg0) {
    // The accepted value is never cast, so any object, null included, reaches the callback; only
    // the target is checked.
    switch (selector) {
      // Cases 0 to 17 cover several BetaWebFetchTool classes, and each selector reaches a
      // different method even within one class.
      case 0 -> BetaWebFetchTool20250910.i((WebToolBuilder)target, arg0);
      case 1 -> BetaWebFetchTool20250910.a((WebToolBuilder)target, arg0);
      case 2 -> BetaWebFetchTool20260209.d((WebToolBuilder)target, arg0);
      case 3 -> BetaWebFetchTool20260209.h((WebToolBuilder)target, arg0);
      case 4 -> BetaWebFetchTool20260209.b((WebToolBuilder)target, arg0);
      case 5 -> BetaWebFetchTool20260209.e((WebToolBuilder)target, arg0);
      case 6 -> BetaWebFetchTool20260309.e((WebToolBuilder)target, arg0);
      case 7 -> BetaWebFetchTool20260309.a((WebToolBuilder)target, arg0);
      case 8 -> BetaWebFetchTool20260309.g((WebToolBuilder)target, arg0);
      case 9 -> BetaWebFetchTool20260309.d((WebToolBuilder)target, arg0);
      case 10 -> BetaWebFetchTool20260318.f((WebToolBuilder)target, arg0);
      case 11 -> BetaWebFetchTool20260318.h((WebToolBuilder)target, arg0);
      case 12 -> BetaWebFetchTool20260318.b((WebToolBuilder)target, arg0);
      case 13 -> BetaWebFetchTool20260318.k((WebToolBuilder)target, arg0);
      case 14 -> BetaWebFetchTool20260318.c((WebToolBuilder)target, arg0);
      case 15 -> BetaWebFetchToolResultBlock.a((WebToolBuilder)target, arg0);
      case 16 -> BetaWebFetchToolResultBlockParam.d((WebToolBuilder)target, arg0);
      case 17 -> BetaWebFetchToolResultBlockParam.c((WebToolBuilder)target, arg0);
      // At this case the target cast switches from WebToolBuilder to WebToolFunction.
      case 18 -> BetaWebFetchUrlSources.g((WebToolFunction)target, arg0);
      case 19 -> BetaWebFetchUrlSources.b((WebToolFunction)target, arg0);
      case 20 -> BetaWebFetchUrlSources.d((WebToolFunction)target, arg0);
      case 21 -> BetaWebSearchTool20250305.e((WebToolFunction)target, arg0);
      case 22 -> BetaWebSearchTool20250305.f((WebToolFunction)target, arg0);
      case 23 -> BetaWebSearchTool20250305.b((WebToolFunction)target, arg0);
      case 24 -> BetaWebSearchTool20260209.f((WebToolFunction)target, arg0);
      case 25 -> BetaWebSearchTool20260209.e((WebToolFunction)target, arg0);
      case 26 -> BetaWebSearchTool20260209.d((WebToolFunction)target, arg0);
      case 27 -> BetaWebSearchTool20260318.c((WebToolFunction)target, arg0);
      case 28 -> BetaWebSearchTool20260318.f((WebToolFunction)target, arg0);
      // Reached by 29 and by any selector outside 0 to 28, for example -1.
      default -> BetaWebSearchTool20260318.h((WebToolFunction)target, arg0);
    }
  }
}
