package app.ui2;

import app.bible.model.TypedNote;

/**
 * Holds a note, a style and a size calculator. Only style has a getter; the other fields are read
 * directly.
 */
public final class StyledBundle {
    public final TypedNote layout;
    public final e0.d_2 style;
    public final SizeCalculator resolver;

    public StyledBundle(TypedNote layout, e0.d_2 inputStyle, SizeCalculator resolver) {
        this.layout = layout;
        this.style = inputStyle;
        this.resolver = resolver;
    }

    public final e0.d_2 getStyle() {
        return this.style;
    }
}
