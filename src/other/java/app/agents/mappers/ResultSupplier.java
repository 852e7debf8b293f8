/*
 * Packs a captured object and a kind number into an a_2, so a call that takes no arguments can be
 * handed around. Each invoke casts the stored argument to the type fixed by kind and returns the
 * result of one static method on that type. The result is not kept, so every call runs the method
 * again. Most kinds target SDK agent configuration classes; kind 24 targets EventServiceAsyncImpl,
 * and kinds 25 to 28 plus the default target deployment-run error and trigger classes. Both fields
 * are final, so the pairing of argument and kind is set once, in the constructor.
 */
package app.agents.mappers;

import com.anthropic.models.beta.agents.BetaManagedAgentsGlobToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsGrepToolConfig;
import com.anthropic.models.beta.agents.BetaManagedAgentsGrepToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsMcpServerUrlDefinition;
import com.anthropic.models.beta.agents.BetaManagedAgentsMcpToolConfig;
import com.anthropic.models.beta.agents.BetaManagedAgentsMcpToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsMcpToolset;
import com.anthropic.models.beta.agents.BetaManagedAgentsMcpToolsetDefaultConfig;
import com.anthropic.models.beta.agents.BetaManagedAgentsMcpToolsetDefaultConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsMcpToolsetParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsModelConfig;
import com.anthropic.models.beta.agents.BetaManagedAgentsModelConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsMultiagentSelfParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsReadToolConfig;
import com.anthropic.models.beta.agents.BetaManagedAgentsReadToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsSessionThreadAgent;
import com.anthropic.models.beta.agents.BetaManagedAgentsUrlMcpServerParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsUserLocation;
import com.anthropic.models.beta.agents.BetaManagedAgentsWebFetchToolConfig;
import com.anthropic.models.beta.agents.BetaManagedAgentsWebFetchToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsWebSearchToolConfig;
import com.anthropic.models.beta.agents.BetaManagedAgentsWebSearchToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsWriteToolConfig;
import com.anthropic.models.beta.agents.BetaManagedAgentsWriteToolConfigParams;
import com.anthropic.models.beta.deploymentruns.BetaManagedAgentsAgentArchivedRunError;
import com.anthropic.models.beta.deploymentruns.BetaManagedAgentsEnvironmentArchivedRunError;
import com.anthropic.models.beta.deploymentruns.BetaManagedAgentsEnvironmentNotFoundRunError;
import com.anthropic.models.beta.deploymentruns.BetaManagedAgentsFileNotFoundRunError;
import com.anthropic.models.beta.deploymentruns.BetaManagedAgentsManualTriggerContext;
import com.anthropic.services.async.beta.sessions.threads.EventServiceAsyncImpl;

import y5.a_2;

// No-argument function over a captured object; the body is chosen by kind.
public final class ResultSupplier implements a_2 {
    /**
     * Held as Object and cast in invoke. Its runtime class must match the type the chosen kind
     * expects; if it does not, each invoke throws ClassCastException, but construction does not.
     */
    public final Object argument;
    /**
     * Values 0 to 28 select their own case; 29 and any other value, negatives included, fall to
     * the ManualTriggerContext branch.
     */
    public final int kind;

