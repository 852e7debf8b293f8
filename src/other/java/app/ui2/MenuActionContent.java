/*
 * Supplies thirty fixed pieces of menu, dialog and hint content as shared instances of one class,
 * each picked by the index given at construction. invoke takes a composer and an int; for each
 * index it either draws its content or, when the int's low two bits equal 2 and B() is true, calls
 * O() instead. Text entries pass a label through r6.l_2.S to J.S3_2.b, and icon entries pass an
 * icon and a label to J.P0_2.a. The previous-verse and next-verse icons are built once and kept in
 * static fields of other classes.
 */
package app.ui2;

import app.io.MineComposables;

public final class MenuActionContent implements y5.p_2 {
    /**
     * Each constant gets a distinct index from 0 to 29, so together they cover every case of the
     * switch once, with 29 landing in the default branch.
     */
    public static final MenuActionContent startFreshDialogAction = new MenuActionContent(0);
    public static final MenuActionContent closeTabsDialogAction = new MenuActionContent(1);
    public static final MenuActionContent startFreshButton = new MenuActionContent(2);
    public static final MenuActionContent sideBySideExample = new MenuActionContent(3);
    public static final MenuActionContent moveRightAction = new MenuActionContent(4);
    public static final MenuActionContent closePassageAction = new MenuActionContent(5);
    public static final MenuActionContent previousVerseAction = new MenuActionContent(6);
    public static final MenuActionContent nextVerseAction = new MenuActionContent(7);
    public static final MenuActionContent stopReadingAloudAction = new MenuActionContent(8);
    public static final MenuActionContent renameSketchPageAction = new MenuActionContent(9);
    public static final MenuActionContent clearSelectionAction = new MenuActionContent(10);
    public static final MenuActionContent deleteSketchPageAction = new MenuActionContent(11);
    public static final MenuActionContent deleteSketchPageWarning = new MenuActionContent(12);
    public static final MenuActionContent sketchPageMenuIcon = new MenuActionContent(13);
    public static final MenuActionContent sketchPageMenuAction = new MenuActionContent(14);
    public static final MenuActionContent renameAction = new MenuActionContent(15);
    public static final MenuActionContent pageColourDialogAction = new MenuActionContent(16);
    public static final MenuActionContent searchVersionsAction = new MenuActionContent(17);
    public static final MenuActionContent pageColourAction = new MenuActionContent(18);
    public static final MenuActionContent copyrightLineHint = new MenuActionContent(19);
    public static final MenuActionContent settingHintText = new MenuActionContent(20);
    public static final MenuActionContent resetStatisticsWarning = new MenuActionContent(21);
    public static final MenuActionContent colourMeaningsAction = new MenuActionContent(22);
    public static final MenuActionContent clearSelectionIcon = new MenuActionContent(23);
    public static final MenuActionContent resetSettingsWarning = new MenuActionContent(24);
    public static final MenuActionContent importBibleAction = new MenuActionContent(25);
    public static final MenuActionContent resetSettingsDialogAction = new MenuActionContent(26);
    public static final MenuActionContent backAction = new MenuActionContent(27);
    public static final MenuActionContent clearStatisticsDialogAction = new MenuActionContent(28);
    public static final MenuActionContent shortCodeHint = new MenuActionContent(29);
    /**
     * Selects the branch of invoke; it is fixed at construction and is the only state an instance
     * carries.
     */
    public final int index;

