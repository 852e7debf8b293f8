/*
 * Holds three shared U.a_2 values, each created once when the class initializes, from an integer,
 * one MenuActionContent constant and false.
 */
package app.ui2;

public abstract class ButtonStyles2 {
    public static final U.a_2 lambda1;
    public static final U.a_2 lambda2;
    public static final U.a_2 lambda3;

    static {
        MenuActionContent r = MenuActionContent.first;
        lambda1 = new U.a_2(-1390216915, r, false);
        MenuActionContent r2 = MenuActionContent.second;
        lambda2 = new U.a_2(-1719594396, r2, false);
        MenuActionContent r3 = MenuActionContent.third;
        lambda3 = new U.a_2(472919397, r3, false);
    }
}
