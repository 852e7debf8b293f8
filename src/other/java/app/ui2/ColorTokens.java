/*
 * Holds thirteen static U.a_2 instances, each built once in the static initializer from a fixed
 * integer, a content object and false. The class is abstract and has no members besides these
 * fields.
 */
package app.ui2;

public abstract class ColorTokens {
  public static final U.a_2 removeDefaultButtonLambda;
  public static final U.a_2 notNowButtonLambda;
  public static final U.a_2 freeSpaceNoticeLambda;
  public static final U.a_2 stopButtonLambda;
  public static final U.a_2 removeButtonLambda;
  public static final U.a_2 updateButtonLambda;
  public static final U.a_2 whatsInItButtonLambda;
  public static final U.a_2 downloadButtonLambda;
  public static final U.a_2 cancelSheetButtonLambda;
  public static final U.a_2 addPicturesPromptLambda;
  public static final U.a_2 paintingsDescriptionLambda;
  public static final U.a_2 downloadsButtonLambda;
  public static final U.a_2 onThisDeviceHeaderLambda;

  static {
    // Assignment order differs from declaration order, but Java runs this block on the class's
    // first use, so every field is set before any read can return it. Nine fields take their
    // content from ActionButtonContent and four from PictureScreenTexts. Each gets a distinct
    // integer and the same false.
    removeButtonLambda = new U.a_2(
        532616057, ActionButtonContent.removeButton, false
    );
    cancelSheetButtonLambda = new U.a_2(
        -1390634373, ActionButtonContent.cancelSheetButton, false
    );
    freeSpaceNoticeLambda = new U.a_2(
        82336769, PictureScreenTexts.freeSpaceNotice, false
    );
    onThisDeviceHeaderLambda = new U.a_2(
        -928684240, PictureScreenTexts.onThisDeviceHeader, false
    );
    stopButtonLambda = new U.a_2(
        -1436735958, ActionButtonContent.stopButton, false
    );
    updateButtonLambda = new U.a_2(
        -578139180, ActionButtonContent.updateButton, false
    );
    removeDefaultButtonLambda = new U.a_2(
        754494736, ActionButtonContent.removeDefaultButton, false
    );
    downloadsButtonLambda = new U.a_2(
        -997472859, ActionButtonContent.downloadsButton, false
    );
    whatsInItButtonLambda = new U.a_2(
        -1475725298, ActionButtonContent.whatsInItButton, false
    );
    downloadButtonLambda = new U.a_2(
        -2035814459, ActionButtonContent.downloadButton, false
    );
    notNowButtonLambda = new U.a_2(
        2061605908, ActionButtonContent.notNowButton, false
    );
    addPicturesPromptLambda = new U.a_2(
        1914688729, PictureScreenTexts.addPicturesPrompt, false
    );
    paintingsDescriptionLambda = new U.a_2(
        -1249491942, PictureScreenTexts.paintingsDescription, false
    );
  }
}
