/*
 * Composable content that draws the stored item's original text, taking its base style from the
 * composer. An extra f0.Q_2 argument is added only when the fontSize field matches f0.t_2.d under
 * f0.t_2.c.
 */
package app.ui2;

import app.bible.GodName;

/**
 * Renders the item's original text in the current typography style, adding a
 * text shadow when the given color equals one specific color value.
 */
public final class TextContent implements y5.p_2 {
    public final long fontSize;
    public final GodName textItem;
    public final Y.q_2 style;
    public final long lineHeight;

    public TextContent(GodName godName, long j10, Y.q_2 modifier2, long j11) {
        this.textItem = godName;
        this.fontSize = j10;
        this.style = modifier2;
        this.lineHeight = j11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        // When the low two bits of the Integer equal 2 and composer.B() returns true, nothing is
        // drawn and composer.O() runs instead; for example, 6 has low bits 2 while 7 has 3.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
            String original = this.textItem.original;
            J.Y3_2 textStyles = (J.Y3_2) composer.k(J.Z3_2.a);
            J.S3_2.b(original, this.style, this.fontSize, this.lineHeight, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, E0.N_2.a(textStyles.h, 0L, 0L, null, null, J0.o_2.j, 0L, f0.t_2.c(this.fontSize, f0.t_2.d) ? new f0.Q_2(12.0f, 2, f0.t_2.b(0.85f, f0.t_2.b)) : null, 0, 0L, null, null, 16768991), composer, 0, 3072, 57328);
        } else {
            composer.O();
        }
        return j5.B_2.a;
    }
}
