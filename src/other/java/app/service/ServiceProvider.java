/*
 * Defers one call until invoke: the integer kind chooses which class the stored target is cast to
 * and which static method of that class receives it, and that method's result is returned as is.
 * Both fields are final and set only in the constructor, so an instance makes the same call every
 * time. Kinds 0 to 28 have their own cases, and every other value falls to the default branch.
 */
package app.service;

import com.anthropic.core.MultipartField;
import com.anthropic.core.PhantomReachableExecutorService;
import com.anthropic.core.UnwrapWebhookParams;
import com.anthropic.models.beta.organization.rbacroles.permissions.BetaRbacOrganizationPermissionResource;
import com.anthropic.models.beta.organization.spendlimits.BetaSpendLimitOrganizationScope;
import com.anthropic.models.beta.organization.spendlimits.BetaSpendLimitOrganizationServiceScope;
import com.anthropic.models.beta.organization.spendlimits.BetaSpendLimitRbacGroupScope;
import com.anthropic.models.beta.organization.spendlimits.BetaSpendLimitScopedApiKeyActor;
import com.anthropic.models.beta.organization.spendlimits.BetaSpendLimitSeatTierScope;
import com.anthropic.models.beta.organization.spendlimits.BetaSpendLimitUserActor;
import com.anthropic.models.beta.organization.spendlimits.BetaSpendLimitUserScope;
import com.anthropic.models.beta.organization.spendlimits.BetaSpendLimitWorkspaceScope;
import com.anthropic.models.beta.organization.workspaces.ratelimits.BetaWorkspaceRateLimitOrganizationSource;
import com.anthropic.models.beta.organization.workspaces.ratelimits.BetaWorkspaceRateLimitWorkspaceSource;
import com.anthropic.services.blocking.beta.memorystores.MemoryServiceImpl;
import com.anthropic.services.blocking.beta.memorystores.MemoryVersionServiceImpl;
import com.anthropic.services.blocking.beta.messages.BatchServiceImpl;
import com.anthropic.services.blocking.beta.organization.ApiKeyServiceImpl;
import com.anthropic.services.blocking.beta.organization.ComplianceSettingServiceImpl;
import com.anthropic.services.blocking.beta.organization.ExternalKeyServiceImpl;
import com.anthropic.services.blocking.beta.organization.InviteServiceImpl;
import com.anthropic.services.blocking.beta.organization.PluginMarketplaceServiceImpl;
import com.anthropic.services.blocking.beta.organization.RateLimitServiceImpl;
import com.anthropic.services.blocking.beta.organization.RbacGroupServiceImpl;
import com.anthropic.services.blocking.beta.organization.RbacRoleServiceImpl;
import com.anthropic.services.blocking.beta.organization.ServiceAccountServiceImpl;
import com.anthropic.services.blocking.beta.organization.UserServiceImpl;
import com.anthropic.services.blocking.beta.organization.analytics.AppServiceImpl;
import com.anthropic.services.blocking.beta.organization.analytics.ArtifactServiceImpl;

import app.factory.KindFactory;
import app.kinds.Kind;
import app.util.Function0;

/**
 * Supplies a value computed from the target, selected by kind.
 */
public final class ServiceProvider implements Function0 {

  /**
   * Selects the branch in invoke and must match the runtime class of target, or a non-null target
   * fails its cast with ClassCastException; every value outside 0 to 28 reaches the default.
   */
  public final int kind;
  /**
   * Handed to the chosen static method; its type is checked only by the cast in invoke, not at
   * construction.
   */
  public final Object target;

  /**
   * Constructs an instance based on the given values.
   */
  public ServiceProvider(Object target, int kind) {
    // The parameters take target first and kind second, the reverse of the field order.
    this.kind = kind;
    this.target = target;
  }

