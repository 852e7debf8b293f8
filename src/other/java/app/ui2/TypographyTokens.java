/*
 * Seven constant U.a_2 values, each built once in the static block from an integer key, a
 * ButtonLabels3 item and false. The single local bl is reassigned before every use, so each
 * constant pairs with the label named directly above it.
 */
package app.ui2;

public abstract class TypographyTokens {

    public static final U.a_2 TEXT_TITLE;
    public static final U.a_2 TEXT_BODY;
    public static final U.a_2 TEXT_CAPTION;
    public static final U.a_2 TEXT_LABEL;
    public static final U.a_2 TEXT_HEADLINE;
    public static final U.a_2 TEXT_SUBTITLE;
    public static final U.a_2 TEXT_OVERLINE;


    static {
        ButtonLabels3 bl = ButtonLabels3.copyLabel;
        TEXT_TITLE = new U.a_2(411948719, bl, false);
        bl = ButtonLabels3.shareLabel;
        TEXT_BODY = new U.a_2(1544331992, bl, false);
        bl = ButtonLabels3.doneLabel;
        TEXT_CAPTION = new U.a_2(-265384858, bl, false);
        bl = ButtonLabels3.editLabel;
        TEXT_LABEL = new U.a_2(1072459462, bl, false);
        bl = ButtonLabels3.aMinusLabel;
        TEXT_HEADLINE = new U.a_2(19974122, bl, false);
        bl = ButtonLabels3.aPlusLabel;
        TEXT_SUBTITLE = new U.a_2(1081082707, bl, false);
        bl = ButtonLabels3.deleteLabel;
        TEXT_OVERLINE = new U.a_2(647119026, bl, false);
    }
}
