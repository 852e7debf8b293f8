/*
 * Holds shared instances of U.a_2 that are created once, when the class is initialised, each
 * wrapping one member of ButtonLabelContent, TextButtonContent or MenuActionContent. Callers read
 * these static fields and reuse the same object rather than building a new one each time. Each
 * entry is built from a distinct int key, a content reference and false.
 */
package app.ui2;

/**
 * Abstract and holding only static fields, so it cannot be created directly and serves purely as a
 * holder for them.
 */
public abstract class ComposableSingletons {
    /**
     * The 32 fields are named lambda1 to lambda32 but are declared in string order (lambda1,
     * lambda10, lambda11 and so on), so the position of a field does not follow its number.
     */
    public static final U.a_2 lambda1 = new U.a_2(-1270167491, ButtonLabelContent.tryAgainButton, false);
    /**
     * Field names say nothing about their content. To find the entry for a given piece of content,
     * search by the reference in the second argument: for example, TextButtonContent.DONE is
     * lambda32, and both CANCEL (lambda13) and CANCEL_ALT (lambda10) exist as separate entries.
     */
    public static final U.a_2 lambda10 = new U.a_2(824870900, TextButtonContent.CANCEL_ALT, false);
    public static final U.a_2 lambda11 = new U.a_2(-1838683057, MenuActionContent.renameSketchPageAction, false);
    public static final U.a_2 lambda12 = new U.a_2(553525623, TextButtonContent.DELETE_ALT, false);
    public static final U.a_2 lambda13 = new U.a_2(1500563509, TextButtonContent.CANCEL, false);
    public static final U.a_2 lambda14 = new U.a_2(-689471505, MenuActionContent.deleteSketchPageWarning, false);
    public static final U.a_2 lambda15 = new U.a_2(326238833, MenuActionContent.searchVersionsAction, false);
    public static final U.a_2 lambda16 = new U.a_2(-710877744, MenuActionContent.sketchPageMenuIcon, false);
    public static final U.a_2 lambda17 = new U.a_2(985968908, TextButtonContent.NO_MATCH_ITEM, false);
    public static final U.a_2 lambda18 = new U.a_2(-1037098199, ButtonLabelContent.onlineBiblesMessage, false);
    public static final U.a_2 lambda19 = new U.a_2(-1215714286, ButtonLabelContent.lookingUpBiblesMessage, false);
    /**
     * All 32 entries pass false as the third argument.
     */
    public static final U.a_2 lambda2 = new U.a_2(-1638982546, ButtonLabelContent.doneNoteButton, false);
    public static final U.a_2 lambda20 = new U.a_2(1636893486, TextButtonContent.ABOUT_VERSIONS, false);
    public static final U.a_2 lambda21 = new U.a_2(-1279852528, ButtonLabelContent.copyButton, false);
    public static final U.a_2 lambda22 = new U.a_2(-2064548281, ButtonLabelContent.shareButton, false);
    public static final U.a_2 lambda23 = new U.a_2(-495098773, ButtonLabelContent.highlightButton, false);
    public static final U.a_2 lambda24 = new U.a_2(767378100, TextButtonContent.REMOVE_HIGHLIGHT, false);
    public static final U.a_2 lambda25 = new U.a_2(-573979576, ButtonLabelContent.noteButton, false);
    public static final U.a_2 lambda26 = new U.a_2(464533474, TextButtonContent.ASK_AI, false);
    public static final U.a_2 lambda27 = new U.a_2(-328029520, MenuActionContent.clearSelectionAction, false);
    public static final U.a_2 lambda28 = new U.a_2(-55457304, ButtonLabelContent.colourButton, false);
    public static final U.a_2 lambda29 = new U.a_2(-834341086, TextButtonContent.COPY, false);
    public static final U.a_2 lambda3 = new U.a_2(939468679, MenuActionContent.pageColourAction, false);
    public static final U.a_2 lambda30 = new U.a_2(1457326367, TextButtonContent.MOVE_TO_LAYER, false);
    public static final U.a_2 lambda31 = new U.a_2(274321369, TextButtonContent.DELETE, false);
    public static final U.a_2 lambda32 = new U.a_2(1559383898, TextButtonContent.DONE, false);
    public static final U.a_2 lambda4 = new U.a_2(-1897172611, ButtonLabelContent.doneHighlightButton, false);
    public static final U.a_2 lambda5 = new U.a_2(1274596844, MenuActionContent.sketchPageMenuAction, false);
    public static final U.a_2 lambda6 = new U.a_2(172834128, MenuActionContent.pageColourDialogAction, false);
    public static final U.a_2 lambda7 = new U.a_2(1550899847, MenuActionContent.renameAction, false);
    public static final U.a_2 lambda8 = new U.a_2(-684144952, MenuActionContent.deleteSketchPageAction, false);
    public static final U.a_2 lambda9 = new U.a_2(-122166986, ButtonLabelContent.saveFilterButton, false);
}
