/*
 * Draws a chat title as a function of a Composer and an int. Mode 0 shows "Ask about the Bible"
 * when no passages are selected and "Ask about these passages" otherwise. Any other mode chooses
 * between "API key" and "New API key" depending on I5.r_2.N0 of the chat's API key.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleInvoker implements Function2 {
   public final ChatState chat;
   public final int mode;

   public TitleInvoker(ChatState chatState, int i) {
      this.mode = i;
      this.chat = chatState;
   }

   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object obj, Object obj2) {
      switch (mode) {
         case 0: {
            Composer composer = (Composer) obj;
            // Drawing is skipped only when the int's low two bits equal 2 and the composer is
            // skipping. For example, 2 or 6 with skipping set skips the drawing, while 3 always
            // draws.
            if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               J.S3_2.b(this.chat.selectedPassages.isEmpty() ? r6.l_2.S("Ask about the Bible") : r6.l_2.S("Ask about these passages"),
                     null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                     0, 131070);
            }
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) obj;
            if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               J.S3_2.b(I5.r_2.N0(this.chat.getApiKey()) ? r6.l_2.S("API key") : r6.l_2.S("New API key"), null, 0L, 0L, null,
                     null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
