/*
 * Holds five constant U.a_2 values, each built once during class initialization from an integer
 * key, one content item and false.
 */
package app.ui2;

public abstract class ButtonTokens {

    public static final U.a_2 BUTTON_PRIMARY;
    public static final U.a_2 BUTTON_SECONDARY;
    public static final U.a_2 BUTTON_TERTIARY;
    public static final U.a_2 BUTTON_SHAPE_SMALL;
    public static final U.a_2 BUTTON_SHAPE_LARGE;

    static {
        // All five are assigned in order inside one static block. Every field is therefore set
        // before another class can first read any of them.
        LabelContent2 lc2 = LabelContent2.backToListButton;
        BUTTON_PRIMARY = new U.a_2(-1367419728, lc2, false);
        lc2 = LabelContent2.noIconContent;
        BUTTON_SECONDARY = new U.a_2(339295280, lc2, false);
        lc2 = LabelContent2.aboutCommentaryButton;
        BUTTON_TERTIARY = new U.a_2(-1602257090, lc2, false);
        ButtonLabels3 bl = ButtonLabels3.closeLabel;
        BUTTON_SHAPE_SMALL = new U.a_2(1604361759, bl, false);
        bl = ButtonLabels3.wordStudyLabel;
        BUTTON_SHAPE_LARGE = new U.a_2(2144432363, bl, false);
    }
}
