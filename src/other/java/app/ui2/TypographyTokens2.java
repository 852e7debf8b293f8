/*
 * Holds four static U.a_2 values created once during class initialization, each built from a fixed
 * integer, a ButtonLabels or PictureScreenTexts entry, and false. Being static final, each field
 * refers to the same instance on every read.
 */
package app.ui2;

public abstract class TypographyTokens2 {
    public static final U.a_2 footnoteStyle;
    public static final U.a_2 headlineStyle;
    public static final U.a_2 overlineStyle;
    public static final U.a_2 tintColor;

    static {
        // Reading these entries forces ButtonLabels and PictureScreenTexts to initialize before
        // this class finishes its own initialization.
        ButtonLabels buttonLabels = ButtonLabels.bibleAtoZButton;
        headlineStyle = new U.a_2(-1180554739, buttonLabels, false);
        PictureScreenTexts pictureScreenTexts = PictureScreenTexts.allFilter;
        tintColor = new U.a_2(-1385397871, pictureScreenTexts, false);
        ButtonLabels buttonLabels2 = ButtonLabels.feastsButton;
        overlineStyle = new U.a_2(1451899168, buttonLabels2, false);
        ButtonLabels buttonLabels3 = ButtonLabels.landOfTribesButton;
        footnoteStyle = new U.a_2(-105580736, buttonLabels3, false);
    }
}
