/*
 * Binds a MemoryStoreServiceImpl.WithRawResponseImpl to a case index; invoke() passes it to one of
 * two static methods on that nested class.
 */
package app.dispatch3;

import com.anthropic.services.blocking.beta.MemoryStoreServiceImpl;
import functions.Invokable;

/** Calls one of the raw-response memory store service's accessors, chosen by the case index. */
public final class MemoryStoreRawResponseCallable implements Invokable {
   public final int caseIndex;
   public final MemoryStoreServiceImpl.WithRawResponseImpl service;

   public MemoryStoreRawResponseCallable(MemoryStoreServiceImpl.WithRawResponseImpl service, int caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      MemoryStoreServiceImpl.WithRawResponseImpl service = this.service;
      switch(index) {
         case 0:
            // Index 0 calls b rather than a, so the index-to-method pairing runs against letter
            // order and must not be reordered.
            return MemoryStoreServiceImpl.WithRawResponseImpl.b(service);
         // Every index except 0, including negative and large values, falls through to a.
         default:
            return MemoryStoreServiceImpl.WithRawResponseImpl.a(service);
      }
   }
}