  /**
   * The delegated method runs again on each call; nothing is cached between invocations.
   */
  @Override
  public Object invoke() {
    // Most branches cast target to a class and pass it to that class's static a. Cases 21 to 23
    // and 28 use nested WithRawResponseImpl classes, case 13 calls b, and case 25 builds its
    // result through KindFactory.
    switch (kind) {
      case 0:
        return BetaRbacOrganizationPermissionResource.a(
            ((BetaRbacOrganizationPermissionResource) target)
        );
      case 1:
        return MemoryServiceImpl.a(
          ((MemoryServiceImpl) target)
        );
      case 2:
        return MemoryVersionServiceImpl.a(
            ((MemoryVersionServiceImpl) target)
        );
      case 3:
        return BetaSpendLimitOrganizationScope.a(
            ((BetaSpendLimitOrganizationScope) target)
        );
      case 4:
        return BetaSpendLimitOrganizationServiceScope.a(
            ((BetaSpendLimitOrganizationServiceScope) target)
        );
      case 5:
        return BetaSpendLimitRbacGroupScope.a(
            ((BetaSpendLimitRbacGroupScope) target)
        );
      case 6:
        return BetaSpendLimitScopedApiKeyActor.a(
            ((BetaSpendLimitScopedApiKeyActor) target)
        );
      case 7:
        return BetaSpendLimitSeatTierScope.a(
            ((BetaSpendLimitSeatTierScope) target)
        );
      case 8:
        return BetaSpendLimitUserActor.a(
            ((BetaSpendLimitUserActor) target)
        );
      case 9:
        return BetaSpendLimitUserScope.a(
            ((BetaSpendLimitUserScope) target)
        );
      case 10:
        return BetaSpendLimitWorkspaceScope.a(
            ((BetaSpendLimitWorkspaceScope) target)
        );
      case 11:
        return BatchServiceImpl.a(
            ((BatchServiceImpl) target)
        );
      case 12:
        return MultipartField.a(((MultipartField) target));
      case 13:
        // The only branch that calls a static method named b instead of a.
        return PhantomReachableExecutorService.b(
            ((PhantomReachableExecutorService) target)
        );
      case 14:
        return UnwrapWebhookParams.a(((UnwrapWebhookParams) target));
      case 15:
        return ApiKeyServiceImpl.a((ApiKeyServiceImpl) target);
      case 16:
        return ComplianceSettingServiceImpl.a(
            ((ComplianceSettingServiceImpl) target)
        );
      case 17:
        return ExternalKeyServiceImpl.a(
            ((ExternalKeyServiceImpl) target)
        );
      case 18:
        return InviteServiceImpl.a(((InviteServiceImpl) target));
      case 19:
        return PluginMarketplaceServiceImpl.a(
            ((PluginMarketplaceServiceImpl) target)
        );
      case 20:
        return RateLimitServiceImpl.a(
            ((RateLimitServiceImpl) target)
        );
      case 21:
        // Cases 21 to 23 cast to the nested WithRawResponseImpl class, so an instance of the outer
        // service class would fail the cast.
        return RbacGroupServiceImpl.WithRawResponseImpl.a(
            ((RbacGroupServiceImpl.WithRawResponseImpl) target)
        );
      case 22:
        return RbacRoleServiceImpl.WithRawResponseImpl.a(
            ((RbacRoleServiceImpl.WithRawResponseImpl) target)
        );
      case 23:
        return ServiceAccountServiceImpl.WithRawResponseImpl.a(
            ((ServiceAccountServiceImpl.WithRawResponseImpl) target)
        );
      case 24:
        return UserServiceImpl.a(((UserServiceImpl) target));

      case 25:

        // The only branch without a same-class static call: the Kind target supplies its own
        // options field as the second argument to KindFactory.create.
        Kind nId = (Kind) target;
        return KindFactory.create(nId, nId.options);
      case 26:
        return BetaWorkspaceRateLimitOrganizationSource.a(
            ((BetaWorkspaceRateLimitOrganizationSource) target)
        );
      case 27:
        return BetaWorkspaceRateLimitWorkspaceSource.a(
            ((BetaWorkspaceRateLimitWorkspaceSource) target)
        );
      case 28:
        // Like cases 21 to 23, this casts to a nested WithRawResponseImpl type.
        return AppServiceImpl.WithRawResponseImpl.a(
            ((AppServiceImpl.WithRawResponseImpl) target)
        );

      // Covers 29 and every unlisted value, negatives included, so a kind with no case of its own
      // has its target treated as ArtifactServiceImpl.
      default:
        return ArtifactServiceImpl.a(((ArtifactServiceImpl) target));
    }
  }
}
