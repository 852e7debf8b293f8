/*
 * Binds one AgentServiceImpl to a fixed case index so that invoke(), which takes no arguments,
 * passes that service to one of the class's two static methods, a or b.
 */
package app.dispatch3;

import com.anthropic.services.blocking.beta.AgentServiceImpl;
import functions.Invokable;

/** Calls one of the agent service's accessors, chosen by the case index. */
public final class AgentServiceCallable implements Invokable {
   public final int caseIndex;
   public final AgentServiceImpl service;

   public AgentServiceCallable(AgentServiceImpl service, int caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      AgentServiceImpl service = this.service;
      switch(index) {
         case 0:
            return AgentServiceImpl.a(service);
         // Every index other than 0, negative or above 1, lands here and calls b.
         default:
            return AgentServiceImpl.b(service);
      }
   }
}
