/*
 * Passes one input to a static helper chosen by the fixed kind, covering web-search result params,
 * a batch request System deserializer, JwksInline builders and three data-residency
 * AllowedInferenceGeos deserializers. ActionConsumer casts its target to this class for its kinds
 * 23–24.
 */
package app.delegates2;

import com.anthropic.models.messages.CacheControlEphemeral;
import com.anthropic.models.messages.WebSearchToolResultBlockParam;
import com.anthropic.models.messages.WebSearchToolResultBlockParamContent;
import com.anthropic.models.messages.batches.BatchCreateParams$Request$Params$System;
import com.anthropic.models.organization.federation.issuers.JwksInline;
import com.anthropic.models.organization.workspaces.DataResidency$AllowedInferenceGeos;
import com.anthropic.models.organization.workspaces.DataResidencyCreateConfig$AllowedInferenceGeos;
import com.anthropic.models.organization.workspaces.DataResidencyUpdateConfig$AllowedInferenceGeos;

import java.util.List;

import app.functions.Transform;

// Maps the given value using the handler selected by kind.
public final class ParamDeserializerFunction implements Transform {
    /**
     * Kinds 0–7 have their own case, while 8 and every other value, negatives included, use the
     * DataResidencyUpdateConfig branch.
     */
    public final int kind;
    public ParamDeserializerFunction(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object invoke(Object obj) {
        // The input is cast to the helper's parameter type, so a mismatched value throws
        // ClassCastException, while null goes through to the helper.
        switch (this.kind) {
            case 0:
                return WebSearchToolResultBlockParam.a((CacheControlEphemeral) obj);
            case 1:
                return WebSearchToolResultBlockParam.b((WebSearchToolResultBlockParam.Caller) obj);
            case 2:
                return WebSearchToolResultBlockParamContent.Deserializer.c((WebSearchToolResultBlockParamContent) obj);
            case 3:
                return BatchCreateParams$Request$Params$System.Deserializer.c((BatchCreateParams$Request$Params$System) obj);
            // Kinds 4 and 5 both take a List and differ only in which JwksInline.Builder helper
            // they call.
            case 4:
                return JwksInline.Builder.b((List) obj);
            case 5:
                return JwksInline.Builder.a((List) obj);
            case 6:
                return DataResidency$AllowedInferenceGeos.Deserializer.c((DataResidency$AllowedInferenceGeos) obj);
            case 7:
                return DataResidencyCreateConfig$AllowedInferenceGeos.Deserializer.c((DataResidencyCreateConfig$AllowedInferenceGeos) obj);
            default:
                return DataResidencyUpdateConfig$AllowedInferenceGeos.Deserializer.c((DataResidencyUpdateConfig$AllowedInferenceGeos) obj);
        }
    }
}
