/*
 * Deferred call that, when invoked, passes its stored value to the static method a of one model or
 * service class picked by an integer task code. The caller pairs a code with a value of the
 * matching type at construction. Nothing is called until invoke, which returns whatever that
 * method returns.
 */
package services;

import com.anthropic.models.organization.externalkeys.AwsExternalKeyConfig;
import com.anthropic.models.organization.externalkeys.AzureExternalKeyConfig;
import com.anthropic.models.organization.externalkeys.AzureExternalKeyConfigParam;
import com.anthropic.models.organization.externalkeys.ExternalKeyAttachedAttachment;
import com.anthropic.models.organization.externalkeys.ExternalKeyUnattachedAttachment;
import com.anthropic.models.organization.externalkeys.GcpExternalKeyConfig;
import com.anthropic.models.organization.federation.issuers.JwksDiscovery;
import com.anthropic.models.organization.federation.issuers.JwksExplicitUrl;
import com.anthropic.models.organization.federation.issuers.JwksInline;
import com.anthropic.models.organization.ratelimits.OrganizationRateLimitBatchGroup;
import com.anthropic.models.organization.ratelimits.OrganizationRateLimitFilesGroup;
import com.anthropic.models.organization.ratelimits.OrganizationRateLimitModelGroup;
import com.anthropic.models.organization.ratelimits.OrganizationRateLimitSkillsGroup;
import com.anthropic.models.organization.ratelimits.OrganizationRateLimitTokenCountGroup;
import com.anthropic.models.organization.ratelimits.OrganizationRateLimitWebSearchGroup;
import com.anthropic.models.organization.workspaces.ratelimits.WorkspaceRateLimitOrganizationSource;
import com.anthropic.models.organization.workspaces.ratelimits.WorkspaceRateLimitWorkspaceSource;
import com.anthropic.services.async.CompletionServiceAsyncImpl;
import com.anthropic.services.async.FileServiceAsyncImpl;
import com.anthropic.services.async.MessageServiceAsyncImpl;
import com.anthropic.services.blocking.beta.organization.workspaces.MemberServiceImpl;
import com.anthropic.services.blocking.beta.organization.workspaces.RateLimitServiceImpl;
import com.anthropic.services.blocking.beta.organization.workspaces.ServiceAccountServiceImpl;
import com.anthropic.services.blocking.beta.sessions.EventServiceImpl;
import com.anthropic.services.blocking.beta.sessions.ResourceServiceImpl;
import com.anthropic.services.blocking.beta.sessions.ThreadServiceImpl;
import com.anthropic.services.blocking.beta.skills.VersionServiceImpl;
import com.anthropic.services.blocking.beta.tunnels.CertificateServiceImpl;

import functions.Function0;

/**
 * Each instance is fixed to one task and one value. Both are final, so repeated invoke calls
 * always take the same branch with the same object.
 */
