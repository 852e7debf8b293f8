/*
 * Defers a call on a SpendLimitServiceImpl.WithRawResponseImpl. invoke() uses the selector given
 * at construction to choose between two static methods.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.SpendLimitServiceImpl;
import y5.a_2;

public final class SpendLimitRawResponseCall implements a_2 {
   public final SpendLimitServiceImpl.WithRawResponseImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // 0 runs b and any other selector runs a, so the default branch also covers out-of-range
      // values.
      switch(this.selector) {
      case 0:
         return SpendLimitServiceImpl.WithRawResponseImpl.b(this.service);
      default:
         return SpendLimitServiceImpl.WithRawResponseImpl.a(this.service);
      }
   }

   public SpendLimitRawResponseCall(SpendLimitServiceImpl.WithRawResponseImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
