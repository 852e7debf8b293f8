/*
 * Copies a shape's path onto an Android Outline, accepting only PathShape and throwing
 * UnsupportedOperationException for any other shape.
 */
package app.graphics;

import android.graphics.Outline;

import app.paint.OutlineShape;
import app.paint.PathShape;

public final class OutlineHelper {
   public static final OutlineHelper INSTANCE = new OutlineHelper();

   public final void setOutlinePath(Outline outline, OutlineShape shape) {
      // A null shape also fails this instanceof test and so reaches the exception.
      if (shape instanceof PathShape) {
         outline.setPath(((PathShape)shape).path);
      } else {
         throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
      }
   }
}
