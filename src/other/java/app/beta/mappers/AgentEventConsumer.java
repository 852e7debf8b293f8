/*
 * Adapts thirty callback branches to the Consumer interface. Each instance is built with an int
 * selector and an ObjectFunction target, and both are fixed from then on. Each accept call
 * switches on the selector to choose a callback, casts the target to the type that callback takes,
 * and passes it together with the accepted value. Selectors 0 to 28 pick one case each, and any
 * other value, negative or above 28, goes to the default branch, so one instance always routes to
 * the same callback.
 */
package app.beta.mappers;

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

import events.AgentEventSink;
import functions.ObjectFunction;
import sessions.AgentSessionSink;

import java.util.function.Consumer;

/** Forwards the accepted value, together with the target function, to the callback picked by the selector. */
public final class AgentEventConsumer implements Consumer<Object> {
  /**
   * Read on every accept call: for example, 12 reaches BetaManagedAgentsSessionUpdatedEvent.b,
   * while 29, 100 or -1 all take the default branch.
   */
  public final int selector;
  /**
   * The runtime class must match the cast in the selected case: WebToolFunction for 0 to 3,
   * AgentSessionSink for 5 to 17, and AgentEventSink for 18 to 28 and the default. Otherwise
   * accept throws ClassCastException.
   */
  public final ObjectFunction target;

  /**
   * Neither argument is checked here, so a wrong target type only shows up when accept runs.
   */
  public AgentEventConsumer(int selector, ObjectFunction target) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public void accept(Object arg0) {
    // The target cast is evaluated before the callback is invoked, so a mismatched target fails
    // without the callback running. The accepted value itself is never cast.
    switch (selector) {
      // Cases 0 to 3 all need a WebToolFunction target.
      case 0 -> BetaWebSearchTool20260318.b((WebToolFunction)target, arg0);
      case 1 -> BetaWebSearchToolResultBlock.a((WebToolFunction)target, arg0);
      case 2 -> BetaWebSearchToolResultBlockParam.a((WebToolFunction)target, arg0);
      case 3 -> BetaWebSearchToolResultBlockParam.b((WebToolFunction)target, arg0);
      // This is the one case that puts the value first and passes the target uncast, so any
      // ObjectFunction works with selector 4.
      case 4 -> JsonField.b(arg0, target);
      // Cases 5 to 8 all call into BetaManagedAgentsAgentWithOverridesParams but reach different
      // methods, so the number, not the class, fixes the behaviour.
      case 5 -> BetaManagedAgentsAgentWithOverridesParams.g((AgentSessionSink)target, arg0);
      case 6 -> BetaManagedAgentsAgentWithOverridesParams.b((AgentSessionSink)target, arg0);
      case 7 -> BetaManagedAgentsAgentWithOverridesParams.d((AgentSessionSink)target, arg0);
      case 8 -> BetaManagedAgentsAgentWithOverridesParams.a((AgentSessionSink)target, arg0);
      case 9 -> BetaManagedAgentsGitHubRepositoryResourceParams.a((AgentSessionSink)target, arg0);
      case 10 -> BetaManagedAgentsMemoryStoreResourceParam.b((AgentSessionSink)target, arg0);
      case 11 -> BetaManagedAgentsSessionAgent.c((AgentSessionSink)target, arg0);
      case 12 -> BetaManagedAgentsSessionUpdatedEvent.b((AgentSessionSink)target, arg0);
      case 13 -> BetaManagedAgentsSessionUpdatedEvent.c((AgentSessionSink)target, arg0);
      case 14 -> BetaManagedAgentsSessionUpdatedEvent.f((AgentSessionSink)target, arg0);
      case 15 -> BetaManagedAgentsSessionUsageEvent.b((AgentSessionSink)target, arg0);
      case 16 -> BetaManagedAgentsUserToolResultEvent.c((AgentSessionSink)target, arg0);
      case 17 -> BetaManagedAgentsAgentMcpToolResultEvent.a((AgentSessionSink)target, arg0);
      // From 18 onward the target is cast to AgentEventSink instead of AgentSessionSink.
      case 18 -> BetaManagedAgentsAgentMcpToolUseEvent.c((AgentEventSink)target, arg0);
      case 19 -> BetaManagedAgentsAgentMcpToolUseEvent.a((AgentEventSink)target, arg0);
      case 20 -> BetaManagedAgentsAgentToolResultEvent.b((AgentEventSink)target, arg0);
      case 21 -> BetaManagedAgentsAgentToolUseEvent.e((AgentEventSink)target, arg0);
      case 22 -> BetaManagedAgentsAgentToolUseEvent.b((AgentEventSink)target, arg0);
      case 23 -> BetaManagedAgentsSessionRefusalStopDetails.c((AgentEventSink)target, arg0);
      case 24 -> BetaManagedAgentsSessionStatusIdleEvent.a((AgentEventSink)target, arg0);
      case 25 -> BetaManagedAgentsSessionThreadStatusIdleEvent.b((AgentEventSink)target, arg0);
      case 26 -> BetaManagedAgentsSessionUsageSnapshot.f((AgentEventSink)target, arg0);
      case 27 -> BetaManagedAgentsSessionUsageSnapshot.g((AgentEventSink)target, arg0);
      case 28 -> BetaManagedAgentsSessionUsageSnapshot.b((AgentEventSink)target, arg0);
      // For example, new AgentEventConsumer(-1, t).accept(v) lands here and calls
      // BetaManagedAgentsSpanModelUsage.c with t cast to AgentEventSink.
      default -> BetaManagedAgentsSpanModelUsage.c((AgentEventSink)target, arg0);
    }
  }
}