    /**
     * The constructor does not check id, so any value outside 0 to 28, negative ones included and
     * not only 29, ends up in the default branch and draws the short-code hint.
     */
    public MenuActionContent(int id) {
        this.index = id;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        j5.B_2 unit = j5.B_2.a;
        // Branches differ only in the text or icon they pass, and the guard and return are the
        // same in each; an index added without a matching case here falls into the default branch.
        switch (this.index) {
            case 0:
                M.p_2 $composer = (M.p_2) arg0;
                // Worked cases: an arg1 of 6 gives 6 & 3 = 2, so B() decides, and when it returns
                // true O() replaces the drawing. An arg1 of 7 gives 3 and an arg1 of 0 gives 0, so
                // the text is drawn and B() is never called, because the || stops at its first
                // true test.
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer.B()) {
                    // Every text branch hands J.S3_2.b the same trailing arguments: the nulls, the
                    // zeros, false, the composer and the final 0, 0, 131070. Only the first
                    // argument changes, so altering one of these constants means altering it in
                    // every text branch to keep them alike.
                    J.S3_2.b(r6.l_2.S("Start fresh?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
                } else {
                    // Reached only when the low bits are 2 and B() returned true.
                    $composer.O();
                }
                return unit;
            case 1:
                M.p_2 $composer2 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer2.B()) {
                    J.S3_2.b(r6.l_2.S("This closes your other tabs and panels and leaves one Bible panel, at the passage you're reading. Saved layouts aren't touched."), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 0, 0, 131070);
                } else {
                    $composer2.O();
                }
                return unit;
            case 2:
                M.p_2 $composer3 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer3.B()) {
                    J.S3_2.b(r6.l_2.S("Start fresh"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer3, 0, 0, 131070);
                } else {
                    $composer3.O();
                }
                return unit;
            case 3:
                M.p_2 $composer4 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer4.B()) {
                    J.S3_2.b(r6.l_2.S("e.g. Gospels side by side"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer4, 0, 0, 131070);
                } else {
                    $composer4.O();
                }
                return unit;
            case 4:
                M.p_2 $composer5 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer5.B()) {
                    J.S3_2.b(r6.l_2.S("Move right"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer5, 0, 0, 131070);
                } else {
                    $composer5.O();
                }
                return unit;
            case 5:
                M.p_2 $composer6 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer6.B()) {
                    // Cases 5, 8 and 10 all draw the result of h0_2.v() and differ only in their
                    // labels.
                    J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.v(), r6.l_2.S("Close passage"), null, 0L, $composer6, 0, 12);
                } else {
                    $composer6.O();
                }
                return unit;
            case 6:
                M.p_2 $composer7 = (M.p_2) arg0;
                // This branch tests the opposite condition with the two arms swapped, which has
                // the same effect as the guard used elsewhere.
                if ((((Number) arg1).intValue() & 3) == 2 && $composer7.B()) {
                    $composer7.O();
                } else {
                    // The icon is built on first use and cached in a static field
                    k0.e_2 previousIcon = n0.c_2.g;
                    // Only a call that finds the field null runs the builder below, and later
                    // calls reuse what it stored, so edits to the path show only when the field
                    // starts out null.
                    if (previousIcon == null) {
                        // The builder gets the name Filled.SkipPrevious, two sizes of 24, false
                        // and 96, all fixed and none taken from the composer.
                        k0.d_2 builder = new k0.d_2("Filled.SkipPrevious", 24.0F, 24.0F, false, 96);
                        int defaultFillType = k0.C_2.a;
                        f0.U_2 fill = new f0.U_2(f0.t_2.b);
                        // The calls on path run in order, each with the numbers given here, and
                        // reordering them changes the contents of path.a that go to the builder.
                        M.X0_2 path = new M.X0_2(2);
                        path.k(6.0F, 6.0F);
                        path.h(2.0F);
                        path.p(12.0F);
                        path.i(6.0F, 18.0F);
                        path.d();
                        path.k(9.5F, 12.0F);
                        // Part of this path is added through C.p_2.y with four numbers, whereas
                        // the next-verse path below calls the path methods directly.
                        C.p_2.y(path, 8.5F, 6.0F, 18.0F, 6.0F);
                        // path.a and the fill built above reach the builder in this one call,
                        // which comes before b() produces the value to cache.
                        k0.d_2.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
                        // One expression assigns the built value to both the static field and the
                        // local, so this call and later ones use the same object.
                        previousIcon = n0.c_2.g = builder.b();
                    }
                    // Icon branches end with 0 and 12 after the composer, unlike the text
                    // branches.
                    J.P0_2.a(previousIcon, r6.l_2.S("Previous verse"), null, 0L, $composer7, 0, 12);
                }
                return unit;
            case 7:
                M.p_2 $composer8 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer8.B()) {
                    // The icon is built on first use and cached in a static field
                    k0.e_2 nextIcon = com.fasterxml.jackson.databind.deser.std.h0_2.h;
                    // The next-verse cache is h0_2.h, a field of a different class from the
                    // previous-verse cache in n0.c_2.g, so clearing one field leaves the other
                    // icon built.
                    if (nextIcon == null) {
                        // Built with the name Filled.SkipNext and the same sizes, flag and 96 as
                        // the previous-verse icon.
                        k0.d_2 builder = new k0.d_2("Filled.SkipNext", 24.0F, 24.0F, false, 96);
                        int defaultFillType = k0.C_2.a;
                        f0.U_2 fill = new f0.U_2(f0.t_2.b);
                        // This path is made of two runs of calls, each closed by d(), and the
                        // second run starts with k(16.0F, 6.0F).
                        M.X0_2 path = new M.X0_2(2);
                        path.k(6.0F, 18.0F);
                        path.j(8.5F, -6.0F);
                        path.i(6.0F, 6.0F);
                        path.p(12.0F);
                        path.d();
                        path.k(16.0F, 6.0F);
                        path.p(12.0F);
                        path.h(2.0F);
                        path.o(6.0F);
                        path.h(-2.0F);
                        path.d();
                        // The same builder call as for the previous-verse icon: path.a, fill, then
                        // the fixed numbers 1.0F, 0, 2 and 1.0F.
                        k0.d_2.a(builder, path.a, 0, fill, null, 1.0F, 0, 2, 1.0F);
                        nextIcon = com.fasterxml.jackson.databind.deser.std.h0_2.h = builder.b();
                    }
                    J.P0_2.a(nextIcon, r6.l_2.S("Next verse"), null, 0L, $composer8, 0, 12);
                } else {
                    $composer8.O();
                }
                return unit;
            case 8:
                M.p_2 $composer9 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer9.B()) {
                    J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.v(), r6.l_2.S("Stop reading aloud"), null, 0L, $composer9, 0, 12);
                } else {
                    $composer9.O();
                }
                return unit;
            case 9:
                M.p_2 $composer10 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer10.B()) {
                    J.S3_2.b(r6.l_2.S("Rename sketch page"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer10, 0, 0, 131070);
                } else {
                    $composer10.O();
                }
                return unit;
            case 10:
                M.p_2 $composer11 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer11.B()) {
                    J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.v(), r6.l_2.S("Clear selection"), null, 0L, $composer11, 0, 12);
                } else {
                    $composer11.O();
                }
                return unit;
            case 11:
                M.p_2 $composer12 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer12.B()) {
                    // The trailing ellipsis is part of the string handed to r6.l_2.S.
                    J.S3_2.b(r6.l_2.S("Delete sketch page…"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer12, 0, 0, 131070);
                } else {
                    $composer12.O();
                }
                return unit;
            case 12:
                M.p_2 $composer13 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer13.B()) {
                    J.S3_2.b(r6.l_2.S("Everything drawn and written on this sketch page is deleted. This can't be undone."), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer13, 0, 0, 131070);
                } else {
                    $composer13.O();
                }
                return unit;
            case 13:
                M.p_2 $composer14 = (M.p_2) arg0;
                Number number = (Number) arg1;
                // Indexes 13 and 23 draw the same k5.F.C() icon with a null label and 48 instead
                // of 0. They are the only icon branches that pass no label string.
                if ((number.intValue() & 3) == 2 && $composer14.B()) {
                    $composer14.O();
                } else {
                    J.P0_2.a(k5.F.C(), null, null, 0L, $composer14, 48, 12);
                }
                return unit;
            case 14:
                M.p_2 $composer15 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer15.B()) {
                    // The icons for the sketch-page menu and back entries come from
                    // MineComposables getters rather than from a static cache.
                    J.P0_2.a(MineComposables.getMoreVertIcon(), r6.l_2.S("Sketch page menu"), null, 0L, $composer15, 0, 12);
                } else {
                    $composer15.O();
                }
                return unit;
            case 15:
                M.p_2 $composer16 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer16.B()) {
                    J.S3_2.b(r6.l_2.S("Rename…"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer16, 0, 0, 131070);
                } else {
                    $composer16.O();
                }
                return unit;
            case 16:
                M.p_2 $composer17 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer17.B()) {
                    J.S3_2.b(r6.l_2.S("Page colour…"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer17, 0, 0, 131070);
                } else {
                    $composer17.O();
                }
                return unit;
            case 17:
                M.p_2 $composer18 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer18.B()) {
                    J.S3_2.b(r6.l_2.S("Search versions"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer18, 0, 0, 131070);
                } else {
                    $composer18.O();
                }
                return unit;
            case 18:
                M.p_2 $composer19 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer19.B()) {
                    J.S3_2.b(r6.l_2.S("Page colour"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer19, 0, 0, 131070);
                } else {
                    $composer19.O();
                }
                return unit;
            case 19:
                M.p_2 $composer20 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer20.B()) {
                    J.S3_2.b(r6.l_2.S("Copyright line (shown in About and on exports)"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer20, 0, 0, 131070);
                } else {
                    $composer20.O();
                }
                return unit;
            case 20:
                M.p_2 $composer21 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer21.B()) {
                    J.S3_2.b(r6.l_2.S("Find a setting, e.g. red, margin, backup"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer21, 0, 0, 131070);
                } else {
                    $composer21.O();
                }
                return unit;
            case 21:
                M.p_2 $composer22 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer22.B()) {
                    J.S3_2.b(r6.l_2.S("Reading time, chapters read and days read are all reset to nothing. Your notes are not changed."), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer22, 0, 0, 131070);
                } else {
                    $composer22.O();
                }
                return unit;
            case 22:
                M.p_2 $composer23 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer23.B()) {
                    J.S3_2.b(r6.l_2.S("Colour meanings"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer23, 0, 0, 131070);
                } else {
                    $composer23.O();
                }
                return unit;
            case 23:
                M.p_2 $composer24 = (M.p_2) arg0;
                Number number2 = (Number) arg1;
                if ((number2.intValue() & 3) == 2 && $composer24.B()) {
                    $composer24.O();
                } else {
                    // This matches index 13 exactly, with a null label and 48, so both indexes
                    // draw identical content.
                    J.P0_2.a(k5.F.C(), null, null, 0L, $composer24, 48, 12);
                }
                return unit;
            case 24:
                M.p_2 $composer25 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer25.B()) {
                    J.S3_2.b(r6.l_2.S("All settings go back to their defaults. Your notes, ink, highlights, sketch pages and layers are not changed."), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer25, 0, 0, 131070);
                } else {
                    $composer25.O();
                }
                return unit;
            case 25:
                M.p_2 $composer26 = (M.p_2) arg0;
                Number number3 = (Number) arg1;
                // The Number is kept in a local first, but the test is the same as in the other
                // branches.
                if ((number3.intValue() & 3) != 2 || !$composer26.B()) {
                    J.S3_2.b(r6.l_2.S("Import a Bible"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer26, 0, 0, 131070);
                } else {
                    $composer26.O();
                }
                return unit;
            case 26:
                M.p_2 $composer27 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer27.B()) {
                    J.S3_2.b(r6.l_2.S("Reset settings?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer27, 0, 0, 131070);
                } else {
                    $composer27.O();
                }
                return unit;
            case 27:
                M.p_2 $composer28 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer28.B()) {
                    J.P0_2.a(MineComposables.getArrowBackIcon(), r6.l_2.S("Back"), null, 0L, $composer28, 0, 12);
                } else {
                    $composer28.O();
                }
                return unit;
            case 28:
                M.p_2 $composer29 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer29.B()) {
                    J.S3_2.b(r6.l_2.S("Clear reading statistics?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer29, 0, 0, 131070);
                } else {
                    $composer29.O();
                }
                return unit;
            // Index 29 and every index not listed above reach this branch.
            default:
                M.p_2 $composer30 = (M.p_2) arg0;
                if ((((Number) arg1).intValue() & 3) != 2 || !$composer30.B()) {
                    J.S3_2.b(r6.l_2.S("Short code, e.g. NIV"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer30, 0, 0, 131070);
                } else {
                    $composer30.O();
                }
                return unit;
        }
    }
}
