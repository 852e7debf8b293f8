package app.ui2;

/**
 * Pairs a brush with a width. Neither field changes after construction.
 */
public final class SizedBrush {
    public final e0.d_2 brush;
    public final float width;

    public SizedBrush(e0.d_2 brush, float width) {
        this.brush = brush;
        this.width = width;
    }
}
