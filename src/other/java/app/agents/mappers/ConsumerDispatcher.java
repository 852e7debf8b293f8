/*
 * Turns a stored callback and an integer kind into a java.util.function.Consumer. Each accept call
 * hands the callback and the received item to one static method on an SDK model class, and kind
 * picks which one. The callback is typed as l_2, but each branch casts it to ParamMapper, p_2 or
 * BrowserConfigMapper before the call, so kind and the callback's real class have to be chosen
 * together at construction. Nothing is returned, nothing changes after the constructor, and one
 * instance can take any number of items.
 */
package app.agents.mappers;

import M5.p_2;

import com.anthropic.models.beta.agents.BetaManagedAgentsWebSearchToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsWriteToolConfigParams;
import com.anthropic.models.beta.deployments.BetaManagedAgentsGitHubRepositoryResourceConfig;
import com.anthropic.models.beta.deployments.BetaManagedAgentsMemoryStoreResourceConfig;
import com.anthropic.models.beta.dreams.BetaDreamModelConfigParam;
import com.anthropic.models.beta.environments.BetaCloudConfigParams;
import com.anthropic.models.beta.environments.BetaPackages;
import com.anthropic.models.beta.environments.BetaPackagesParams;
import com.anthropic.models.beta.messages.BetaAdvisorMessageIterationUsage;
import com.anthropic.models.beta.messages.BetaAdvisorTool20260301;
import com.anthropic.models.beta.messages.BetaAdvisorToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaBashCodeExecutionToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaBrowserStateBlockParam;
import com.anthropic.models.beta.messages.BetaBrowserToolset20260801;
import com.anthropic.models.beta.messages.BetaBrowserToolsetConfigs;

import app.bridge.BrowserConfigMapper;

import java.util.function.Consumer;

import y5.l_2;

// Consumer that hands each item, together with the captured callback, to the body chosen by kind.
public final class ConsumerDispatcher implements Consumer {
    /**
     * Selects the branch in accept: 0 to 4 need a ParamMapper callback, 5 to 16 a p_2, and 17 to
     * 28 plus any other value a BrowserConfigMapper. It is final, so an instance keeps one branch
     * for its whole life.
     */
    public final int kind;
    /**
     * Passed to the chosen static method on each accept. Its runtime class must match the cast
     * that kind implies, otherwise accept throws ClassCastException.
     */
    public final l_2 callback;

    public ConsumerDispatcher(int i, l_2 transform) {
        this.kind = i;
        this.callback = transform;
    }

    @Override
    public final void accept(Object item) {
        // Nothing checks the range of kind: any value outside 0 to 28, negatives included, falls
        // through to the default branch instead of failing.
        switch (kind) {
            case 0:
                // Kinds 0 to 4 cast the callback to ParamMapper, so for them it must be a
                // ParamMapper built with some index. The item is passed on as it is.
                BetaManagedAgentsWebSearchToolConfigParams.a((ParamMapper) callback, item);
                break;

            case 1:
                BetaManagedAgentsWebSearchToolConfigParams.d((ParamMapper) callback, item);
                break;

            case 2:
                BetaManagedAgentsWebSearchToolConfigParams.f((ParamMapper) callback, item);
                break;

            case 3:
                BetaManagedAgentsWriteToolConfigParams.d((ParamMapper) callback, item);
                break;

            case 4:
                BetaManagedAgentsWriteToolConfigParams.c((ParamMapper) callback, item);
                break;

            case 5:
                // For kinds 5 through 16 the callback is cast to p_2 instead.
                BetaManagedAgentsGitHubRepositoryResourceConfig.a((p_2) callback, item);
                break;

            case 6:
                BetaManagedAgentsMemoryStoreResourceConfig.b((p_2) callback, item);
                break;

            case 7:
                BetaDreamModelConfigParam.a((p_2) callback, item);
                break;

            case 8:
                BetaCloudConfigParams.d((p_2) callback, item);
                break;

            case 9:
                BetaCloudConfigParams.c((p_2) callback, item);
                break;

            case 10:
                BetaPackages.b((p_2) callback, item);
                break;

            case 11:
                BetaPackagesParams.c((p_2) callback, item);
                break;

            case 12:
                BetaAdvisorMessageIterationUsage.b((p_2) callback, item);
                break;

            case 13:
                BetaAdvisorTool20260301.a((p_2) callback, item);
                break;

            case 14:
                BetaAdvisorTool20260301.c((p_2) callback, item);
                break;

            case 15:
                BetaAdvisorTool20260301.f((p_2) callback, item);
                break;

            case 16:
                BetaAdvisorToolResultBlockParam.c((p_2) callback, item);
                break;

            case 17:
                // From kind 17 on, and in the default, the callback is cast to
                // BrowserConfigMapper.
                BetaBashCodeExecutionToolResultBlockParam.a((BrowserConfigMapper) callback, item);
                break;

            case 18:
                BetaBrowserStateBlockParam.a((BrowserConfigMapper) callback, item);
                break;

            case 19:
                BetaBrowserStateBlockParam.d((BrowserConfigMapper) callback, item);
                break;

            case 20:
                BetaBrowserToolset20260801.a((BrowserConfigMapper) callback, item);
                break;

            case 21:
                BetaBrowserToolset20260801.b((BrowserConfigMapper) callback, item);
                break;

            case 22:
                BetaBrowserToolsetConfigs.D((BrowserConfigMapper) callback, item);
                break;

            case 23:
                BetaBrowserToolsetConfigs.Y((BrowserConfigMapper) callback, item);
                break;

            case 24:
                BetaBrowserToolsetConfigs.k0((BrowserConfigMapper) callback, item);
                break;

            case 25:
                BetaBrowserToolsetConfigs.K((BrowserConfigMapper) callback, item);
                break;

            case 26:
                BetaBrowserToolsetConfigs.X((BrowserConfigMapper) callback, item);
                break;

            case 27:
                BetaBrowserToolsetConfigs.x((BrowserConfigMapper) callback, item);
                break;

            case 28:
                BetaBrowserToolsetConfigs.w((BrowserConfigMapper) callback, item);
                break;

            default:
                // Reached for kind 29 and for any unlisted value, so a mistyped kind quietly lands
                // here instead of raising an error.
                BetaBrowserToolsetConfigs.n((BrowserConfigMapper) callback, item);
                break;

        }
    }
}
