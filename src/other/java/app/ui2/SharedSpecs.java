/*
 * Holds fifty shared a_2 constants, each built once in the static initializer from an integer, an
 * enum constant and the flag false. The field name prefix tracks the enum family: text fields take
 * TextButtonContent, page fields PageTextButtonContent, menu fields MenuActionContent and label
 * fields LabelContent2. That gives nineteen text fields, fifteen page fields, eleven menu fields
 * and five label fields. The class is abstract and has only static members, so callers read the
 * fields directly and never create an instance. The fields are assigned in the same order they are
 * declared.
 */
package app.ui2;

import U.a_2;

/**
 * Being abstract stops direct instantiation with new. Nothing here needs an instance.
 */
public abstract class SharedSpecs {
    /**
     * Every field is public static final, so outside code can read but never reassign it. Each
     * field must get exactly one value in the static block, or the class will not compile. A new
     * field therefore needs both a declaration here and an assignment below.
     */
    public static final a_2 textEdit;
    public static final a_2 pageSignInAgain;
    public static final a_2 textSyncNow;
    public static final a_2 pageChoose;
    public static final a_2 textBackUpNotes;
    public static final a_2 pageRestoreBackup;
    public static final a_2 textClearReadingStats;
    public static final a_2 pageAboutVersions;
    public static final a_2 textCredits;
    public static final a_2 menuBack;
    public static final a_2 menuSettingHint;
    public static final a_2 menuClearSelection;
    public static final a_2 pageDoneSecond;
    public static final a_2 menuColourMeanings;
    public static final a_2 textRemove;
    public static final a_2 textCancel3;
    public static final a_2 labelVersionRemoved;
    public static final a_2 pageImport;
    public static final a_2 pageCancelThird;
    public static final a_2 menuImportBible;
    public static final a_2 menuShortCodeHint;
    public static final a_2 labelBibleNameExample;
    public static final a_2 menuCopyrightLineHint;
    public static final a_2 textClear3;
    public static final a_2 pageCancelSecond;
    public static final a_2 menuClearStatisticsDialog;
    public static final a_2 menuResetStatisticsWarning;
    public static final a_2 textReset;
    public static final a_2 pageCancel;
    public static final a_2 menuResetSettingsDialog;
    public static final a_2 menuResetSettingsWarning;
    public static final a_2 textDone2;
    public static final a_2 textClear2;
    public static final a_2 pageRemove;
    public static final a_2 pageClear;
    public static final a_2 textCancel2;
    public static final a_2 pageAddOnlineBible;
    public static final a_2 textClearDownloadedText;
    public static final a_2 textClear;
    public static final a_2 textCancel4;
    public static final a_2 labelClearDownloaded;
    public static final a_2 labelSyncProblem;
    public static final a_2 textSaveKey;
    public static final a_2 pageForgetKey;
    public static final a_2 pageSaveSites;
    public static final a_2 textUseSuggestedSites;
    public static final a_2 pageDone;
    public static final a_2 labelAddOnlineBible;
    public static final a_2 textTryAgain;
    public static final a_2 textAdd;

