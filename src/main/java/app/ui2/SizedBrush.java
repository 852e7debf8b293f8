/*
 * Immutable pair of a Compose Rect, held as brush, and a float width.
 */
package app.ui2;

public final class SizedBrush {
    public final androidx.compose.ui.geometry.Rect brush;
    public final float width;

    public SizedBrush(androidx.compose.ui.geometry.Rect brush, float width) {
        this.brush = brush;
        this.width = width;
    }
}
