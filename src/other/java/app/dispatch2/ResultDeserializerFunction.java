/*
 * Applies one of twelve static model-class methods, picked by an index fixed at construction, to
 * the argument and returns that method's result. Each branch first casts the argument to the
 * method's parameter type, so index and argument class must be chosen together. WebFetchConsumer
 * passes instances of this class as its target at indexes 23 and 24.
 */
package app.dispatch2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.WebSearchToolResultBlock;
import com.anthropic.models.messages.WebSearchToolResultBlockContent;
import com.anthropic.models.messages.WebSearchToolResultBlockParam;
import com.anthropic.models.messages.WebSearchToolResultBlockParamContent;
import com.anthropic.models.messages.batches.BatchCreateParams;
import com.anthropic.models.organization.federation.issuers.JwksInline;
import com.anthropic.models.organization.workspaces.DataResidency;
import com.anthropic.models.organization.workspaces.DataResidencyCreateConfig;
import com.anthropic.models.organization.workspaces.DataResidencyUpdateConfig;

import functions.ObjectFunction;

import java.util.List;

/** Maps its argument through one of several callbacks, chosen by index. */
public final class ResultDeserializerFunction implements ObjectFunction {
    /**
     * Fixed for the object's lifetime; any value other than 0 to 10 reaches the default branch, so
     * 11, 42 or -1 all cast the argument to DataResidencyUpdateConfig.AllowedInferenceGeos.
     */
    public final int index;

    public ResultDeserializerFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg) {
        // A mismatched argument throws ClassCastException at the cast, before any model method
        // runs; a null argument passes every cast and reaches the chosen method.
        return switch (index) {
            case 0 -> WebSearchToolResultBlock.b(((WebSearchToolResultBlockContent) arg));
            case 1 -> WebSearchToolResultBlock.c(((WebSearchToolResultBlock.Caller) arg));
            case 2 -> WebSearchToolResultBlockContent.Deserializer.c(((WebSearchToolResultBlockContent) arg));
            case 3 -> WebSearchToolResultBlockParam.a(((CacheControlEphemeral) arg));
            case 4 -> WebSearchToolResultBlockParam.b(((WebSearchToolResultBlockParam.Caller) arg));
            case 5 -> WebSearchToolResultBlockParamContent.Deserializer.c(((WebSearchToolResultBlockParamContent) arg));
            case 6 -> BatchCreateParams.Request.Params.System.Deserializer.c(((BatchCreateParams.Request.Params.System) arg));
            case 7 -> JwksInline.Builder.b(((List) arg));
            case 8 -> JwksInline.Builder.a(((List) arg));
            case 9 -> DataResidency.AllowedInferenceGeos.Deserializer.c(((DataResidency.AllowedInferenceGeos) arg));
            case 10 -> DataResidencyCreateConfig.AllowedInferenceGeos.Deserializer.c(((DataResidencyCreateConfig.AllowedInferenceGeos) arg));
            default -> DataResidencyUpdateConfig.AllowedInferenceGeos.Deserializer.c(((DataResidencyUpdateConfig.AllowedInferenceGeos) arg));
        };
    }
}
