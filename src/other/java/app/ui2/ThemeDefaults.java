/*
 * Holds one shared U.a_2, built once when the class loads from a fixed number,
 * ButtonLabels.defaultLabels and false.
 */
package app.ui2;

public abstract class ThemeDefaults {
    public static final U.a_2 defaultContent = new U.a_2(755392802, ButtonLabels.defaultLabels, false);
}
