/*
 * Binds an EnvironmentServiceImpl to a case index; invoke() passes the service to one of its two
 * static methods.
 */
package app.dispatch3;

import com.anthropic.services.blocking.beta.EnvironmentServiceImpl;
import functions.Invokable;

/** Calls one of the environment service's accessors, chosen by the case index. */
public final class EnvironmentServiceCallable implements Invokable {
   public final int caseIndex;
   public final EnvironmentServiceImpl service;

   public EnvironmentServiceCallable(EnvironmentServiceImpl service, int caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      EnvironmentServiceImpl service = this.service;
      switch(index) {
         case 0:
            // Index 0 maps to b, not a, against letter order; swapping the branches would change
            // the result for every caller passing 0.
            return EnvironmentServiceImpl.b(service);
         // Any non-zero index, negative included, takes this branch and calls a.
         default:
            return EnvironmentServiceImpl.a(service);
      }
   }
}
