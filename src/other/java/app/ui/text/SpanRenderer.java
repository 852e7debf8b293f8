/*
 * Helpers for text spans: one maps a float opacity to paint alpha, the other stacks a container's
 * children vertically.
 */
package app.ui.text;

import app.ui.draw.DrawParams;
import app.ui.draw.DrawScope;
import app.ui.draw.Painter;
import app.ui.layout.LayoutScope;
import app.ui.model.SpanChild;
import app.ui.model.SpanContainer;
import app.ui.frame.Frame;

import android.text.TextPaint;

import java.util.ArrayList;

public abstract class SpanRenderer {
    public static final ConstantValue FALSE_VALUE = new ConstantValue(false);

    /**
     * Clamps to 0..1, then scales and rounds: 0.5 gives Math.round(127.5) = 128, 1.7 gives 255 and
     * -2 gives 0. NaN leaves the paint's alpha untouched.
     */
    public static final void applyAlpha(TextPaint textPaint, float f) {
        if (!Float.isNaN(f)) {
            if (f < 0.0f) {
                f = 0.0f;
            }
            textPaint.setAlpha(Math.round((f > 1.0f ? 1.0f : f) * 255));
        }
    }

    public static final void drawChildren(SpanContainer spanContainer, DrawScope drawScope, Painter layoutScope, float f, DrawParams drawParams, LayoutScope context, Frame rootView, int i) {
        ArrayList children = spanContainer.children;
        int size = children.size();
        for (int index = 0; index < size; index++) {
            SpanChild drawable = (SpanChild) children.get(index);
            drawable.content.draw(drawScope, layoutScope, f, drawParams, context, rootView, i);
            // Shifts down by each child's height so the next child draws below it; the loop never
            // shifts back.
            drawScope.translate(0.0f, drawable.content.getHeight());
        }
    }
}
