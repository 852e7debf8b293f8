/*
 * Composable that renders one text line through a localized "{0} · {1}" pattern, joining the label
 * FeastScreens.labelFor gives for the glyph with the count. It is skipped when the composer
 * reports no changes.
 */
package app.ui2;

public final class LabelContent implements y5.Function2 {
    public final char glyph;
    public final int count;

    public LabelContent(
            char letter,
            int n2
    ) {
        this.glyph = letter;
        this.count = n2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.Composer composer = (M.Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            J.Button2.Text(
                    app.bible.ui.BibleComposables.getLocalizedString(
                            "{0} \u00b7 {1}", FeastScreens.labelFor(
                                    this.glyph
                            ), this.count
                    ), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            );
        }
        return j5.Unit.INSTANCE;
    }
}
