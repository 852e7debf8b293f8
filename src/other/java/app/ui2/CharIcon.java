/*
 * Composable lambda that draws a small box for one character, filled with the color
 * FeastScreens.colorFor returns for that character.
 */
package app.ui2;

import M.Composer;
import app.help.ui.BaseDecoder;

public final class CharIcon implements y5.Function2 {
    public final char symbol;

    public CharIcon(final char symbol) {
        this.symbol = symbol;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Low two bits equal to 2 mean the caller's inputs are unchanged; drawing is skipped only
        // when the composer also allows skipping.
        if (((((Number)o2).intValue() & 0x3) != 0x2 || !composer.getSkipping())) {
            r.r_2.a(androidx.compose.foundation.a_2.b(BaseDecoder.withBackground(androidx.compose.foundation.layout.c_2.l(Y.n_2.a, 9), y.e_2.a), FeastScreens.colorFor(this.symbol), f0.L_2.a), composer, 0);
        }
        else {
            composer.skipToGroupEnd();
        }
        return j5.Unit.INSTANCE;
    }
}
