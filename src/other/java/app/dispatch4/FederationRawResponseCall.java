/*
 * Pairs a FederationServiceImpl.WithRawResponseImpl with a selector, so that invoke() later calls
 * one of two static methods on it and returns that result.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.FederationServiceImpl;
import y5.a_2;

public final class FederationRawResponseCall implements a_2 {
   public final FederationServiceImpl.WithRawResponseImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // Only 0 is matched, and it calls b. Every other value, such as 1 or -1, calls a.
      switch(this.selector) {
      case 0:
         return FederationServiceImpl.WithRawResponseImpl.b(this.service);
      default:
         return FederationServiceImpl.WithRawResponseImpl.a(this.service);
      }
   }

   public FederationRawResponseCall(FederationServiceImpl.WithRawResponseImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
