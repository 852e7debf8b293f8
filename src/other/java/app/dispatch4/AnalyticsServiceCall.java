/*
 * Holds an AnalyticsServiceImpl and a selector. On invoke() it forwards the service to one of that
 * class's static methods, chosen by the selector, and returns the result as an Object.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.AnalyticsServiceImpl;
import y5.a_2;

public final class AnalyticsServiceCall implements a_2 {
   public final AnalyticsServiceImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // Selectors 0 to 10 are listed: 0 calls h and 9 calls a. Anything else, such as 11 or a
      // negative value, runs i.
      switch(this.selector) {
      case 0:
         return AnalyticsServiceImpl.h(this.service);
      case 1:
         return AnalyticsServiceImpl.k(this.service);
      case 2:
         return AnalyticsServiceImpl.g(this.service);
      case 3:
         return AnalyticsServiceImpl.f(this.service);
      case 4:
         return AnalyticsServiceImpl.d(this.service);
      case 5:
         return AnalyticsServiceImpl.b(this.service);
      case 6:
         return AnalyticsServiceImpl.j(this.service);
      case 7:
         return AnalyticsServiceImpl.e(this.service);
      case 8:
         return AnalyticsServiceImpl.l(this.service);
      case 9:
         return AnalyticsServiceImpl.a(this.service);
      case 10:
         return AnalyticsServiceImpl.c(this.service);
      default:
         return AnalyticsServiceImpl.i(this.service);
      }
   }

   /**
    * The selector must match the table in invoke(). An unlisted value quietly becomes the default
    * call rather than failing.
    */
   public AnalyticsServiceCall(AnalyticsServiceImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
