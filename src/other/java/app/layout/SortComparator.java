/*
 * Comparator whose ordering is chosen by an integer mode, casting elements to ItemKind or
 * IndexedText to match.
 */
package app.layout;

import app.help.ui.BaseDecoder;
import app.text.IndexedText;

import java.util.Comparator;

public final class SortComparator implements Comparator {

  public final int mode;

  public SortComparator(int mode) {
    this.mode = mode;
  }

  // Mode 0 orders items by rank, descending; any other mode orders texts ascending.
  @Override
  public final int compare(Object obj1, Object obj2) {
    switch (mode) {
      case 0:
        // Passing obj2 before obj1 inverts the rank comparison; a non-null element of another type
        // throws ClassCastException.
        return BaseDecoder.compareValues(
            ((ItemKind) obj2).rank,
            ((ItemKind) obj1).rank
        );
      default:
        return BaseDecoder.compareValues(
            (String) ((IndexedText) obj1).text,
            (String) ((IndexedText) obj2).text
        );
    }
  }
}
