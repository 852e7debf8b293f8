/*
 * Holds seventeen static U.a_2 instances, each built once in the static initializer from a fixed
 * integer, a content object and false. The class is abstract and exposes only these fields.
 */
package app.ui2;

public abstract class ThemeKeys {
  public static final U.a_2 captionStyle;
  public static final U.a_2 displayMediumStyle;
  public static final U.a_2 bodyLargeStyle;
  public static final U.a_2 titleLargeStyle;
  public static final U.a_2 labelMediumStyle;
  public static final U.a_2 displaySmallStyle;
  public static final U.a_2 labelSmallStyle;
  public static final U.a_2 titleMediumStyle;
  public static final U.a_2 bodySmallStyle;
  public static final U.a_2 displayStyle;
  public static final U.a_2 headlineStyle;
  public static final U.a_2 titleStyle;
  public static final U.a_2 bodyStyle;
  public static final U.a_2 bodyMediumStyle;
  public static final U.a_2 titleSmallStyle;
  public static final U.a_2 labelLargeStyle;
  public static final U.a_2 labelStyle;

  static {
    // Java runs this block on the class's first use, so every field is set before it can be read,
    // even though assignment order differs from declaration order. Five fields take content from
    // PictureScreenTexts, six from ToolbarActionLambda and six from ActionButtonContent. Field
    // names do not follow their content; displayStyle, for example, is built from
    // ActionButtonContent.listenButton, so check the initializer here before relying on a name.
    headlineStyle = new U.a_2(
        512310322, PictureScreenTexts.backIcon, false
    );
    titleStyle = new U.a_2(
        1367718031, ToolbarActionLambda.titleStyleContent, false
    );
    bodyStyle = new U.a_2(
        -839127059, ToolbarActionLambda.bodyStyleContent, false
    );
    captionStyle = new U.a_2(
        -1873874294, ToolbarActionLambda.captionStyleContent, false
    );
    labelStyle = new U.a_2(
        -17535344, ToolbarActionLambda.labelStyleContent, false
    );
    new U.a_2(-1430343595, ToolbarActionLambda.spareStyleContent, false);
    displayStyle = new U.a_2(
        1930747564, ActionButtonContent.listenButton, false
    );
    bodyLargeStyle = new U.a_2(
        -1658154667, ActionButtonContent.goToButton, false
    );
    bodyMediumStyle = new U.a_2(
        634501300, ActionButtonContent.searchButton, false
    );
    bodySmallStyle = new U.a_2(
        -950177997, ActionButtonContent.continueButton, false
    );
    titleSmallStyle = new U.a_2(
        -865339279, ActionButtonContent.doneButton, false
    );
    titleMediumStyle = new U.a_2(
        -1957974481, ActionButtonContent.allSettingsButton, false
    );
    titleLargeStyle = new U.a_2(
        1703376906, PictureScreenTexts.onThisDeviceLabel, false
    );
    labelLargeStyle = new U.a_2(
        835278273, PictureScreenTexts.backButton, false
    );
    labelSmallStyle = new U.a_2(
        -773590614, ToolbarActionLambda.labelSmallStyleContent, false
    );
    labelMediumStyle = new U.a_2(
        -1472563140, ToolbarActionLambda.labelMediumStyleContent, false
    );
    displaySmallStyle = new U.a_2(
        1404449395, PictureScreenTexts.searchButton, false
    );
    displayMediumStyle = new U.a_2(
        611250455, PictureScreenTexts.laterButton, false
    );
  }
}
