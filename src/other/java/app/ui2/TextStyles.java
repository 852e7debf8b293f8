/*
 * Shared table of thirty-one U.a_2 values, created once when the class initializes and then read
 * through the static fields. Each one pairs an int constant with a content object and passes false
 * as the third argument. Twenty-six content objects come from ToolbarItemContent, four from
 * LabelContent2 and one from ButtonLabels3.
 */
package app.ui2;

public abstract class TextStyles {
    public static final U.a_2 styleA;
    public static final U.a_2 styleB;
    public static final U.a_2 styleC;
    public static final U.a_2 styleD;
    public static final U.a_2 styleE;
    public static final U.a_2 styleF;
    public static final U.a_2 styleG;
    public static final U.a_2 styleH;
    public static final U.a_2 styleI;
    public static final U.a_2 styleJ;
    public static final U.a_2 styleK;
    public static final U.a_2 styleL;
    public static final U.a_2 styleM;
    public static final U.a_2 styleN;
    public static final U.a_2 styleO;
    public static final U.a_2 styleP;
    public static final U.a_2 styleQ;
    public static final U.a_2 styleR;
    public static final U.a_2 styleS;
    public static final U.a_2 styleT;
    public static final U.a_2 styleU;
    public static final U.a_2 styleV;
    public static final U.a_2 styleW;
    public static final U.a_2 styleX;
    public static final U.a_2 styleY;
    public static final U.a_2 styleZ;
    public static final U.a_2 styleAa;
    public static final U.a_2 styleAb;
    public static final U.a_2 styleAc;
    public static final U.a_2 styleAd;
    public static final U.a_2 styleAe;

    static {
        // Reading the content fields here initializes ToolbarItemContent, LabelContent2 and
        // ButtonLabels3 first. If one of those classes reads a TextStyles field during its own
        // static setup, it sees null.
        styleA = new U.a_2(1622447262, ToolbarItemContent.searchItem, false);
        styleB = new U.a_2(219057878, ToolbarItemContent.newTabItem, false);
        styleC = new U.a_2(-921348445, ToolbarItemContent.undoItem, false);
        styleD = new U.a_2(385927450, ToolbarItemContent.redoItem, false);
        // styleE is the only entry built from ButtonLabels3.
        styleE = new U.a_2(-1440174538, ButtonLabels3.doneButtonLabel, false);
        styleF = new U.a_2(849730233, ToolbarItemContent.undoAction, false);
        styleG = new U.a_2(535628860, ToolbarItemContent.backToTypingItem, false);
        styleH = new U.a_2(-1827502802, ToolbarItemContent.insertItem, false);
        styleI = new U.a_2(-788925386, ToolbarItemContent.textBoxItem, false);
        styleJ = new U.a_2(1219974637, ToolbarItemContent.verseCardItem, false);
        styleK = new U.a_2(-2068069970, ToolbarItemContent.personCardItem, false);
        // styleL, styleM, styleZ and styleAc take their content from LabelContent2 instead of
        // ToolbarItemContent.
        styleL = new U.a_2(-1061147281, LabelContent2.sketchPageEllipsisLabel, false);
        styleM = new U.a_2(-131768266, LabelContent2.syncProblemContent, false);
        styleN = new U.a_2(-573522761, ToolbarItemContent.syncedItem, false);
        styleO = new U.a_2(1406345731, ToolbarItemContent.highlightItem, false);
        styleP = new U.a_2(-980071124, ToolbarItemContent.underlineItem, false);
        styleQ = new U.a_2(-2115579614, ToolbarItemContent.snapToWordsItem, false);
        styleR = new U.a_2(318786011, ToolbarItemContent.wholeStrokesItem, false);
        styleS = new U.a_2(-1904923836, ToolbarItemContent.partialItem, false);
        styleT = new U.a_2(-416382688, ToolbarItemContent.showingItem, false);
        styleU = new U.a_2(-445615921, ToolbarItemContent.splitPanelItem, false);
        styleV = new U.a_2(-2056605955, ToolbarItemContent.sideBySideItem, false);
        styleW = new U.a_2(88126144, ToolbarItemContent.lazyIconB, false);
        styleX = new U.a_2(-307031436, ToolbarItemContent.topBottomItem, false);
        styleY = new U.a_2(-803786377, ToolbarItemContent.lazyIconC, false);
        styleZ = new U.a_2(-1347323275, LabelContent2.twoAboveOneBelowLabel, false);
        styleAa = new U.a_2(-1844078216, ToolbarItemContent.lazyIcon, false);
        styleAb = new U.a_2(3228505, ToolbarItemContent.singlePanelItem, false);
        styleAc = new U.a_2(-1078150628, LabelContent2.defaultValueContent, false);
        styleAd = new U.a_2(-914543445, ToolbarItemContent.closePanelItem, false);
        // Every field is final and assigned only in this block. A new entry therefore needs a
        // field declared above and exactly one assignment here, or the class will not compile.
        styleAe = new U.a_2(-1554671890, ToolbarItemContent.blankIcon, false);
    }

}
