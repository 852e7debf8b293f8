/*
 * Holds a PluginServiceImpl with a selector. On invoke() it forwards the service to one of four
 * static methods and returns the result as an Object.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.PluginServiceImpl;
import y5.a_2;

public final class PluginServiceCall implements a_2 {
   public final PluginServiceImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // The mapping runs in reverse letter order: 0 calls d, 1 calls c, 2 calls b, and anything
      // else calls a.
      switch(this.selector) {
      case 0:
         return PluginServiceImpl.d(this.service);
      case 1:
         return PluginServiceImpl.c(this.service);
      case 2:
         return PluginServiceImpl.b(this.service);
      default:
         return PluginServiceImpl.a(this.service);
      }
   }

   public PluginServiceCall(PluginServiceImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
