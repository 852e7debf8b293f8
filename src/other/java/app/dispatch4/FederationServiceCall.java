/*
 * Stores a FederationServiceImpl and a selector. invoke() passes the service to one of three
 * static methods picked by the selector.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.FederationServiceImpl;
import y5.a_2;

public final class FederationServiceCall implements a_2 {
   public final FederationServiceImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // 0 calls a and 1 calls c. Any other value, such as 2 or 7, calls b.
      switch(this.selector) {
      case 0:
         return FederationServiceImpl.a(this.service);
      case 1:
         return FederationServiceImpl.c(this.service);
      default:
         return FederationServiceImpl.b(this.service);
      }
   }

   public FederationServiceCall(FederationServiceImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
