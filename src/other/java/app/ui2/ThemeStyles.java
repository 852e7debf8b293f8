/*
 * Holds seven static U.a_2 values built once at class load, each from a number, one label entry
 * and false; six of them take ButtonLabels entries.
 */
package app.ui2;

public abstract class ThemeStyles {
    public static final U.a_2 styleTitle = new U.a_2(1314100761, ButtonLabels.title, false);
    public static final U.a_2 styleBody = new U.a_2(-1919757950, ButtonLabels.body, false);
    public static final U.a_2 styleCaption = new U.a_2(1941245665, ButtonLabels.caption, false);
    public static final U.a_2 styleQuote = new U.a_2(-1787306416, ButtonLabels.quote, false);
    public static final U.a_2 styleHighlight = new U.a_2(-222282006, ButtonLabels.highlight, false);
    public static final U.a_2 styleVerse = new U.a_2(-2023360109, ButtonLabels.verse, false);
    /**
     * The footer style alone takes its entry from PictureScreenTexts.cropButton.
     */
    public static final U.a_2 styleFooter = new U.a_2(781409769, PictureScreenTexts.cropButton, false);
}
