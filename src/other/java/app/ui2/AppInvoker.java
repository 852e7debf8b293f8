/*
 * Captures the arguments of a FrostedSurface call so that it can be re-run later as a two-argument
 * function taking a Composer and an Integer. Each invoke replays the same enabled flag, click
 * handler, colour and content, together with a value derived from the stored flags.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import com.tortabex.app.ui.FrostedGlassKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppInvoker implements Function2 {
   public final boolean enabled;
   public final Function0 onClick;
   public final Y.q_2 modifier;
   public final long color;
   public final U.a_2 content;
   public final int flags;

   public AppInvoker(boolean z, Function0 function0, Y.q_2 modifier, long j, U.a_2 content, int i) {
      this.enabled = z;
      this.onClick = function0;
      this.modifier = modifier;
      this.color = j;
      this.content = content;
      this.flags = i;
   }

   @Override // kotlin.jvm.functions.Function2
   public final Object invoke(Object obj, Object obj2) {
      int $changed = M.d_2.i0(this.flags | 1);
      // The Composer comes from the first argument. The second is only cast to Integer, which
      // throws if it is another type, and its value is unused.
      Composer composer = (Composer) obj;
      ((Integer) obj2).getClass();
      U.a_2 content = this.content;
      FrostedGlassKt.FrostedSurface(this.enabled, this.onClick, this.modifier, this.color, content, composer, $changed);
      return Unit.INSTANCE;
   }
}
