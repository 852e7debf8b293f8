/*
 * Animation helpers: a constant packed by CanvasRenderer.packInts from two Integer.MIN_VALUE
 * arguments, and a method that appends a size-animation element to a modifier.
 */
package androidx.compose.animation;

import app.animation.SizeAnimationSpec;
import app.help.ui.BaseDecoder;
import app.modifier.Modifier2;
import app.render.CanvasRenderer;

public abstract class b_2 {
    public static final long a = CanvasRenderer.packInts(Integer.MIN_VALUE, Integer.MIN_VALUE);

    public static Modifier2 a(Modifier2 modifier2, SizeAnimationSpec sizeAnimationSpec) {
        return BaseDecoder.wrap(modifier2).then(new SizeAnimationModifierElement(sizeAnimationSpec, null));
    }
}
