/*
 * Wraps an RbacRoleServiceImpl with a selector. invoke() passes the service to one of two static
 * methods and hands back its result.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.RbacRoleServiceImpl;
import y5.a_2;

public final class RbacRoleServiceCall implements a_2 {
   public final RbacRoleServiceImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // Selector 0 calls b. Any other value calls a, which is the reverse of the letter order.
      switch(this.selector) {
      case 0:
         return RbacRoleServiceImpl.b(this.service);
      default:
         return RbacRoleServiceImpl.a(this.service);
      }
   }

   public RbacRoleServiceCall(RbacRoleServiceImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
