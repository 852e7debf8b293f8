/*
 * Holds 21 U.a_2 instances, created once in the static initializer when the class is first used;
 * the fields are final and never reassigned. Each is built from an integer constant, a singleton
 * and false. Fifteen singletons come from MenuActionSingletons, three from PictureScreenTexts and
 * three from ButtonLabelContent. The class is abstract and exposes only these static fields.
 */
package app.ui2;

public abstract class ReaderTokens {

    public static final U.a_2 lambda1;

    public static final U.a_2 lambda2;

    public static final U.a_2 lambda3;

    public static final U.a_2 lambda4;

    public static final U.a_2 lambda5;

    public static final U.a_2 lambda6;

    public static final U.a_2 lambda7;

    public static final U.a_2 lambda8;

    public static final U.a_2 lambda9;

    public static final U.a_2 lambda10;

    public static final U.a_2 lambda11;

    public static final U.a_2 lambda12;

    public static final U.a_2 lambda13;

    public static final U.a_2 lambda14;

    public static final U.a_2 lambda15;

    public static final U.a_2 lambda16;

    public static final U.a_2 lambda17;

    public static final U.a_2 lambda18;

    public static final U.a_2 lambda19;

    public static final U.a_2 lambda20;

    public static final U.a_2 lambda21;

    static {
        // Fields are assigned in declaration order. Reading each singleton from its source class
        // triggers that class's initialization if it has not run yet.
        MenuActionSingletons menuActionSingletons = MenuActionSingletons.readerLambda1;
        lambda1 = new U.a_2(1958198440, menuActionSingletons, false);
        lambda2 = new U.a_2(-2110710817, MenuActionSingletons.readerLambda2, false);
        lambda3 = new U.a_2(1340661631, MenuActionSingletons.readerLambda3, false);
        // lambda4, lambda9 and lambda12 take their content from PictureScreenTexts instead of
        // MenuActionSingletons.
        lambda4 = new U.a_2(-168750767, PictureScreenTexts.readerLambda4, false);
        lambda5 = new U.a_2(2120725650, MenuActionSingletons.readerLambda5, false);
        lambda6 = new U.a_2(115234771, MenuActionSingletons.readerLambda6, false);
        lambda7 = new U.a_2(-411628915, MenuActionSingletons.readerLambda7, false);
        lambda8 = new U.a_2(1573441752, MenuActionSingletons.readerLambda8, false);
        lambda9 = new U.a_2(-1187816820, PictureScreenTexts.readerLambda9, false);
        lambda10 = new U.a_2(103982863, MenuActionSingletons.readerLambda10, false);
        lambda11 = new U.a_2(1347790605, MenuActionSingletons.readerLambda11, false);
        lambda12 = new U.a_2(-1655377008, PictureScreenTexts.readerLambda12, false);
        lambda13 = new U.a_2(-411569266, MenuActionSingletons.readerLambda13, false);
        lambda14 = new U.a_2(880230417, MenuActionSingletons.readerLambda14, false);
        lambda15 = new U.a_2(2124038159, MenuActionSingletons.readerLambda15, false);
        lambda16 = new U.a_2(-879129454, MenuActionSingletons.readerLambda16, false);
        // lambda17, lambda18 and lambda21 take theirs from ButtonLabelContent.
        lambda17 = new U.a_2(-1345030927, ButtonLabelContent.readerLambda17, false);
        lambda18 = new U.a_2(1667764083, ButtonLabelContent.readerLambda18, false);
        lambda19 = new U.a_2(1508777528, MenuActionSingletons.readerLambda19, false);
        lambda20 = new U.a_2(1783851000, MenuActionSingletons.readerLambda20, false);
        lambda21 = new U.a_2(-1144655116, ButtonLabelContent.readerLambda21, false);
    }
}
