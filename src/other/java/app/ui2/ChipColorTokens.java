/*
 * Builds four static values once, when the class is first initialized, each from a fixed integer,
 * one shared label object from ButtonLabels or PictureScreenTexts, and false; every later read
 * returns the same four instances.
 */
package app.ui2;

public abstract class ChipColorTokens {
    public static final U.a_2 tabIconOn;
    public static final U.a_2 tabIconOff;
    public static final U.a_2 tabTextOn;
    public static final U.a_2 tabTextOff;

    static {
        ButtonLabels chooseBackup = ButtonLabels.chooseBackupButton;
        tabIconOn = new U.a_2(1168533185, chooseBackup, false);
        ButtonLabels dismissCancel = ButtonLabels.dismissCancelButton;
        tabIconOff = new U.a_2(1166698819, dismissCancel, false);
        PictureScreenTexts restorePrompt = PictureScreenTexts.restoreBackupPrompt;
        tabTextOn = new U.a_2(820214792, restorePrompt, false);
        PictureScreenTexts restoreWarning = PictureScreenTexts.restoreWarning;
        tabTextOff = new U.a_2(-1328186039, restoreWarning, false);
    }
}
