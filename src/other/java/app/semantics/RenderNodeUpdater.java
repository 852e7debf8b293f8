/*
 * Applies an optional effect wrapper to a platform render node; a null wrapper passes a null
 * effect through to RenderNodeCompat.
 */
package app.semantics;

import android.graphics.RenderNode;

import app.graphics.RenderEffectWrapper;
import app.platform.RenderNodeCompat;

public final class RenderNodeUpdater {
    public static final RenderNodeUpdater INSTANCE = new RenderNodeUpdater();

    public final void applyOutline(RenderNode node, RenderEffectWrapper outline) {
        RenderNodeCompat.setEffect(node, outline != null ? outline.toPlatformEffect() : null);
    }
}
