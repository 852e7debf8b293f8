/*
 * Creates two shared U.a_2 instances once in the static initializer, each wrapping a singleton
 * content object with a fixed numeric key.
 */
package app.ui2;

// Shared composable lambda instances.
public abstract class ComposableLambdas {
    public static final U.a_2 firstLambda;
    public static final U.a_2 secondLambda;

    static {
        ToolbarItemContent content;
        content = ToolbarItemContent.INSTANCE;
        firstLambda = new U.a_2(-1524916236, content, false);
        secondLambda = new U.a_2(-202341704, ButtonLabels3.INSTANCE, false);
    }
}
