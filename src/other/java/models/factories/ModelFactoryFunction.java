/*
 * Adapts a fixed set of static model helper calls to the ObjectFunction interface, so a single
 * class can stand in for many call sites. The constructor fixes the index, and each invoke casts
 * its one argument to the parameter type that index's helper expects, then returns whatever that
 * helper returns. Indices 0 through 28 pick explicit cases, and any other value falls through to
 * the default case, which takes a BrowserDoubleClickConfig.
 */
package models.factories;

import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsLimitedCredentialNetworkingParams;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsLimitedCredentialNetworkingResponse;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsMcpOAuthAuthResponse;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsMcpOAuthCreateParams;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsMcpOAuthRefreshParams;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsMcpOAuthRefreshResponse;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsMcpOAuthRefreshUpdateParams;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsMcpOAuthUpdateParams;
import com.anthropic.models.messages.BashCodeExecutionResultBlock;
import com.anthropic.models.messages.BashCodeExecutionResultBlockParam;
import com.anthropic.models.messages.BashCodeExecutionToolResultBlock;
import com.anthropic.models.messages.BashCodeExecutionToolResultBlockParam;
import com.anthropic.models.messages.BrowserCloseTabConfig;
import com.anthropic.models.messages.BrowserDoubleClickConfig;
import com.anthropic.models.messages.BrowserKeyConfig;
import com.anthropic.models.messages.BrowserLeftClickConfig;
import com.anthropic.models.messages.BrowserLeftClickDragConfig;
import com.anthropic.models.messages.BrowserLeftMouseDownConfig;
import com.anthropic.models.messages.BrowserLeftMouseUpConfig;
import com.anthropic.models.messages.BrowserListTabsConfig;
import com.anthropic.models.messages.BrowserStateBlockParam;
import com.anthropic.models.messages.BrowserToolset20260801;
import com.anthropic.models.messages.BrowserToolsetConfigs;
import com.anthropic.models.messages.CacheControlEphemeral;

import java.util.List;

import functions.ObjectFunction;

// One-argument function that calls the model helper selected by index.
public final class ModelFactoryFunction implements ObjectFunction {

  /**
   * Set once in the constructor and final, so an instance dispatches to the same helper on every
   * call. Values 0..28 select explicit cases; anything else, including negatives, selects the
   * default.
   */
  public final int index;

  public ModelFactoryFunction(int i) {
    index = i;
  }

  /**
   * Each argument is cast before the call. A value of the wrong type for the index throws
   * ClassCastException here, while a null value passes the cast and reaches the helper as null.
   * Example: index 8 casts to List and calls BashCodeExecutionResultBlock.a, while index 30 or -1
   * casts to BrowserDoubleClickConfig.
   */
  @Override
  public final Object invoke(Object value) {
    return switch (index) {
    // Casts to the raw List type are unchecked, so the element types of the list are not verified
    // at this point.
    case 0 -> BetaManagedAgentsLimitedCredentialNetworkingParams.Builder.a((List) value);
    case 1 -> BetaManagedAgentsLimitedCredentialNetworkingParams.Builder.b((List) value);
    case 2 -> BetaManagedAgentsLimitedCredentialNetworkingResponse.Builder.b((List) value);
    case 3 -> BetaManagedAgentsLimitedCredentialNetworkingResponse.Builder.a((List) value);
    // Cases 4 through 7 take a single model object rather than a list, and each cast names the
    // exact class the helper accepts.
    case 4 -> BetaManagedAgentsMcpOAuthAuthResponse.c((BetaManagedAgentsMcpOAuthRefreshResponse) value);
    case 5 -> BetaManagedAgentsMcpOAuthCreateParams.b((BetaManagedAgentsMcpOAuthRefreshParams) value);
    case 6 -> BetaManagedAgentsMcpOAuthRefreshUpdateParams.a((BetaManagedAgentsMcpOAuthRefreshUpdateParams.TokenEndpointAuth) value);
    case 7 -> BetaManagedAgentsMcpOAuthUpdateParams.a((BetaManagedAgentsMcpOAuthRefreshUpdateParams) value);
    case 8 -> BashCodeExecutionResultBlock.a((List) value);
    case 9 -> BashCodeExecutionResultBlockParam.Builder.b((List) value);
    case 10 -> BashCodeExecutionResultBlockParam.Builder.a((List) value);
    case 11 -> BashCodeExecutionToolResultBlock.a((BashCodeExecutionToolResultBlock.Content) value);
    case 12 -> BashCodeExecutionToolResultBlock.Content.Deserializer.c((BashCodeExecutionToolResultBlock.Content) value);
    case 13 -> BashCodeExecutionToolResultBlockParam.c((CacheControlEphemeral) value);
    case 14 -> BashCodeExecutionToolResultBlockParam.Content.Deserializer.c((BashCodeExecutionToolResultBlockParam.Content) value);
    case 15 -> BrowserStateBlockParam.b((CacheControlEphemeral) value);
    case 16 -> BrowserStateBlockParam.e((List) value);
    case 17 -> BrowserStateBlockParam.Builder.c((List) value);
    case 18 -> BrowserStateBlockParam.Builder.a((List) value);
    case 19 -> BrowserStateBlockParam.Builder.b((List) value);
    case 20 -> BrowserToolset20260801.d((CacheControlEphemeral) value);
    case 21 -> BrowserToolset20260801.a((BrowserToolsetConfigs) value);
    // Cases 22 through 28 and the default each take a different browser config type, so the index
    // alone determines which argument class is valid.
    case 22 -> BrowserToolsetConfigs.O((BrowserKeyConfig) value);
    case 23 -> BrowserToolsetConfigs.F((BrowserLeftClickConfig) value);
    case 24 -> BrowserToolsetConfigs.Y((BrowserLeftClickDragConfig) value);
    case 25 -> BrowserToolsetConfigs.D((BrowserLeftMouseDownConfig) value);
    case 26 -> BrowserToolsetConfigs.j((BrowserLeftMouseUpConfig) value);
    case 27 -> BrowserToolsetConfigs.E((BrowserCloseTabConfig) value);
    case 28 -> BrowserToolsetConfigs.d0((BrowserListTabsConfig) value);
    // Any index outside 0..28 does not fail the switch. It lands here, where a non-matching
    // argument then fails at the cast instead.
    default -> BrowserToolsetConfigs.f((BrowserDoubleClickConfig) value);
    };
  }
}
