/*
 * Builds four shared U.a_2 values once in its static initializer, each from an integer key, a
 * lambda constant and false.
 */
package app.ui2;

public abstract class ButtonStyles {
    public static final U.a_2 lambda1;
    public static final U.a_2 lambda2;
    public static final U.a_2 lambda3;
    public static final U.a_2 lambda4;

    static {
        // Only this first value takes its lambda from SlotLambdas. The other three use
        // ContentLambdas.
        lambda1 = new U.a_2(1957572441, SlotLambdas.BUTTON_STYLES_1, false);
        lambda2 = new U.a_2(1697098288, ContentLambdas.BUTTON_STYLES_2, false);
        lambda3 = new U.a_2(1244424165, ContentLambdas.BUTTON_STYLES_3, false);
        lambda4 = new U.a_2(1384928709, ContentLambdas.BUTTON_STYLES_4, false);
    }
}
