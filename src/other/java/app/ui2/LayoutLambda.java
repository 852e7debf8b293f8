/*
 * Two-argument content function that forwards its stored owner, label, three ints, text and both
 * tap callbacks to BookDetailScreensKt.RangeRow, together with the M.p_2 passed as the first
 * argument.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LayoutLambda implements Function2 {
  public final BibleViewModel owner;
  public final String label;
  public final int x;
  public final int y;
  public final int z;
  public final String text;
  public final Function0 onTap;
  public final Function0 onLongTap;
  public final int flags;

  public LayoutLambda(BibleViewModel db, String label, int x, int y, int z, String text, Function0 onTap, Function0 onLongTap, int flags) {
    owner = db;
    this.label = label;
    this.x = x;
    this.y = y;
    this.z = z;
    this.text = text;
    this.onTap = onTap;
    this.onLongTap = onLongTap;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    M.p_2 composer = (M.p_2) p1;
    // flags | 1 sets the lowest bit before M.d_2.i0 receives the value; for example, flags 4
    // becomes 5.
    BookDetailScreensKt.RangeRow(owner, label, x, y, z, text, onTap, onLongTap, composer, M.d_2.i0(flags | 1));
    return Unit.INSTANCE;
  }
}
