/*
 * Binds one AnalyticsServiceImpl.WithRawResponseImpl instance to a numeric selector, so that a
 * later invoke() runs one fixed static method of that class on it and returns the result as an
 * Object. Both fields are final, so each instance always makes the same call.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.AnalyticsServiceImpl;
import y5.a_2;

public final class AnalyticsRawResponseCall implements a_2 {
   public final AnalyticsServiceImpl.WithRawResponseImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // Selectors 0 to 9 each map to one method, and the order is not alphabetical: selector 3
      // calls f. Any other value, such as 10 or -1, falls to the default and calls d.
      switch(this.selector) {
      case 0:
         return AnalyticsServiceImpl.WithRawResponseImpl.a(this.service);
      case 1:
         return AnalyticsServiceImpl.WithRawResponseImpl.h(this.service);
      case 2:
         return AnalyticsServiceImpl.WithRawResponseImpl.b(this.service);
      case 3:
         return AnalyticsServiceImpl.WithRawResponseImpl.f(this.service);
      case 4:
         return AnalyticsServiceImpl.WithRawResponseImpl.j(this.service);
      case 5:
         return AnalyticsServiceImpl.WithRawResponseImpl.c(this.service);
      case 6:
         return AnalyticsServiceImpl.WithRawResponseImpl.g(this.service);
      case 7:
         return AnalyticsServiceImpl.WithRawResponseImpl.e(this.service);
      case 8:
         return AnalyticsServiceImpl.WithRawResponseImpl.i(this.service);
      case 9:
         return AnalyticsServiceImpl.WithRawResponseImpl.k(this.service);
      default:
         return AnalyticsServiceImpl.WithRawResponseImpl.d(this.service);
      }
   }

   /**
    * Neither argument is checked here, so a null service is passed unchanged to whichever method
    * the selector picks.
    */
   public AnalyticsRawResponseCall(AnalyticsServiceImpl.WithRawResponseImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
