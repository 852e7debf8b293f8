/*
 * Holds a SpendLimitServiceImpl and a selector. invoke() forwards the service to one of three
 * static methods and returns what that method gives back.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.SpendLimitServiceImpl;
import y5.a_2;

public final class SpendLimitServiceCall implements a_2 {
   public final SpendLimitServiceImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // 0 calls b and 1 calls a. Every other value, such as 2, calls c.
      switch(this.selector) {
      case 0:
         return SpendLimitServiceImpl.b(this.service);
      case 1:
         return SpendLimitServiceImpl.a(this.service);
      default:
         return SpendLimitServiceImpl.c(this.service);
      }
   }

   public SpendLimitServiceCall(SpendLimitServiceImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
