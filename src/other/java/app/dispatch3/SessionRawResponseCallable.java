/*
 * Binds a SessionServiceImpl.WithRawResponseImpl to a case index; invoke() passes it to one of
 * three static methods on that nested class.
 */
package app.dispatch3;

import com.anthropic.services.blocking.beta.SessionServiceImpl;
import functions.Invokable;

/** Calls one of the raw-response session service's accessors, chosen by the case index. */
public final class SessionRawResponseCallable implements Invokable {
   public final int caseIndex;
   public final SessionServiceImpl.WithRawResponseImpl service;

   public SessionRawResponseCallable(SessionServiceImpl.WithRawResponseImpl service, int caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      SessionServiceImpl.WithRawResponseImpl service = this.service;
      // Index 0 calls b and index 1 calls a, the reverse of letter order, so the mapping must be
      // read from this switch rather than inferred.
      switch(index) {
         case 0:
            return SessionServiceImpl.WithRawResponseImpl.b(service);
         case 1:
            return SessionServiceImpl.WithRawResponseImpl.a(service);
         // Index 2 and any other value outside 0 and 1, negative included, reach c.
         default:
            return SessionServiceImpl.WithRawResponseImpl.c(service);
      }
   }
}
