/*
 * Zero-argument callback whose kind selects one of thirty branches over a single stored target.
 * Kind 0 computes a Boolean from an m.z0_2 target, and kind 2 returns the target unchanged. Every
 * other kind casts the target to one SDK error-model or async-service class and returns the result
 * of that class's static a method. Callers must pair each kind with a target of the matching
 * class, because a mismatch throws ClassCastException when invoked.
 */
package app.verse;

import com.anthropic.models.ApiErrorObject;
import com.anthropic.models.AuthenticationError;
import com.anthropic.models.BillingError;
import com.anthropic.models.ErrorResponse;
import com.anthropic.models.GatewayTimeoutError;
import com.anthropic.models.InvalidRequestError;
import com.anthropic.models.NotFoundError;
import com.anthropic.models.OverloadedError;
import com.anthropic.models.PermissionError;
import com.anthropic.models.RateLimitError;
import com.anthropic.models.beta.BetaApiError;
import com.anthropic.models.beta.BetaAuthenticationError;
import com.anthropic.models.beta.BetaBillingError;
import com.anthropic.models.beta.BetaErrorResponse;
import com.anthropic.models.beta.BetaGatewayTimeoutError;
import com.anthropic.models.beta.BetaInvalidRequestError;
import com.anthropic.models.beta.BetaMonetaryAmount;
import com.anthropic.models.beta.BetaNotFoundError;
import com.anthropic.models.beta.BetaOverloadedError;
import com.anthropic.models.beta.BetaPermissionError;
import com.anthropic.services.async.beta.organization.rbacgroups.MemberServiceAsyncImpl;
import com.anthropic.services.async.beta.organization.rbacroles.PermissionServiceAsyncImpl;
import com.anthropic.services.async.beta.organization.serviceaccounts.WorkspaceServiceAsyncImpl;
import com.anthropic.services.async.beta.organization.spendlimits.EffectiveServiceAsyncImpl;
import com.anthropic.services.async.beta.organization.spendlimits.IncreaseRequestServiceAsyncImpl;
import com.anthropic.services.async.beta.organization.workspaces.RateLimitServiceAsyncImpl;
import com.anthropic.services.async.beta.organization.workspaces.ServiceAccountServiceAsyncImpl;
import kotlin.jvm.functions.Function0;

public final class ServiceAccessorFunction implements Function0 {
    /**
     * Typed as Object because its class depends on kind; nothing is checked until invoke casts it.
     */
    public final Object target;
    public final int kind;
    public ServiceAccessorFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Dispatches on kind at every call; the default branch makes the switch cover every int.
        return switch (kind) {
            case 0 -> {
                // true while the content can scroll and is not within 4 of the end
                m.z0_2 state = (m.z0_2) target;
                // Example: if state.d.h() is 20, an a.h() of 15 gives true because 15 < 16, while
                // 16 gives false. A d.h() of 0 gives false without evaluating a.h().
                yield state.d.h() > 0 && state.a.h() < state.d.h() - 4;
            }

            case 1 -> MemberServiceAsyncImpl.a((MemberServiceAsyncImpl) target);

            // Returns the stored target itself with no cast, so any object is accepted for this
            // kind.
            case 2 -> target;

            case 3 -> PermissionServiceAsyncImpl.a((PermissionServiceAsyncImpl) target);

            case 4 -> WorkspaceServiceAsyncImpl.a((WorkspaceServiceAsyncImpl) target);

            case 5 -> EffectiveServiceAsyncImpl.a((EffectiveServiceAsyncImpl) target);

            case 6 -> IncreaseRequestServiceAsyncImpl.a((IncreaseRequestServiceAsyncImpl) target);

            case 7 -> ApiErrorObject.a((ApiErrorObject) target);

            case 8 -> AuthenticationError.a((AuthenticationError) target);

            case 9 -> BillingError.a((BillingError) target);

            case 10 -> ErrorResponse.a((ErrorResponse) target);

            case 11 -> GatewayTimeoutError.a((GatewayTimeoutError) target);

            case 12 -> InvalidRequestError.a((InvalidRequestError) target);

            case 13 -> NotFoundError.a((NotFoundError) target);

            case 14 -> OverloadedError.a((OverloadedError) target);

            case 15 -> PermissionError.a((PermissionError) target);

            case 16 -> RateLimitError.a((RateLimitError) target);

            // Uses the fully qualified name because this workspaces MemberServiceAsyncImpl shares
            // its simple name with the imported rbacgroups class used by kind 1.
            case 17 ->
                    com.anthropic.services.async.beta.organization.workspaces.MemberServiceAsyncImpl.a((com.anthropic.services.async.beta.organization.workspaces.MemberServiceAsyncImpl) target);

            case 18 -> RateLimitServiceAsyncImpl.a((RateLimitServiceAsyncImpl) target);

            case 19 -> ServiceAccountServiceAsyncImpl.a((ServiceAccountServiceAsyncImpl) target);

            case 20 -> BetaApiError.a((BetaApiError) target);

            case 21 -> BetaAuthenticationError.a((BetaAuthenticationError) target);

            case 22 -> BetaBillingError.a((BetaBillingError) target);

            case 23 -> BetaErrorResponse.a((BetaErrorResponse) target);

            case 24 -> BetaGatewayTimeoutError.a((BetaGatewayTimeoutError) target);

            case 25 -> BetaInvalidRequestError.a((BetaInvalidRequestError) target);

            case 26 -> BetaMonetaryAmount.a((BetaMonetaryAmount) target);

            case 27 -> BetaNotFoundError.a((BetaNotFoundError) target);

            case 28 -> BetaOverloadedError.a((BetaOverloadedError) target);

            // Handles 29 and any value not listed, including negatives, so an unexpected kind
            // still casts target to BetaPermissionError.
            default -> BetaPermissionError.a((BetaPermissionError) target);
        };
    }
}
