/*
 * Lets one class stand for thirty different calls. The constructor stores an untyped target with
 * an integer selector, and invoke later casts the target to the type the selector names and calls
 * that type's static helper. Selectors 0 to 5 and 10 to 11 reach organization services, 6 to 9
 * reach managed-agents actor types, and 12 onward reach beta message model types. The caller must
 * pair each selector with a target of the matching type, because nothing checks this before invoke
 * runs.
 */
package app.dispatch2;

import com.anthropic.models.beta.memorystores.memoryversions.BetaManagedAgentsApiActor;
import com.anthropic.models.beta.memorystores.memoryversions.BetaManagedAgentsServiceAccountActor;
import com.anthropic.models.beta.memorystores.memoryversions.BetaManagedAgentsSessionActor;
import com.anthropic.models.beta.memorystores.memoryversions.BetaManagedAgentsUserActor;
import com.anthropic.models.beta.messages.BetaAdvisorMessageIterationUsage;
import com.anthropic.models.beta.messages.BetaAdvisorRedactedResultBlock;
import com.anthropic.models.beta.messages.BetaAdvisorRedactedResultBlockParam;
import com.anthropic.models.beta.messages.BetaAdvisorResultBlock;
import com.anthropic.models.beta.messages.BetaAdvisorResultBlockParam;
import com.anthropic.models.beta.messages.BetaAdvisorTool20260301;
import com.anthropic.models.beta.messages.BetaAdvisorToolResultBlock;
import com.anthropic.models.beta.messages.BetaAdvisorToolResultBlockParam;
import com.anthropic.models.beta.messages.BetaAdvisorToolResultError;
import com.anthropic.models.beta.messages.BetaAdvisorToolResultErrorParam;
import com.anthropic.models.beta.messages.BetaAllThinkingTurns;
import com.anthropic.models.beta.messages.BetaBase64ImageSource;
import com.anthropic.models.beta.messages.BetaBase64PdfSource;
import com.anthropic.models.beta.messages.BetaBashCodeExecutionOutputBlock;
import com.anthropic.models.beta.messages.BetaBashCodeExecutionOutputBlockParam;
import com.anthropic.models.beta.messages.BetaBashCodeExecutionResultBlock;
import com.anthropic.models.beta.messages.BetaBashCodeExecutionResultBlockParam;
import com.anthropic.models.beta.messages.BetaBashCodeExecutionToolResultBlock;
import com.anthropic.services.async.organization.ComplianceSettingServiceAsyncImpl;
import com.anthropic.services.async.organization.ExternalKeyServiceAsyncImpl;
import com.anthropic.services.async.organization.InviteServiceAsyncImpl;
import com.anthropic.services.async.organization.RateLimitServiceAsyncImpl;
import com.anthropic.services.async.organization.ServiceAccountServiceAsyncImpl;
import com.anthropic.services.async.organization.UserServiceAsyncImpl;
import com.anthropic.services.async.organization.federation.IssuerServiceAsyncImpl;
import com.anthropic.services.async.organization.federation.RuleServiceAsyncImpl;

/**
 * Calls one static helper of the target object, chosen by the selector; the selector also fixes the target's type.
 */
public final class MultiServiceCallable implements y5.a_2 {

    /**
     * Chooses both the helper and the cast applied to target. Values 0 to 28 have their own
     * branch, and every other value, whether negative or 29 and up, falls to the last one.
     */
    public final int selector;
    /**
     * Typed as Object so one field can hold any of the thirty target types. Its real type is
     * checked only by the cast inside invoke.
     */
    public final Object target;

