/*
 * Holds six static U.a_2 instances built once in the static initializer. Each is made from a fixed
 * int key, a composable body taken from ButtonLabelComposable or BibleScreenActions, and false.
 * Because the fields are static final, every reader shares the same instance.
 */
package app.ui2;

public abstract class ThemeTokens2 {
    public static final U.a_2 tryAgainLambda;
    public static final U.a_2 backToListLambda;
    public static final U.a_2 allFilterLambda;
    public static final U.a_2 searchIconLambda;
    public static final U.a_2 searchPlaceholderLambda;
    public static final U.a_2 clearSearchLambda;
    static {
        // Every key differs from the other five, and each is paired with its own body.
        clearSearchLambda = new U.a_2(
                205476871,
                ButtonLabelComposable.clearSearchIcon,
                false
        );
        searchPlaceholderLambda = new U.a_2(
                -1130207224,
                ButtonLabelComposable.searchPlaceholder,
                false
        );
        searchIconLambda = new U.a_2(
                -602813174,
                ButtonLabelComposable.searchIcon,
                false
        );
        allFilterLambda = new U.a_2(
                2146114091,
                ButtonLabelComposable.allFilter,
                false
        );
        backToListLambda = new U.a_2(
                1663092536,
                ButtonLabelComposable.backToListAction,
                false
        );
        // The only instance whose body comes from BibleScreenActions rather than
        // ButtonLabelComposable.
        tryAgainLambda = new U.a_2(
                -782764834,
                BibleScreenActions.tryAgainButton,
                false
        );
    }
}
