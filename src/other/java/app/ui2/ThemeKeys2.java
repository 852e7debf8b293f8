/*
 * Four shared U.a_2 instances, each created once when the class loads from a fixed int, a
 * PictureScreenTexts or ButtonLabels value, and false.
 */
package app.ui2;

public abstract class ThemeKeys2 {

    public static final U.a_2 headerContent = new U.a_2(-1240276946, PictureScreenTexts.header, false);

    public static final U.a_2 bodyContent = new U.a_2(-704297691, PictureScreenTexts.body, false);

    public static final U.a_2 footerContent = new U.a_2(302624998, PictureScreenTexts.footer, false);

    public static final U.a_2 labelContent = new U.a_2(-926129768, ButtonLabels.label, false);
}
