/*
 * Puts thirty one-argument conversions behind a single l_2 implementation, so one class can be
 * handed around as an l_2. The index given to the constructor fixes which branch invoke runs.
 * invoke casts the incoming item to the type that branch expects and returns whatever the matching
 * static method returns. Most of these types are PermissionPolicy, Type, Effort or Speed values
 * nested in SDK parameter classes. ConsumerDispatcher casts its callback to ParamMapper for kinds
 * 0 to 4, so instances of this class reach it as that callback.
 */
package app.agents.mappers;

import com.anthropic.models.beta.agents.BetaManagedAgentsAgentToolsetDefaultConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsBashToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsCustomToolInputSchema;
import com.anthropic.models.beta.agents.BetaManagedAgentsEditToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsGlobToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsGrepToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsMcpToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsMcpToolsetDefaultConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsMcpToolsetParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsModelConfig;
import com.anthropic.models.beta.agents.BetaManagedAgentsModelConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsReadToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsUserLocation;
import com.anthropic.models.beta.agents.BetaManagedAgentsWebFetchToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsWebSearchToolConfig;
import com.anthropic.models.beta.agents.BetaManagedAgentsWebSearchToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsWriteToolConfigParams;

import java.util.List;

import y5.l_2;

// Single-argument function whose body is chosen by index.
public final class ParamMapper implements l_2 {
    /**
     * Chooses the branch in invoke, and with it the item type invoke expects. Values 0 to 28 have
     * their own case; any other value, negatives included, uses the Write tool Type branch.
     */
    public final int index;

    /**
     * There is no validation: an index outside 0 to 28 is accepted and behaves like 29.
     */
    public ParamMapper(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object item) {
        // Each branch casts item before the call, so an item of another type throws
        // ClassCastException. A null item passes the cast and goes to the static method unchanged.
        switch (index) {
            case 0:
                return BetaManagedAgentsAgentToolsetDefaultConfigParams.b((BetaManagedAgentsAgentToolsetDefaultConfigParams.PermissionPolicy) item);
            case 1:
                return BetaManagedAgentsBashToolConfigParams.d((BetaManagedAgentsBashToolConfigParams.PermissionPolicy) item);

            case 2:
                return BetaManagedAgentsBashToolConfigParams.a((BetaManagedAgentsBashToolConfigParams.Type) item);

            case 3:
                return BetaManagedAgentsCustomToolInputSchema.b((BetaManagedAgentsCustomToolInputSchema.Properties) item);

            case 4:
                return BetaManagedAgentsEditToolConfigParams.b((BetaManagedAgentsEditToolConfigParams.PermissionPolicy) item);

            case 5:
                return BetaManagedAgentsEditToolConfigParams.a((BetaManagedAgentsEditToolConfigParams.Type) item);

            case 6:
                return BetaManagedAgentsGlobToolConfigParams.c((BetaManagedAgentsGlobToolConfigParams.PermissionPolicy) item);

            case 7:
                return BetaManagedAgentsGlobToolConfigParams.d((BetaManagedAgentsGlobToolConfigParams.Type) item);

            case 8:
                return BetaManagedAgentsGrepToolConfigParams.e((BetaManagedAgentsGrepToolConfigParams.PermissionPolicy) item);

            case 9:
                return BetaManagedAgentsGrepToolConfigParams.d((BetaManagedAgentsGrepToolConfigParams.Type) item);

            case 10:
                return BetaManagedAgentsMcpToolConfigParams.b((BetaManagedAgentsMcpToolConfigParams.PermissionPolicy) item);

            case 11:
                return BetaManagedAgentsMcpToolsetDefaultConfigParams.b((BetaManagedAgentsMcpToolsetDefaultConfigParams.PermissionPolicy) item);

            case 12:
                // Cases 12 and 14 take a raw List, so the cast does not check the element type;
                // only the object itself must be a List.
                return BetaManagedAgentsMcpToolsetParams.c((List) item);

            case 13:
                // Case 13 takes a whole BetaManagedAgentsMcpToolsetDefaultConfigParams instance
                // rather than a nested value.
                return BetaManagedAgentsMcpToolsetParams.d((BetaManagedAgentsMcpToolsetDefaultConfigParams) item);

            case 14:
                return BetaManagedAgentsMcpToolsetParams.Builder.a((List) item);

            case 15:
                return BetaManagedAgentsModelConfig.e((BetaManagedAgentsModelConfig.Effort) item);

            case 16:
                return BetaManagedAgentsModelConfig.c((BetaManagedAgentsModelConfig.Speed) item);

            case 17:
                return BetaManagedAgentsModelConfigParams.d((BetaManagedAgentsModelConfigParams.Effort) item);

            case 18:
                return BetaManagedAgentsModelConfigParams.e((BetaManagedAgentsModelConfigParams.Speed) item);

            case 19:
                // Case 19 takes the same Effort type as case 17 but routes it through the nested
                // Deserializer class.
                return BetaManagedAgentsModelConfigParams.Effort.Deserializer.c((BetaManagedAgentsModelConfigParams.Effort) item);

            case 20:
                return BetaManagedAgentsReadToolConfigParams.e((BetaManagedAgentsReadToolConfigParams.PermissionPolicy) item);

            case 21:
                return BetaManagedAgentsReadToolConfigParams.c((BetaManagedAgentsReadToolConfigParams.Type) item);

            case 22:
                return BetaManagedAgentsWebFetchToolConfigParams.b((BetaManagedAgentsWebFetchToolConfigParams.PermissionPolicy) item);

            case 23:
                return BetaManagedAgentsWebFetchToolConfigParams.d((BetaManagedAgentsWebFetchToolConfigParams.Type) item);

            case 24:
                // Cases 24 and 27 both take a BetaManagedAgentsUserLocation, one for
                // WebSearchToolConfig and one for WebSearchToolConfigParams, so only the index
                // tells them apart.
                return BetaManagedAgentsWebSearchToolConfig.c((BetaManagedAgentsUserLocation) item);

            case 25:
                return BetaManagedAgentsWebSearchToolConfigParams.b((BetaManagedAgentsWebSearchToolConfigParams.PermissionPolicy) item);

            case 26:
                return BetaManagedAgentsWebSearchToolConfigParams.e((BetaManagedAgentsWebSearchToolConfigParams.Type) item);

            case 27:
                return BetaManagedAgentsWebSearchToolConfigParams.c((BetaManagedAgentsUserLocation) item);

            case 28:
                return BetaManagedAgentsWriteToolConfigParams.b((BetaManagedAgentsWriteToolConfigParams.PermissionPolicy) item);

            default:
                // Covers index 29 and any unlisted index. For example, new
                // ParamMapper(-1).invoke(x) requires x to be a
                // BetaManagedAgentsWriteToolConfigParams.Type.
                return BetaManagedAgentsWriteToolConfigParams.a((BetaManagedAgentsWriteToolConfigParams.Type) item);

        }
    }
}
