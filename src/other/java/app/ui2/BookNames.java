/*
 * Builds a text span style from a color int, choosing between two styles with the dark flag, and
 * holds a pattern for book names that end in a short code.
 */
package app.ui2;

import kotlin.text.Regex;

public abstract class BookNames {
    /**
     * Matches "Name (CODE)" where CODE is 2 to 8 ASCII letters or digits. For example, "Genesis
     * (GEN)" captures "Genesis" and "GEN".
     */
    public static final Regex BOOK_NAME_PATTERN = new Regex("^(.+) \\(([A-Za-z0-9]{2,8})\\)$");

    public static final androidx.compose.ui.text.SpanStyle createTextStyle(int color, boolean isDark, float alpha) {
        androidx.compose.ui.text.SpanStyle style;
        if (isDark) {
            androidx.compose.ui.text.style.TextDecoration decoration = androidx.compose.ui.text.style.TextDecoration.Companion.getUnderline();
            long textColor = androidx.compose.ui.graphics.ColorKt.Color(color);
            // In dark mode the color becomes the text color with an underline, and alpha is
            // ignored.
            style = new androidx.compose.ui.text.SpanStyle(textColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, decoration, null, 61438);
        } else {
            // Otherwise the text color stays 0L, and 0.38 times alpha (0.38 at alpha 1) goes with
            // the color through f0.t_2.b into a later argument.
            style = new androidx.compose.ui.text.SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, f0.t_2.b(0.38F * alpha, androidx.compose.ui.graphics.ColorKt.Color(color)), null, null, 63487);
        }
        return style;
    }
}
