/*
 * Wraps an RbacGroupServiceImpl with a selector, so that invoke() later makes one of two static
 * calls on it and returns the result.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.RbacGroupServiceImpl;
import y5.a_2;

public final class RbacGroupServiceCall implements a_2 {
   public final RbacGroupServiceImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // Selector 0 calls a. Every other value, 1 included, calls b.
      switch(this.selector) {
      case 0:
         return RbacGroupServiceImpl.a(this.service);
      default:
         return RbacGroupServiceImpl.b(this.service);
      }
   }

   public RbacGroupServiceCall(RbacGroupServiceImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