    /**
     * Accepts any pairing without validation, so a target that does not match the selector shows
     * up only when invoke is called.
     */
    public MultiServiceCallable(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Each branch casts and then calls. If target is not of the branch's type, the cast throws
        // ClassCastException, for example selector 3 with a UserServiceAsyncImpl target. The
        // helper runs again on every invoke, and no result is cached.
        switch (selector) {
            case 0: return ComplianceSettingServiceAsyncImpl.a((ComplianceSettingServiceAsyncImpl) target);
            case 1: return ExternalKeyServiceAsyncImpl.a((ExternalKeyServiceAsyncImpl) target);
            case 2: return InviteServiceAsyncImpl.a((InviteServiceAsyncImpl) target);
            case 3: return RateLimitServiceAsyncImpl.a((RateLimitServiceAsyncImpl) target);
            // Selectors 4 and 11 expect the nested WithRawResponseImpl type rather than the outer
            // service class, so passing the outer service object here fails the cast.
            case 4: return ServiceAccountServiceAsyncImpl.WithRawResponseImpl.a((ServiceAccountServiceAsyncImpl.WithRawResponseImpl) target);
            case 5: return UserServiceAsyncImpl.a((UserServiceAsyncImpl) target);
            case 6: return BetaManagedAgentsApiActor.a((BetaManagedAgentsApiActor) target);
            case 7: return BetaManagedAgentsServiceAccountActor.a((BetaManagedAgentsServiceAccountActor) target);
            case 8: return BetaManagedAgentsSessionActor.a((BetaManagedAgentsSessionActor) target);
            case 9: return BetaManagedAgentsUserActor.a((BetaManagedAgentsUserActor) target);
            case 10: return IssuerServiceAsyncImpl.a((IssuerServiceAsyncImpl) target);
            case 11: return RuleServiceAsyncImpl.WithRawResponseImpl.a((RuleServiceAsyncImpl.WithRawResponseImpl) target);
            // Not every helper is named a: selectors 12, 17, 19, 20 and 27 call c, d, b, b and b,
            // so keep the letter when editing a branch.
            case 12: return BetaAdvisorMessageIterationUsage.c((BetaAdvisorMessageIterationUsage) target);
            case 13: return BetaAdvisorRedactedResultBlock.a((BetaAdvisorRedactedResultBlock) target);
            case 14: return BetaAdvisorRedactedResultBlockParam.a((BetaAdvisorRedactedResultBlockParam) target);
            case 15: return BetaAdvisorResultBlock.a((BetaAdvisorResultBlock) target);
            case 16: return BetaAdvisorResultBlockParam.a((BetaAdvisorResultBlockParam) target);
            case 17: return BetaAdvisorTool20260301.d((BetaAdvisorTool20260301) target);
            case 18: return BetaAdvisorToolResultBlock.a((BetaAdvisorToolResultBlock) target);
            case 19: return BetaAdvisorToolResultBlockParam.b((BetaAdvisorToolResultBlockParam) target);
            case 20: return BetaAdvisorToolResultError.b((BetaAdvisorToolResultError) target);
            case 21: return BetaAdvisorToolResultErrorParam.a((BetaAdvisorToolResultErrorParam) target);
            case 22: return BetaAllThinkingTurns.a((BetaAllThinkingTurns) target);
            case 23: return BetaBase64ImageSource.a((BetaBase64ImageSource) target);
            case 24: return BetaBase64PdfSource.a((BetaBase64PdfSource) target);
            case 25: return BetaBashCodeExecutionOutputBlock.a((BetaBashCodeExecutionOutputBlock) target);
            case 26: return BetaBashCodeExecutionOutputBlockParam.a((BetaBashCodeExecutionOutputBlockParam) target);
            case 27: return BetaBashCodeExecutionResultBlock.b((BetaBashCodeExecutionResultBlock) target);
            case 28: return BetaBashCodeExecutionResultBlockParam.a((BetaBashCodeExecutionResultBlockParam) target);
            // Catches selector 29 and every unlisted value, so an out-of-range selector such as 40
            // or -1 is still cast to BetaBashCodeExecutionToolResultBlock and reaches its helper
            // a.
            default: return BetaBashCodeExecutionToolResultBlock.a((BetaBashCodeExecutionToolResultBlock) target);
        }
    }
}
