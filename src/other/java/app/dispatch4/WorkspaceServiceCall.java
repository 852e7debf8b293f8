/*
 * Binds a WorkspaceServiceImpl to a selector, so that invoke() can later call one of four static
 * methods on it and return the result as an Object.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.WorkspaceServiceImpl;
import y5.a_2;

public final class WorkspaceServiceCall implements a_2 {
   public final WorkspaceServiceImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // 0 calls d, 1 calls c, 2 calls a, and every other value calls b.
      switch(this.selector) {
      case 0:
         return WorkspaceServiceImpl.d(this.service);
      case 1:
         return WorkspaceServiceImpl.c(this.service);
      case 2:
         return WorkspaceServiceImpl.a(this.service);
      default:
         return WorkspaceServiceImpl.b(this.service);
      }
   }

   public WorkspaceServiceCall(WorkspaceServiceImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
