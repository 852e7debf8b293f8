/*
 * Builds two static values once at class initialization, each from a fixed integer, a ButtonLabels
 * constant and false, and shares them.
 */
package app.ui2;

public abstract class ComposableCache {
    public static final U.a_2 surfaceColor;
    public static final U.a_2 onSurfaceColor;

    static {
        ButtonLabels continueLabel = ButtonLabels.continueButton;
        surfaceColor = new U.a_2(719601275, continueLabel, false);
        ButtonLabels continueEnglishLabel = ButtonLabels.continueEnglishButton;
        onSurfaceColor = new U.a_2(-1313792771, continueEnglishLabel, false);
    }
}
