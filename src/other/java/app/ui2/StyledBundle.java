/*
 * Groups a TypedNote, a Rect and a SizeCalculator exactly as given; all three fields are final,
 * and only the Rect has a getter.
 */
package app.ui2;

import app.bible.model.TypedNote;

public final class StyledBundle {
    public final TypedNote layout;
    public final androidx.compose.ui.geometry.Rect style;
    public final SizeCalculator resolver;

    public StyledBundle(TypedNote layout, androidx.compose.ui.geometry.Rect inputStyle, SizeCalculator resolver) {
        this.layout = layout;
        this.style = inputStyle;
        this.resolver = resolver;
    }

    public final androidx.compose.ui.geometry.Rect getStyle() {
        return this.style;
    }
}
