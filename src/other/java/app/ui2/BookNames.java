package app.ui2;

import kotlin.text.Regex;

public abstract class BookNames {
    /**
     * Matches "Name (CODE)" where CODE is 2 to 8 ASCII letters or digits. For example, "Genesis
     * (GEN)" captures "Genesis" and "GEN".
     */
    public static final Regex BOOK_NAME_PATTERN = new Regex("^(.+) \\(([A-Za-z0-9]{2,8})\\)$");

    public static final E0.E createTextStyle(int color, boolean isDark, float alpha) {
        E0.E style;
        if (isDark) {
            P0.j_2 decoration = P0.j_2.c;
            long textColor = f0.L_2.c(color);
            style = new E0.E(textColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, decoration, null, 61438);
        } else {
            style = new E0.E(0L, 0L, null, null, null, null, null, 0L, null, null, null, f0.t_2.b(0.38F * alpha, f0.L_2.c(color)), null, null, 63487);
        }
        return style;
    }
}
