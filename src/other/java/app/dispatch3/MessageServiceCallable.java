/*
 * Binds a MessageServiceImpl to a case index; invoke() passes the service to static method a for
 * index 0 and to b otherwise.
 */
package app.dispatch3;

import com.anthropic.services.blocking.beta.MessageServiceImpl;
import functions.Invokable;

/** Calls one of the message service's accessors, chosen by the case index. */
public final class MessageServiceCallable implements Invokable {
   public final int caseIndex;
   public final MessageServiceImpl service;

   public MessageServiceCallable(MessageServiceImpl service, int caseIndex) {
      this.caseIndex = caseIndex;
      this.service = service;
   }

   @Override
   public final Object invoke() {
      int index = this.caseIndex;
      MessageServiceImpl service = this.service;
      switch(index) {
         case 0:
            return MessageServiceImpl.a(service);
         // Any index except 0, negative or greater than 1, reaches this branch.
         default:
            return MessageServiceImpl.b(service);
      }
   }
}
