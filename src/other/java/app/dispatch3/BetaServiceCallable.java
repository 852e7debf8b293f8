/*
 * Holds an untyped target and a case index, and on invoke() casts the target to the class that the
 * index names and passes it to that class's static method a. The index picks both the cast and the
 * call, so a caller must pair each index with a target of the matching class. A mismatched pair is
 * accepted at construction and only throws ClassCastException when invoke() runs. Indexes 0 to 10,
 * 18 and 25 name classes from the blocking beta services packages. The other indexes name classes
 * from the beta organization plugins, rate limits and RBAC permissions model packages.
 */
package app.dispatch3;

import com.anthropic.models.beta.organization.plugins.BetaPluginApiActor;
import com.anthropic.models.beta.organization.plugins.BetaPluginOwnerOrganization;
import com.anthropic.models.beta.organization.plugins.BetaPluginOwnerUser;
import com.anthropic.models.beta.organization.plugins.BetaPluginTargetOrganization;
import com.anthropic.models.beta.organization.plugins.BetaPluginTargetOrganizationMember;
import com.anthropic.models.beta.organization.plugins.BetaPluginTargetRbacGroup;
import com.anthropic.models.beta.organization.plugins.BetaPluginUserActor;
import com.anthropic.models.beta.organization.ratelimits.BetaOrganizationRateLimitBatchGroup;
import com.anthropic.models.beta.organization.ratelimits.BetaOrganizationRateLimitFilesGroup;
import com.anthropic.models.beta.organization.ratelimits.BetaOrganizationRateLimitModelGroup;
import com.anthropic.models.beta.organization.ratelimits.BetaOrganizationRateLimitSkillsGroup;
import com.anthropic.models.beta.organization.ratelimits.BetaOrganizationRateLimitTokenCountGroup;
import com.anthropic.models.beta.organization.ratelimits.BetaOrganizationRateLimitWebSearchGroup;
import com.anthropic.models.beta.organization.rbacroles.permissions.BetaRbacAllConnectorsPermissionResource;
import com.anthropic.models.beta.organization.rbacroles.permissions.BetaRbacConnectorPermissionResource;
import com.anthropic.models.beta.organization.rbacroles.permissions.BetaRbacConnectorScopePermissionResource;
import com.anthropic.models.beta.organization.rbacroles.permissions.BetaRbacConnectorToolPermissionResource;
import com.anthropic.services.blocking.beta.DeploymentServiceImpl;
import com.anthropic.services.blocking.beta.DreamServiceImpl;
import com.anthropic.services.blocking.beta.EnvironmentServiceImpl;
import com.anthropic.services.blocking.beta.FileServiceImpl;
import com.anthropic.services.blocking.beta.MessageServiceImpl;
import com.anthropic.services.blocking.beta.ModelServiceImpl;
import com.anthropic.services.blocking.beta.SkillServiceImpl;
import com.anthropic.services.blocking.beta.TunnelServiceImpl;
import com.anthropic.services.blocking.beta.UserProfileServiceImpl;
import com.anthropic.services.blocking.beta.VaultServiceImpl;
import com.anthropic.services.blocking.beta.WebhookServiceImpl;
import com.anthropic.services.blocking.beta.agents.VersionServiceImpl;
import com.anthropic.services.blocking.beta.environments.WorkServiceImpl;
import functions.Invokable;

/** Calls the accessor of whichever service or model the target is, chosen by the case index. */
public final class BetaServiceCallable implements Invokable {
   /**
    * Fixed at construction. Values 0 to 28 select their own case, and every other value, negative
    * or above 28, selects the default branch for BetaRbacConnectorToolPermissionResource.
    */
   public final int caseIndex;
   /**
    * Declared as Object because the thirty branches accept unrelated classes; its real type is
    * checked only by the cast inside invoke().
    */
   public final Object target;

