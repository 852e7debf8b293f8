/*
 * Binds a SessionServiceImpl to a case index; invoke() passes it to one of four static methods in
 * the order d, c, a, b.
 */
package app.dispatch3;

import com.anthropic.services.blocking.beta.SessionServiceImpl;
import functions.Invokable;

/** Calls one of the session service's accessors, chosen by the case index. */
public final class SessionServiceCallable implements Invokable {
   public final int caseIndex;
   public final SessionServiceImpl service;

   public SessionServiceCallable(SessionServiceImpl service, int caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      SessionServiceImpl service = this.service;
      switch(index) {
         case 0:
            return SessionServiceImpl.d(service);
         case 1:
            return SessionServiceImpl.c(service);
         case 2:
            return SessionServiceImpl.a(service);
         // Index 3 and every value outside 0 to 2, negative or larger, call b.
         default:
            return SessionServiceImpl.b(service);
      }
   }
}
