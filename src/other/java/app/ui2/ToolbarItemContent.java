/*
 * Draws the icon or text label for a set of toolbar and menu items, with one class serving thirty
 * shared instances and the index each was built with choosing the branch that invoke runs. invoke
 * takes a composer and boxed int flags, and each branch first tests whether the low two flag bits
 * equal 2 and composer.B() is true; if so it calls composer.O() and returns without drawing.
 * Otherwise it draws an icon through J.P0_2.a or a text label through J.S3_2.b, with strings
 * passed through r6.l_2.S. Three icons are built from vector path commands on first use and kept
 * in static fields, so later calls reuse the same object.
 */
package app.ui2;

public final class ToolbarItemContent implements y5.p_2 {
    /**
     * Each shared instance differs only by its index, which must match the case in invoke; for
     * example, insertItem has index 1 and draws the Insert icon, and blankIcon has index 0 and
     * draws an icon with no label.
     */
    public static final ToolbarItemContent blankIcon = new ToolbarItemContent(0);
    public static final ToolbarItemContent insertItem = new ToolbarItemContent(1);
    public static final ToolbarItemContent lazyIcon = new ToolbarItemContent(2);
    public static final ToolbarItemContent partialItem = new ToolbarItemContent(3);
    public static final ToolbarItemContent sideBySideItem = new ToolbarItemContent(4);
    public static final ToolbarItemContent personCardItem = new ToolbarItemContent(5);
    public static final ToolbarItemContent snapToWordsItem = new ToolbarItemContent(6);
    public static final ToolbarItemContent topBottomItem = new ToolbarItemContent(7);
    public static final ToolbarItemContent showingItem = new ToolbarItemContent(8);
    public static final ToolbarItemContent splitPanelItem = new ToolbarItemContent(9);
    public static final ToolbarItemContent syncedItem = new ToolbarItemContent(10);
    public static final ToolbarItemContent textBoxItem = new ToolbarItemContent(11);
    public static final ToolbarItemContent tertiaryIconItem = new ToolbarItemContent(12);
    public static final ToolbarItemContent closePanelItem = new ToolbarItemContent(13);
    public static final ToolbarItemContent undoItem = new ToolbarItemContent(14);
    public static final ToolbarItemContent underlineItem = new ToolbarItemContent(15);
    public static final ToolbarItemContent verseCardItem = new ToolbarItemContent(16);
    public static final ToolbarItemContent highlightItem = new ToolbarItemContent(17);
    public static final ToolbarItemContent searchItem = new ToolbarItemContent(18);
    public static final ToolbarItemContent newTabItem = new ToolbarItemContent(19);
    public static final ToolbarItemContent wholeStrokesItem = new ToolbarItemContent(20);
    public static final ToolbarItemContent singlePanelItem = new ToolbarItemContent(21);
    public static final ToolbarItemContent redoItem = new ToolbarItemContent(22);
    public static final ToolbarItemContent backToTypingItem = new ToolbarItemContent(23);
    /**
     * Index 24 draws the same icon and Undo label as undoItem at index 14, so the two behave
     * alike.
     */
    public static final ToolbarItemContent undoAction = new ToolbarItemContent(24);
    public static final ToolbarItemContent secondaryIconItem = new ToolbarItemContent(25);
    public static final ToolbarItemContent closeItem = new ToolbarItemContent(26);
    public static final ToolbarItemContent backItem = new ToolbarItemContent(27);
    public static final ToolbarItemContent backToVerseItem = new ToolbarItemContent(28);
    /**
     * Index 29 has no case of its own and reaches the default branch, which draws the Back icon
     * and label.
     */
    public static final ToolbarItemContent defaultBackItem = new ToolbarItemContent(29);
    /**
     * Read only by the switch in invoke: values 0 to 28 each pick their own case, and any other
     * value, negative or above 28, runs default.
     */
    public final int index;

