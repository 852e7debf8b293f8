/*
 * Fifteen constant U.a_2 values, each built once in the static block from an integer key, one
 * content item and false. The items come from three sources: LabelContent2, PageTextButtonContent
 * and ButtonLabels3. Two locals are reused as the block moves down the list. Ten constants take
 * LabelContent2 items, four take PageTextButtonContent items and one takes a ButtonLabels3 item.
 */
package app.ui2;

public abstract class ThemeTokens {

    public static final U.a_2 ENTRY_WHITE;
    public static final U.a_2 ENTRY_BLACK;
    public static final U.a_2 ENTRY_GRAY;
    public static final U.a_2 ENTRY_RED;
    public static final U.a_2 ENTRY_BLUE;
    public static final U.a_2 ENTRY_GREEN;
    public static final U.a_2 ENTRY_AMBER;
    public static final U.a_2 ENTRY_TEAL;
    public static final U.a_2 ENTRY_PURPLE;
    public static final U.a_2 ENTRY_ORANGE;
    public static final U.a_2 ENTRY_INDIGO;
    public static final U.a_2 ENTRY_PINK;
    public static final U.a_2 ENTRY_CYAN;
    public static final U.a_2 ENTRY_LIME;
    public static final U.a_2 ENTRY_BROWN;


    static {
        // lc2 and btn are reassigned just before each use, so every constant takes the item named
        // directly above it, never one left over from an earlier line.
        LabelContent2 lc2 = LabelContent2.previousVerseButton;
        ENTRY_WHITE = new U.a_2(-1487602335, lc2, false);
        lc2 = LabelContent2.nextVerseButton;
        ENTRY_BLACK = new U.a_2(-1213490038, lc2, false);
        // GRAY, GREEN, AMBER and TEAL are the four constants built from PageTextButtonContent
        // items.
        PageTextButtonContent btn = PageTextButtonContent.FollowPageNote;
        ENTRY_GRAY = new U.a_2(1969960810, btn, false);
        lc2 = LabelContent2.prophecyLabel;
        ENTRY_RED = new U.a_2(-1510044159, lc2, false);
        lc2 = LabelContent2.picturesOfChristLabel;
        ENTRY_BLUE = new U.a_2(1783867266, lc2, false);
        btn = PageTextButtonContent.TapPageHint;
        ENTRY_GREEN = new U.a_2(259076726, btn, false);
        btn = PageTextButtonContent.NoneYetNote;
        ENTRY_AMBER = new U.a_2(-1227027375, btn, false);
        btn = PageTextButtonContent.ReadyMadePagesHeader;
        ENTRY_TEAL = new U.a_2(-1342144082, btn, false);
        lc2 = LabelContent2.previousVerseButtonAlt;
        ENTRY_PURPLE = new U.a_2(348712618, lc2, false);
        lc2 = LabelContent2.nextVerseButtonAlt;
        ENTRY_ORANGE = new U.a_2(624303059, lc2, false);
        // ENTRY_INDIGO is the only constant in this class built from a ButtonLabels3 item.
        ButtonLabels3 bl = ButtonLabels3.followPageLabel;
        ENTRY_INDIGO = new U.a_2(587519306, bl, false);
        lc2 = LabelContent2.backToStudyButton;
        ENTRY_PINK = new U.a_2(381458508, lc2, false);
        lc2 = LabelContent2.moreInStudyButton;
        ENTRY_CYAN = new U.a_2(1656399243, lc2, false);
        lc2 = LabelContent2.hideStudyLabel;
        ENTRY_LIME = new U.a_2(-812062008, lc2, false);
        lc2 = LabelContent2.closeSidePaneButton;
        ENTRY_BROWN = new U.a_2(144136945, lc2, false);
    }
}
