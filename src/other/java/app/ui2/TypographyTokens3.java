/*
 * Holds five U.a_2 instances built once in the static initializer, each from an integer constant,
 * a singleton and false. The first three singletons come from MenuActionSingletons and the last
 * two from ButtonLabelContent.
 */
package app.ui2;

public abstract class TypographyTokens3 {

    public static final U.a_2 lambda1;

    public static final U.a_2 lambda2;

    public static final U.a_2 lambda3;

    public static final U.a_2 lambda4;

    public static final U.a_2 lambda5;

    static {
        lambda1 = new U.a_2(2006671378, MenuActionSingletons.typographyLambda1, false);
        lambda2 = new U.a_2(-1427762039, MenuActionSingletons.typographyLambda2, false);
        lambda3 = new U.a_2(-1845090298, MenuActionSingletons.typographyLambda3, false);
        lambda4 = new U.a_2(1067950563, ButtonLabelContent.typographyLambda4, false);
        lambda5 = new U.a_2(-897231024, ButtonLabelContent.typographyLambda5, false);
    }
}
