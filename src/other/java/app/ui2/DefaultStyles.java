/*
 * Holds one shared U.a_2 built from ButtonLabels.copyToSketchButton when the class loads.
 */
package app.ui2;

public abstract class DefaultStyles {
    public static final U.a_2 defaultStyle = new U.a_2(-1228321963, ButtonLabels.copyToSketchButton, false);
}
