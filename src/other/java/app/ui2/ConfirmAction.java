/*
 * A no-argument callback that applies a stored range and then signals completion.
 */
package app.ui2;

import app.bible.model.Verse;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmAction implements Function0 {
  public final BibleViewModel owner;
  public final int code;
  public final Integer from;
  public final Integer to;
  public final Verse info;
  public final Function0 onDone;

  public ConfirmAction(BibleViewModel db, int code, Integer from, Integer to, Verse info, Function0 callback) {
    this.owner = db;
    this.code = code;
    this.from = from;
    this.to = to;
    this.info = info;
    this.onDone = callback;
  }

  @Override
  public final Object invoke() {
    // from and to are unboxed here, so a null in either throws NullPointerException before
    // anything is applied.
    int start = from;
    int end = to;
    Integer verse = info.verse;
    // applyRange receives the code, start, end, the verse number read from info, and the fixed 16.
    // onDone runs only after applyRange returns without throwing.
    BibleViewModel.applyRange(owner, code, start, end, verse, 16);
    onDone.invoke();
    return Unit.INSTANCE;
  }
}
