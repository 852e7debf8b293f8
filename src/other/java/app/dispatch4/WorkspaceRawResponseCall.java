/*
 * Pairs a WorkspaceServiceImpl.WithRawResponseImpl with a selector. Since both fields are final,
 * every invoke() on one instance calls the same one of three static methods with that object.
 */
package app.dispatch4;

import com.anthropic.services.blocking.beta.organization.WorkspaceServiceImpl;
import y5.a_2;

public final class WorkspaceRawResponseCall implements a_2 {
   public final WorkspaceServiceImpl.WithRawResponseImpl service;
   // picks which service call invoke() makes
   public final int selector;

   @Override
   public final Object invoke() {
      // 0 calls c and 1 calls a. Any other selector, for instance 2 or -1, falls to b.
      switch(this.selector) {
      case 0:
         return WorkspaceServiceImpl.WithRawResponseImpl.c(this.service);
      case 1:
         return WorkspaceServiceImpl.WithRawResponseImpl.a(this.service);
      default:
         return WorkspaceServiceImpl.WithRawResponseImpl.b(this.service);
      }
   }

   public WorkspaceRawResponseCall(WorkspaceServiceImpl.WithRawResponseImpl service, int selector) {
      this.service = service;
      this.selector = selector;
   }
}
