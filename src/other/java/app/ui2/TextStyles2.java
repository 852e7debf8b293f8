/*
 * Builds nineteen shared U.a_2 values once in its static initializer. Each comes from a distinct
 * integer key, a lambda constant and false. The lambda constants come from three holders:
 * ContentLambdas, ScopedContentLambdas and SlotLambdas.
 */
package app.ui2;

public abstract class TextStyles2 {
    /**
     * All fields are final and assigned only in the static block, so each is already set when any
     * of them is first read from outside.
     */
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

    static {
        // Each field's number matches the suffix of the constant it wraps, so lambda7 wraps
        // TEXT_STYLES_7; keep that pairing when adding or moving entries. By holder,
        // ContentLambdas supplies 1, 3, 4, 5, 8, 9, 17 and 18. ScopedContentLambdas supplies 2, 6,
        // 12, 13, 15 and 19. SlotLambdas supplies 7, 10, 11, 14 and 16.
        lambda1 = new U.a_2(341859132, ContentLambdas.TEXT_STYLES_1, false);
        lambda2 = new U.a_2(-123185213, ScopedContentLambdas.TEXT_STYLES_2, false);
        lambda3 = new U.a_2(-1880957356, ContentLambdas.TEXT_STYLES_3, false);
        lambda4 = new U.a_2(61864356, ContentLambdas.TEXT_STYLES_4, false);
        lambda5 = new U.a_2(-644732250, ContentLambdas.TEXT_STYLES_5, false);
        lambda6 = new U.a_2(-1610526293, ScopedContentLambdas.TEXT_STYLES_6, false);
        lambda7 = new U.a_2(1511408805, SlotLambdas.TEXT_STYLES_7, false);
        lambda8 = new U.a_2(890401949, ContentLambdas.TEXT_STYLES_8, false);
        lambda9 = new U.a_2(-1251458529, ContentLambdas.TEXT_STYLES_9, false);
        lambda10 = new U.a_2(-39677852, SlotLambdas.TEXT_STYLES_10, false);
        lambda11 = new U.a_2(1036875557, SlotLambdas.TEXT_STYLES_11, false);
        lambda12 = new U.a_2(-1468563480, ScopedContentLambdas.TEXT_STYLES_12, false);
        lambda13 = new U.a_2(-1613447649, ScopedContentLambdas.TEXT_STYLES_13, false);
        lambda14 = new U.a_2(781603168, SlotLambdas.TEXT_STYLES_14, false);
        lambda15 = new U.a_2(-1118313311, ScopedContentLambdas.TEXT_STYLES_15, false);
        lambda16 = new U.a_2(1276737506, SlotLambdas.TEXT_STYLES_16, false);
        lambda17 = new U.a_2(1473479182, ContentLambdas.TEXT_STYLES_17, false);
        lambda18 = new U.a_2(-890362480, ContentLambdas.TEXT_STYLES_18, false);
        lambda19 = new U.a_2(-2056385835, ScopedContentLambdas.TEXT_STYLES_19, false);
    }
}
