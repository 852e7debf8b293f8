/*
 * Maps an argument through one of thirty static model-class methods picked by an index fixed at
 * construction, and returns that method's result. Each branch casts the argument to the method's
 * parameter type, so the caller must pair index and argument class. Several indexes accept the
 * same type, such as List or CacheControlEphemeral, so the cast alone cannot expose a wrong index.
 * ToolBlockConsumer and WebFetchConsumer pass instances of this class as targets to model methods,
 * along with a consumed value.
 */
package app.dispatch2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CacheCreation;
import com.anthropic.models.messages.CitationsConfig;
import com.anthropic.models.messages.CitationsConfigParam;
import com.anthropic.models.messages.DocumentBlock;
import com.anthropic.models.messages.OutputTokensDetails;
import com.anthropic.models.messages.ServerToolUsage;
import com.anthropic.models.messages.ToolTextEditor20250429;
import com.anthropic.models.messages.ToolTextEditor20250728;
import com.anthropic.models.messages.ToolUnion;
import com.anthropic.models.messages.ToolUseBlock;
import com.anthropic.models.messages.ToolUseBlockParam;
import com.anthropic.models.messages.Usage;
import com.anthropic.models.messages.WebFetchBlock;
import com.anthropic.models.messages.WebFetchTool20250910;
import com.anthropic.models.messages.WebFetchTool20260209;
import com.anthropic.models.messages.WebFetchTool20260309;
import com.anthropic.models.messages.WebFetchTool20260318;
import com.anthropic.models.messages.WebFetchUrlSources;

import functions.ObjectFunction;

import java.util.List;

/** Maps its argument through one of several callbacks, chosen by index. */
public final class ToolBlockFunction implements ObjectFunction {

    /**
     * Every case returns directly, so there is no fall-through; a mismatched argument throws
     * ClassCastException at the cast, while null passes every cast.
     */
    @Override
    public final Object invoke(Object value) {
        int index = this.index;
        switch (index) {
            case 0:
                return ToolTextEditor20250429.c((CacheControlEphemeral) value);
            // Indexes 1, 2, 4, 16, 20, 24 and 28 all take a raw List, and only the index decides
            // the receiving method; for example, 2 goes to ToolTextEditor20250728.d and 4 to
            // ToolTextEditor20250728.f.
            case 1:
                return ToolTextEditor20250429.a((List) value);
            case 2:
                return ToolTextEditor20250728.d((List) value);
            case 3:
                return ToolTextEditor20250728.g((CacheControlEphemeral) value);
            case 4:
                return ToolTextEditor20250728.f((List) value);
            case 5:
                return ToolUnion.Deserializer.c((ToolUnion) value);
            case 6:
                return ToolUseBlock.a((ToolUseBlock.Caller) value);
            case 7:
                return ToolUseBlockParam.c((CacheControlEphemeral) value);
            case 8:
                return ToolUseBlockParam.e((ToolUseBlockParam.Caller) value);
            case 9:
                return Usage.h((CacheCreation) value);
            case 10:
                return Usage.i((OutputTokensDetails) value);
            case 11:
                return Usage.c((ServerToolUsage) value);
            case 12:
                return Usage.e((Usage.ServiceTier) value);
            case 13:
                return WebFetchBlock.b((DocumentBlock) value);
            case 14:
                return WebFetchBlock.a((DocumentBlock.Source) value);
            case 15:
                return WebFetchBlock.d((CitationsConfig) value);
            case 16:
                return WebFetchTool20250910.h((List) value);
            case 17:
                return WebFetchTool20250910.f((CacheControlEphemeral) value);
            case 18:
                return WebFetchTool20250910.e((CitationsConfigParam) value);
            case 19:
                return WebFetchTool20250910.d((WebFetchUrlSources) value);
            case 20:
                return WebFetchTool20260209.d((List) value);
            case 21:
                return WebFetchTool20260209.c((CacheControlEphemeral) value);
            case 22:
                return WebFetchTool20260209.a((CitationsConfigParam) value);
            case 23:
                return WebFetchTool20260209.g((WebFetchUrlSources) value);
            case 24:
                return WebFetchTool20260309.c((List) value);
            case 25:
                return WebFetchTool20260309.e((CacheControlEphemeral) value);
            case 26:
                return WebFetchTool20260309.f((CitationsConfigParam) value);
            case 27:
                return WebFetchTool20260309.d((WebFetchUrlSources) value);
            case 28:
                return WebFetchTool20260318.g((List) value);
            // Reached by 29 and by any index outside 0 to 28, so an out-of-range index is not
            // rejected; the argument is cast to CacheControlEphemeral.
            default:
                return WebFetchTool20260318.j((CacheControlEphemeral) value);
        }
    }

    /**
     * Declared after invoke, but set before any call, because the constructor is its only writer
     * and the field is final.
     */
    public final int index;

    public ToolBlockFunction(int index) {
        this.index = index;
    }

}
