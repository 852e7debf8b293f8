/*
 * Routes one no-argument invoke call to a static helper on one of thirty target types, chosen by
 * an int selector fixed at construction. The target is held as a plain Object and cast inside each
 * case, so the caller must build the dispatcher with a target whose runtime type matches its
 * selector. Selectors 0 to 6, 11 and 12 reach organization service classes, 7 to 10 reach
 * managed-agent actor models, and 13 upward reach beta message model types. Both fields are final,
 * so one instance always makes the same call on the same object.
 */
package app.dispatch;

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
import com.anthropic.services.async.organization.ApiKeyServiceAsyncImpl;
import com.anthropic.services.async.organization.ComplianceSettingServiceAsyncImpl;
import com.anthropic.services.async.organization.ExternalKeyServiceAsyncImpl;
import com.anthropic.services.async.organization.InviteServiceAsyncImpl;
import com.anthropic.services.async.organization.RateLimitServiceAsyncImpl;
import com.anthropic.services.async.organization.ServiceAccountServiceAsyncImpl;
import com.anthropic.services.async.organization.UserServiceAsyncImpl;
import com.anthropic.services.async.organization.federation.IssuerServiceAsyncImpl;
import com.anthropic.services.async.organization.federation.RuleServiceAsyncImpl;

/**
 * Implements the same supplier interface as the per-service callables, so it can be used wherever
 * a functions.ValueSupplier is expected.
 */
public final class ServiceCallDispatcher implements functions.ValueSupplier {

    public final int selector;

    /**
     * Typed as Object because the cases need thirty unrelated types; a mismatched target throws
     * ClassCastException when invoke runs, not when the dispatcher is built.
     */
    public final Object target;

    /**
     * Stores the pair as given, with no check of selector range or target type.
     */
    public ServiceCallDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    /**
     * Each case is one cast plus one static call and returns directly, so no case falls through
     * into the next.
     */
    @Override public final Object invoke() {
        switch (this.selector) {
            case 0: return ApiKeyServiceAsyncImpl.a((ApiKeyServiceAsyncImpl) this.target);
            case 1: return ComplianceSettingServiceAsyncImpl.a((ComplianceSettingServiceAsyncImpl) this.target);
            case 2: return ExternalKeyServiceAsyncImpl.a((ExternalKeyServiceAsyncImpl) this.target);
            case 3: return InviteServiceAsyncImpl.a((InviteServiceAsyncImpl) this.target);
            case 4: return RateLimitServiceAsyncImpl.a((RateLimitServiceAsyncImpl) this.target);
            // Case 5 expects the nested raw-response class of the service-account service, not the
            // outer service object that ServiceAccountServiceCallable takes.
            case 5: return ServiceAccountServiceAsyncImpl.WithRawResponseImpl.a((ServiceAccountServiceAsyncImpl.WithRawResponseImpl) this.target);
            case 6: return UserServiceAsyncImpl.a((UserServiceAsyncImpl) this.target);
            case 7: return BetaManagedAgentsApiActor.a((BetaManagedAgentsApiActor) this.target);
            case 8: return BetaManagedAgentsServiceAccountActor.a((BetaManagedAgentsServiceAccountActor) this.target);
            case 9: return BetaManagedAgentsSessionActor.a((BetaManagedAgentsSessionActor) this.target);
            case 10: return BetaManagedAgentsUserActor.a((BetaManagedAgentsUserActor) this.target);
            case 11: return IssuerServiceAsyncImpl.a((IssuerServiceAsyncImpl) this.target);
            // Like case 5, this case needs the nested raw-response class, here of the federation
            // rule service.
            case 12: return RuleServiceAsyncImpl.WithRawResponseImpl.a((RuleServiceAsyncImpl.WithRawResponseImpl) this.target);
            // The helper called is not always named a: this case uses c, case 18 uses d, and cases
            // 20, 21 and 28 use b, so a new case must use the name its own type offers.
            case 13: return BetaAdvisorMessageIterationUsage.c((BetaAdvisorMessageIterationUsage) this.target);
            case 14: return BetaAdvisorRedactedResultBlock.a((BetaAdvisorRedactedResultBlock) this.target);
            case 15: return BetaAdvisorRedactedResultBlockParam.a((BetaAdvisorRedactedResultBlockParam) this.target);
            case 16: return BetaAdvisorResultBlock.a((BetaAdvisorResultBlock) this.target);
            case 17: return BetaAdvisorResultBlockParam.a((BetaAdvisorResultBlockParam) this.target);
            case 18: return BetaAdvisorTool20260301.d((BetaAdvisorTool20260301) this.target);
            case 19: return BetaAdvisorToolResultBlock.a((BetaAdvisorToolResultBlock) this.target);
            case 20: return BetaAdvisorToolResultBlockParam.b((BetaAdvisorToolResultBlockParam) this.target);
            case 21: return BetaAdvisorToolResultError.b((BetaAdvisorToolResultError) this.target);
            case 22: return BetaAdvisorToolResultErrorParam.a((BetaAdvisorToolResultErrorParam) this.target);
            case 23: return BetaAllThinkingTurns.a((BetaAllThinkingTurns) this.target);
            case 24: return BetaBase64ImageSource.a((BetaBase64ImageSource) this.target);
            case 25: return BetaBase64PdfSource.a((BetaBase64PdfSource) this.target);
            case 26: return BetaBashCodeExecutionOutputBlock.a((BetaBashCodeExecutionOutputBlock) this.target);
            case 27: return BetaBashCodeExecutionOutputBlockParam.a((BetaBashCodeExecutionOutputBlockParam) this.target);
            case 28: return BetaBashCodeExecutionResultBlock.b((BetaBashCodeExecutionResultBlock) this.target);
            // Default covers selector 29 and every out-of-range value, negative or above 29; for
            // example selector 40 casts the target to BetaBashCodeExecutionResultBlockParam and
            // throws ClassCastException for a target of any other type.
            default: return BetaBashCodeExecutionResultBlockParam.a((BetaBashCodeExecutionResultBlockParam) this.target);
        }
    }
}
