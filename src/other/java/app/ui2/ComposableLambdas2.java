/*
 * Holds four shared composable lambda wrappers, built once at class load. They pair the primary
 * and secondary bodies of ButtonLabelComposable and BibleScreenActions with fixed integer keys and
 * a false flag.
 */
package app.ui2;

public abstract class ComposableLambdas2 {
    public static final U.ComposableLambda composableStart;
    public static final U.ComposableLambda composableEnd;
    public static final U.ComposableLambda composableAltStart;
    public static final U.ComposableLambda composableAltEnd;

    static {
        composableStart = new U.ComposableLambda(
                562706994, ButtonLabelComposable.primary, false
        );
        composableEnd = new U.ComposableLambda(
                824859840, BibleScreenActions.primary, false
        );
        composableAltStart = new U.ComposableLambda(
                -1342844406, ButtonLabelComposable.secondary, false
        );
        composableAltEnd = new U.ComposableLambda(
                -479166778, BibleScreenActions.secondary, false
        );
    }
}
