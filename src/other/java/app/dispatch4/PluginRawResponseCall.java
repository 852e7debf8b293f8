/*
 * Defers one call on a PluginServiceImpl.WithRawResponseImpl. The selector, fixed at construction,
 * decides which of three static methods invoke() runs.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.PluginServiceImpl;
import y5.a_2;

public final class PluginRawResponseCall implements a_2 {
   public final PluginServiceImpl.WithRawResponseImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // 0 runs b and 1 runs a. Any other selector, negatives included, runs c, so the switch has
      // no failing case.
      switch(this.selector) {
      case 0:
         return PluginServiceImpl.WithRawResponseImpl.b(this.service);
      case 1:
         return PluginServiceImpl.WithRawResponseImpl.a(this.service);
      default:
         return PluginServiceImpl.WithRawResponseImpl.c(this.service);
      }
   }

   public PluginRawResponseCall(PluginServiceImpl.WithRawResponseImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
