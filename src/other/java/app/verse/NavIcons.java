/*
 * Holds seven shared U.a_2 values, each built once when the class is initialised from a fixed int,
 * one content constant and false.
 */
package app.verse;

/**
 * Declared abstract and given only static members, so it is used through its fields and is not
 * instantiated directly.
 */
public abstract class NavIcons {
    public static final U.a_2 menuIcon;
    public static final U.a_2 homeIcon;
    public static final U.a_2 bookmarkIcon;
    public static final U.a_2 searchIcon;
    public static final U.a_2 copyIcon;
    public static final U.a_2 shareIcon;
    public static final U.a_2 settingsIcon;

    static {
        // Six fields take constants from NavIconContent, and the menu field takes one from
        // MenuIconContent. Each int literal differs from the other six.
        NavIconContent homeContent = NavIconContent.HOME;
        homeIcon = new U.a_2(1314100761, homeContent, false);
        NavIconContent bookmarkContent = NavIconContent.BOOKMARK;
        bookmarkIcon = new U.a_2(-1919757950, bookmarkContent, false);
        NavIconContent searchContent = NavIconContent.SEARCH;
        searchIcon = new U.a_2(1941245665, searchContent, false);
        NavIconContent settingsContent = NavIconContent.SETTINGS;
        settingsIcon = new U.a_2(-1787306416, settingsContent, false);
        NavIconContent shareContent = NavIconContent.SHARE;
        shareIcon = new U.a_2(-222282006, shareContent, false);
        NavIconContent copyContent = NavIconContent.COPY;
        copyIcon = new U.a_2(-2023360109, copyContent, false);
        MenuIconContent menuContent = MenuIconContent.MENU;
        menuIcon = new U.a_2(781409769, menuContent, false);
    }


}
