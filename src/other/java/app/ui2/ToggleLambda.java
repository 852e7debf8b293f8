/*
 * Two-argument content function that draws a toggle with the stored flag.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
  public final int kind;
  public final boolean flag;
  public final int id;

  public ToggleLambda(int id, int kind, boolean flag) {
    this.kind = kind;
    this.flag = flag;
    this.id = id;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    int variant = kind;
    M.p_2 composer = (M.p_2) p1;
    // Kind 0 calls IntroScreensKt.IntroToggle and any other kind calls
    // ReaderComponents.ReaderToggle. Both pass id with its lowest bit set through M.d_2.i0, plus
    // the M.p_2 from the first argument.
    switch (variant) {
      case 0: {
        IntroScreensKt.IntroToggle(M.d_2.i0(id | 1), composer, flag);
        return Unit.INSTANCE;
      }
      default: {
        ReaderComponents.ReaderToggle(M.d_2.i0(id | 1), composer, flag);
        return Unit.INSTANCE;
      }
    }
  }
}
