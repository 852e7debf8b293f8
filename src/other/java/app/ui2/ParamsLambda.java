/*
 * Two-argument content function that draws one row from stored values, choosing the row by which
 * constructor built it. The VerseEntry constructor sets variant 0, and invoke then calls
 * BookDetailScreensKt.VerseEntryRow. The k0.e_2 constructor sets variant 1, and invoke then calls
 * IconRows.IconEntryRow. Both rows get the same title, subtitle, flags, tag, onClick and count,
 * plus the M.p_2 passed in.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsLambda implements Function2 {
  public final int variant;
  public final String title;
  /**
   * Typed Object so one field serves both constructors. Since variant is final and set together
   * with source in each constructor, the cast in invoke always matches the stored type.
   */
  public final Object source;
  public final String subtitle;
  public final boolean enabled;
  public final boolean visible;
  public final String tag;
  public final Function0 onClick;
  public final int flags;
  public final int count;

  public ParamsLambda(String title, VerseEntry source, String subtitle, boolean enabled, boolean visible, String tag, Function0 onClick, int flags, int count) {
    this.variant = 0;
    this.title = title;
    this.source = source;
    this.subtitle = subtitle;
    this.enabled = enabled;
    this.visible = visible;
    this.tag = tag;
    this.onClick = onClick;
    this.flags = flags;
    this.count = count;
  }

  public ParamsLambda(k0.e_2 source, String title, String subtitle, boolean enabled, boolean visible, String tag, Function0 onClick, int flags, int count) {
    this.variant = 1;
    this.source = source;
    this.title = title;
    this.subtitle = subtitle;
    this.enabled = enabled;
    this.visible = visible;
    this.tag = tag;
    this.onClick = onClick;
    this.flags = flags;
    this.count = count;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (this.variant) {
      case 0: {
        M.p_2 p1x = (M.p_2) p1;
        // flags has its lowest bit set before M.d_2.i0 is applied; for example, 2 becomes 3.
        BookDetailScreensKt.VerseEntryRow(this.title, (VerseEntry) this.source, this.subtitle, this.enabled, this.visible, this.tag, this.onClick, p1x, M.d_2.i0(this.flags | 1), this.count);
        return Unit.INSTANCE;
      }
      default: {
        M.p_2 p1x = (M.p_2) p1;
        IconRows.IconEntryRow((k0.e_2) this.source, this.title, this.subtitle, this.enabled, this.visible, this.tag, this.onClick, p1x, M.d_2.i0(this.flags | 1), this.count);
        return Unit.INSTANCE;
      }
    }
  }
}