   /**
    * Performs no check that target fits caseIndex, so a wrong pairing is stored here unnoticed and
    * fails later, inside invoke().
    */
   public BetaServiceCallable(Object target, int caseIndex) {
      this.caseIndex = caseIndex;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      Object target = this.target;
      // Example: caseIndex 19 with a BetaOrganizationRateLimitBatchGroup target casts it and
      // returns BetaOrganizationRateLimitBatchGroup.a of it, while the same index with a
      // FileServiceImpl target throws ClassCastException at the cast.
      switch(index) {
         case 0:
            return DeploymentServiceImpl.a((DeploymentServiceImpl)target);
         case 1:
            return DreamServiceImpl.a((DreamServiceImpl)target);
         case 2:
            // Cases 2, 4, 6, 7 and 9 cast to the nested WithRawResponseImpl type rather than the
            // outer service class, so an EnvironmentServiceImpl itself passed with index 2 fails
            // the cast.
            return EnvironmentServiceImpl.WithRawResponseImpl.a((EnvironmentServiceImpl.WithRawResponseImpl)target);
         case 3:
            return FileServiceImpl.a((FileServiceImpl)target);
         case 4:
            return MessageServiceImpl.WithRawResponseImpl.a((MessageServiceImpl.WithRawResponseImpl)target);
         case 5:
            return ModelServiceImpl.a((ModelServiceImpl)target);
         case 6:
            return com.anthropic.services.blocking.beta.SkillServiceImpl.WithRawResponseImpl.a((SkillServiceImpl.WithRawResponseImpl)target);
         case 7:
            return com.anthropic.services.blocking.beta.TunnelServiceImpl.WithRawResponseImpl.a((TunnelServiceImpl.WithRawResponseImpl)target);
         case 8:
            return UserProfileServiceImpl.a((UserProfileServiceImpl)target);
         case 9:
            return VaultServiceImpl.WithRawResponseImpl.a((VaultServiceImpl.WithRawResponseImpl)target);
         case 10:
            return WebhookServiceImpl.a((WebhookServiceImpl)target);
         case 11:
            return BetaPluginApiActor.a((BetaPluginApiActor)target);
         case 12:
            return BetaPluginOwnerOrganization.a((BetaPluginOwnerOrganization)target);
         case 13:
            return BetaPluginOwnerUser.a((BetaPluginOwnerUser)target);
         case 14:
            return BetaPluginTargetOrganization.a((BetaPluginTargetOrganization)target);
         case 15:
            return BetaPluginTargetOrganizationMember.a((BetaPluginTargetOrganizationMember)target);
         case 16:
            return BetaPluginTargetRbacGroup.a((BetaPluginTargetRbacGroup)target);
         case 17:
            return BetaPluginUserActor.a((BetaPluginUserActor)target);
         case 18:
            return VersionServiceImpl.a((VersionServiceImpl)target);
         case 19:
            return BetaOrganizationRateLimitBatchGroup.a((BetaOrganizationRateLimitBatchGroup)target);
         case 20:
            return BetaOrganizationRateLimitFilesGroup.a((BetaOrganizationRateLimitFilesGroup)target);
         case 21:
            return BetaOrganizationRateLimitModelGroup.a((BetaOrganizationRateLimitModelGroup)target);
         case 22:
            return BetaOrganizationRateLimitSkillsGroup.a((BetaOrganizationRateLimitSkillsGroup)target);
         case 23:
            return BetaOrganizationRateLimitTokenCountGroup.a((BetaOrganizationRateLimitTokenCountGroup)target);
         case 24:
            return BetaOrganizationRateLimitWebSearchGroup.a((BetaOrganizationRateLimitWebSearchGroup)target);
         case 25:
            return WorkServiceImpl.a((WorkServiceImpl)target);
         case 26:
            return BetaRbacAllConnectorsPermissionResource.a((BetaRbacAllConnectorsPermissionResource)target);
         case 27:
            return BetaRbacConnectorPermissionResource.a((BetaRbacConnectorPermissionResource)target);
         case 28:
            return BetaRbacConnectorScopePermissionResource.a((BetaRbacConnectorScopePermissionResource)target);
         // Reached by index 29 and by any out-of-range index, so a bad index shows up here as a
         // ClassCastException unless the target is null or of this class.
         default:
            return BetaRbacConnectorToolPermissionResource.a((BetaRbacConnectorToolPermissionResource)target);
      }
   }
}
