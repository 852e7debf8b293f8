/*
 * Binds a ServiceAccountServiceImpl to a selector, so that invoke() runs one of two static methods
 * on it and returns the result unchanged as an Object.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.ServiceAccountServiceImpl;
import y5.a_2;

public final class ServiceAccountServiceCall implements a_2 {
   public final ServiceAccountServiceImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // Only 0 selects b. All other values, for example 1 or 5, select a.
      switch(this.selector) {
      case 0:
         return ServiceAccountServiceImpl.b(this.service);
      default:
         return ServiceAccountServiceImpl.a(this.service);
      }
   }

   public ServiceAccountServiceCall(ServiceAccountServiceImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