    /**
     * Any index outside 0 to 28 gives an instance that draws the same as defaultBackItem.
     */
    public ToolbarItemContent(int i) {
        this.index = i;
    }

    // Each case skips its content when nothing changed and the composer may skip.
    @Override
    public final Object invoke(Object obj, Object valueExtra) {
        // Declared before the switch because case 1 assigns it in both the cached and the freshly
        // built path before the shared draw call.
        k0.e_2 itemIcon;
        // Every branch, whether it draws or calls O(), returns this same value.
        j5.B_2 unit = j5.B_2.a;
        switch (this.index) {
            case 0:
                M.p_2 composer = (M.p_2) obj;
                // Written in the inverted form of the test used by most cases: it draws when the
                // low bits are not 2 or B() is false. With flags 6, 6 & 3 is 2, so O() runs if B()
                // is true; with flags 7, 7 & 3 is 3 and the icon is drawn.
                if ((((Number) valueExtra).intValue() & 3) != 2 || !composer.B()) {
                    // Passes no content description and 48 as the flag argument, the same pair
                    // used by the other unlabelled icon cases 2, 12 and 25.
                    J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.v(), null, null, 0L, composer, 48, 12);
                    return unit;
                }
                composer.O();
                return unit;
            case 1:
                M.p_2 composer2 = (M.p_2) obj;
                // With flags 2 and B() true this returns early; with flags 0 the test fails and
                // the Insert icon is drawn.
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer2.B()) {
                    composer2.O();
                    return unit;
                }
                // The static field is null until the first draw of this case, which fills it;
                // every later call takes the else path.
                k0.e_2 itemIcon2 = Z4.b_2.d;
                // Build the icon once and cache it.
                if (itemIcon2 == null) {
                    // The name string and the 24 by 24 size go into the builder; the remaining
                    // arguments pass through as written.
                    k0.d_2 icon = new k0.d_2("Filled.AddBox", 24.0f, 24.0f, false, 96);
                    int fillType = k0.C_2.a;
                    f0.U_2 brushObject = new f0.U_2(f0.t_2.b);
                    M.X0_2 renderNode = new M.X0_2(2);
                    renderNode.k(19.0f, 3.0f);
                    renderNode.i(5.0f, 3.0f);
                    renderNode.f(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                    renderNode.p(14.0f);
                    renderNode.f(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                    renderNode.h(14.0f);
                    renderNode.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                    renderNode.i(21.0f, 5.0f);
                    renderNode.f(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                    renderNode.d();
                    renderNode.k(17.0f, 13.0f);
                    renderNode.h(-4.0f);
                    renderNode.p(4.0f);
                    renderNode.h(-2.0f);
                    renderNode.p(-4.0f);
                    renderNode.i(7.0f, 13.0f);
                    renderNode.p(-2.0f);
                    renderNode.h(4.0f);
                    renderNode.i(11.0f, 7.0f);
                    renderNode.h(2.0f);
                    renderNode.p(4.0f);
                    renderNode.h(4.0f);
                    renderNode.p(2.0f);
                    renderNode.d();
                    // Hands the recorded commands in renderNode.a and the solid brush to the
                    // builder before b() produces the finished icon.
                    k0.d_2.a(icon, renderNode.a, 0, brushObject, null, 1.0f, 0, 2, 1.0f);
                    k0.e_2 iconObject = icon.b();
                    // Writing the static field before drawing means any later call, from this
                    // instance or another reader of Z4.b_2.d, reuses this object instead of
                    // rebuilding it.
                    k0.e_2 cached = Z4.b_2.d = iconObject;
                    itemIcon = cached;
                } else {
                    itemIcon = itemIcon2;
                }
                // Labelled icons pass 0 and 12 as the trailing flags, unlike the unlabelled ones
                // that pass 48.
                J.P0_2.a(itemIcon, r6.l_2.S("Insert"), null, 0L, composer2, 0, 12);
                return unit;
            case 2:
                M.p_2 composer3 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer3.B()) {
                    composer3.O();
                    return unit;
                }
                j5.p_2 primaryIcon = Icons.PrimaryIcon;
                // The icon comes from the getValue() of a holder in Icons and is cast to the
                // drawable icon type; the label is null here.
                J.P0_2.a((k0.e_2) Icons.QuaternaryIcon.getValue(), null, null, 0L, composer3, 48, 12);
                return unit;
            case 3:
                M.p_2 composer4 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer4.B()) {
                    composer4.O();
                    return unit;
                }
                // Every text-only case in this switch calls J.S3_2.b with the same defaults and
                // the same trailing 0, 0, 131070, changing only the string.
                J.S3_2.b(r6.l_2.S("Partial"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                return unit;
            case 4:
                M.p_2 composer5 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer5.B()) {
                    composer5.O();
                    return unit;
                }
                J.S3_2.b(r6.l_2.S("Side by side"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                return unit;
            case 5:
                M.p_2 composer6 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer6.B()) {
                    composer6.O();
                    return unit;
                }
                J.S3_2.b(r6.l_2.S("Person or place card…"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                return unit;
            case 6:
                M.p_2 composer7 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer7.B()) {
                    composer7.O();
                    return unit;
                }
                J.S3_2.b(r6.l_2.S("Snap to words"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                return unit;
            case 7:
                M.p_2 composer8 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer8.B()) {
                    composer8.O();
                    return unit;
                }
                J.S3_2.b(r6.l_2.S("Top and bottom"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                return unit;
            case 8:
                M.p_2 composer9 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer9.B()) {
                    composer9.O();
                    return unit;
                }
                // Uses the same icon as case 23, Back to typing, with a different label.
                J.P0_2.a(a.a_2.p(), r6.l_2.S("Showing"), null, 0L, composer9, 0, 12);
                return unit;
            case 9:
                M.p_2 composer10 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer10.B()) {
                    composer10.O();
                    return unit;
                }
                J.S3_2.b(r6.l_2.S("Split panel"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 131070);
                return unit;
            case 10:
                M.p_2 composer11 = (M.p_2) obj;
                // Same inverted form as case 0: the icon is built and drawn when the low bits are
                // not 2 or B() is false, and O() runs otherwise.
                if ((((Number) valueExtra).intValue() & 3) != 2 || !composer11.B()) {
                    // The cache lives in n0.c_2.c, a different field of the same class that holds
                    // the Redo icon in field a, so the two must stay distinct.
                    k0.e_2 icon2 = n0.c_2.c;
                    if (icon2 == null) {
                        k0.d_2 icon3 = new k0.d_2("Filled.CloudDone", 24.0f, 24.0f, false, 96);
                        int fillType2 = k0.C_2.a;
                        f0.U_2 brushObject2 = new f0.U_2(f0.t_2.b);
                        // C.p_2.f creates the path node with its starting point, in place of the
                        // constructor used in case 1.
                        M.X0_2 renderNode2 = C.p_2.f(19.35f, 10.04f);
                        renderNode2.e(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f);
                        renderNode2.e(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f);
                        renderNode2.e(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f);
                        renderNode2.f(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f);
                        renderNode2.h(13.0f);
                        renderNode2.f(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f);
                        renderNode2.f(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f);
                        renderNode2.d();
                        renderNode2.k(10.0f, 17.0f);
                        renderNode2.j(-3.5f, -3.5f);
                        renderNode2.j(1.41f, -1.41f);
                        renderNode2.i(10.0f, 14.17f);
                        renderNode2.i(15.18f, 9.0f);
                        // C.p_2.y appends the last commands to renderNode2 before it is handed to
                        // the builder.
                        C.p_2.y(renderNode2, 1.41f, 1.41f, 10.0f, 17.0f);
                        k0.d_2.a(icon3, renderNode2.a, 0, brushObject2, null, 1.0f, 0, 2, 1.0f);
                        k0.e_2 iconObject2 = icon3.b();
                        k0.e_2 cached2 = n0.c_2.c = iconObject2;
                        icon2 = cached2;
                    }
                    // The only icon call that passes a value read through composer.k(J.a0_2.a),
                    // field A, where the others pass 0L, and 4 instead of 12 as the last argument.
                    J.P0_2.a(icon2, r6.l_2.S("Synced"), null, ((J.Y_2) composer11.k(J.a0_2.a)).A, composer11, 0, 4);
                    return unit;
                }
                composer11.O();
                return unit;
            case 11:
                M.p_2 composer12 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer12.B()) {
                    composer12.O();
                    return unit;
                }
                J.S3_2.b(r6.l_2.S("Text box"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                return unit;
            case 12:
                M.p_2 composer13 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer13.B()) {
                    composer13.O();
                    return unit;
                }
                j5.p_2 primaryIcon2 = Icons.PrimaryIcon;
                // Draws the icon held by Icons.TertiaryIcon with no label, following the pattern
                // of cases 2 and 25.
                J.P0_2.a((k0.e_2) Icons.TertiaryIcon.getValue(), null, null, 0L, composer13, 48, 12);
                return unit;
            case 13:
                M.p_2 composer14 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer14.B()) {
                    composer14.O();
                    return unit;
                }
                J.S3_2.b(r6.l_2.S("Close this panel"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                return unit;
            case 14:
                M.p_2 composer15 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer15.B()) {
                    composer15.O();
                    return unit;
                }
                // Case 24 repeats this exact call, so a change to the Undo icon or label must be
                // made in both places.
                J.P0_2.a(r6.l_2.G(), r6.l_2.S("Undo"), null, 0L, composer15, 0, 12);
                return unit;
            case 15:
                M.p_2 composer16 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer16.B()) {
                    composer16.O();
                    return unit;
                }
                J.S3_2.b(r6.l_2.S("Underline"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                return unit;
            case 16:
                M.p_2 composer17 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer17.B()) {
                    composer17.O();
                    return unit;
                }
                J.S3_2.b(r6.l_2.S("Verse card…"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer17, 0, 0, 131070);
                return unit;
            case 17:
                M.p_2 composer18 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer18.B()) {
                    composer18.O();
                    return unit;
                }
                J.S3_2.b(r6.l_2.S("Highlight"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer18, 0, 0, 131070);
                return unit;
            case 18:
                M.p_2 composer19 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer19.B()) {
                    composer19.O();
                    return unit;
                }
                // Search is the only case whose icon comes from k5.F.C().
                J.P0_2.a(k5.F.C(), r6.l_2.S("Search"), null, 0L, composer19, 0, 12);
                return unit;
            case 19:
                M.p_2 composer20 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer20.B()) {
                    composer20.O();
                    return unit;
                }
                // The New tab icon comes from a.a_2.o(), next to a.a_2.p() used by cases 8 and 23.
                J.P0_2.a(a.a_2.o(), r6.l_2.S("New tab"), null, 0L, composer20, 0, 12);
                return unit;
            case 20:
                M.p_2 composer21 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer21.B()) {
                    composer21.O();
                    return unit;
                }
                J.S3_2.b(r6.l_2.S("Whole strokes"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                return unit;
            case 21:
                M.p_2 composer22 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer22.B()) {
                    composer22.O();
                    return unit;
                }
                J.S3_2.b(r6.l_2.S("Single panel"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 131070);
                return unit;
            case 22:
                M.p_2 composer23 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer23.B()) {
                    composer23.O();
                    return unit;
                }
                // Cached in n0.c_2.a and built once with the same steps as the Insert and Synced
                // icons.
                k0.e_2 redo = n0.c_2.a;
                if (redo == null) {
                    // The fourth argument is true here, while the Insert and Synced icons pass
                    // false.
                    k0.d_2 icon4 = new k0.d_2("AutoMirrored.Filled.Redo", 24.0f, 24.0f, true, 96);
                    int fillType3 = k0.C_2.a;
                    f0.U_2 brushObject3 = new f0.U_2(f0.t_2.b);
                    M.X0_2 renderNode3 = C.p_2.f(18.4f, 10.6f);
                    renderNode3.e(16.55f, 8.99f, 14.15f, 8.0f, 11.5f, 8.0f);
                    renderNode3.f(-4.65f, 0.0f, -8.58f, 3.03f, -9.96f, 7.22f);
                    renderNode3.i(3.9f, 16.0f);
                    renderNode3.f(1.05f, -3.19f, 4.05f, -5.5f, 7.6f, -5.5f);
                    renderNode3.f(1.95f, 0.0f, 3.73f, 0.72f, 5.12f, 1.88f);
                    renderNode3.i(13.0f, 16.0f);
                    renderNode3.h(9.0f);
                    renderNode3.o(7.0f);
                    renderNode3.j(-3.6f, 3.6f);
                    renderNode3.d();
                    k0.d_2.a(icon4, renderNode3.a, 0, brushObject3, null, 1.0f, 0, 2, 1.0f);
                    k0.e_2 builtRedo = icon4.b();
                    // The static field is written before the local is reassigned, so the next call
                    // finds it non-null and skips the build.
                    n0.c_2.a = builtRedo;
                    redo = builtRedo;
                }
                J.P0_2.a(redo, r6.l_2.S("Redo"), null, 0L, composer23, 0, 12);
                return unit;
            case 23:
                M.p_2 composer24 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer24.B()) {
                    composer24.O();
                    return unit;
                }
                // Shares its icon with case 8 and differs only in the label.
                J.P0_2.a(a.a_2.p(), r6.l_2.S("Back to typing"), null, 0L, composer24, 0, 12);
                return unit;
            case 24:
                M.p_2 composer25 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer25.B()) {
                    composer25.O();
                    return unit;
                }
                J.P0_2.a(r6.l_2.G(), r6.l_2.S("Undo"), null, 0L, composer25, 0, 12);
                return unit;
            case 25:
                M.p_2 composer26 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer26.B()) {
                    composer26.O();
                    return unit;
                }
                j5.p_2 primaryIcon3 = Icons.PrimaryIcon;
                // Draws Icons.SecondaryIcon with no label and flag 48, like cases 2 and 12.
                J.P0_2.a((k0.e_2) Icons.SecondaryIcon.getValue(), null, null, 0L, composer26, 48, 12);
                return unit;
            case 26:
                M.p_2 composer27 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer27.B()) {
                    composer27.O();
                    return unit;
                }
                // Uses the same icon as case 0 but adds the Close label and passes 0 instead of
                // 48.
                J.P0_2.a(com.fasterxml.jackson.databind.deser.std.h0_2.v(), r6.l_2.S("Close"), null, 0L, composer27, 0, 12);
                return unit;
            case 27:
                M.p_2 composer28 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer28.B()) {
                    composer28.O();
                    return unit;
                }
                J.P0_2.a(E3.p_2.I(), r6.l_2.S("Back"), null, 0L, composer28, 0, 12);
                return unit;
            case 28:
                M.p_2 composer29 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer29.B()) {
                    composer29.O();
                    return unit;
                }
                // Same icon as Back in case 27 and default, with a longer label.
                J.P0_2.a(E3.p_2.I(), r6.l_2.S("Back to the verse"), null, 0L, composer29, 0, 12);
                return unit;
            // Reached by index 29 and by any other index without a case; draws exactly what case
            // 27 draws.
            default:
                M.p_2 composer30 = (M.p_2) obj;
                if ((((Number) valueExtra).intValue() & 3) == 2 && composer30.B()) {
                    composer30.O();
                    return unit;
                }
                J.P0_2.a(E3.p_2.I(), r6.l_2.S("Back"), null, 0L, composer30, 0, 12);
                return unit;
        }
    }
}
