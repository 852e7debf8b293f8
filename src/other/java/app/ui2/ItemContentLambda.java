/*
 * Draws one of five text items for an index, picked by mode, as a two-argument content function
 * taking an M.p_2 and an int. Every branch first tests the int: when its low two bits equal 2 and
 * it.B() is true, it calls it.O() and draws nothing. Otherwise it builds a string and hands it to
 * J.S3_2.b or J.P0_2.a. target is cast to BibleViewModel for modes 0 to 3 and to Function1 for any
 * other mode, so the caller must pair them to match.
 */
package app.ui2;

import java.util.Set;

import app.bible.ui.BibleComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemContentLambda implements Function2 {
  public final int mode;
  public final Object target;
  public final int index;

  public ItemContentLambda(int index, int mode, Object target) {
    this.mode = mode;
    this.target = target;
    this.index = index;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    Unit unit = Unit.INSTANCE;
    int changed = ((Number) p2).intValue();
    switch (this.mode) {
      case 0: {
        M.p_2 it = (M.p_2) p1;
        // For example, a changed value of 6 has low bits 2 and may skip drawing, while 7 has low
        // bits 3 and always draws.
        if ((changed & 3) == 2 && it.B()) {
          it.O();
        } else {
          String text = ((BibleViewModel) target).titleFor(this.index);
          J.S3_2.b(
              text, null, 0, 0, null, null,
              null, 0, null, null, 0, 0, false,
              0, 0, null, null, it, 0, 0, 131070
          );
        }
        break;
      }
      case 1: {
        M.p_2 it = (M.p_2) p1;
        if ((changed & 3) == 2 && it.B()) {
          it.O();
        } else {
          k0.e_2 event = com.fasterxml.jackson.databind.deser.std.h0_2.v();
          Set highlight = BibleViewModel.HIGHLIGHTS;
          // Both ends of the range are this index, so the label names a single position inside the
          // localized template.
          String content = BibleComposables.getLocalizedString("Remove bookmark on {0}", ((BibleViewModel) target).rangeLabel(this.index, this.index));
          J.P0_2.a(event, content, null,
              0, it, 0, 12);
        }
        break;
      }
      case 2: {
        M.p_2 it = (M.p_2) p1;
        if ((changed & 3) == 2 && it.B()) {
          it.O();
        } else {
          BibleViewModel db = (BibleViewModel) target;
          String color = (String) db.colourNames.get(this.index);
          // A null entry in colourNames falls back to the localized "This colour".
          if (color == null) color = BibleComposables.getLocalizedString("This colour");
          J.S3_2.b(color, null, 0, 0, null, null, null,
              0, null, null, 0, 0, false,
              0, 0, null, null, it, 0, 0, 131070
          );
        }
        break;
      }
      case 3: {
        M.p_2 it = (M.p_2) p1;
        if ((changed & 3) == 2 && it.B()) {
          it.O();
        } else {
          BibleViewModel db = (BibleViewModel) target;
          ReaderSectionState active = (ReaderSectionState) k5.n_2.Q0(this.index, db.sectionStates);
          String name;
          // When the lookup yields no section state, an empty string is drawn.
          if (active != null) {
            String pend = (String) active.pending.getValue();
            // A non-null pending value takes priority over the computed default name.
            name = pend == null ? db.defaultName(active) : pend;
          } else {
            name = "";
          }
          J.S3_2.b(name, null, 0, 0, null, null, null,
              0, null, null, 0, 0, false, 0,
              0, null, null, it, 0, 0, 131070
          );
        }
        break;
      }
      default: {
        M.p_2 it = (M.p_2) p1;
        if ((changed & 3) == 2 && it.B()) {
          it.O();
        } else {
          Integer block = this.index;
          // The index is boxed to Integer, and the function's result is cast to String, so a
          // non-String result throws ClassCastException.
          String title = (String) ((Function1) target).invoke(block);
          J.S3_2.b(title, null, 0, 0, null, null, null,
              0, null, null, 0, 0, false,
              0, 0, null, null, it, 0, 0, 131070
          );
        }
        break;
      }
    }
    return unit;
  }
}
