/*
 * Binds an OrganizationServiceImpl.WithRawResponseImpl to a case index so that invoke() forwards
 * it to one of fifteen static methods on that nested class. The index-to-method table does not
 * follow letter order, so an index only has meaning against this exact switch. Inserting or
 * reordering a case changes what callers get for every index after it.
 */
package app.dispatch3;

import com.anthropic.services.blocking.beta.OrganizationServiceImpl;
import functions.Invokable;

/** Calls one of the raw-response organization service's accessors, chosen by the case index. */
public final class OrganizationRawResponseCallable implements Invokable {
   public final int caseIndex;
   public final OrganizationServiceImpl.WithRawResponseImpl service;

   public OrganizationRawResponseCallable(OrganizationServiceImpl.WithRawResponseImpl service, int caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      OrganizationServiceImpl.WithRawResponseImpl service = this.service;
      // Each letter from a to o is reached by exactly one index, but scattered: index 5 calls a, 0
      // calls b, and 7 calls j while 8 calls i.
      switch(index) {
         case 0:
            return OrganizationServiceImpl.WithRawResponseImpl.b(service);
         case 1:
            return OrganizationServiceImpl.WithRawResponseImpl.e(service);
         case 2:
            return OrganizationServiceImpl.WithRawResponseImpl.m(service);
         case 3:
            return OrganizationServiceImpl.WithRawResponseImpl.l(service);
         case 4:
            return OrganizationServiceImpl.WithRawResponseImpl.h(service);
         case 5:
            return OrganizationServiceImpl.WithRawResponseImpl.a(service);
         case 6:
            return OrganizationServiceImpl.WithRawResponseImpl.o(service);
         case 7:
            return OrganizationServiceImpl.WithRawResponseImpl.j(service);
         case 8:
            return OrganizationServiceImpl.WithRawResponseImpl.i(service);
         case 9:
            return OrganizationServiceImpl.WithRawResponseImpl.c(service);
         case 10:
            return OrganizationServiceImpl.WithRawResponseImpl.k(service);
         case 11:
            return OrganizationServiceImpl.WithRawResponseImpl.d(service);
         case 12:
            return OrganizationServiceImpl.WithRawResponseImpl.g(service);
         case 13:
            return OrganizationServiceImpl.WithRawResponseImpl.n(service);
         // Index 14 and any value outside 0 to 14, whether negative or larger, end here and call
         // f.
         default:
            return OrganizationServiceImpl.WithRawResponseImpl.f(service);
      }
   }
}
