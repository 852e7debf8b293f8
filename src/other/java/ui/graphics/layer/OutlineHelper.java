/*
 * Copies the android Path of a path outline onto a platform Outline. Any other ComposeOutline kind
 * throws UnsupportedOperationException, and so does null, because isInstance is false for null.
 */
package ui.graphics.layer;

import android.graphics.Outline;

import graphics.ComposeOutline;
import graphics.ComposePathOutline;

// Only path outlines can be applied to an android.graphics.Outline here.
public final class OutlineHelper {
  public static final OutlineHelper INSTANCE = new OutlineHelper();

  public final void setPath(Outline outline, ComposeOutline composeOutline) {
    if (ComposePathOutline.class.isInstance(composeOutline)) {
      outline.setPath(((ComposePathOutline) composeOutline).path);
    } else {
      throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
    }
  }
}