    static {
        // The static block runs once, when SharedSpecs is first initialized, for example on the
        // first read of any field. If a constructor call or enum access throws here,
        // initialization fails with ExceptionInInitializerError, and later accesses raise
        // NoClassDefFoundError. The first read of each enum class also initializes that enum, so a
        // failing enum initializer makes SharedSpecs fail too.
        TextButtonContent textButtonContent = TextButtonContent.EDIT;
        // Every entry passes the integer, the enum constant and false in that order. None of the
        // fifty passes true.
        textEdit = new a_2(-1432268800, textButtonContent, false);
        // Four locals, one per enum family, are reassigned as the block goes on. Each new a_2
        // receives whatever the local holds at that moment, so changing a later assignment never
        // alters a field built earlier. PageTextButtonContent constants here all use capitalised
        // names ending in Button, while TextButtonContent constants are upper case, such as EDIT.
        PageTextButtonContent pageTextButtonContent = PageTextButtonContent.SignInAgainButton;
        pageSignInAgain = new a_2(-814391846, pageTextButtonContent, false);
        textButtonContent = TextButtonContent.SYNC_NOW;
        textSyncNow = new a_2(-1861357951, textButtonContent, false);
        pageTextButtonContent = PageTextButtonContent.ChooseButton;
        pageChoose = new a_2(2088693600, pageTextButtonContent, false);
        textButtonContent = TextButtonContent.BACK_UP_NOTES;
        textBackUpNotes = new a_2(-2090803246, textButtonContent, false);
        pageTextButtonContent = PageTextButtonContent.RestoreBackupButton;
        pageRestoreBackup = new a_2(1141522185, pageTextButtonContent, false);
        textButtonContent = TextButtonContent.CLEAR_READING_STATS;
        textClearReadingStats = new a_2(-533078899, textButtonContent, false);
        pageTextButtonContent = PageTextButtonContent.AboutVersionsButton;
        pageAboutVersions = new a_2(1544749128, pageTextButtonContent, false);
        textButtonContent = TextButtonContent.CREDITS;
        textCredits = new a_2(-54944527, textButtonContent, false);
        // MenuActionContent is first read here. Its constants use lower-camel names such as
        // backAction and settingHintText, and the field names drop parts of them, as
        // menuSettingHint does.
        MenuActionContent menuActionContent = MenuActionContent.backAction;
        menuBack = new a_2(1508175523, menuActionContent, false);
        menuActionContent = MenuActionContent.settingHintText;
        menuSettingHint = new a_2(-1478808500, menuActionContent, false);
        menuActionContent = MenuActionContent.clearSelectionIcon;
        menuClearSelection = new a_2(-1873212339, menuActionContent, false);
        pageTextButtonContent = PageTextButtonContent.DoneSecondButton;
        pageDoneSecond = new a_2(408877544, pageTextButtonContent, false);
        menuActionContent = MenuActionContent.colourMeaningsAction;
        menuColourMeanings = new a_2(-1586037055, menuActionContent, false);
        textButtonContent = TextButtonContent.REMOVE;
        textRemove = new a_2(-2111014463, textButtonContent, false);
        textButtonContent = TextButtonContent.CANCEL_3;
        // The numbered cancel fields are separate constants: textCancel3 uses CANCEL_3, while
        // textCancel2 and textCancel4 use CANCEL_2 and CANCEL_4. Likewise pageCancel,
        // pageCancelSecond and pageCancelThird each take their own PageTextButtonContent value.
        textCancel3 = new a_2(-1827028925, textButtonContent, false);
        // LabelContent2 supplies the five label fields. Four of its constants end in Label, and
        // syncProblemContent, used by labelSyncProblem, is the only one ending in Content.
        LabelContent2 labelContent2 = LabelContent2.versionRemovedLabel;
        labelVersionRemoved = new a_2(1982439497, labelContent2, false);
        pageTextButtonContent = PageTextButtonContent.ImportButton;
        pageImport = new a_2(-65148439, pageTextButtonContent, false);
        pageTextButtonContent = PageTextButtonContent.CancelThirdButton;
        pageCancelThird = new a_2(2034589991, pageTextButtonContent, false);
        menuActionContent = MenuActionContent.importBibleAction;
        menuImportBible = new a_2(-2060063038, menuActionContent, false);
        menuActionContent = MenuActionContent.shortCodeHint;
        menuShortCodeHint = new a_2(1763315153, menuActionContent, false);
        labelContent2 = LabelContent2.bibleNameExampleLabel;
        labelBibleNameExample = new a_2(88595002, labelContent2, false);
        menuActionContent = MenuActionContent.copyrightLineHint;
        menuCopyrightLineHint = new a_2(-1291190311, menuActionContent, false);
        textButtonContent = TextButtonContent.CLEAR_3;
        textClear3 = new a_2(-539174422, textButtonContent, false);
        pageTextButtonContent = PageTextButtonContent.CancelSecondButton;
        pageCancelSecond = new a_2(1560564008, pageTextButtonContent, false);
        menuActionContent = MenuActionContent.clearStatisticsDialogAction;
        menuClearStatisticsDialog = new a_2(1760878275, menuActionContent, false);
        menuActionContent = MenuActionContent.resetStatisticsWarning;
        menuResetStatisticsWarning = new a_2(-1484219806, menuActionContent, false);
        textButtonContent = TextButtonContent.RESET;
        textReset = new a_2(-1013200405, textButtonContent, false);
        pageTextButtonContent = PageTextButtonContent.CancelButton;
        pageCancel = new a_2(1086538025, pageTextButtonContent, false);
        menuActionContent = MenuActionContent.resetSettingsDialogAction;
        menuResetSettingsDialog = new a_2(1286852292, menuActionContent, false);
        menuActionContent = MenuActionContent.resetSettingsWarning;
        menuResetSettingsWarning = new a_2(-1958245789, menuActionContent, false);
        textButtonContent = TextButtonContent.DONE_2;
        textDone2 = new a_2(-1805857129, textButtonContent, false);
        textButtonContent = TextButtonContent.CLEAR_2;
        textClear2 = new a_2(-313165992, textButtonContent, false);
        pageTextButtonContent = PageTextButtonContent.RemoveButton;
        pageRemove = new a_2(1699003535, pageTextButtonContent, false);
        pageTextButtonContent = PageTextButtonContent.ClearButton;
        pageClear = new a_2(1324105344, pageTextButtonContent, false);
        textButtonContent = TextButtonContent.CANCEL_2;
        textCancel2 = new a_2(-1571908350, textButtonContent, false);
        pageTextButtonContent = PageTextButtonContent.AddOnlineBibleButton;
        pageAddOnlineBible = new a_2(-762530361, pageTextButtonContent, false);
        textButtonContent = TextButtonContent.CLEAR_DOWNLOADED_TEXT;
        textClearDownloadedText = new a_2(-1282798175, textButtonContent, false);
        textButtonContent = TextButtonContent.CLEAR;
        textClear = new a_2(-1851032056, textButtonContent, false);
        textButtonContent = TextButtonContent.CANCEL_4;
        textCancel4 = new a_2(-2007012598, textButtonContent, false);
        labelContent2 = LabelContent2.clearDownloadedLabel;
        labelClearDownloaded = new a_2(82962447, labelContent2, false);
        labelContent2 = LabelContent2.syncProblemContent;
        labelSyncProblem = new a_2(4972176, labelContent2, false);
        textButtonContent = TextButtonContent.SAVE_KEY;
        textSaveKey = new a_2(-1909876855, textButtonContent, false);
        pageTextButtonContent = PageTextButtonContent.ForgetKeyButton;
        pageForgetKey = new a_2(-573066716, pageTextButtonContent, false);
        pageTextButtonContent = PageTextButtonContent.SaveSitesButton;
        pageSaveSites = new a_2(-637378879, pageTextButtonContent, false);
        textButtonContent = TextButtonContent.USE_SUGGESTED_SITES;
        textUseSuggestedSites = new a_2(-1004872072, textButtonContent, false);
        pageTextButtonContent = PageTextButtonContent.DoneButton;
        pageDone = new a_2(-600737086, pageTextButtonContent, false);
        labelContent2 = LabelContent2.addOnlineBibleLabel;
        labelAddOnlineBible = new a_2(1967979099, labelContent2, false);
        textButtonContent = TextButtonContent.TRY_AGAIN;
        textTryAgain = new a_2(-281229329, textButtonContent, false);
        textButtonContent = TextButtonContent.ADD;
        // textAdd is the last assignment. A new field is assigned inside this block, keeping the
        // assignment order matched to the declaration order as the rest of the class does.
        textAdd = new a_2(-144390628, textButtonContent, false);
    }
}
