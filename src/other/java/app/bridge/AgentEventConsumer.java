/*
 * Routes one incoming value to one of thirty branches, each calling a static handler on an SDK
 * model class, chosen by an integer fixed at construction. The instance pairs that integer with a
 * transform and hands both the transform and the value to the chosen handler. In all branches but
 * one, the transform is first cast to the type that handler expects. Nothing is returned and
 * neither field can change after construction, so one instance can be reused for any number of
 * values along the same route.
 */
package app.bridge;

import com.anthropic.core.JsonField;
import com.anthropic.models.beta.messages.BetaWebSearchTool20260318;
import com.anthropic.models.beta.messages.BetaWebSearchToolResultBlock;
import com.anthropic.models.beta.messages.BetaWebSearchToolResultBlockParam;
import com.anthropic.models.beta.sessions.BetaManagedAgentsAgentWithOverridesParams;
import com.anthropic.models.beta.sessions.BetaManagedAgentsGitHubRepositoryResourceParams;
import com.anthropic.models.beta.sessions.BetaManagedAgentsMemoryStoreResourceParam;
import com.anthropic.models.beta.sessions.BetaManagedAgentsSessionAgent;
import com.anthropic.models.beta.sessions.BetaManagedAgentsSessionUpdatedEvent;
import com.anthropic.models.beta.sessions.BetaManagedAgentsSessionUsageEvent;
import com.anthropic.models.beta.sessions.BetaManagedAgentsUserToolResultEvent;
import com.anthropic.models.beta.sessions.events.BetaManagedAgentsAgentMcpToolResultEvent;
import com.anthropic.models.beta.sessions.events.BetaManagedAgentsAgentMcpToolUseEvent;
import com.anthropic.models.beta.sessions.events.BetaManagedAgentsAgentToolResultEvent;
import com.anthropic.models.beta.sessions.events.BetaManagedAgentsAgentToolUseEvent;
import com.anthropic.models.beta.sessions.events.BetaManagedAgentsSessionRefusalStopDetails;
import com.anthropic.models.beta.sessions.events.BetaManagedAgentsSessionStatusIdleEvent;
import com.anthropic.models.beta.sessions.events.BetaManagedAgentsSessionThreadStatusIdleEvent;
import com.anthropic.models.beta.sessions.events.BetaManagedAgentsSessionUsageSnapshot;
import com.anthropic.models.beta.sessions.events.BetaManagedAgentsSpanModelUsage;

import events.Serializer;

import java.util.function.Consumer;

/** Agent / session event consumers, picked by the selector. */
public final class AgentEventConsumer implements Consumer {
  /**
   * Chooses the branch in accept: 0 to 28 each name one case, and every other value, negative or
   * larger, falls to the default branch.
   */
  public final int selector;
  /**
   * Its runtime class must fit the branch. Selectors 0 to 3 need WebToolMapper, 5 to 20 need
   * com.anthropic.core.a_2, and 21 upward plus the default need Serializer. A mismatch throws
   * ClassCastException at the cast, before the handler runs, while null passes the cast and
   * reaches the handler as null.
   */
  public final functions.Transform delegate;

  /**
   * Stores both arguments without checks, so a wrong selector or delegate type only shows up when
   * accept runs.
   */
  public AgentEventConsumer(int op, functions.Transform delegate) {
    this.selector = op;
    this.delegate = delegate;
  }

  @Override
  public final void accept(Object value) {
    // Each case ends with break, so exactly one handler runs per call. For example, selector 24
    // casts the delegate to Serializer and calls BetaManagedAgentsSessionStatusIdleEvent.a with it
    // and the value, while selector 29 or -1 reaches the default.
    switch (selector) {
      case 0: BetaWebSearchTool20260318.b((WebToolMapper) delegate, value); break;
      case 1: BetaWebSearchToolResultBlock.a((WebToolMapper) delegate, value); break;
      case 2: BetaWebSearchToolResultBlockParam.a((WebToolMapper) delegate, value); break;
      case 3: BetaWebSearchToolResultBlockParam.b((WebToolMapper) delegate, value); break;
      // Unlike its neighbours, this branch passes the value first and the delegate second, and
      // makes no cast on the delegate.
      case 4: JsonField.b(value, delegate); break;
      case 5: BetaManagedAgentsAgentWithOverridesParams.g((com.anthropic.core.a_2) delegate, value); break;
      case 6: BetaManagedAgentsAgentWithOverridesParams.b((com.anthropic.core.a_2) delegate, value); break;
      case 7: BetaManagedAgentsAgentWithOverridesParams.d((com.anthropic.core.a_2) delegate, value); break;
      case 8: BetaManagedAgentsAgentWithOverridesParams.a((com.anthropic.core.a_2) delegate, value); break;
      case 9: BetaManagedAgentsGitHubRepositoryResourceParams.a((com.anthropic.core.a_2) delegate, value); break;
      case 10: BetaManagedAgentsMemoryStoreResourceParam.b((com.anthropic.core.a_2) delegate, value); break;
      case 11: BetaManagedAgentsSessionAgent.c((com.anthropic.core.a_2) delegate, value); break;
      case 12: BetaManagedAgentsSessionUpdatedEvent.b((com.anthropic.core.a_2) delegate, value); break;
      case 13: BetaManagedAgentsSessionUpdatedEvent.c((com.anthropic.core.a_2) delegate, value); break;
      case 14: BetaManagedAgentsSessionUpdatedEvent.f((com.anthropic.core.a_2) delegate, value); break;
      case 15: BetaManagedAgentsSessionUsageEvent.b((com.anthropic.core.a_2) delegate, value); break;
      case 16: BetaManagedAgentsUserToolResultEvent.c((com.anthropic.core.a_2) delegate, value); break;
      case 17: BetaManagedAgentsAgentMcpToolResultEvent.a((com.anthropic.core.a_2) delegate, value); break;
      case 18: BetaManagedAgentsAgentMcpToolUseEvent.c((com.anthropic.core.a_2) delegate, value); break;
      case 19: BetaManagedAgentsAgentMcpToolUseEvent.a((com.anthropic.core.a_2) delegate, value); break;
      case 20: BetaManagedAgentsAgentToolResultEvent.b((com.anthropic.core.a_2) delegate, value); break;
      case 21: BetaManagedAgentsAgentToolUseEvent.e((Serializer) delegate, value); break;
      case 22: BetaManagedAgentsAgentToolUseEvent.b((Serializer) delegate, value); break;
      case 23: BetaManagedAgentsSessionRefusalStopDetails.c((Serializer) delegate, value); break;
      case 24: BetaManagedAgentsSessionStatusIdleEvent.a((Serializer) delegate, value); break;
      case 25: BetaManagedAgentsSessionThreadStatusIdleEvent.b((Serializer) delegate, value); break;
      case 26: BetaManagedAgentsSessionUsageSnapshot.f((Serializer) delegate, value); break;
      case 27: BetaManagedAgentsSessionUsageSnapshot.g((Serializer) delegate, value); break;
      case 28: BetaManagedAgentsSessionUsageSnapshot.b((Serializer) delegate, value); break;
      // Catches every selector other than 0 to 28. An out-of-range value is not rejected but
      // routed here, and the delegate must still be a Serializer.
      default: BetaManagedAgentsSpanModelUsage.c((Serializer) delegate, value); break;
    }
  }
}
