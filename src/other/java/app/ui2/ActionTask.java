package app.ui2;

import app.bible.model.MarginText;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 deletes the item and kind 1 opens it by id. Kind 2 decreases its size by 3. Any other
 * kind increases its size by 3.
 */
public final class ActionTask implements Function0 {
  public final int kind;
  public final BibleViewModel owner;
  public final MarginText item;

  public ActionTask(BibleViewModel db, MarginText arg, int code) {
    this.kind = code;
    this.owner = db;
    this.item = arg;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        this.owner.marginTexts.delete(this.item);
        return Unit.INSTANCE;
      }
      case 1: {
        Long id = this.item.id;
        this.owner.openMarginText(id);
        return Unit.INSTANCE;
      }
      case 2: {
        MarginText existing = this.item;
        // The size is lowered by 3 and passed with 12 to coerceAtLeast. For example, size 20 gives
        // coerceAtLeast(17, 12).
        MarginText updated = MarginText.copy(
            existing, 0, 0, 0, 0, 0, 0, null,
            kotlin.ranges.RangesKt.coerceAtLeast(existing.size - 3, 12), 0, 0, null, 15359
        );
        this.owner.updateMarginText(existing, updated);
        return Unit.INSTANCE;
      }
      default: {
        MarginText existing = this.item;
        // The size is raised by 3 and passed with 48 to coerceAtMost. For example, size 20 gives coerceAtMost(23,
        // 48).
        MarginText updated = MarginText.copy(
            existing, 0, 0, 0, 0, 0, 0, null,
            kotlin.ranges.RangesKt.coerceAtMost(existing.size + 3, 48), 0, 0, null, 15359
        );
        this.owner.updateMarginText(existing, updated);
        return Unit.INSTANCE;
      }
    }
  }
}
