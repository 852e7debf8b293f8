/*
 * Draws one fixed label, either a line of text or an icon with a text description, chosen by the
 * kind given at construction. Thirty shared instances cover kinds 0 to 29. Every case first checks
 * the int from the second argument: when its low two bits equal 2 and B() returns true, it calls
 * O() and draws nothing. Text goes through J.S3_2.b and icons through J.P0_2.a, with their strings
 * wrapped by r6.l_2.S. Kind 28 builds its icon once and keeps it in a static field.
 */
package app.ui2;

import app.help.ui.BaseDecoder;

public final class LabelContent2 implements y5.p_2 {
    /**
     * Kinds 0 to 4 draw plain text through J.S3_2.b, all with the same trailing arguments; only
     * the string differs.
     */
    public static final LabelContent2 ADD_ONLINE_BIBLE = new LabelContent2(0);
    public static final LabelContent2 REMOVE_VERSION_NOTE = new LabelContent2(1);
    public static final LabelContent2 CLEAR_DOWNLOADS_NOTE = new LabelContent2(2);
    public static final LabelContent2 CLEAR_DOWNLOADS_TITLE = new LabelContent2(3);
    public static final LabelContent2 VERSION_NAME_HINT = new LabelContent2(4);
    public static final LabelContent2 NOTHING = new LabelContent2(5);
    /**
     * Kinds 6 to 11, and later 15, 16, 19 and 26, draw text the same way as kinds 0 to 4.
     */
    public static final LabelContent2 PERSON_OR_PLACE_CARD = new LabelContent2(6);
    public static final LabelContent2 VERSE_CARD = new LabelContent2(7);
    public static final LabelContent2 REFERENCE_HINT = new LabelContent2(8);
    public static final LabelContent2 NEW_SKETCH_PAGE = new LabelContent2(9);
    public static final LabelContent2 FIND_PERSON_OR_PLACE = new LabelContent2(10);
    public static final LabelContent2 TITLE_HINT = new LabelContent2(11);
    /**
     * Kind 12 is the first icon kind. Icon kinds pass the icon, its text, then null, 0L, the
     * composer, 0 and 12.
     */
    public static final LabelContent2 OPEN_BESIDE_ICON = new LabelContent2(12);
    public static final LabelContent2 NEXT_VERSE_ICON = new LabelContent2(13);
    public static final LabelContent2 PREVIOUS_VERSE_ICON = new LabelContent2(14);
    public static final LabelContent2 PROPHECIES = new LabelContent2(15);
    public static final LabelContent2 HIDE_STUDY = new LabelContent2(16);
    public static final LabelContent2 CLOSE_SIDE_PANE_ICON = new LabelContent2(17);
    public static final LabelContent2 MORE_IN_STUDY_ICON = new LabelContent2(18);
    public static final LabelContent2 PICTURES_OF_CHRIST = new LabelContent2(19);
    /**
     * Kind 20 draws exactly what kind 14 draws, and kind 22 matches kind 13, so either constant of
     * each pair gives the same output.
     */
    public static final LabelContent2 PREVIOUS_VERSE_ICON_2 = new LabelContent2(20);
    /**
     * Kinds 21 and 23 share the icon from E3.p_2.I() and differ only in their text, Back to Study
     * versus Back to the list.
     */
    public static final LabelContent2 BACK_TO_STUDY_ICON = new LabelContent2(21);
    public static final LabelContent2 NEXT_VERSE_ICON_2 = new LabelContent2(22);
    public static final LabelContent2 BACK_TO_LIST_ICON = new LabelContent2(23);
    public static final LabelContent2 ABOUT_COMMENTARY_ICON = new LabelContent2(24);
    public static final LabelContent2 PLAIN_ICON = new LabelContent2(25);
    public static final LabelContent2 SKETCH_PAGE_MENU = new LabelContent2(26);
    public static final LabelContent2 LAZY_ICON = new LabelContent2(27);
    public static final LabelContent2 SYNC_PROBLEM_ICON = new LabelContent2(28);
    public static final LabelContent2 TWO_ABOVE_ONE_BELOW = new LabelContent2(29);
    /**
     * Fixed at construction and read only by the switch in invoke. The constructor is public, so
     * more instances can be made; instances with equal kinds draw identically because no other
     * state is held.
     */
    public final int kind;

    public LabelContent2(int kind) {
        this.kind = kind;
    }

