/*
 * Binds a VaultServiceImpl to a case index; invoke() passes the service to one of its two static
 * methods.
 */
package app.dispatch3;

import com.anthropic.services.blocking.beta.VaultServiceImpl;
import functions.Invokable;

/** Calls one of the vault service's accessors, chosen by the case index. */
public final class VaultServiceCallable implements Invokable {
   public final int caseIndex;
   public final VaultServiceImpl service;

   public VaultServiceCallable(VaultServiceImpl service, int caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      VaultServiceImpl service = this.service;
      switch(index) {
         case 0:
            // Index 0 calls b, not a, and the default branch calls a, so the pairing runs against
            // letter order.
            return VaultServiceImpl.b(service);
         // Any non-zero index, negative included, reaches this branch.
         default:
            return VaultServiceImpl.a(service);
      }
   }
}
