/*
 * Passes one value, together with a stored transform, to one of thirty static handlers on the
 * web-fetch and web-search tool model classes, chosen by an integer fixed at construction. The
 * transform is cast to the mapper type the chosen handler expects, and nothing is returned.
 */
package app.bridge;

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

import java.util.function.Consumer;

/** WebFetch / WebSearch consumers, picked by the selector. */
public final class WebToolConsumer implements Consumer {
  /**
   * Selects the handler in accept; values outside 0 to 28 take the default branch.
   */
  public final int selector;
  /**
   * Its runtime type must fit the branch: WebFetchMapper for selectors 0 to 17, and WebToolMapper
   * for 18 upward and the default. Any other type fails the cast with ClassCastException, while
   * null passes the cast and reaches the handler as null.
   */
  public final functions.Transform delegate;

  /**
   * Nothing is validated here; the selector and delegate are only checked, by the switch and the
   * casts, when accept runs.
   */
  public WebToolConsumer(int op, functions.Transform delegate) {
    this.selector = op;
    this.delegate = delegate;
  }

  @Override
  public final void accept(Object value) {
    // One handler runs per call because each case breaks. For example, selector 13 casts to
    // WebFetchMapper and calls BetaWebFetchTool20260318.k, while selector 18 is where the cast
    // switches to WebToolMapper.
    switch (selector) {
      case 0: BetaWebFetchTool20250910.i((WebFetchMapper) delegate, value); break;
      case 1: BetaWebFetchTool20250910.a((WebFetchMapper) delegate, value); break;
      case 2: BetaWebFetchTool20260209.d((WebFetchMapper) delegate, value); break;
      case 3: BetaWebFetchTool20260209.h((WebFetchMapper) delegate, value); break;
      case 4: BetaWebFetchTool20260209.b((WebFetchMapper) delegate, value); break;
      case 5: BetaWebFetchTool20260209.e((WebFetchMapper) delegate, value); break;
      case 6: BetaWebFetchTool20260309.e((WebFetchMapper) delegate, value); break;
      case 7: BetaWebFetchTool20260309.a((WebFetchMapper) delegate, value); break;
      case 8: BetaWebFetchTool20260309.g((WebFetchMapper) delegate, value); break;
      case 9: BetaWebFetchTool20260309.d((WebFetchMapper) delegate, value); break;
      case 10: BetaWebFetchTool20260318.f((WebFetchMapper) delegate, value); break;
      case 11: BetaWebFetchTool20260318.h((WebFetchMapper) delegate, value); break;
      case 12: BetaWebFetchTool20260318.b((WebFetchMapper) delegate, value); break;
      case 13: BetaWebFetchTool20260318.k((WebFetchMapper) delegate, value); break;
      case 14: BetaWebFetchTool20260318.c((WebFetchMapper) delegate, value); break;
      case 15: BetaWebFetchToolResultBlock.a((WebFetchMapper) delegate, value); break;
      case 16: BetaWebFetchToolResultBlockParam.d((WebFetchMapper) delegate, value); break;
      case 17: BetaWebFetchToolResultBlockParam.c((WebFetchMapper) delegate, value); break;
      case 18: BetaWebFetchUrlSources.g((WebToolMapper) delegate, value); break;
      case 19: BetaWebFetchUrlSources.b((WebToolMapper) delegate, value); break;
      case 20: BetaWebFetchUrlSources.d((WebToolMapper) delegate, value); break;
      case 21: BetaWebSearchTool20250305.e((WebToolMapper) delegate, value); break;
      case 22: BetaWebSearchTool20250305.f((WebToolMapper) delegate, value); break;
      case 23: BetaWebSearchTool20250305.b((WebToolMapper) delegate, value); break;
      case 24: BetaWebSearchTool20260209.f((WebToolMapper) delegate, value); break;
      case 25: BetaWebSearchTool20260209.e((WebToolMapper) delegate, value); break;
      case 26: BetaWebSearchTool20260209.d((WebToolMapper) delegate, value); break;
      case 27: BetaWebSearchTool20260318.c((WebToolMapper) delegate, value); break;
      case 28: BetaWebSearchTool20260318.f((WebToolMapper) delegate, value); break;
      // Reached by any selector not in 0 to 28, so an out-of-range selector still needs a
      // WebToolMapper delegate.
      default: BetaWebSearchTool20260318.h((WebToolMapper) delegate, value); break;
    }
  }
}
