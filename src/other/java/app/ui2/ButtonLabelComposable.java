/*
 * Holds 29 fixed instances, one per kind, each shared through a static INSTANCE field. invoke
 * casts its first argument to the composer M.p_2 and its second to a Number of flags. It then
 * makes one call chosen by kind, or calls the composer's O() instead. Icon kinds pass an icon and
 * a description string to J.P0_2.a, and text kinds pass a string to J.S3_2.b. Every kind returns
 * the unit value j5.B_2.a. Kind 20 also builds its icon on first use and caches it in r6.d_2.b.
 */
package app.ui2;

import java.util.ArrayList;

public final class ButtonLabelComposable implements y5.p_2 {
    /**
     * Each field holds the instance for the kind in its name's suffix, and INSTANCE is kind 0.
     * Declaration order sorts the names as text, not by kind, and class initialization creates all
     * 29 at once.
     */
    public static final ButtonLabelComposable INSTANCE = new ButtonLabelComposable(0);
    public static final ButtonLabelComposable INSTANCE$1 = new ButtonLabelComposable(1);
    public static final ButtonLabelComposable INSTANCE$10 = new ButtonLabelComposable(10);
    public static final ButtonLabelComposable INSTANCE$11 = new ButtonLabelComposable(11);
    public static final ButtonLabelComposable INSTANCE$12 = new ButtonLabelComposable(12);
    public static final ButtonLabelComposable INSTANCE$13 = new ButtonLabelComposable(13);
    public static final ButtonLabelComposable INSTANCE$14 = new ButtonLabelComposable(14);
    public static final ButtonLabelComposable INSTANCE$15 = new ButtonLabelComposable(15);
    public static final ButtonLabelComposable INSTANCE$16 = new ButtonLabelComposable(16);
    public static final ButtonLabelComposable INSTANCE$17 = new ButtonLabelComposable(17);
    public static final ButtonLabelComposable INSTANCE$18 = new ButtonLabelComposable(18);
    public static final ButtonLabelComposable INSTANCE$19 = new ButtonLabelComposable(19);
    public static final ButtonLabelComposable INSTANCE$2 = new ButtonLabelComposable(2);
    public static final ButtonLabelComposable INSTANCE$20 = new ButtonLabelComposable(20);
    public static final ButtonLabelComposable INSTANCE$21 = new ButtonLabelComposable(21);
    public static final ButtonLabelComposable INSTANCE$22 = new ButtonLabelComposable(22);
    public static final ButtonLabelComposable INSTANCE$23 = new ButtonLabelComposable(23);
    public static final ButtonLabelComposable INSTANCE$24 = new ButtonLabelComposable(24);
    public static final ButtonLabelComposable INSTANCE$25 = new ButtonLabelComposable(25);
    public static final ButtonLabelComposable INSTANCE$26 = new ButtonLabelComposable(26);
    public static final ButtonLabelComposable INSTANCE$27 = new ButtonLabelComposable(27);
    public static final ButtonLabelComposable INSTANCE$28 = new ButtonLabelComposable(28);
    public static final ButtonLabelComposable INSTANCE$3 = new ButtonLabelComposable(3);
    public static final ButtonLabelComposable INSTANCE$4 = new ButtonLabelComposable(4);
    public static final ButtonLabelComposable INSTANCE$5 = new ButtonLabelComposable(5);
    public static final ButtonLabelComposable INSTANCE$6 = new ButtonLabelComposable(6);
    public static final ButtonLabelComposable INSTANCE$7 = new ButtonLabelComposable(7);
    public static final ButtonLabelComposable INSTANCE$8 = new ButtonLabelComposable(8);
    public static final ButtonLabelComposable INSTANCE$9 = new ButtonLabelComposable(9);
    /**
     * Selects the case in invoke: 0 to 27 have their own cases, and any other value, including 28,
     * falls to the default.
     */
    public final int kind;

