/*
 * Defers a no-argument call behind the ValueSupplier interface. The constructor captures a target
 * object and an index, and invoke later casts the target to the type the selected case expects and
 * passes it to a static helper, returning that helper's result. In most cases the helper is
 * declared on the target's own class, so the thunk hands an instance to a static method of its own
 * type. Nothing is stored between calls, so each invoke repeats the helper call. Indices 0..28 are
 * explicit cases, and any other value reaches the default case for session-archived event data.
 */
package models.factories;

import com.anthropic.models.beta.vaults.credentials.BetaManagedAgentsTokenEndpointAuthBasicUpdateParam;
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
import com.anthropic.services.blocking.beta.organization.federation.rules.WorkspaceServiceImpl;

import functions.ValueSupplier;

// Calls the model helper selected by index with the captured target.
public final class ModelFactoryThunk implements ValueSupplier {

  /**
   * Selects which case invoke runs. It is final, so it is fixed for the life of the instance.
   */
  public final int index;
  /**
   * Held as a plain Object and cast only inside invoke. A target whose class does not match the
   * index therefore goes undetected at construction and throws ClassCastException on the first
   * invoke. A null target passes the cast and reaches the helper as null.
   */
  public final Object target;

  /**
   * The parameters arrive as target then index, so call sites must pass the object first.
   */
  public ModelFactoryThunk(Object t, int i) {
    index = i;
    target = t;
  }

  /**
   * Example: an instance built with a BetaWebhookAgentCreatedEventData target and index 10 casts
   * the target back to that class and returns BetaWebhookAgentCreatedEventData.a applied to it.
   */
  @Override
  public final Object invoke() {
    return switch (index) {
    case 0 -> BetaManagedAgentsTokenEndpointAuthBasicUpdateParam.a((BetaManagedAgentsTokenEndpointAuthBasicUpdateParam) target);
    case 1 -> BetaManagedAgentsTokenEndpointAuthNoneParam.a((BetaManagedAgentsTokenEndpointAuthNoneParam) target);
    case 2 -> BetaManagedAgentsTokenEndpointAuthNoneResponse.a((BetaManagedAgentsTokenEndpointAuthNoneResponse) target);
    case 3 -> BetaManagedAgentsTokenEndpointAuthPostParam.a((BetaManagedAgentsTokenEndpointAuthPostParam) target);
    case 4 -> BetaManagedAgentsTokenEndpointAuthPostResponse.a((BetaManagedAgentsTokenEndpointAuthPostResponse) target);
    case 5 -> BetaManagedAgentsTokenEndpointAuthPostUpdateParam.a((BetaManagedAgentsTokenEndpointAuthPostUpdateParam) target);
    case 6 -> BetaManagedAgentsUnrestrictedCredentialNetworkingParams.a((BetaManagedAgentsUnrestrictedCredentialNetworkingParams) target);
    case 7 -> BetaManagedAgentsUnrestrictedCredentialNetworkingResponse.a((BetaManagedAgentsUnrestrictedCredentialNetworkingResponse) target);
    // Unlike its neighbours, this case expects a WorkspaceServiceImpl target rather than a
    // credential or webhook model.
    case 8 -> WorkspaceServiceImpl.a((WorkspaceServiceImpl) target);
    // Cases 9 through 28 each pair a webhook event data class with that same class's static
    // helper.
    case 9 -> BetaWebhookAgentArchivedEventData.a((BetaWebhookAgentArchivedEventData) target);
    case 10 -> BetaWebhookAgentCreatedEventData.a((BetaWebhookAgentCreatedEventData) target);
    case 11 -> BetaWebhookAgentDeletedEventData.a((BetaWebhookAgentDeletedEventData) target);
    case 12 -> BetaWebhookAgentUpdatedEventData.a((BetaWebhookAgentUpdatedEventData) target);
    case 13 -> BetaWebhookDeploymentArchivedEventData.a((BetaWebhookDeploymentArchivedEventData) target);
    case 14 -> BetaWebhookDeploymentCreatedEventData.a((BetaWebhookDeploymentCreatedEventData) target);
    case 15 -> BetaWebhookDeploymentDeletedEventData.a((BetaWebhookDeploymentDeletedEventData) target);
    case 16 -> BetaWebhookDeploymentPausedEventData.a((BetaWebhookDeploymentPausedEventData) target);
    case 17 -> BetaWebhookDeploymentRunFailedEventData.a((BetaWebhookDeploymentRunFailedEventData) target);
    case 18 -> BetaWebhookDeploymentRunStartedEventData.a((BetaWebhookDeploymentRunStartedEventData) target);
    case 19 -> BetaWebhookDeploymentRunSucceededEventData.a((BetaWebhookDeploymentRunSucceededEventData) target);
    case 20 -> BetaWebhookDeploymentUnpausedEventData.a((BetaWebhookDeploymentUnpausedEventData) target);
    case 21 -> BetaWebhookDeploymentUpdatedEventData.a((BetaWebhookDeploymentUpdatedEventData) target);
    case 22 -> BetaWebhookEnvironmentArchivedEventData.a((BetaWebhookEnvironmentArchivedEventData) target);
    case 23 -> BetaWebhookEnvironmentCreatedEventData.a((BetaWebhookEnvironmentCreatedEventData) target);
    case 24 -> BetaWebhookEnvironmentDeletedEventData.a((BetaWebhookEnvironmentDeletedEventData) target);
    case 25 -> BetaWebhookEnvironmentUpdatedEventData.a((BetaWebhookEnvironmentUpdatedEventData) target);
    case 26 -> BetaWebhookMemoryStoreArchivedEventData.a((BetaWebhookMemoryStoreArchivedEventData) target);
    case 27 -> BetaWebhookMemoryStoreCreatedEventData.a((BetaWebhookMemoryStoreCreatedEventData) target);
    case 28 -> BetaWebhookMemoryStoreDeletedEventData.a((BetaWebhookMemoryStoreDeletedEventData) target);
    // Every index outside 0..28 comes here, so a target of any other class fails at this cast
    // instead of selecting a different case.
    default -> BetaWebhookSessionArchivedEventData.a((BetaWebhookSessionArchivedEventData) target);
    };
  }
}
