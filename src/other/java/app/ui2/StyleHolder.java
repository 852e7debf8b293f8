/*
 * Keeps four shared U.a_2 values, each built when the class loads from its own integer, a label or
 * prompt from ButtonLabels or PictureScreenTexts, and false.
 */
package app.ui2;

public abstract class StyleHolder {
    public static final U.a_2 primary = new U.a_2(-836031279, ButtonLabels.sendButton, false);
    public static final U.a_2 secondary = new U.a_2(111006607, ButtonLabels.cancelButton, false);
    public static final U.a_2 tertiary = new U.a_2(1742419946, PictureScreenTexts.reportProblemPrompt, false);
    public static final U.a_2 neutral = new U.a_2(-1650593158, PictureScreenTexts.whatToSayPrompt, false);
}
