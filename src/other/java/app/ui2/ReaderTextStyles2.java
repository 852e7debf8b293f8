/*
 * Holds four shared static values. Each is built once, when the class initializes, from a fixed
 * int, a PageTextButtonContent member and false.
 */
package app.ui2;

public abstract class ReaderTextStyles2 {
    static {

        // The block comes before the field declarations in source order, which Java allows because
        // it only assigns the finals.
        titleStyle
                = new U.a_2(-1983440439,
                PageTextButtonContent.ColourButton, false);

        bodyStyle
                = new U.a_2(-597147761,
                PageTextButtonContent.LayerButton, false);

        captionStyle
                = new U.a_2(-1348803072,
                PageTextButtonContent.DeleteButton, false);

        labelStyle
                = new U.a_2(1905872385,
                PageTextButtonContent.DoneThirdButton, false);
    }

    public static final U.a_2 titleStyle;
    public static final U.a_2 bodyStyle;
    public static final U.a_2 captionStyle;
    public static final U.a_2 labelStyle;

}
