/*
 * Unwraps a render effect to its platform effect and hands it to RenderNodeApi31.setRenderEffect.
 * A null effect is passed through as null instead of being dereferenced.
 */
package ui.graphics.layer;

import android.graphics.RenderNode;

import render.RenderNodeApi31;

import graphics.ComposeRenderEffect;

public final class RenderEffectHelper {
  public static final RenderEffectHelper INSTANCE = new RenderEffectHelper();

  public final void setRenderEffect(RenderNode renderNode, ComposeRenderEffect composeRenderEffect) {
    RenderNodeApi31.setRenderEffect(
        renderNode,
        composeRenderEffect == null
            ? null
            : composeRenderEffect.getPlatformEffect());
  }
}
