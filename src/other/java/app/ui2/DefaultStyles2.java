/*
 * Holds one static U.a_2 value wrapping PictureScreenTexts.defaultContent, built at class load.
 */
package app.ui2;

public abstract class DefaultStyles2 {
    public static final U.a_2 defaultStyle = new U.a_2(-860968769, PictureScreenTexts.defaultContent, false);
}