    /**
     * A second argument that is not a Number fails the cast with ClassCastException, and a null
     * one throws NullPointerException at intValue(). Both happen before anything is drawn.
     */
    @Override
    public Object invoke(Object object, Object object2) {
        // The shared result, returned unchanged from every case.
        j5.B_2 unit = j5.B_2.a;
        // Each kind draws one fixed text or icon label.
        switch (this.kind) {
            case 0: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                // For example, 6 & 3 is 2, so if B() returns true the case ends at O(). By
                // contrast 5 & 3 is 1, and the text is drawn whatever B() returns.
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // Every text case wraps its string with r6.l_2.S on each draw and passes
                    // 131070 as the last argument, with nulls or zeros elsewhere.
                    J.S3_2.b(r6.l_2.S("Add an online Bible"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // The long notes of kinds 1 and 2 are passed as single strings through the
                    // same call as the short titles.
                    J.S3_2.b(r6.l_2.S("The version is removed from this tablet. Ink drawn on its words stays saved and comes back if you import it again with the same code."),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                            0, 131070);
                }
                return unit;
            }
            case 2: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(r6.l_2.S("The text of every online Bible is removed from this device. Your notes, highlights and ink stay. Chapters download again when you read them, so you'll need the internet."),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                            0, 131070);
                }
                return unit;
            }
            case 3: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(r6.l_2.S("Clear downloaded text?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 4: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // Hint texts such as this one, kind 8 and kind 11 go through the same call as
                    // titles; nothing here sets them apart.
                    J.S3_2.b(r6.l_2.S("Name, e.g. New International Version"), null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 5: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    // Unlike every other case there is no else branch, so nothing is drawn even
                    // when the check fails.
                    composer.O();
                }
                return unit;
            }
            case 6: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(r6.l_2.S("Person or place card"), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 7: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(r6.l_2.S("Verse card"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 8: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(r6.l_2.S("Reference, e.g. John 3:16-18"), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 9: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(r6.l_2.S("New sketch page"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 10: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(r6.l_2.S("Find a person or place"), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 11: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(r6.l_2.S("e.g. Timeline of the kings"), null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 12: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // The icon is fetched by calling h0_2.B() on each draw rather than kept; kind
                    // 17 takes its icon from v() on the same class.
                    J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.B(), r6.l_2.S("Open beside"), null, 0L,
                            composer, 0, 12);
                }
                return unit;
            }
            case 13: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // Z4.b_2.A() supplies the icon for both next-verse kinds, 13 and 22.
                    J.P0_2.a(Z4.b_2.A(), r6.l_2.S("Next verse"), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 14: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // BaseDecoder.previousIcon() supplies the icon here and again in kind 20.
                    J.P0_2.a(BaseDecoder.previousIcon(), r6.l_2.S("Previous verse"), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 15: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(r6.l_2.S("Prophecies"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 16: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // Text kinds 15, 16 and 19 sit among the icon kinds but use the same text call
                    // as kinds 0 to 4.
                    J.S3_2.b(r6.l_2.S("Hide Study"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 17: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.v(), r6.l_2.S("Close side pane"), null,
                            0L, composer, 0, 12);
                }
                return unit;
            }
            case 18: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // E3.p_2 supplies icons to kinds 18, 21 and 23: N() here and I() for the two
                    // back kinds.
                    J.P0_2.a(E3.p_2.N(), r6.l_2.S("More in Study"), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 19: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(r6.l_2.S("Pictures of Christ"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 20: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // Same icon call and same text as kind 14.
                    J.P0_2.a(BaseDecoder.previousIcon(), r6.l_2.S("Previous verse"), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 21: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.P0_2.a(E3.p_2.I(), r6.l_2.S("Back to Study"), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 22: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.P0_2.a(Z4.b_2.A(), r6.l_2.S("Next verse"), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 23: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.P0_2.a(E3.p_2.I(), r6.l_2.S("Back to the list"), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 24: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // Fetched from v4.b_2.U() on each draw. Every icon case does the same, except
                    // 27 and 28, which take theirs from a held value or a static field.
                    J.P0_2.a(v4.b_2.U(), r6.l_2.S("About this commentary"), null, 0L, composer, 0, 12);
                }
                return unit;
            }
            case 25: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // Passes null where other icon cases pass a text, and 48 where they pass 0;
                    // kind 27 draws the same way with a different icon.
                    J.P0_2.a(a.a_2.p(), null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 26: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(r6.l_2.S("Sketch page\u2026"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 27: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    j5.p_2 lazyIcon = LazyIcons.icon;
                    // Reads the value of LazyIcons.icon on each draw and casts it to k0.e_2; a
                    // value of another type would throw ClassCastException here.
                    J.P0_2.a((k0.e_2) LazyIcons.icon.getValue(), null, null, 0L, composer, 48, 12);
                }
                return unit;
            }
            case 28: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // B5.a_2.f is a static field, so the icon built here is shared by every
                    // instance and every later draw. It is read into a local first, so the value
                    // tested is the value drawn.
                    k0.e_2 icon = B5.a_2.f;
                    // Builds the sync problem icon once and caches it.
                    if (icon == null) {
                        // Reached only while B5.a_2.f is null. The builder is named
                        // Filled.SyncProblem and given 24, 24, false and 96; one path is added to
                        // it before builder.b() produces the icon.
                        k0.d_2 builder = new k0.d_2("Filled.SyncProblem", 24.0F, 24.0F, false, 96);
                        int fillType = k0.C_2.a;
                        // One fill made from f0.t_2.b is used for the whole path.
                        f0.U_2 fill = new f0.U_2(f0.t_2.b);
                        // The path is made of four groups of calls, each ending in d(). The first
                        // starts at (3, 12), and the other three start with k at (11, 17), (21, 4)
                        // and (11, 13).
                        M.X0_2 path = C.p_2.f(3.0F, 12.0F);
                        path.f(0.0F, 2.21F, 0.91F, 4.2F, 2.36F, 5.64F);
                        path.i(3.0F, 20.0F);
                        path.h(6.0F);
                        path.p(-6.0F);
                        path.j(-2.24F, 2.24F);
                        path.e(5.68F, 15.15F, 5.0F, 13.66F, 5.0F, 12.0F);
                        path.f(0.0F, -2.61F, 1.67F, -4.83F, 4.0F, -5.65F);
                        path.i(9.0F, 4.26F);
                        path.e(5.55F, 5.15F, 3.0F, 8.27F, 3.0F, 12.0F);
                        path.d();
                        path.k(11.0F, 17.0F);
                        path.h(2.0F);
                        path.p(-2.0F);
                        path.h(-2.0F);
                        path.p(2.0F);
                        path.d();
                        // This group mirrors the first one through the point (12, 12). Its points
                        // (21, 4), (18.32, 8.85) and (19, 12) correspond to (3, 20), (5.68, 15.15)
                        // and (5, 12) in the first.
                        path.k(21.0F, 4.0F);
                        path.h(-6.0F);
                        path.p(6.0F);
                        path.j(2.24F, -2.24F);
                        path.e(18.32F, 8.85F, 19.0F, 10.34F, 19.0F, 12.0F);
                        path.f(0.0F, 2.61F, -1.67F, 4.83F, -4.0F, 5.65F);
                        path.p(2.09F);
                        path.f(3.45F, -0.89F, 6.0F, -4.01F, 6.0F, -7.74F);
                        path.f(0.0F, -2.21F, -0.91F, -4.2F, -2.36F, -5.64F);
                        path.i(21.0F, 4.0F);
                        path.d();
                        path.k(11.0F, 13.0F);
                        path.h(2.0F);
                        path.i(13.0F, 7.0F);
                        path.h(-2.0F);
                        path.p(6.0F);
                        path.d();
                        // Adds the finished path to the builder with the fill and the numbers 0,
                        // null, 1.0, 0, 2 and 1.0. Only then is builder.b() called, so the cached
                        // icon holds every group.
                        k0.d_2.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
                        // Assigns the built icon to the static field and the local in one
                        // expression, so this draw uses it and later draws skip the build.
                        icon = B5.a_2.f = builder.b();
                    }
                    // Unlike the other icons, this passes a color taken from field w of what
                    // composer.k(J.a0_2.a) returns, and 4 instead of 12 as the last argument.
                    J.P0_2.a(icon, r6.l_2.S("Sync problem"), null, ((J.Y_2) composer.k(J.a0_2.a)).w, composer, 0, 4);
                }
                return unit;
            }
            default: {
                final M.p_2 composer = (M.p_2) object;
                final int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    // Reached by kind 29 and by any kind outside 0 to 28, negative values
                    // included.
                    J.S3_2.b(r6.l_2.S("Two above, one below"), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
            }
        }
    }
}
