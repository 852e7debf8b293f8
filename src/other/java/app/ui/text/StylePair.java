/*
 * Holds a Style and a Settings together in two final fields, with no behavior.
 */
package app.ui.text;

import app.ui.settings.Settings;
import app.ui.style.Style;

public final class StylePair {
    public final Style style;
    public final Settings settings;

    public StylePair(Style style, Settings settings) {
        this.style = style;
        this.settings = settings;
    }
}
