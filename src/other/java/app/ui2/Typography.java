/*
 * Holds one U.a_2 value built from an int constant, ButtonLabels3.mobileDataLabel and false.
 */
package app.ui2;

public abstract class Typography {
    public static final U.a_2 headingStyle = new U.a_2(-1822914888, ButtonLabels3.mobileDataLabel, false);
}
