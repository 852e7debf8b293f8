/*
 * Maps one input value to a result through one of thirty static calls, chosen by a kind fixed at
 * construction. Each branch casts the argument to the parameter type that branch expects and
 * returns the static method's result unchanged. The inputs are raw lists, cache-control values,
 * credential or tool-result content objects, and browser action configs, the last group all going
 * to static methods of BrowserToolsetConfigs. The same instance can be invoked any number of
 * times, since it keeps no state beyond kind.
 */
package app.delegates;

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
import com.anthropic.models.messages.BrowserMiddleClickConfig;
import com.anthropic.models.messages.BrowserMouseMoveConfig;
import com.anthropic.models.messages.BrowserNavigateConfig;
import com.anthropic.models.messages.BrowserStateBlockParam;
import com.anthropic.models.messages.BrowserToolset20260801;
import com.anthropic.models.messages.BrowserToolsetConfigs;
import com.anthropic.models.messages.CacheControlEphemeral;

import java.util.List;

import app.functions.Transform;

// One-argument callback whose behaviour is chosen by kind.
public final class ResultMapper implements Transform {
   /**
    * Values 0 to 28 pick a specific branch; every other int, negative or above 28, runs the
    * default branch.
    */
   public final int kind;

   /**
    * No argument is stored here besides kind; the value to map arrives with each invoke call.
    */
   public ResultMapper(int kind) {
      this.kind = kind;
   }

   /**
    * Example: kind 19 casts the value to BrowserKeyConfig and returns BrowserToolsetConfigs.O of
    * it; passing a value of another class throws ClassCastException.
    */
   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            // The cast is to the raw List type, so any list passes it and element types are not
            // checked at this point; the same holds for kinds 5, 6, 7, 13, 14, 15 and 16.
            return BetaManagedAgentsLimitedCredentialNetworkingResponse.Builder.a((List) value);
         case 1:
            // The value must be a BetaManagedAgentsMcpOAuthRefreshResponse even though the called
            // method belongs to BetaManagedAgentsMcpOAuthAuthResponse.
            return BetaManagedAgentsMcpOAuthAuthResponse.c((BetaManagedAgentsMcpOAuthRefreshResponse) value);
         case 2:
            return BetaManagedAgentsMcpOAuthCreateParams.b((BetaManagedAgentsMcpOAuthRefreshParams) value);
         case 3:
            // Takes the nested TokenEndpointAuth type, not the enclosing update params class that
            // kind 4 expects.
            return BetaManagedAgentsMcpOAuthRefreshUpdateParams.a((BetaManagedAgentsMcpOAuthRefreshUpdateParams.TokenEndpointAuth) value);
         case 4:
            return BetaManagedAgentsMcpOAuthUpdateParams.a((BetaManagedAgentsMcpOAuthRefreshUpdateParams) value);
         case 5:
            return BashCodeExecutionResultBlock.a((List) value);
         case 6:
            return BashCodeExecutionResultBlockParam.Builder.b((List) value);
         case 7:
            return BashCodeExecutionResultBlockParam.Builder.a((List) value);
         case 8:
            return BashCodeExecutionToolResultBlock.a((BashCodeExecutionToolResultBlock.Content) value);
         case 9:
            return BashCodeExecutionToolResultBlock.Content.Deserializer.c((BashCodeExecutionToolResultBlock.Content) value);
         case 10:
            // Kinds 10, 12 and 17 all take a CacheControlEphemeral but route it to three different
            // classes.
            return BashCodeExecutionToolResultBlockParam.c((CacheControlEphemeral) value);
         case 11:
            return BashCodeExecutionToolResultBlockParam.Content.Deserializer.c((BashCodeExecutionToolResultBlockParam.Content) value);
         case 12:
            return BrowserStateBlockParam.b((CacheControlEphemeral) value);
         case 13:
            return BrowserStateBlockParam.e((List) value);
         case 14:
            return BrowserStateBlockParam.Builder.c((List) value);
         case 15:
            return BrowserStateBlockParam.Builder.a((List) value);
         case 16:
            return BrowserStateBlockParam.Builder.b((List) value);
         case 17:
            return BrowserToolset20260801.d((CacheControlEphemeral) value);
         case 18:
            // Takes the whole BrowserToolsetConfigs value, while kinds 19 onward take single
            // action configs.
            return BrowserToolset20260801.a((BrowserToolsetConfigs) value);
         case 19:
            // Kinds 19 to 28 and the default each take one browser action config class and call a
            // different static method of BrowserToolsetConfigs.
            return BrowserToolsetConfigs.O((BrowserKeyConfig) value);
         case 20:
            return BrowserToolsetConfigs.F((BrowserLeftClickConfig) value);
         case 21:
            return BrowserToolsetConfigs.Y((BrowserLeftClickDragConfig) value);
         case 22:
            return BrowserToolsetConfigs.D((BrowserLeftMouseDownConfig) value);
         case 23:
            return BrowserToolsetConfigs.j((BrowserLeftMouseUpConfig) value);
         case 24:
            return BrowserToolsetConfigs.E((BrowserCloseTabConfig) value);
         case 25:
            return BrowserToolsetConfigs.d0((BrowserListTabsConfig) value);
         case 26:
            return BrowserToolsetConfigs.f((BrowserDoubleClickConfig) value);
         case 27:
            return BrowserToolsetConfigs.V((BrowserMiddleClickConfig) value);
         case 28:
            return BrowserToolsetConfigs.S((BrowserMouseMoveConfig) value);
         // Kind 29 and every unmatched value expect a BrowserNavigateConfig.
         default:
            return BrowserToolsetConfigs.m((BrowserNavigateConfig) value);
      }
   }
}
