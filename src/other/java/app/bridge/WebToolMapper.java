/*
 * Maps one value to a result through one of thirty static methods, chosen by an integer fixed at
 * construction. The targets sit on web-fetch, web-search, message-parameter, batch-parameter and
 * BetaJwksInline builder classes. The input is cast to the type the chosen method takes, and the
 * method's result is returned unchanged. The two consumers cast their delegate to this type for
 * their web-search and URL-source branches before passing it on.
 */
package app.bridge;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaUserLocation;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSources;
import com.anthropic.models.beta.messages.BetaWebSearchTool20250305;
import com.anthropic.models.beta.messages.BetaWebSearchTool20260209;
import com.anthropic.models.beta.messages.BetaWebSearchTool20260318;
import com.anthropic.models.beta.messages.BetaWebSearchToolResultBlock;
import com.anthropic.models.beta.messages.BetaWebSearchToolResultBlockContent;
import com.anthropic.models.beta.messages.BetaWebSearchToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaWebSearchToolResultBlockParamContent;
import com.anthropic.models.beta.messages.MessageCountTokensParams$System;
import com.anthropic.models.beta.messages.MessageCountTokensParams$Tool;
import com.anthropic.models.beta.messages.MessageCreateParams$Container;
import com.anthropic.models.beta.messages.MessageCreateParams$FallbackCreditToken;
import com.anthropic.models.beta.messages.MessageCreateParams$System;
import com.anthropic.models.beta.messages.batches.BatchCreateParams$Request$Params$Container;
import com.anthropic.models.beta.messages.batches.BatchCreateParams$Request$Params$FallbackCreditToken;
import com.anthropic.models.beta.messages.batches.BatchCreateParams$Request$Params$System;
import com.anthropic.models.beta.organization.federation.issuers.BetaJwksInline;

import java.util.List;

/** WebFetch / WebSearch tool type transforms, picked by the selector. */
public final class WebToolMapper implements functions.Transform {
  /**
   * Chooses the branch in invoke; any value outside 0 to 28 takes the default branch.
   */
  public final int selector;

  /**
   * Stores the selector as given; range and input type are only checked later, by the switch and
   * the casts in invoke.
   */
  public WebToolMapper(int op) {
    this.selector = op;
  }

  @Override
  public final Object invoke(Object value) {
    // Each case returns at once. The cast is the only input check, so a value of the wrong class
    // throws ClassCastException before the call, and null passes through to the method. For
    // example, selector 11 needs a BetaWebSearchTool20260318.ResponseInclusion as input.
    switch (selector) {
      case 0: return BetaWebFetchUrlSources.f((BetaWebFetchUrlSources.ClientToolResults) value);
      case 1: return BetaWebFetchUrlSources.c((BetaWebFetchUrlSources.ServerToolResults) value);
      case 2: return BetaWebFetchUrlSources.a((BetaWebFetchUrlSources.UserInput) value);
      // Selectors 3, 6, 9 and 28 and the default take a raw List, whose element types the cast
      // does not check.
      case 3: return BetaWebSearchTool20250305.g((List) value);
      case 4: return BetaWebSearchTool20250305.a((BetaCacheControlEphemeral) value);
      case 5: return BetaWebSearchTool20250305.c((BetaUserLocation) value);
      case 6: return BetaWebSearchTool20260209.b((List) value);
      case 7: return BetaWebSearchTool20260209.a((BetaCacheControlEphemeral) value);
      case 8: return BetaWebSearchTool20260209.c((BetaUserLocation) value);
      case 9: return BetaWebSearchTool20260318.d((List) value);
      case 10: return BetaWebSearchTool20260318.i((BetaCacheControlEphemeral) value);
      case 11: return BetaWebSearchTool20260318.e((BetaWebSearchTool20260318.ResponseInclusion) value);
      case 12: return BetaWebSearchTool20260318.g((BetaUserLocation) value);
      case 13: return BetaWebSearchToolResultBlock.b((BetaWebSearchToolResultBlockContent) value);
      case 14: return BetaWebSearchToolResultBlock.e((BetaWebSearchToolResultBlock.Caller) value);
      case 15: return BetaWebSearchToolResultBlock.d((BetaWebSearchToolResultBlock.Caller) value);
      case 16: return BetaWebSearchToolResultBlockContent.Deserializer.c((BetaWebSearchToolResultBlockContent) value);
      case 17: return BetaWebSearchToolResultBlockParam.e((BetaCacheControlEphemeral) value);
      case 18: return BetaWebSearchToolResultBlockParam.d((BetaWebSearchToolResultBlockParam.Caller) value);
      case 19: return BetaWebSearchToolResultBlockParamContent.Deserializer.c((BetaWebSearchToolResultBlockParamContent) value);
      // Branches 20 to 27 each call c on a Deserializer nested in a request-parameter type, one
      // type per selector. The message-create and batch-request families are separate branches
      // even where their inner names match.
      case 20: return MessageCountTokensParams$System.Deserializer.c((MessageCountTokensParams$System) value);
      case 21: return MessageCountTokensParams$Tool.Deserializer.c((MessageCountTokensParams$Tool) value);
      case 22: return MessageCreateParams$Container.Deserializer.c((MessageCreateParams$Container) value);
      case 23: return MessageCreateParams$FallbackCreditToken.Deserializer.c((MessageCreateParams$FallbackCreditToken) value);
      case 24: return MessageCreateParams$System.Deserializer.c((MessageCreateParams$System) value);
      case 25: return BatchCreateParams$Request$Params$Container.Deserializer.c((BatchCreateParams$Request$Params$Container) value);
      case 26: return BatchCreateParams$Request$Params$FallbackCreditToken.Deserializer.c((BatchCreateParams$Request$Params$FallbackCreditToken) value);
      case 27: return BatchCreateParams$Request$Params$System.Deserializer.c((BatchCreateParams$Request$Params$System) value);
      case 28: return BetaJwksInline.Builder.a((List) value);
      // The catch-all for selectors outside 0 to 28, so a wrong selector still reaches
      // BetaJwksInline.Builder.b and needs a List input.
      default: return BetaJwksInline.Builder.b((List) value);
    }
  }
}