public final class ServiceDispatcher implements Function0 {
    /**
     * Task code from 0 to 28 picks a specific class. Any other int, negative included, falls to
     * the default branch.
     */
    public final int task;
    /**
     * Must be an instance of the class the task selects, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object value;

    public ServiceDispatcher(Object value, int task) {
        this.task = task;
        this.value = value;
    }

    @Override
    public Object invoke() {
        // Dispatches on task. For example, task 12 casts the value to JwksInline.Key and calls
        // JwksInline.Key.a with it.
        return switch (this.task) {
            // Codes 0 to 5 cover the external key configuration and attachment classes.
            case 0 -> {
                yield AwsExternalKeyConfig.a((AwsExternalKeyConfig) this.value);
            }
            case 1 -> {
                yield AzureExternalKeyConfig.a((AzureExternalKeyConfig) this.value);
            }
            case 2 -> {
                yield AzureExternalKeyConfigParam.a((AzureExternalKeyConfigParam) this.value);
            }
            case 3 -> {
                yield ExternalKeyAttachedAttachment.a((ExternalKeyAttachedAttachment) this.value);
            }
            case 4 -> {
                yield ExternalKeyUnattachedAttachment.a((ExternalKeyUnattachedAttachment) this.value);
            }
            case 5 -> {
                yield GcpExternalKeyConfig.a((GcpExternalKeyConfig) this.value);
            }
            // Codes 6 to 8 cover the blocking workspace member, rate limit and service account
            // service classes.
            case 6 -> {
                yield MemberServiceImpl.a((MemberServiceImpl) this.value);
            }
            case 7 -> {
                yield RateLimitServiceImpl.a((RateLimitServiceImpl) this.value);
            }
            case 8 -> {
                yield ServiceAccountServiceImpl.a((ServiceAccountServiceImpl) this.value);
            }
            // Codes 9 to 12 cover the JWKS issuer variants and the inline key type.
            case 9 -> {
                yield JwksDiscovery.a((JwksDiscovery) this.value);
            }
            case 10 -> {
                yield JwksExplicitUrl.a((JwksExplicitUrl) this.value);
            }
            case 11 -> {
                yield JwksInline.a((JwksInline) this.value);
            }
            case 12 -> {
                yield JwksInline.Key.a((JwksInline.Key) this.value);
            }
            // Codes 13 to 15 cover blocking session services. Code 15 uses the raw-response form
            // of the thread service.
            case 13 -> {
                yield EventServiceImpl.a((EventServiceImpl) this.value);
            }
            case 14 -> {
                yield ResourceServiceImpl.a((ResourceServiceImpl) this.value);
            }
            case 15 -> {
                yield ThreadServiceImpl.WithRawResponseImpl.a((ThreadServiceImpl.WithRawResponseImpl) this.value);
            }
            // Codes 16 to 21 cover the organization rate-limit group classes.
            case 16 -> {
                yield OrganizationRateLimitBatchGroup.a((OrganizationRateLimitBatchGroup) this.value);
            }
            case 17 -> {
                yield OrganizationRateLimitFilesGroup.a((OrganizationRateLimitFilesGroup) this.value);
            }
            case 18 -> {
                yield OrganizationRateLimitModelGroup.a((OrganizationRateLimitModelGroup) this.value);
            }
            case 19 -> {
                yield OrganizationRateLimitSkillsGroup.a((OrganizationRateLimitSkillsGroup) this.value);
            }
            case 20 -> {
                yield OrganizationRateLimitTokenCountGroup.a((OrganizationRateLimitTokenCountGroup) this.value);
            }
            case 21 -> {
                yield OrganizationRateLimitWebSearchGroup.a((OrganizationRateLimitWebSearchGroup) this.value);
            }
            // Code 22 is the thread-level event service. Its fully qualified name keeps it apart
            // from the session EventServiceImpl used by code 13.
            case 22 -> {
                yield com.anthropic.services.blocking.beta.sessions.threads.EventServiceImpl.a((com.anthropic.services.blocking.beta.sessions.threads.EventServiceImpl) this.value);
            }
            case 23 -> {
                yield VersionServiceImpl.a((VersionServiceImpl) this.value);
            }
            // Codes 24 and 25 cover the two workspace rate-limit source classes.
            case 24 -> {
                yield WorkspaceRateLimitOrganizationSource.a((WorkspaceRateLimitOrganizationSource) this.value);
            }
            case 25 -> {
                yield WorkspaceRateLimitWorkspaceSource.a((WorkspaceRateLimitWorkspaceSource) this.value);
            }
            case 26 -> {
                yield CertificateServiceImpl.a((CertificateServiceImpl) this.value);
            }
            // Codes 27 and 28 cover async completion and file services.
            case 27 -> {
                yield CompletionServiceAsyncImpl.a((CompletionServiceAsyncImpl) this.value);
            }
            case 28 -> {
                yield FileServiceAsyncImpl.a((FileServiceAsyncImpl) this.value);
            }
            // Catches every code outside 0 to 28, such as 29 or -1, and treats the value as the
            // async message service's raw-response form. An unrelated value therefore fails here
            // with ClassCastException rather than with an unknown-code error.
            default -> {
                yield MessageServiceAsyncImpl.WithRawResponseImpl.a((MessageServiceAsyncImpl.WithRawResponseImpl) this.value);
            }
        };
    }
}
