/*
 * Binds a SkillServiceImpl to a case index; invoke() passes the service to static method a for
 * index 0 and to b otherwise.
 */
package app.dispatch3;

import com.anthropic.services.blocking.beta.SkillServiceImpl;
import functions.Invokable;

/** Calls one of the skill service's accessors, chosen by the case index. */
public final class SkillServiceCallable implements Invokable {
   public final int caseIndex;
   public final SkillServiceImpl service;

   public SkillServiceCallable(SkillServiceImpl service, int caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      SkillServiceImpl service = this.service;
      switch(index) {
         case 0:
            return SkillServiceImpl.a(service);
         // Every index other than 0, including negatives and values above 1, takes this branch.
         default:
            return SkillServiceImpl.b(service);
      }
   }
}
