/*
 * Helpers for text styling and color naming. copyStyle derives a text style with optional
 * overrides for font family and letter spacing. colorName maps an ARGB int to a localized color
 * word by splitting the color into brightness, chroma and hue.
 */
package app.ui2;

public abstract class ColorNames {
    public static final j5.Lazy lazyValue;

    static {
        lazyValue = app.bible.ui.HttpClient.lazy(
                new ScreenContentFactory(5)
        );
    }

    public static final E0.TextColorHolder copyStyle(
            E0.TextColorHolder textColorHolder,
            J0.FontFamily fontFamily,
            Float n
    ) {
        // The font set is always replaced with ScreenDefaults.darkIcons, while a null fontFamily
        // or a null spacing keeps the original style's value.
        J0.FontSet fontSet = ScreenDefaults.darkIcons;
        return E0.TextColorHolder.copy(
                textColorHolder, 0L, 0L, fontFamily == null ? textColorHolder.style.fontFamily : fontFamily, null, fontSet,
                n != null ? A6.AppComposablesKt.packFloatIntoLong(n.floatValue(), 4294967296L) : textColorHolder.style.letterSpacing,
                null, 0, 0L, null, null, 16777051
        );
    }

    public static final String colorName(int i) {
        long fromArgb = f0.Color.fromArgb(i);
        // f is the largest channel (brightness), and f2 below is f minus the smallest channel
        // (chroma).
        float f = Math.max(
                f0.TransformOrigins.red(fromArgb), Math.max(
                        f0.TransformOrigins.green(fromArgb), f0.TransformOrigins.blue(fromArgb)
                )
        );
        float f2 = f - Math.min(
                f0.TransformOrigins.red(fromArgb), Math.min(
                        f0.TransformOrigins.green(fromArgb), f0.TransformOrigins.blue(fromArgb)
                )
        );
        // Low chroma means a neutral: brightness above 0.9 gives white, below 0.2 gives black, and
        // anything else gives grey.
        if (f2 < 0.12f) {
            if (f > 0.9f) {
                return app.bible.ui.BibleComposables.getLocalizedString("white");
            } else {
                return f < 0.2f ? app.bible.ui.BibleComposables.getLocalizedString("black") : app.bible.ui.BibleComposables.getLocalizedString("grey");
            }
        } else {
            // The hue sector comes from whichever channel is largest, checking red first and then
            // green on ties. A negative remainder in the red branch is wrapped below: red 1, green
            // 0, blue 0.5 gives -0.5, so -30 becomes 330 and lands in pink.
            float n2 = f == f0.TransformOrigins.red(fromArgb) ? ((f0.TransformOrigins.green(fromArgb) - f0.TransformOrigins.blue(fromArgb)) / f2) % 6.0f : f == f0.TransformOrigins.green(fromArgb) ? ((f0.TransformOrigins.blue(fromArgb) - f0.TransformOrigins.red(fromArgb)) / f2) + 2.0f : ((f0.TransformOrigins.red(fromArgb) - f0.TransformOrigins.green(fromArgb)) / f2) + 4.0f;
            float n = n2 * 60.0f;
            if (n < 0.0f) {
                n += 360.0f;
            }
            // Red wraps around 0. From 15 to 45 the name is brown when brightness is under 0.55
            // and orange otherwise. For example, red 1, green 0.5, blue 0 gives hue 30 and
            // brightness 1, so the result is orange.
            String localizedString = n < 15.0f
                    || n >= 345.0f ? app.bible.ui.BibleComposables.getLocalizedString("red") : n < 45.0f ? (f < 0.55f ? app.bible.ui.BibleComposables.getLocalizedString("brown") : app.bible.ui.BibleComposables.getLocalizedString("orange")) : n < 70.0f ? app.bible.ui.BibleComposables.getLocalizedString("yellow") : n < 170.0f ? app.bible.ui.BibleComposables.getLocalizedString("green") : n < 195.0f ? app.bible.ui.BibleComposables.getLocalizedString("teal") : n < 255.0f ? app.bible.ui.BibleComposables.getLocalizedString("blue") : n < 290.0f ? app.bible.ui.BibleComposables.getLocalizedString("purple") : app.bible.ui.BibleComposables.getLocalizedString("pink");
            // Names whose largest channel is below 0.45 get the "dark" form, except when the name
            // equals the localized "brown".
            return f < 0.45f && !localizedString.equals(app.bible.ui.BibleComposables.getLocalizedString("brown")) ? app.bible.ui.BibleComposables.getLocalizedString("dark {0}", new Object[]{localizedString}) : localizedString;
        }
    }
}
