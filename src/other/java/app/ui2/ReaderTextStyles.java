/*
 * Holds twelve shared objects built once when the class is initialized, each from an integer key,
 * one content object from PageTextButtonContent or LabelContent2, and false. The field names do
 * not match what they hold: every field wraps a button or label content, not a text style, so pick
 * a field by the content it is given below.
 */
package app.ui2;

// Composable lambda singletons wrapping the reader's button and label contents.
public abstract class ReaderTextStyles {

	public static final U.a_2 titleTextStyle;

	public static final U.a_2 bodyTextStyle;

	public static final U.a_2 captionTextStyle;

	public static final U.a_2 labelTextStyle;

	public static final U.a_2 headlineTextStyle;

	public static final U.a_2 overlineTextStyle;

	public static final U.a_2 subtitleTextStyle;

	public static final U.a_2 displayTextStyle;

	public static final U.a_2 smallTextStyle;

	public static final U.a_2 largeTextStyle;

	public static final U.a_2 monoTextStyle;

	public static final U.a_2 codeTextStyle;

	static {
		U.a_2 composableLambda;
		U.a_2 composableLambda2;
		U.a_2 composableLambda3;
		U.a_2 composableLambda4;
		U.a_2 composableLambda5;
		U.a_2 composableLambda6;
		U.a_2 composableLambda7;
		U.a_2 composableLambda8;
		U.a_2 composableLambda9;
		U.a_2 composableLambda10;
		U.a_2 composableLambda11;
		U.a_2 composableLambda12;
		composableLambda = new U.a_2(1761552329, PageTextButtonContent.CreateButton, false);
		titleTextStyle = composableLambda;
		composableLambda2 = new U.a_2(1331894023, PageTextButtonContent.CancelFourthButton, false);
		bodyTextStyle = composableLambda2;
		// captionTextStyle and labelTextStyle wrap the new sketch page and timeline example
		// labels.
		composableLambda3 = new U.a_2(1457049762, LabelContent2.newSketchPageLabel, false);
		captionTextStyle = composableLambda3;
		composableLambda4 = new U.a_2(651634482, LabelContent2.timelineExampleLabel, false);
		labelTextStyle = composableLambda4;
		// headlineTextStyle wraps the add card button and overlineTextStyle a cancel button, not
		// heading styles.
		composableLambda5 = new U.a_2(-2141573457, PageTextButtonContent.AddCardButton, false);
		headlineTextStyle = composableLambda5;
		composableLambda6 = new U.a_2(1820750701, PageTextButtonContent.CancelSixthButton, false);
		overlineTextStyle = composableLambda6;
		composableLambda7 = new U.a_2(-36740408, LabelContent2.verseCardLabel, false);
		subtitleTextStyle = composableLambda7;
		composableLambda8 = new U.a_2(-899664745, LabelContent2.referenceExampleLabel, false);
		displayTextStyle = composableLambda8;
		// smallTextStyle wraps emptyContent; largeTextStyle wraps the fifth cancel button.
		composableLambda9 = new U.a_2(-1262785074, LabelContent2.emptyContent, false);
		smallTextStyle = composableLambda9;
		composableLambda10 = new U.a_2(1546619789, PageTextButtonContent.CancelFifthButton, false);
		largeTextStyle = composableLambda10;
		// monoTextStyle and codeTextStyle wrap the person card and find person or place labels.
		composableLambda11 = new U.a_2(-1699887918, LabelContent2.personCardLabel, false);
		monoTextStyle = composableLambda11;
		composableLambda12 = new U.a_2(350485795, LabelContent2.findPersonOrPlaceLabel, false);
		codeTextStyle = composableLambda12;
	}
}
