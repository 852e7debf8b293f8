/*
 * Holds a target object and an integer kind, both fixed when constructed, and on each invoke picks
 * one of thirty static calls by kind. Every branch casts the target to the class that kind names
 * and returns what that class's static method a gives back for it. Kinds 0–6 go to classes from
 * the vaults.credentials package, 7 to a workspace service class, and 8 onward to webhook event
 * data classes. The kind and the target's class must agree, because nothing checks them until
 * invoke runs.
 */
package app.delegates;

import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsTokenEndpointAuthNoneParam;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsTokenEndpointAuthNoneResponse;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsTokenEndpointAuthPostParam;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsTokenEndpointAuthPostResponse;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsTokenEndpointAuthPostUpdateParam;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsUnrestrictedCredentialNetworkingParams;
import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsUnrestrictedCredentialNetworkingResponse;
import com.anthropic.models.beta.webhooks.BetaWebhookAgentArchivedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookAgentCreatedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookAgentDeletedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookAgentUpdatedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookDeploymentArchivedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookDeploymentCreatedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookDeploymentDeletedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookDeploymentPausedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookDeploymentRunFailedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookDeploymentRunStartedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookDeploymentRunSucceededEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookDeploymentUnpausedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookDeploymentUpdatedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookEnvironmentArchivedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookEnvironmentCreatedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookEnvironmentDeletedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookEnvironmentUpdatedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookMemoryStoreArchivedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookMemoryStoreCreatedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookMemoryStoreDeletedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookSessionArchivedEventData;
import com.anthropic.models.beta.webhooks.BetaWebhookSessionBudgetReachedEventData;
import com.anthropic.services.blocking.beta.organization.federation.rules.WorkspaceServiceImpl;

import app.functions.Function0;

// Zero-argument callback bound to a target; the work done is chosen by kind.
public final class ParamSupplier implements Function0 {
   /**
    * Selects the branch in invoke: each value from 0 to 28 names one class, and every other int,
    * including negatives and anything above 28, takes the default branch.
    */
   public final int kind;
   /**
    * Handed to the chosen static method after a cast to that kind's class; a target of another
    * class is accepted here but makes invoke throw ClassCastException.
    */
   public final Object target;

   /**
    * The arguments come in the order target then kind, the reverse of the field order, so a
    * swapped call still compiles only if the kind is passed as an Object-compatible value; check
    * call sites by position.
    */
   public ParamSupplier(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Example: kind 3 with a BetaManagedAgentsTokenEndpointAuthPostResponse target returns
    * BetaManagedAgentsTokenEndpointAuthPostResponse.a(target), while kind 29 or -1 ends in the
    * default branch and needs a BetaWebhookSessionBudgetReachedEventData target.
    */
   @Override
   public final Object invoke() {
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            // Kinds 0 to 6 each pair a credential param or response class with its own static a,
            // one class per kind.
            return BetaManagedAgentsTokenEndpointAuthNoneParam.a((BetaManagedAgentsTokenEndpointAuthNoneParam) target);
         case 1:
            return BetaManagedAgentsTokenEndpointAuthNoneResponse.a((BetaManagedAgentsTokenEndpointAuthNoneResponse) target);
         case 2:
            return BetaManagedAgentsTokenEndpointAuthPostParam.a((BetaManagedAgentsTokenEndpointAuthPostParam) target);
         case 3:
            return BetaManagedAgentsTokenEndpointAuthPostResponse.a((BetaManagedAgentsTokenEndpointAuthPostResponse) target);
         case 4:
            return BetaManagedAgentsTokenEndpointAuthPostUpdateParam.a((BetaManagedAgentsTokenEndpointAuthPostUpdateParam) target);
         case 5:
            return BetaManagedAgentsUnrestrictedCredentialNetworkingParams.a((BetaManagedAgentsUnrestrictedCredentialNetworkingParams) target);
         case 6:
            return BetaManagedAgentsUnrestrictedCredentialNetworkingResponse.a((BetaManagedAgentsUnrestrictedCredentialNetworkingResponse) target);
         case 7:
            // Kind 7 is the only branch whose target is a service implementation rather than a
            // model class.
            return WorkspaceServiceImpl.a((WorkspaceServiceImpl) target);
         case 8:
            // Kinds 8 to 28 each cast to a different webhook event data class, in the same order
            // as the imports.
            return BetaWebhookAgentArchivedEventData.a((BetaWebhookAgentArchivedEventData) target);
         case 9:
            return BetaWebhookAgentCreatedEventData.a((BetaWebhookAgentCreatedEventData) target);
         case 10:
            return BetaWebhookAgentDeletedEventData.a((BetaWebhookAgentDeletedEventData) target);
         case 11:
            return BetaWebhookAgentUpdatedEventData.a((BetaWebhookAgentUpdatedEventData) target);
         case 12:
            return BetaWebhookDeploymentArchivedEventData.a((BetaWebhookDeploymentArchivedEventData) target);
         case 13:
            return BetaWebhookDeploymentCreatedEventData.a((BetaWebhookDeploymentCreatedEventData) target);
         case 14:
            return BetaWebhookDeploymentDeletedEventData.a((BetaWebhookDeploymentDeletedEventData) target);
         case 15:
            return BetaWebhookDeploymentPausedEventData.a((BetaWebhookDeploymentPausedEventData) target);
         case 16:
            return BetaWebhookDeploymentRunFailedEventData.a((BetaWebhookDeploymentRunFailedEventData) target);
         case 17:
            return BetaWebhookDeploymentRunStartedEventData.a((BetaWebhookDeploymentRunStartedEventData) target);
         case 18:
            return BetaWebhookDeploymentRunSucceededEventData.a((BetaWebhookDeploymentRunSucceededEventData) target);
         case 19:
            return BetaWebhookDeploymentUnpausedEventData.a((BetaWebhookDeploymentUnpausedEventData) target);
         case 20:
            return BetaWebhookDeploymentUpdatedEventData.a((BetaWebhookDeploymentUpdatedEventData) target);
         case 21:
            return BetaWebhookEnvironmentArchivedEventData.a((BetaWebhookEnvironmentArchivedEventData) target);
         case 22:
            return BetaWebhookEnvironmentCreatedEventData.a((BetaWebhookEnvironmentCreatedEventData) target);
         case 23:
            return BetaWebhookEnvironmentDeletedEventData.a((BetaWebhookEnvironmentDeletedEventData) target);
         case 24:
            return BetaWebhookEnvironmentUpdatedEventData.a((BetaWebhookEnvironmentUpdatedEventData) target);
         case 25:
            return BetaWebhookMemoryStoreArchivedEventData.a((BetaWebhookMemoryStoreArchivedEventData) target);
         case 26:
            return BetaWebhookMemoryStoreCreatedEventData.a((BetaWebhookMemoryStoreCreatedEventData) target);
         case 27:
            return BetaWebhookMemoryStoreDeletedEventData.a((BetaWebhookMemoryStoreDeletedEventData) target);
         case 28:
            return BetaWebhookSessionArchivedEventData.a((BetaWebhookSessionArchivedEventData) target);
         // Catches kind 29 and every value not matched above, so an unexpected kind never returns
         // null here but still fails on the cast unless the target is a
         // BetaWebhookSessionBudgetReachedEventData.
         default:
            return BetaWebhookSessionBudgetReachedEventData.a((BetaWebhookSessionBudgetReachedEventData) target);
      }
   }
}
