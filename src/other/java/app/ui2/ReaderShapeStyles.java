/*
 * Holds three shared objects built once in the static initializer, each from an integer key, a
 * button or divider content object, and false; despite the field names they wrap contents rather
 * than styles.
 */
package app.ui2;

// Composable lambda singletons wrapping further reader button and divider contents.
public abstract class ReaderShapeStyles {

	public static final U.a_2 primaryStyle;

	public static final U.a_2 secondaryStyle;

	public static final U.a_2 tertiaryStyle;

	static {
		U.a_2 composableLambda;
		U.a_2 composableLambda2;
		U.a_2 composableLambda3;
		composableLambda = new U.a_2(320331668, LabelContent2.openBesideButton, false);
		primaryStyle = composableLambda;
		composableLambda2 = new U.a_2(316909506, PageTextButtonContent.ShowMoreButton, false);
		secondaryStyle = composableLambda2;
		composableLambda3 = new U.a_2(-544851790, PageTextButtonContent.ItemDivider, false);
		tertiaryStyle = composableLambda3;
	}
}
