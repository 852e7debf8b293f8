/*
 * Holds four shared constants created once at class load, each from an integer, a label field of
 * PictureScreenTexts or ButtonLabels, and false.
 */
package app.ui2;

public abstract class ThemeItems {
    public static final U.a_2 themeA;
    public static final U.a_2 themeB;
    public static final U.a_2 themeC;
    public static final U.a_2 themeD;

    static {
        themeA = new U.a_2(2066636336, PictureScreenTexts.closeDialogButton, false);
        themeB = new U.a_2(1701426688, ButtonLabels.familyTimelineButton, false);
        themeC = new U.a_2(665114697, ButtonLabels.moreNamesButton, false);
        themeD = new U.a_2(1349369017, PictureScreenTexts.closeButton, false);
    }
}
