/*
 * Maps one input to a result by casting it to the type expected by the selected static method and
 * returning that method's result. Kinds 0 to 22 each take a different browser action config and
 * call BrowserToolsetConfigs. Kind 23 takes a CacheControlEphemeral.Ttl, kind 28 a
 * CacheControlEphemeral, and kinds 24 to 27 as well as the default take a raw List. The only state
 * is the selector fixed at construction, so one instance can serve any number of inputs.
 * ToolConfigConsumer requires an instance of this class as its function for its kinds 0 to 21.
 */
package app.dispatch2;

import com.anthropic.models.messages.BrowserFileUploadConfig;
import com.anthropic.models.messages.BrowserFindConfig;
import com.anthropic.models.messages.BrowserFormInputConfig;
import com.anthropic.models.messages.BrowserGetPageTextConfig;
import com.anthropic.models.messages.BrowserHoldKeyConfig;
import com.anthropic.models.messages.BrowserHoverConfig;
import com.anthropic.models.messages.BrowserJavascriptExecConfig;
import com.anthropic.models.messages.BrowserMiddleClickConfig;
import com.anthropic.models.messages.BrowserMouseMoveConfig;
import com.anthropic.models.messages.BrowserNavigateConfig;
import com.anthropic.models.messages.BrowserNewTabConfig;
import com.anthropic.models.messages.BrowserReadConsoleConfig;
import com.anthropic.models.messages.BrowserReadNetworkConfig;
import com.anthropic.models.messages.BrowserReadPageConfig;
import com.anthropic.models.messages.BrowserRightClickConfig;
import com.anthropic.models.messages.BrowserScreenshotConfig;
import com.anthropic.models.messages.BrowserScrollConfig;
import com.anthropic.models.messages.BrowserScrollToConfig;
import com.anthropic.models.messages.BrowserSwitchTabConfig;
import com.anthropic.models.messages.BrowserToolsetConfigs;
import com.anthropic.models.messages.BrowserTripleClickConfig;
import com.anthropic.models.messages.BrowserTypeConfig;
import com.anthropic.models.messages.BrowserWaitConfig;
import com.anthropic.models.messages.BrowserZoomConfig;
import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CodeExecutionResultBlock;
import com.anthropic.models.messages.CodeExecutionResultBlockParam;
import com.anthropic.models.messages.CodeExecutionTool20250522;
import com.anthropic.models.messages.CodeExecutionTool20250825;

import java.util.List;

import functions.ObjectFunction;

public final class ToolConfigMapper implements ObjectFunction {

    /**
     * Chooses both the input cast and the static method; values outside 0 to 28 take the
     * List-based default branch.
     */
    public final int kind;

    /**
     * Stores the selector without a range check.
     */
    public ToolConfigMapper(int kind) {
        this.kind = kind;
    }

    /**
     * An input of the wrong type throws ClassCastException at the cast, and null passes any of the
     * casts unchanged. The result comes back as Object, so callers need to know from the kind what
     * type it is.
     */
    @Override
    public final Object invoke(Object input) {
        switch (kind) {
           case 0:
               // Selector order does not follow class names: for example, kind 11 is
               // BrowserFileUploadConfig between the two scroll configs, and kinds 19 to 22 come
               // back to find, form input, hover and JavaScript. Look up each number instead of
               // inferring it.
               return BrowserToolsetConfigs.V((BrowserMiddleClickConfig) input);
           case 1:
               return BrowserToolsetConfigs.S((BrowserMouseMoveConfig) input);
           case 2:
               return BrowserToolsetConfigs.m((BrowserNavigateConfig) input);
           case 3:
               return BrowserToolsetConfigs.c0((BrowserGetPageTextConfig) input);
           case 4:
               return BrowserToolsetConfigs.g((BrowserNewTabConfig) input);
           case 5:
               return BrowserToolsetConfigs.Z((BrowserReadConsoleConfig) input);
           case 6:
               return BrowserToolsetConfigs.B((BrowserReadNetworkConfig) input);
           case 7:
               return BrowserToolsetConfigs.b((BrowserReadPageConfig) input);
           case 8:
               return BrowserToolsetConfigs.t((BrowserRightClickConfig) input);
           case 9:
               return BrowserToolsetConfigs.n((BrowserScreenshotConfig) input);
           case 10:
               return BrowserToolsetConfigs.k0((BrowserScrollConfig) input);
           case 11:
               return BrowserToolsetConfigs.v((BrowserFileUploadConfig) input);
           case 12:
               return BrowserToolsetConfigs.u((BrowserScrollToConfig) input);
           case 13:
               return BrowserToolsetConfigs.i0((BrowserSwitchTabConfig) input);
           case 14:
               return BrowserToolsetConfigs.l((BrowserHoldKeyConfig) input);
           case 15:
               return BrowserToolsetConfigs.w((BrowserTripleClickConfig) input);
           case 16:
               return BrowserToolsetConfigs.y((BrowserTypeConfig) input);
           case 17:
               return BrowserToolsetConfigs.r((BrowserWaitConfig) input);
           case 18:
               return BrowserToolsetConfigs.b0((BrowserZoomConfig) input);
           case 19:
               return BrowserToolsetConfigs.d((BrowserFindConfig) input);
           case 20:
               return BrowserToolsetConfigs.x((BrowserFormInputConfig) input);
           case 21:
               return BrowserToolsetConfigs.p((BrowserHoverConfig) input);
           case 22:
               return BrowserToolsetConfigs.h0((BrowserJavascriptExecConfig) input);
           case 23:
               // Takes the nested Ttl type, not CacheControlEphemeral itself, which is what kind
               // 28 takes.
               return CacheControlEphemeral.a((CacheControlEphemeral.Ttl) input);
           case 24:
               // Casts to a raw List, so only the list type is checked here; any check of element
               // types is left to the called method.
               return CodeExecutionResultBlock.b((List) input);
           case 25:
               // Kinds 25 and 26 call static methods on the nested Builder class rather than on
               // CodeExecutionResultBlockParam, using different method names for the same List
               // input.
               return CodeExecutionResultBlockParam.Builder.b((List) input);
           case 26:
               return CodeExecutionResultBlockParam.Builder.a((List) input);
           case 27:
               return CodeExecutionTool20250522.b((List) input);
           case 28:
               return CodeExecutionTool20250522.d((CacheControlEphemeral) input);
           // Default branch: kind 29 or an out-of-range value such as -1 or 100 expects a List and
           // calls CodeExecutionTool20250825. A non-list input therefore throws ClassCastException
           // rather than being rejected by kind.
           default:
               return CodeExecutionTool20250825.e((List) input);
        }
    }
}
