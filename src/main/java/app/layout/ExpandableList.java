/*
 * Mutable holder of an expansion flag, starting false, and a list of items.
 */
package app.layout;

import java.util.ArrayList;
import java.util.List;

public final class ExpandableList {
  public boolean expanded = false;
  public final List items = new ArrayList();
}