    /**
     * The parameters come object first, then kind, the reverse of ConsumerDispatcher's
     * constructor. Nothing here checks that the two agree.
     */
    public ResultSupplier(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    /**
     * Returns Object, so callers cast the result to whatever the chosen static method returns.
     */
    @Override
    public final Object invoke() {
        // The switch runs on every invoke. For example, kind 10 with a
        // BetaManagedAgentsModelConfig argument calls BetaManagedAgentsModelConfig.b on it each
        // time and returns that value.
        switch (kind) {
            case 0:
                // A null argument gets through the cast and is passed to the static method as it
                // is.
                return BetaManagedAgentsGlobToolConfigParams.b((BetaManagedAgentsGlobToolConfigParams) argument);

            case 1:
                return BetaManagedAgentsGrepToolConfig.a((BetaManagedAgentsGrepToolConfig) argument);

            case 2:
                return BetaManagedAgentsGrepToolConfigParams.b((BetaManagedAgentsGrepToolConfigParams) argument);

            case 3:
                return BetaManagedAgentsMcpServerUrlDefinition.a((BetaManagedAgentsMcpServerUrlDefinition) argument);

            case 4:
                return BetaManagedAgentsMcpToolConfig.a((BetaManagedAgentsMcpToolConfig) argument);

            case 5:
                return BetaManagedAgentsMcpToolConfigParams.c((BetaManagedAgentsMcpToolConfigParams) argument);

            case 6:
                return BetaManagedAgentsMcpToolset.a((BetaManagedAgentsMcpToolset) argument);

            case 7:
                return BetaManagedAgentsMcpToolsetDefaultConfig.a((BetaManagedAgentsMcpToolsetDefaultConfig) argument);

            case 8:
                return BetaManagedAgentsMcpToolsetDefaultConfigParams.a((BetaManagedAgentsMcpToolsetDefaultConfigParams) argument);

            case 9:
                return BetaManagedAgentsMcpToolsetParams.e((BetaManagedAgentsMcpToolsetParams) argument);

            case 10:
                return BetaManagedAgentsModelConfig.b((BetaManagedAgentsModelConfig) argument);

            case 11:
                return BetaManagedAgentsModelConfigParams.c((BetaManagedAgentsModelConfigParams) argument);

            case 12:
                return BetaManagedAgentsMultiagentSelfParams.a((BetaManagedAgentsMultiagentSelfParams) argument);

            case 13:
                return BetaManagedAgentsReadToolConfig.a((BetaManagedAgentsReadToolConfig) argument);

            case 14:
                // Cases 13 and 14 pair a config class with its Params counterpart. The same
                // pairing repeats for Grep, McpTool, ModelConfig, WebFetch, WebSearch and Write,
                // so a kind that is off by one can hit the sibling type and fail the cast.
                return BetaManagedAgentsReadToolConfigParams.a((BetaManagedAgentsReadToolConfigParams) argument);

            case 15:
                return BetaManagedAgentsSessionThreadAgent.a((BetaManagedAgentsSessionThreadAgent) argument);

            case 16:
                return BetaManagedAgentsUrlMcpServerParams.a((BetaManagedAgentsUrlMcpServerParams) argument);

            case 17:
                return BetaManagedAgentsUserLocation.a((BetaManagedAgentsUserLocation) argument);

            case 18:
                return BetaManagedAgentsWebFetchToolConfig.a((BetaManagedAgentsWebFetchToolConfig) argument);

            case 19:
                return BetaManagedAgentsWebFetchToolConfigParams.c((BetaManagedAgentsWebFetchToolConfigParams) argument);

            case 20:
                return BetaManagedAgentsWebSearchToolConfig.b((BetaManagedAgentsWebSearchToolConfig) argument);

            case 21:
                return BetaManagedAgentsWebSearchToolConfigParams.g((BetaManagedAgentsWebSearchToolConfigParams) argument);

            case 22:
                return BetaManagedAgentsWriteToolConfig.a((BetaManagedAgentsWriteToolConfig) argument);

            case 23:
                return BetaManagedAgentsWriteToolConfigParams.e((BetaManagedAgentsWriteToolConfigParams) argument);

            case 24:
                // Kind 24 is the only branch whose argument type comes from a services package
                // rather than the models packages.
                return EventServiceAsyncImpl.a((EventServiceAsyncImpl) argument);

            case 25:
                // Kinds 25 to 28 each take a different run error class from the deploymentruns
                // package, one class per kind.
                return BetaManagedAgentsAgentArchivedRunError.a((BetaManagedAgentsAgentArchivedRunError) argument);

            case 26:
                return BetaManagedAgentsEnvironmentArchivedRunError.a((BetaManagedAgentsEnvironmentArchivedRunError) argument);

            case 27:
                return BetaManagedAgentsEnvironmentNotFoundRunError.a((BetaManagedAgentsEnvironmentNotFoundRunError) argument);

            case 28:
                return BetaManagedAgentsFileNotFoundRunError.a((BetaManagedAgentsFileNotFoundRunError) argument);

            default:
                // Reached for kind 29 and for any kind outside 0 to 28, so an out-of-range kind
                // requires a BetaManagedAgentsManualTriggerContext argument.
                return BetaManagedAgentsManualTriggerContext.a((BetaManagedAgentsManualTriggerContext) argument);

        }
    }
}
