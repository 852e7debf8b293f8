/*
 * Maps one input value to a result through a method chosen by an int selector fixed at
 * construction. invoke casts the input to that method's parameter type, calls it and returns its
 * result. The class holds no state beyond the final selector. Selectors 0 to 28 pick one case
 * each, and any other value falls to the default. AgentEventConsumer, for selectors 0 to 3, and
 * WebToolConsumer, for 18 to 28 and its default, cast their target to this class, so an instance
 * of it is what those selectors need.
 */
package app.beta.mappers;

import com.anthropic.models.beta.messages.BetaCacheControlEphemeral;
import com.anthropic.models.beta.messages.BetaUserLocation;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSourceExcept;
import com.anthropic.models.beta.messages.BetaWebFetchUrlSourceOnly;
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

import functions.ObjectFunction;

import java.util.List;

/** Applies the mapping picked by the selector to the given value. */
public final class WebToolFunction implements ObjectFunction {
  /**
   * For example, 8 sends a BetaUserLocation to BetaWebSearchTool20250305.c, while 30 or -2 go to
   * the default.
   */
  public final int selector;

  public WebToolFunction(int selector) {
    this.selector = selector;
  }

  @Override
  public Object invoke(Object source) {
    // The input is cast before the call, so a wrong input class throws ClassCastException without
    // calling the method. A null input passes the cast unchanged.
    return switch (selector) {
      // Cases 0 to 2 cast to a raw List, which does not check element types.
      case 0 -> BetaWebFetchUrlSourceExcept.Builder.b((List)source);
      case 1 -> BetaWebFetchUrlSourceOnly.Builder.b((List)source);
      case 2 -> BetaWebFetchUrlSourceOnly.Builder.a((List)source);
      // Cases 3 to 5 each take a different nested type of BetaWebFetchUrlSources, so the selector
      // must match the variant being passed.
      case 3 -> BetaWebFetchUrlSources.f((BetaWebFetchUrlSources.ClientToolResults)source);
      case 4 -> BetaWebFetchUrlSources.c((BetaWebFetchUrlSources.ServerToolResults)source);
      case 5 -> BetaWebFetchUrlSources.a((BetaWebFetchUrlSources.UserInput)source);
      // Cases 6 to 15 cover three BetaWebSearchTool classes, each with its own methods for a List,
      // a BetaCacheControlEphemeral and a BetaUserLocation. Only BetaWebSearchTool20260318 also
      // has a ResponseInclusion case, which is 14.
      case 6 -> BetaWebSearchTool20250305.g((List)source);
      case 7 -> BetaWebSearchTool20250305.a((BetaCacheControlEphemeral)source);
      case 8 -> BetaWebSearchTool20250305.c((BetaUserLocation)source);
      case 9 -> BetaWebSearchTool20260209.b((List)source);
      case 10 -> BetaWebSearchTool20260209.a((BetaCacheControlEphemeral)source);
      case 11 -> BetaWebSearchTool20260209.c((BetaUserLocation)source);
      case 12 -> BetaWebSearchTool20260318.d((List)source);
      case 13 -> BetaWebSearchTool20260318.i((BetaCacheControlEphemeral)source);
      case 14 -> BetaWebSearchTool20260318.e((BetaWebSearchTool20260318.ResponseInclusion)source);
      case 15 -> BetaWebSearchTool20260318.g((BetaUserLocation)source);
      case 16 -> BetaWebSearchToolResultBlock.b((BetaWebSearchToolResultBlockContent)source);
      // Selectors 17 and 18 take the same Caller type but call different methods.
      case 17 -> BetaWebSearchToolResultBlock.e((BetaWebSearchToolResultBlock.Caller)source);
      case 18 -> BetaWebSearchToolResultBlock.d((BetaWebSearchToolResultBlock.Caller)source);
      case 19 -> BetaWebSearchToolResultBlockContent.Deserializer.c((BetaWebSearchToolResultBlockContent)source);
      case 20 -> BetaWebSearchToolResultBlockParam.e((BetaCacheControlEphemeral)source);
      case 21 -> BetaWebSearchToolResultBlockParam.d((BetaWebSearchToolResultBlockParam.Caller)source);
      // From here to the end, every case passes the value to c on the nested Deserializer of the
      // very type it casts to.
      case 22 -> BetaWebSearchToolResultBlockParamContent.Deserializer.c((BetaWebSearchToolResultBlockParamContent)source);
      case 23 -> MessageCountTokensParams$System.Deserializer.c((MessageCountTokensParams$System)source);
      case 24 -> MessageCountTokensParams$Tool.Deserializer.c((MessageCountTokensParams$Tool)source);
      case 25 -> MessageCreateParams$Container.Deserializer.c((MessageCreateParams$Container)source);
      case 26 -> MessageCreateParams$FallbackCreditToken.Deserializer.c((MessageCreateParams$FallbackCreditToken)source);
      case 27 -> MessageCreateParams$System.Deserializer.c((MessageCreateParams$System)source);
      case 28 -> BatchCreateParams$Request$Params$Container.Deserializer.c((BatchCreateParams$Request$Params$Container)source);
      // Catches 29 and every out-of-range selector, so a stray selector expects a
      // BatchCreateParams$Request$Params$FallbackCreditToken input.
      default -> BatchCreateParams$Request$Params$FallbackCreditToken.Deserializer.c((BatchCreateParams$Request$Params$FallbackCreditToken)source);
    };
  }
}
