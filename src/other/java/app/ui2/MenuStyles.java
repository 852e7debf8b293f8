/*
 * Creates eight composable lambdas once, when the class is initialised, and exposes them as shared
 * static fields so every use reads the same instance. Six wrap MenuStyleContent entries and two
 * wrap MenuStyleExtras entries, each built with false as its second argument.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class MenuStyles {
   public static final ComposableLambdaImpl titleStyle;
   public static final ComposableLambdaImpl bodyStyle;
   public static final ComposableLambdaImpl captionStyle;
   public static final ComposableLambdaImpl labelStyle;
   public static final ComposableLambdaImpl headerStyle;
   public static final ComposableLambdaImpl footerStyle;
   public static final ComposableLambdaImpl accentStyle;
   public static final ComposableLambdaImpl mutedStyle;

   static {
      // The eight integer arguments are all distinct from one another.
      titleStyle = new ComposableLambdaImpl(340222232, false, MenuStyleContent.TITLE);
      bodyStyle = new ComposableLambdaImpl(-1762008255, false, MenuStyleContent.BODY);
      captionStyle = new ComposableLambdaImpl(-1467966563, false, MenuStyleContent.CAPTION);
      labelStyle = new ComposableLambdaImpl(1117456543, false, MenuStyleContent.LABEL);
      headerStyle = new ComposableLambdaImpl(756996832, false, MenuStyleContent.HEADER);
      footerStyle = new ComposableLambdaImpl(1655703826, false, MenuStyleContent.FOOTER);
      accentStyle = new ComposableLambdaImpl(1724310530, false, MenuStyleExtras.ACCENT);
      mutedStyle = new ComposableLambdaImpl(355730510, false, MenuStyleExtras.MUTED);
   }
}
