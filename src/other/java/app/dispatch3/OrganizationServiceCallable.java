/*
 * Binds an OrganizationServiceImpl to a case index so that invoke() forwards it to one of sixteen
 * static methods, a through p, on that class. The table is out of letter order. The same index
 * also picks a different letter than in OrganizationRawResponseCallable, where 0 calls b rather
 * than l.
 */
package app.dispatch3;

import com.anthropic.services.blocking.beta.OrganizationServiceImpl;
import functions.Invokable;

/** Calls one of the organization service's accessors, chosen by the case index. */
public final class OrganizationServiceCallable implements Invokable {
   public final int caseIndex;
   public final OrganizationServiceImpl service;

   public OrganizationServiceCallable(OrganizationServiceImpl service, int caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      OrganizationServiceImpl service = this.service;
      // Example: index 9 calls a, index 12 calls b, and index 5 calls p, the only index that
      // reaches the last letter.
      switch(index) {
         case 0:
            return OrganizationServiceImpl.l(service);
         case 1:
            return OrganizationServiceImpl.m(service);
         case 2:
            return OrganizationServiceImpl.j(service);
         case 3:
            return OrganizationServiceImpl.o(service);
         case 4:
            return OrganizationServiceImpl.n(service);
         case 5:
            return OrganizationServiceImpl.p(service);
         case 6:
            return OrganizationServiceImpl.g(service);
         case 7:
            return OrganizationServiceImpl.k(service);
         case 8:
            return OrganizationServiceImpl.h(service);
         case 9:
            return OrganizationServiceImpl.a(service);
         case 10:
            return OrganizationServiceImpl.f(service);
         case 11:
            return OrganizationServiceImpl.i(service);
         case 12:
            return OrganizationServiceImpl.b(service);
         case 13:
            return OrganizationServiceImpl.c(service);
         case 14:
            return OrganizationServiceImpl.d(service);
         // Index 15 and every value outside 0 to 15, including negatives, fall through to e.
         default:
            return OrganizationServiceImpl.e(service);
      }
   }
}
