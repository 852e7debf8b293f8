/*
 * Maps one input to one output through a static helper chosen by the fixed kind, on a text-editor,
 * tool-use, usage or web-fetch model class, after casting the input to that helper's parameter
 * type. TypeVisitorConsumer kinds 13 and above and ActionConsumer kinds 0–7 cast their stored
 * target to this class. They pass it, with the accepted value, to those classes' helpers.
 */
package app.delegates2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.CacheCreation;
import com.anthropic.models.messages.CitationsConfig;
import com.anthropic.models.messages.CitationsConfigParam;
import com.anthropic.models.messages.DocumentBlock;
import com.anthropic.models.messages.OutputTokensDetails;
import com.anthropic.models.messages.ServerToolUsage;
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

import java.util.List;

import app.functions.Transform;

// Maps the given value using the handler selected by kind.
public final class ValueMapper implements Transform {
    /**
     * Fixed once built; 29 and any value outside 0–28 take the default branch.
     */
    public final int kind;
    public ValueMapper(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object invoke(Object obj) {
        // A mismatched input throws ClassCastException at the cast, while null passes through to
        // the helper.
        switch (this.kind) {
            case 0:
                return ToolTextEditor20250728.g((CacheControlEphemeral) obj);
            case 1:
                return ToolTextEditor20250728.f((List) obj);
            case 2:
                return ToolUnion.Deserializer.c((ToolUnion) obj);
            case 3:
                return ToolUseBlock.a((ToolUseBlock.Caller) obj);
            case 4:
                return ToolUseBlockParam.c((CacheControlEphemeral) obj);
            case 5:
                return ToolUseBlockParam.e((ToolUseBlockParam.Caller) obj);
            // Kinds 6–9 take the four Usage parts: cache creation, output token details, server
            // tool usage and service tier.
            case 6:
                return Usage.h((CacheCreation) obj);
            case 7:
                return Usage.i((OutputTokensDetails) obj);
            case 8:
                return Usage.c((ServerToolUsage) obj);
            case 9:
                return Usage.e((Usage.ServiceTier) obj);
            // Kinds 10–12 serve WebFetchBlock with a document, a document source and a citations
            // config.
            case 10:
                return WebFetchBlock.b((DocumentBlock) obj);
            case 11:
                return WebFetchBlock.a((DocumentBlock.Source) obj);
            case 12:
                return WebFetchBlock.d((CitationsConfig) obj);
            // Each web-fetch tool version repeats one run of four parameter types: List,
            // CacheControlEphemeral, CitationsConfigParam, then WebFetchUrlSources. So kinds 13,
            // 17, 21 and 25 all take a List.
            case 13:
                return WebFetchTool20250910.h((List) obj);
            case 14:
                return WebFetchTool20250910.f((CacheControlEphemeral) obj);
            case 15:
                return WebFetchTool20250910.e((CitationsConfigParam) obj);
            case 16:
                return WebFetchTool20250910.d((WebFetchUrlSources) obj);
            case 17:
                return WebFetchTool20260209.d((List) obj);
            case 18:
                return WebFetchTool20260209.c((CacheControlEphemeral) obj);
            case 19:
                return WebFetchTool20260209.a((CitationsConfigParam) obj);
            case 20:
                return WebFetchTool20260209.g((WebFetchUrlSources) obj);
            case 21:
                return WebFetchTool20260309.c((List) obj);
            case 22:
                return WebFetchTool20260309.e((CacheControlEphemeral) obj);
            case 23:
                return WebFetchTool20260309.f((CitationsConfigParam) obj);
            case 24:
                return WebFetchTool20260309.d((WebFetchUrlSources) obj);
            case 25:
                return WebFetchTool20260318.g((List) obj);
            case 26:
                return WebFetchTool20260318.j((CacheControlEphemeral) obj);
            case 27:
                return WebFetchTool20260318.k((CitationsConfigParam) obj);
            // The 20260318 version adds a ResponseInclusion case at 28, which pushes its
            // WebFetchUrlSources case into the default.
            case 28:
                return WebFetchTool20260318.a((WebFetchTool20260318.ResponseInclusion) obj);
            default:
                return WebFetchTool20260318.e((WebFetchUrlSources) obj);
        }
    }
}
