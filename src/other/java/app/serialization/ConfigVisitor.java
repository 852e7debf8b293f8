/*
 * Adapts one Consumer type to many unrelated callbacks: the constructor fixes a target object and
 * a kind index, and each accept call casts the target to the type that kind expects and hands the
 * value to it. Kinds 0 to 4 work on handler and collector objects or on a raw set of keys. Kinds 5
 * and up forward the target and the value to static helpers on the imported agent-config parameter
 * classes. Both fields are final, so one instance always routes to the same branch, and a target
 * of the wrong type only fails with ClassCastException when accept runs.
 */
package app.serialization;

import app.agents.mappers.ParamMapper;
import app.bible.CitationCollector;
import app.bible.CitationFormatter;
import app.callbacks.ActionHandler;
import app.ui2.SwitchedLambda;

import content.ContentItem;

import com.anthropic.models.beta.agents.BetaManagedAgentsAgentToolset20260401Params;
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
import com.anthropic.models.beta.agents.BetaManagedAgentsWebFetchToolConfigParams;
import com.anthropic.models.beta.agents.BetaManagedAgentsWebSearchToolConfig;

import java.util.HashSet;
import java.util.function.Consumer;

/**
 * Consumer whose action on the target is selected by a kind index.
 */
public final class ConfigVisitor implements Consumer<Object> {
    
    /**
     * Selects the branch in accept; 0 to 28 have their own cases, and any other value, negatives
     * included, falls to the default.
     */
    public final int kind;
    /**
     * Held as Object and cast on each call, so its real type must match what the chosen kind casts
     * it to.
     */
    public final Object target;
    
    public ConfigVisitor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void accept(Object value) {
        // Nothing is checked up front. For example, kind 7 with a target that is not a ParamMapper
        // throws ClassCastException on the first accept, not at construction.
        switch (kind) {
            case 0 -> {
                // The value must be a ContentItem. Its key is added to the target set, so a key
                // that is already present leaves the set unchanged.
                var content = (ContentItem) value;
                String citation = content.key();
                ((HashSet) target).add(citation);
            }
            case 1 -> {
                ((ActionHandler) target).invoke(value);
            }
            // Kinds 2 and 4 both pass the value to a CitationCollector target in the same way.
            case 2 -> {
                ((CitationCollector) target).invoke(value);
            }
            case 3 -> {
                ((CitationFormatter) target).invoke(value);
            }
            case 4 -> {
                ((CitationCollector) target).invoke(value);
            }
            // From here on, the target is passed as the first argument and the value as the
            // second; the kind picks the helper, and what each helper does is defined on its own
            // class.
            case 5 -> BetaManagedAgentsAgentToolset20260401Params.e((SwitchedLambda) target, value);
            case 6 -> BetaManagedAgentsAgentToolset20260401Params.b((SwitchedLambda) target, value);
            case 7 -> BetaManagedAgentsAgentToolsetDefaultConfigParams.a((ParamMapper) target, value);
            case 8 -> BetaManagedAgentsBashToolConfigParams.c((ParamMapper) target, value);
            case 9 -> BetaManagedAgentsBashToolConfigParams.b((ParamMapper) target, value);
            case 10 -> BetaManagedAgentsCustomToolInputSchema.c((ParamMapper) target, value);
            case 11 -> BetaManagedAgentsEditToolConfigParams.d((ParamMapper) target, value);
            case 12 -> BetaManagedAgentsEditToolConfigParams.e((ParamMapper) target, value);
            case 13 -> BetaManagedAgentsGlobToolConfigParams.a((ParamMapper) target, value);
            case 14 -> BetaManagedAgentsGlobToolConfigParams.e((ParamMapper) target, value);
            case 15 -> BetaManagedAgentsGrepToolConfigParams.c((ParamMapper) target, value);
            case 16 -> BetaManagedAgentsGrepToolConfigParams.a((ParamMapper) target, value);
            case 17 -> BetaManagedAgentsMcpToolConfigParams.a((ParamMapper) target, value);
            case 18 -> BetaManagedAgentsMcpToolsetDefaultConfigParams.c((ParamMapper) target, value);
            case 19 -> BetaManagedAgentsMcpToolsetParams.b((ParamMapper) target, value);
            case 20 -> BetaManagedAgentsMcpToolsetParams.a((ParamMapper) target, value);
            case 21 -> BetaManagedAgentsModelConfig.a((ParamMapper) target, value);
            case 22 -> BetaManagedAgentsModelConfig.d((ParamMapper) target, value);
            case 23 -> BetaManagedAgentsModelConfigParams.a((ParamMapper) target, value);
            case 24 -> BetaManagedAgentsModelConfigParams.b((ParamMapper) target, value);
            case 25 -> BetaManagedAgentsReadToolConfigParams.b((ParamMapper) target, value);
            case 26 -> BetaManagedAgentsReadToolConfigParams.d((ParamMapper) target, value);
            case 27 -> BetaManagedAgentsWebFetchToolConfigParams.a((ParamMapper) target, value);
            case 28 -> BetaManagedAgentsWebFetchToolConfigParams.e((ParamMapper) target, value);
            // Every kind not matched above, such as 29 or -1, ends here and needs a ParamMapper
            // target.
            default -> BetaManagedAgentsWebSearchToolConfig.a((ParamMapper) target, value);
        }
    }
}
