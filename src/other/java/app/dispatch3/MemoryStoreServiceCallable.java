/*
 * Binds a MemoryStoreServiceImpl to a case index; invoke() passes it to static method a for 0, b
 * for 1, and c for anything else.
 */
package app.dispatch3;

import com.anthropic.services.blocking.beta.MemoryStoreServiceImpl;
import functions.Invokable;

/** Calls one of the memory store service's accessors, chosen by the case index. */
public final class MemoryStoreServiceCallable implements Invokable {
   public final int caseIndex;
   public final MemoryStoreServiceImpl service;

   public MemoryStoreServiceCallable(MemoryStoreServiceImpl service, int caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      MemoryStoreServiceImpl service = this.service;
      switch(index) {
         case 0:
            return MemoryStoreServiceImpl.a(service);
         case 1:
            return MemoryStoreServiceImpl.b(service);
         // Covers index 2 and every value outside 0 and 1, so index 5 or -1 both end up calling c.
         default:
            return MemoryStoreServiceImpl.c(service);
      }
   }
}
