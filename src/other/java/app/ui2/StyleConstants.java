/*
 * Static holder of five U.a_2 values, each built once during class initialisation from an int key,
 * a content object taken from HelpScreen, ToolbarItemContent or ButtonLabels3, and false.
 */
package app.ui2;

public abstract class StyleConstants {

    public static final U.a_2 helpContent;
    public static final U.a_2 backContent;
    public static final U.a_2 backToVerseContent;
    public static final U.a_2 defaultBackContent;
    public static final U.a_2 seeEveryVerseContent;

    static {
        // Reading each referenced constant first initialises its declaring class, so these static
        // initialisers must not depend on StyleConstants in return.
        HelpScreen helpScreen = HelpScreen.BACK_BUTTON;
        helpContent = new U.a_2(947095168, helpScreen, false);
        ToolbarItemContent toolbarItemContent = ToolbarItemContent.backItem;
        backContent = new U.a_2(-1450709419, toolbarItemContent, false);
        ToolbarItemContent toolbarItemContent2 = ToolbarItemContent.backToVerseItem;
        backToVerseContent = new U.a_2(-1734651060, toolbarItemContent2, false);
        ToolbarItemContent toolbarItemContent3 = ToolbarItemContent.defaultBackItem;
        defaultBackContent = new U.a_2(376708956, toolbarItemContent3, false);
        ButtonLabels3 buttonLabels3 = ButtonLabels3.seeEveryVerseLabel;
        seeEveryVerseContent = new U.a_2(2069031582, buttonLabels3, false);
    }
}
