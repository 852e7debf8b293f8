/*
 * Maps one argument to a result through a static method picked by an integer selector fixed at
 * construction. The argument is cast to the selector's type: a browser config for 0 to 19, a
 * CacheControlEphemeral.Ttl for 20, and a List or a CacheControlEphemeral for the rest. The static
 * method's return value is passed back unchanged. ConfigConsumer casts its stored Transform to
 * this class for its selectors 0 to 24 and hands it to static methods along with each element.
 * With only a final int as state, one instance behaves the same on every call.
 */
package app.delegates2;

import com.anthropic.models.messages.BrowserFileUploadConfig;
import com.anthropic.models.messages.BrowserFindConfig;
import com.anthropic.models.messages.BrowserFormInputConfig;
import com.anthropic.models.messages.BrowserGetPageTextConfig;
import com.anthropic.models.messages.BrowserHoldKeyConfig;
import com.anthropic.models.messages.BrowserHoverConfig;
import com.anthropic.models.messages.BrowserJavascriptExecConfig;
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
import com.anthropic.models.messages.CodeExecutionTool20260120;

import java.util.List;

import functions.Transform;

/// Applies the accessor selected by `kind` to the given argument.
public final class ConfigFunction implements Transform {
    
    /**
     * Values 0 to 28 each pick one arm. Every other value goes to CodeExecutionTool20260120.b,
     * which expects a CacheControlEphemeral.
     */
    public final int kind;

    public ConfigFunction(int kind) {
        this.kind = kind;
    }

    /**
     * For example, kind 7 with a BrowserScrollConfig returns BrowserToolsetConfigs.k0 of it. Kind
     * 7 with a BrowserZoomConfig throws ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object argument) {
        return switch (this.kind) {
            // Arms 0 to 19 all call BrowserToolsetConfigs, each through a different method for a
            // different config type. The type and the method must change together when an arm is
            // edited.
            case 0 -> BrowserToolsetConfigs.c0((BrowserGetPageTextConfig)argument);
            case 1 -> BrowserToolsetConfigs.g((BrowserNewTabConfig)argument);
            case 2 -> BrowserToolsetConfigs.Z((BrowserReadConsoleConfig)argument);
            case 3 -> BrowserToolsetConfigs.B((BrowserReadNetworkConfig)argument);
            case 4 -> BrowserToolsetConfigs.b((BrowserReadPageConfig)argument);
            case 5 -> BrowserToolsetConfigs.t((BrowserRightClickConfig)argument);
            case 6 -> BrowserToolsetConfigs.n((BrowserScreenshotConfig)argument);
            case 7 -> BrowserToolsetConfigs.k0((BrowserScrollConfig)argument);
            case 8 -> BrowserToolsetConfigs.v((BrowserFileUploadConfig)argument);
            case 9 -> BrowserToolsetConfigs.u((BrowserScrollToConfig)argument);
            case 10 -> BrowserToolsetConfigs.i0((BrowserSwitchTabConfig)argument);
            case 11 -> BrowserToolsetConfigs.l((BrowserHoldKeyConfig)argument);
            case 12 -> BrowserToolsetConfigs.w((BrowserTripleClickConfig)argument);
            case 13 -> BrowserToolsetConfigs.y((BrowserTypeConfig)argument);
            case 14 -> BrowserToolsetConfigs.r((BrowserWaitConfig)argument);
            case 15 -> BrowserToolsetConfigs.b0((BrowserZoomConfig)argument);
            case 16 -> BrowserToolsetConfigs.d((BrowserFindConfig)argument);
            case 17 -> BrowserToolsetConfigs.x((BrowserFormInputConfig)argument);
            case 18 -> BrowserToolsetConfigs.p((BrowserHoverConfig)argument);
            case 19 -> BrowserToolsetConfigs.h0((BrowserJavascriptExecConfig)argument);
            case 20 -> CacheControlEphemeral.a((CacheControlEphemeral.Ttl)argument);
            // The raw List cast only checks that the argument is a List. The types of its elements
            // are not checked here.
            case 21 -> CodeExecutionResultBlock.b((List)argument);
            case 22 -> CodeExecutionResultBlockParam.Builder.b((List)argument);
            case 23 -> CodeExecutionResultBlockParam.Builder.a((List)argument);
            case 24 -> CodeExecutionTool20250522.b((List)argument);
            // Arms 25, 27 and the default share the CacheControlEphemeral argument type but go to
            // three different CodeExecutionTool classes. The selector, not the argument, decides
            // the target.
            case 25 -> CodeExecutionTool20250522.d((CacheControlEphemeral)argument);
            case 26 -> CodeExecutionTool20250825.e((List)argument);
            case 27 -> CodeExecutionTool20250825.a((CacheControlEphemeral)argument);
            case 28 -> CodeExecutionTool20260120.e((List)argument);
            default -> CodeExecutionTool20260120.b((CacheControlEphemeral)argument);
        };
    }
}