    /**
     * There is no range check, so a negative or large kind still builds and behaves like kind 28.
     */
    public ButtonLabelComposable(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch returns this same value, whether it made the content call or called O().
        j5.B_2 unit = j5.B_2.a;
        switch (this.kind) {
            case 0:
                // obj must be an M.p_2 and obj2 a Number; any other type throws ClassCastException
                // before either call is made.
                M.p_2 composer = (M.p_2) obj;
                // The flags are read as an int, so a Long or Double argument is truncated by
                // intValue().
                int changed = ((Number) obj2).intValue();
                // Short-circuit: B() is consulted only when the low two bits of changed equal 2.
                // Example: changed 2 or 6 gives 2, so B() decides; changed 0, 1 or 3 gives a value
                // other than 2, and the content call runs without asking B().
                if ((changed & 3) != 2 || !composer.B()) {
                    // The icon comes from h0_2.v(); kinds 5, 19, 25 and 26 use the same source,
                    // and kind 26 repeats this call exactly, string included.
                    J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.v(), r6.l_2.S("Close"), null, 0L, composer, 0, 12);
                } else {
                    // O() replaces the content call; nothing else in this branch touches the
                    // composer.
                    composer.O();
                }
                // Each case returns on its own, so no case falls through into the next.
                return unit;
            case 1:
                M.p_2 composer2 = (M.p_2) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) != 2 || !composer2.B()) {
                    // Kind 4 makes the identical call, so INSTANCE$1 and INSTANCE$4 are
                    // interchangeable.
                    J.P0_2.a(E3.p_2.I(), r6.l_2.S("Back to the list"), null, 0L, composer2, 0, 12);
                } else {
                    composer2.O();
                }
                return unit;
            case 2:
                M.p_2 composer3 = (M.p_2) obj;
                int changed3 = ((Number) obj2).intValue();
                if ((changed3 & 3) != 2 || !composer3.B()) {
                    // Across the text kinds, only the string and the composer vary; every other
                    // argument, including the trailing 131070, is the same in each J.S3_2.b call.
                    J.S3_2.b(r6.l_2.S("Search people, places, customs, topics\u2026"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                } else {
                    composer3.O();
                }
                return unit;
            case 3:
                M.p_2 composer4 = (M.p_2) obj;
                int changed4 = ((Number) obj2).intValue();
                if ((changed4 & 3) != 2 || !composer4.B()) {
                    // Unlike the described icons, this call passes null for the description and 48
                    // as the first int; kinds 9 and 10 make the identical call.
                    J.P0_2.a(k5.F.C(), null, null, 0L, composer4, 48, 12);
                } else {
                    composer4.O();
                }
                return unit;
            case 4:
                M.p_2 composer5 = (M.p_2) obj;
                int changed5 = ((Number) obj2).intValue();
                if ((changed5 & 3) != 2 || !composer5.B()) {
                    // Identical to kind 1 in icon, string and flags.
                    J.P0_2.a(E3.p_2.I(), r6.l_2.S("Back to the list"), null, 0L, composer5, 0, 12);
                } else {
                    composer5.O();
                }
                return unit;
            case 5:
                M.p_2 composer6 = (M.p_2) obj;
                int changed6 = ((Number) obj2).intValue();
                if ((changed6 & 3) != 2 || !composer6.B()) {
                    // Same icon source as kind 0, with a different description string.
                    J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.v(), r6.l_2.S("Clear the search"), null, 0L, composer6, 0, 12);
                } else {
                    composer6.O();
                }
                return unit;
            case 6:
                M.p_2 composer7 = (M.p_2) obj;
                int changed7 = ((Number) obj2).intValue();
                if ((changed7 & 3) != 2 || !composer7.B()) {
                    // This kind and the other text kinds (2, 7, 8, 11, 13, 14, 15, 17, 18, 21, 23,
                    // 24 and the default) differ only in the literal passed to r6.l_2.S.
                    J.S3_2.b(r6.l_2.S("All"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                } else {
                    composer7.O();
                }
                return unit;
            case 7:
                M.p_2 composer8 = (M.p_2) obj;
                int changed8 = ((Number) obj2).intValue();
                if ((changed8 & 3) != 2 || !composer8.B()) {
                    J.S3_2.b(r6.l_2.S("Everyone"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                } else {
                    composer8.O();
                }
                return unit;
            case 8:
                M.p_2 composer9 = (M.p_2) obj;
                int changed9 = ((Number) obj2).intValue();
                if ((changed9 & 3) != 2 || !composer9.B()) {
                    J.S3_2.b(r6.l_2.S("World history"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                } else {
                    composer9.O();
                }
                return unit;
            case 9:
                M.p_2 composer10 = (M.p_2) obj;
                int changed10 = ((Number) obj2).intValue();
                if ((changed10 & 3) != 2 || !composer10.B()) {
                    // Same null description and 48 as kinds 3 and 10.
                    J.P0_2.a(k5.F.C(), null, null, 0L, composer10, 48, 12);
                } else {
                    composer10.O();
                }
                return unit;
            case 10:
                M.p_2 composer11 = (M.p_2) obj;
                int changed11 = ((Number) obj2).intValue();
                if ((changed11 & 3) != 2 || !composer11.B()) {
                    // Third copy of the kind 3 call.
                    J.P0_2.a(k5.F.C(), null, null, 0L, composer11, 48, 12);
                } else {
                    composer11.O();
                }
                return unit;
            case 11:
                M.p_2 composer12 = (M.p_2) obj;
                int changed12 = ((Number) obj2).intValue();
                if ((changed12 & 3) != 2 || !composer12.B()) {
                    J.S3_2.b(r6.l_2.S("Empires"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                } else {
                    composer12.O();
                }
                return unit;
            case 12:
                M.p_2 composer13 = (M.p_2) obj;
                int changed13 = ((Number) obj2).intValue();
                if ((changed13 & 3) != 2 || !composer13.B()) {
                    // Takes its icon from A6.i_2.O() with its own description; kind 16 uses
                    // a.a_2.o() in the same call shape.
                    J.P0_2.a(A6.i_2.O(), r6.l_2.S("Zoom out"), null, 0L, composer13, 0, 12);
                } else {
                    composer13.O();
                }
                return unit;
            case 13:
                M.p_2 composer14 = (M.p_2) obj;
                int changed14 = ((Number) obj2).intValue();
                if ((changed14 & 3) != 2 || !composer14.B()) {
                    J.S3_2.b(r6.l_2.S("Find a person"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                } else {
                    composer14.O();
                }
                return unit;
            case 14:
                M.p_2 composer15 = (M.p_2) obj;
                int changed15 = ((Number) obj2).intValue();
                if ((changed15 & 3) != 2 || !composer15.B()) {
                    J.S3_2.b(r6.l_2.S("Prophets"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                } else {
                    composer15.O();
                }
                return unit;
            case 15:
                M.p_2 composer16 = (M.p_2) obj;
                int changed16 = ((Number) obj2).intValue();
                if ((changed16 & 3) != 2 || !composer16.B()) {
                    J.S3_2.b(r6.l_2.S("Find"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                } else {
                    composer16.O();
                }
                return unit;
            case 16:
                M.p_2 composer17 = (M.p_2) obj;
                int changed17 = ((Number) obj2).intValue();
                if ((changed17 & 3) != 2 || !composer17.B()) {
                    // Same call shape as kind 12, with a different icon source and string.
                    J.P0_2.a(a.a_2.o(), r6.l_2.S("Zoom in"), null, 0L, composer17, 0, 12);
                } else {
                    composer17.O();
                }
                return unit;
            case 17:
                M.p_2 composer18 = (M.p_2) obj;
                int changed18 = ((Number) obj2).intValue();
                if ((changed18 & 3) != 2 || !composer18.B()) {
                    J.S3_2.b(r6.l_2.S("Judges & kings"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 0, 0, 131070);
                } else {
                    composer18.O();
                }
                return unit;
            case 18:
                M.p_2 composer19 = (M.p_2) obj;
                int changed19 = ((Number) obj2).intValue();
                if ((changed19 & 3) != 2 || !composer19.B()) {
                    J.S3_2.b(r6.l_2.S("Church history"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 0, 0, 131070);
                } else {
                    composer19.O();
                }
                return unit;
            case 19:
                M.p_2 composer20 = (M.p_2) obj;
                int changed20 = ((Number) obj2).intValue();
                if ((changed20 & 3) != 2 || !composer20.B()) {
                    // Shares the h0_2.v() icon source with kinds 0, 5, 25 and 26, but has its own
                    // string.
                    J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.v(), r6.l_2.S("Close the chat"), null, 0L, composer20, 0, 12);
                } else {
                    composer20.O();
                }
                return unit;
            case 20:
                M.p_2 composer21 = (M.p_2) obj;
                int changed21 = ((Number) obj2).intValue();
                if ((changed21 & 3) != 2 || !composer21.B()) {
                    // Built once, then cached
                    k0.e_2 sendIcon = r6.d_2.b;
                    // A null in r6.d_2.b marks first use. After the store below, later calls of
                    // this kind reuse the stored object and skip the build.
                    if (sendIcon == null) {
                        // The builder takes the name, a 24 by 24 size, true and 96.
                        k0.d_2 builder = new k0.d_2("AutoMirrored.Filled.Send", 24.0F, 24.0F, true, 96);
                        int fillType = k0.C_2.a;
                        // The fill wraps f0.t_2.b and is created only during the first build.
                        f0.U_2 fill = new f0.U_2(f0.t_2.b);
                        ArrayList path = new ArrayList<>(32);
                        path.add(new k0.m_2(2.01F, 21.0F));
                        path.add(new k0.l_2(23.0F, 12.0F));
                        path.add(new k0.l_2(2.01F, 3.0F));
                        path.add(new k0.l_2(2.0F, 10.0F));
                        path.add(new k0.s_2(15.0F, 2.0F));
                        path.add(new k0.s_2(-15.0F, 2.0F));
                        path.add(k0.i_2.b);
                        // The path list and fill are handed to the builder before b() is called to
                        // produce the icon that is then cached.
                        k0.d_2.a(builder, path, 0, fill, null, 1.0F, 0, 2, 1.0F);
                        sendIcon = builder.b();
                        // The cache lives in a static field of another class, so it is shared by
                        // every caller that reads r6.d_2.b, not kept per instance.
                        r6.d_2.b = sendIcon;
                    }
                    // Uses the cached or newly built icon with the description string.
                    J.P0_2.a(sendIcon, r6.l_2.S("Send"), null, 0L, composer21, 0, 12);
                } else {
                    composer21.O();
                }
                return unit;
            case 21:
                M.p_2 composer22 = (M.p_2) obj;
                int changed22 = ((Number) obj2).intValue();
                if ((changed22 & 3) != 2 || !composer22.B()) {
                    J.S3_2.b(r6.l_2.S("API key"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 131070);
                } else {
                    composer22.O();
                }
                return unit;
            case 22:
                M.p_2 composer23 = (M.p_2) obj;
                int changed23 = ((Number) obj2).intValue();
                if ((changed23 & 3) != 2 || !composer23.B()) {
                    // Uses h0_2.B(), a different factory from the v() used by kinds 0, 5, 19, 25
                    // and 26.
                    J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.B(), r6.l_2.S("Open the chat beside the text"), null, 0L, composer23, 0, 12);
                } else {
                    composer23.O();
                }
                return unit;
            case 23:
                M.p_2 composer24 = (M.p_2) obj;
                int changed24 = ((Number) obj2).intValue();
                if ((changed24 & 3) != 2 || !composer24.B()) {
                    J.S3_2.b(r6.l_2.S("Report this answer"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 0, 0, 131070);
                } else {
                    composer24.O();
                }
                return unit;
            case 24:
                M.p_2 composer25 = (M.p_2) obj;
                int changed25 = ((Number) obj2).intValue();
                if ((changed25 & 3) != 2 || !composer25.B()) {
                    J.S3_2.b(r6.l_2.S("Anything to add (optional)"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 131070);
                } else {
                    composer25.O();
                }
                return unit;
            case 25:
                M.p_2 composer26 = (M.p_2) obj;
                int changed26 = ((Number) obj2).intValue();
                if ((changed26 & 3) != 2 || !composer26.B()) {
                    // Unlike the other icon kinds, this call passes null for the description and a
                    // modifier built from c_2.l(Y.n_2.a, 18), with 432 and 8 as the trailing ints.
                    J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.v(), null, androidx.compose.foundation.layout.c_2.l(Y.n_2.a, 18), 0L, composer26, 432, 8);
                } else {
                    composer26.O();
                }
                return unit;
            case 26:
                M.p_2 composer27 = (M.p_2) obj;
                int changed27 = ((Number) obj2).intValue();
                if ((changed27 & 3) != 2 || !composer27.B()) {
                    // An exact repeat of kind 0, so INSTANCE and INSTANCE$26 give the same result.
                    J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.v(), r6.l_2.S("Close"), null, 0L, composer27, 0, 12);
                } else {
                    composer27.O();
                }
                return unit;
            case 27:
                M.p_2 composer28 = (M.p_2) obj;
                int changed28 = ((Number) obj2).intValue();
                if ((changed28 & 3) != 2 || !composer28.B()) {
                    // The only kind whose icon comes from E3.p_2.N(); kinds 1 and 4 use
                    // E3.p_2.I().
                    J.P0_2.a(E3.p_2.N(), r6.l_2.S("More for this verse"), null, 0L, composer28, 0, 12);
                } else {
                    composer28.O();
                }
                return unit;
            // Reached by kind 28 and by any kind outside 0 to 27, so a new kind added without its
            // own case lands here.
            default:
                M.p_2 composer29 = (M.p_2) obj;
                int changed29 = ((Number) obj2).intValue();
                if ((changed29 & 3) != 2 || !composer29.B()) {
                    J.S3_2.b(r6.l_2.S("Read aloud from here"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer29, 0, 0, 131070);
                } else {
                    composer29.O();
                }
                return unit;
        }
    }
}
