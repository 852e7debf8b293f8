/*
 * Holds seven static U.a_2 values built once during class initialization. Each is constructed from
 * a fixed integer, one ButtonLabels or PictureScreenTexts entry, and false. Because the fields are
 * static final and set only in the static block, every read returns the same instance.
 */
package app.ui2;

public abstract class ThemeTokens3 {
    public static final U.a_2 accentColor;
    public static final U.a_2 bodyTextStyle;
    public static final U.a_2 captionTextStyle;
    public static final U.a_2 labelTextStyle;
    public static final U.a_2 subtitleTextStyle;
    public static final U.a_2 surfaceColor;
    public static final U.a_2 titleTextStyle;

    static {
        // Reading these enum-style entries here forces ButtonLabels and PictureScreenTexts to
        // initialize before this class finishes its own initialization.
        ButtonLabels buttonLabels = ButtonLabels.showMeButton;
        titleTextStyle = new U.a_2(-948233197, buttonLabels, false);
        ButtonLabels buttonLabels2 = ButtonLabels.readMatthewButton;
        bodyTextStyle = new U.a_2(-1059985069, buttonLabels2, false);
        PictureScreenTexts pictureScreenTexts = PictureScreenTexts.prayerIntro;
        captionTextStyle = new U.a_2(1555831389, pictureScreenTexts, false);
        ButtonLabels buttonLabels3 = ButtonLabels.skipButton;
        labelTextStyle = new U.a_2(-1317990468, buttonLabels3, false);
        PictureScreenTexts pictureScreenTexts2 = PictureScreenTexts.talkToGodButton;
        subtitleTextStyle = new U.a_2(617299774, pictureScreenTexts2, false);
        ButtonLabels buttonLabels4 = ButtonLabels.accentButton;
        accentColor = new U.a_2(-1647469083, buttonLabels4, false);
        ButtonLabels buttonLabels5 = ButtonLabels.surfaceButton;
        surfaceColor = new U.a_2(-227921783, buttonLabels5, false);
    }
}
