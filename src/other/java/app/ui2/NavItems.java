/*
 * Holds six shared constants created once at class load, each from an integer, a label field of
 * ButtonLabels or PictureScreenTexts, and false.
 */
package app.ui2;

public abstract class NavItems {
    public static final U.a_2 navHome;
    public static final U.a_2 navBooks;
    public static final U.a_2 navSearch;
    public static final U.a_2 navBookmarks;
    public static final U.a_2 navSettings;
    public static final U.a_2 navHistory;

    static {
        navHome = new U.a_2(1404940334, ButtonLabels.endFocusButton, false);
        navBooks = new U.a_2(1030258757, ButtonLabels.notNowButton, false);
        navSearch = new U.a_2(1876296684, ButtonLabels.internetOffButton, false);
        // The only entry here that takes its label from PictureScreenTexts rather than
        // ButtonLabels.
        navBookmarks = new U.a_2(2145722882, PictureScreenTexts.focusTimeLabel, false);
        navSettings = new U.a_2(1604396824, ButtonLabels.allowDndButton, false);
        navHistory = new U.a_2(-792021310, ButtonLabels.untilStopButton, false);
    }
}
