/*
 * Binds a TunnelServiceImpl to a case index; invoke() passes the service to static method a for
 * index 0 and to b otherwise.
 */
package app.dispatch3;

import com.anthropic.services.blocking.beta.TunnelServiceImpl;
import functions.Invokable;

/** Calls one of the tunnel service's accessors, chosen by the case index. */
public final class TunnelServiceCallable implements Invokable {
   public final int caseIndex;
   public final TunnelServiceImpl service;

   public TunnelServiceCallable(TunnelServiceImpl service, int caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      TunnelServiceImpl service = this.service;
      switch(index) {
         case 0:
            return TunnelServiceImpl.a(service);
         // Every index other than 0, including negatives and values above 1, takes this branch.
         default:
            return TunnelServiceImpl.b(service);
      }
   }
}
