/*
 * Sets a node's render effect through RenderNodeBridge, converting the wrapper to its Android form
 * and passing null when no effect is given.
 */
package app.graphics;

import android.graphics.RenderNode;

import app.paint.RenderEffectWrapper;
import app.platform.RenderNodeBridge;

public final class RenderEffectHelper {
   public static final RenderEffectHelper INSTANCE = new RenderEffectHelper();

   public final void setRenderEffect(RenderNode node, RenderEffectWrapper effect) {
      RenderNodeBridge.setRenderEffect(node, effect != null ? effect.asAndroidRenderEffect() : null);
   }
}
