/*
 * Supplies thirty shared, stateless composable content lambdas for toolbar buttons and menu items;
 * the constructor's kind picks the content. A caller passes a Composer and an Integer of changed
 * flags to invoke. invoke switches on kind and emits either a MenuItem.item icon or a
 * Button2.button carrying a localized string. Every branch first tests whether it may skip and, if
 * so, calls skipToGroupEnd without emitting anything. Two branches draw arrow icons by hand on
 * first use and keep them in static fields, so later calls from any instance reuse the same icon
 * objects.
 */
package app.ui2;

import stdlib.Unit;
import runtime.Composer;
import runtime.PathBuilder;
import material.MenuItem;
import material.Button2;
import vector.ItemIcon;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;
import graphics.SolidColor;
import graphics.TransformOrigins;
import app.bible.ui.BibleComposables;
import app.bible.ui.HttpClient;
import app.tortabex.wordstudy.WordStudyUi;
import app.ui.util.PageUtils;
import app.support.AppUtils;
import app.io.MineComposables;
import icons.MaterialIcons;
import app.callbacks.AppState;
import ui.ModifierEmpty;
import androidx.compose.foundation.layout.c_2;
import com.fasterxml.jackson.databind.deser.std.h0_2;
import functions.Function2;

public final class ToolbarActionLambda implements Function2 {
    /**
     * Shared instances for kinds 0 to 12. An instance holds nothing but its kind, so one singleton
     * per kind serves every caller and no new allocation is needed.
     */
    public static final ToolbarActionLambda ACTION_0 = new ToolbarActionLambda(0); public static final ToolbarActionLambda ACTION_1 = new ToolbarActionLambda(1); public static final ToolbarActionLambda ACTION_2 = new ToolbarActionLambda(2); public static final ToolbarActionLambda ACTION_3 = new ToolbarActionLambda(3); public static final ToolbarActionLambda ACTION_4 = new ToolbarActionLambda(4); public static final ToolbarActionLambda ACTION_5 = new ToolbarActionLambda(5); public static final ToolbarActionLambda ACTION_6 = new ToolbarActionLambda(6); public static final ToolbarActionLambda ACTION_7 = new ToolbarActionLambda(7); public static final ToolbarActionLambda ACTION_8 = new ToolbarActionLambda(8); public static final ToolbarActionLambda ACTION_9 = new ToolbarActionLambda(9); public static final ToolbarActionLambda ACTION_10 = new ToolbarActionLambda(10); public static final ToolbarActionLambda ACTION_11 = new ToolbarActionLambda(11); public static final ToolbarActionLambda ACTION_12 = new ToolbarActionLambda(12);
    public static final ToolbarActionLambda ACTION_13 = new ToolbarActionLambda(13); public static final ToolbarActionLambda ACTION_14 = new ToolbarActionLambda(14); public static final ToolbarActionLambda ACTION_15 = new ToolbarActionLambda(15); public static final ToolbarActionLambda ACTION_16 = new ToolbarActionLambda(16); public static final ToolbarActionLambda ACTION_17 = new ToolbarActionLambda(17); public static final ToolbarActionLambda ACTION_18 = new ToolbarActionLambda(18); public static final ToolbarActionLambda ACTION_19 = new ToolbarActionLambda(19); public static final ToolbarActionLambda ACTION_20 = new ToolbarActionLambda(20);
    public static final ToolbarActionLambda ACTION_21 = new ToolbarActionLambda(21); public static final ToolbarActionLambda ACTION_22 = new ToolbarActionLambda(22); public static final ToolbarActionLambda ACTION_23 = new ToolbarActionLambda(23); public static final ToolbarActionLambda ACTION_24 = new ToolbarActionLambda(24); public static final ToolbarActionLambda ACTION_25 = new ToolbarActionLambda(25); public static final ToolbarActionLambda ACTION_26 = new ToolbarActionLambda(26); public static final ToolbarActionLambda ACTION_27 = new ToolbarActionLambda(27);
    /**
     * ACTION_29 has no case label of its own and runs the default branch, which renders the same
     * Settings button as kind 26.
     */
    public static final ToolbarActionLambda ACTION_28 = new ToolbarActionLambda(28); public static final ToolbarActionLambda ACTION_29 = new ToolbarActionLambda(29);

    /**
     * Selects the branch in invoke. It is final, so an instance always renders the same content,
     * and any value not matched by a case label falls to default.
     */
    public final int kind;

    /**
     * The constructor is public, so callers may also build their own instances; any kind outside 0
     * to 28, negatives included, renders the default Settings button.
     */
    public ToolbarActionLambda(final int kind) {
        this.kind = kind;
    }

    /**
     * p0 must be a Composer and p1 a Number holding the changed flags, or the casts throw
     * ClassCastException. Each branch returns the same Unit value, whether it emitted content or
     * skipped.
     */
    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (this.kind) {
            case 19: {
                final Composer composer29 = (Composer)p0;
                // Content is skipped only when the low two bits of the flags equal 2 and the
                // composer also reports skipping. With flags 6, 6 & 3 = 2, so a skipping composer
                // jumps to the group end. With flags 1, 1 & 3 = 1, so the icon is emitted whatever
                // getSkipping says. Every branch below repeats this same test.
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer29.getSkipping()) {
                    // The icon is built once and then cached
                    ItemIcon arrowUpward = HttpClient.arrowUpwardIcon;
                    // Null only until this branch has run once in the process; after that the icon
                    // is read back from HttpClient.arrowUpwardIcon and the building block is
                    // bypassed.
                    if (arrowUpward == null) {
                        // Named Filled.ArrowUpward on a 24 by 24 viewport. The outline below is
                        // closed and filled with a SolidColor made from
                        // TransformOrigins.defaultColor.
                        final ImageVectorBuilder builder = new ImageVectorBuilder("Filled.ArrowUpward", 24.0F, 24.0F, false, 96);
                        final int fillType = VectorDefaults.defaultFillType;
                        final SolidColor fill = new SolidColor(TransformOrigins.defaultColor);
                        final PathBuilder path = new PathBuilder(2);
                        // Traced in absolute points, the outline runs (4,12), (5.41,13.41),
                        // (11,7.83), (11,20), (13,20), (13,7.83), (18.58,13.42), (20,12), (12,4)
                        // and back to (4,12). That gives a shaft two units wide with the head at
                        // the top edge.
                        path.moveTo(4.0F, 12.0F);
                        path.lineToRelative(1.41F, 1.41F);
                        path.lineTo(11.0F, 7.83F);
                        path.verticalLineTo(20.0F);
                        path.horizontalLineToRelative(2.0F);
                        path.verticalLineTo(7.83F);
                        path.lineToRelative(5.58F, 5.59F);
                        path.lineTo(20.0F, 12.0F);
                        path.lineToRelative(-8.0F, -8.0F);
                        path.lineToRelative(-8.0F, 8.0F);
                        path.close();
                        // The path's node list goes to the builder with the fill. build must come
                        // after this call, or the icon would lack the outline.
                        ImageVectorBuilder.addPath$default(builder, path.nodes, 0, fill, null, 1.0F, 0, 2, 1.0F);
                        arrowUpward = builder.build();
                        // Written back so the next call, from this or any other
                        // ToolbarActionLambda instance, finds a non-null icon.
                        HttpClient.arrowUpwardIcon = arrowUpward;
                    }
                    // Icon-only items pass a null label and 48 as the first trailing argument; the
                    // labelled items in other kinds pass 0 in that place.
                    MenuItem.item(arrowUpward, null, null, 0L, composer29, 48, 12);
                }
                else {
                    // Leaves this group's earlier output in place without running its content
                    // again.
                    composer29.skipToGroupEnd();
                }
                return Unit.a;
            }

            case 18: {
                Composer composer = (Composer) p0;
                if ((((Number) p1).intValue() & 0x3) != 0x2 || !composer.getSkipping()) {
                    // WordStudyUi.editIcon is called on every composition of this branch; nothing
                    // is cached here.
                    MenuItem.item(WordStudyUi.editIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 17: {
                final Composer composer2 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer2.getSkipping()) {
                    // Kinds 12, 17 and 26 and the default branch pass 1, then 3072 and 122878, to
                    // Button2.button. The other button kinds pass 0, 0 and 131070. Keep the
                    // matching set when changing one of these calls.
                    Button2.button(BibleComposables.getLocalizedString("Compare"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer2, 0, 3072, 122878);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 16: {
                final Composer composer3 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer3.getSkipping()) {
                    // The template holds a {0} placeholder, and AppState.appName is the one extra
                    // argument passed with it to getLocalizedString.
                    Button2.button(BibleComposables.getLocalizedString("Ink & Word \u2014 version {0}", AppState.appName), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 15: {
                final Composer composer4 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer4.getSkipping()) {
                    // Labelled menu item: the icon comes from h0_2.B() and the text is localized
                    // before it is passed.
                    MenuItem.item(h0_2.B(), BibleComposables.getLocalizedString("Open beside"), null, 0L, composer4, 0, 12);
                }
                else {
                    composer4.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 14: {
                final Composer composer5 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer5.getSkipping()) {
                    // Same labelled-item shape as kind 15, with its icon from PageUtils.
                    MenuItem.item(PageUtils.autoMirroredKeyboardArrowRight(), BibleComposables.getLocalizedString("The next word"), null, 0L, composer5, 0, 12);
                }
                else {
                    composer5.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 13: {
                final Composer composer6 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer6.getSkipping()) {
                    // Plain button: only the localized text differs from the other default-shaped
                    // button kinds.
                    Button2.button(BibleComposables.getLocalizedString("Newest"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                }
                else {
                    composer6.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 12: {
                final Composer composer7 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer7.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("Word"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer7, 0, 3072, 122878);
                }
                else {
                    composer7.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 11: {
                final Composer composer8 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer8.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("Delete layer"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                }
                else {
                    composer8.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 10: {
                final Composer composer9 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer9.getSkipping()) {
                    // Identical to kind 0. It uses the same icon source and a modifier built from
                    // ModifierEmpty.INSTANCE with 16, and it passes 432 and 8 where the other
                    // icon-only items pass 48 and 12.
                    MenuItem.item(h0_2.z(), null, c_2.l(ModifierEmpty.INSTANCE, 16), 0L, composer9, 432, 8);
                }
                else {
                    composer9.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 9: {
                final Composer composer10 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer10.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("Copy reference"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 131070);
                }
                else {
                    composer10.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 8: {
                final Composer composer11 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer11.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("New tag, e.g. grace"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                }
                else {
                    composer11.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 7: {
                final Composer composer12 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer12.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("e.g. Sermon prep"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 0, 0, 131070);
                }
                else {
                    composer12.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 6: {
                final Composer composer13 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer13.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("Verse"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer13, 0, 0, 131070);
                }
                else {
                    composer13.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 5: {
                final Composer composer14 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer14.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("Move up"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                }
                else {
                    composer14.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 4: {
                final Composer composer15 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer15.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("Write full screen"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer15, 0, 0, 131070);
                }
                else {
                    composer15.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 3: {
                final Composer composer16 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer16.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("Bible order"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                }
                else {
                    composer16.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 2: {
                final Composer composer17 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer17.getSkipping()) {
                    // Same localized text as the button in kind 20, but here it is shown as a menu
                    // item with the icon from getContentCopy.
                    MenuItem.item(BibleComposables.getContentCopy(), BibleComposables.getLocalizedString("Copy verse"), null, 0L, composer17, 0, 12);
                }
                else {
                    composer17.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 1: {
                final Composer composer30 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer30.getSkipping()) {
                    // The icon is built once and then cached
                    ItemIcon arrowDownward = h0_2.c;
                    // Same build-once scheme as kind 19, but here the result is read from and
                    // stored into the static field c of h0_2.
                    if (arrowDownward == null) {
                        // Named Filled.ArrowDownward, with the same viewport, fill and path
                        // settings as the upward arrow.
                        final ImageVectorBuilder builder = new ImageVectorBuilder("Filled.ArrowDownward", 24.0F, 24.0F, false, 96);
                        final int fillType = VectorDefaults.defaultFillType;
                        final SolidColor fill = new SolidColor(TransformOrigins.defaultColor);
                        final PathBuilder path = new PathBuilder(2);
                        // Traced in absolute points, the outline runs (20,12), (18.59,10.59),
                        // (13,16.17), (13,4), (11,4) and then (11,16.17). verticalLineToRelative
                        // adds 12.17 to y = 4 and so reaches the same 16.17 an absolute call
                        // would. It goes on through (5.42,10.58), (4,12) and (12,20) back to
                        // (20,12), mirroring the upward arrow with the head at the bottom edge.
                        path.moveTo(20.0F, 12.0F);
                        path.lineToRelative(-1.41F, -1.41F);
                        path.lineTo(13.0F, 16.17F);
                        path.verticalLineTo(4.0F);
                        path.horizontalLineToRelative(-2.0F);
                        path.verticalLineToRelative(12.17F);
                        path.lineToRelative(-5.58F, -5.59F);
                        path.lineTo(4.0F, 12.0F);
                        path.lineToRelative(8.0F, 8.0F);
                        path.lineToRelative(8.0F, -8.0F);
                        path.close();
                        ImageVectorBuilder.addPath$default(builder, path.nodes, 0, fill, null, 1.0F, 0, 2, 1.0F);
                        arrowDownward = builder.build();
                        // Stored so that every later call of kind 1 reuses this icon instead of
                        // rebuilding the path.
                        h0_2.c = arrowDownward;
                    }
                    MenuItem.item(arrowDownward, null, null, 0L, composer30, 48, 12);
                }
                else {
                    composer30.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 0: {
                final Composer composer18 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer18.getSkipping()) {
                    // Same content as kind 10, so ACTION_0 and ACTION_10 render identically.
                    MenuItem.item(h0_2.z(), null, c_2.l(ModifierEmpty.INSTANCE, 16), 0L, composer18, 432, 8);
                }
                else {
                    composer18.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 20: {
                final Composer composer19 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer19.getSkipping()) {
                    // Same text as the menu item in kind 2, rendered here through Button2.button.
                    Button2.button(BibleComposables.getLocalizedString("Copy verse"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer19, 0, 0, 131070);
                }
                else {
                    composer19.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 21: {
                final Composer composer20 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer20.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("Save this view"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131070);
                }
                else {
                    composer20.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 22: {
                final Composer composer21 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer21.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("By date"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                }
                else {
                    composer21.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 23: {
                final Composer composer22 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer22.getSkipping()) {
                    // Labelled settings item; the text matches the buttons in kind 26 and the
                    // default branch, but this one is a menu item.
                    MenuItem.item(AppUtils.getSettingsIcon(), BibleComposables.getLocalizedString("Settings"), null, 0L, composer22, 0, 12);
                }
                else {
                    composer22.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 24: {
                final Composer composer23 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer23.getSkipping()) {
                    MenuItem.item(MineComposables.getArrowBackIcon(), BibleComposables.getLocalizedString("Back"), null, 0L, composer23, 0, 12);
                }
                else {
                    composer23.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 25: {
                final Composer composer24 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer24.getSkipping()) {
                    // Kinds 25 and 27 emit identical search items, so ACTION_25 and ACTION_27
                    // produce the same output.
                    MenuItem.item(MaterialIcons.getSearchIcon(), BibleComposables.getLocalizedString("Search"), null, 0L, composer24, 0, 12);
                }
                else {
                    composer24.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 26: {
                final Composer composer25 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer25.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("Settings"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer25, 0, 3072, 122878);
                }
                else {
                    composer25.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 27: {
                final Composer composer26 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer26.getSkipping()) {
                    MenuItem.item(MaterialIcons.getSearchIcon(), BibleComposables.getLocalizedString("Search"), null, 0L, composer26, 0, 12);
                }
                else {
                    composer26.skipToGroupEnd();
                }
                return Unit.a;
            }
            case 28: {
                final Composer composer27 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer27.getSkipping()) {
                    // Icon-only settings item: null label and 48, like the other icon-only kinds.
                    MenuItem.item(WordStudyUi.settingsIcon(), null, null, 0L, composer27, 48, 12);
                }
                else {
                    composer27.skipToGroupEnd();
                }
                return Unit.a;
            }
            // Reached by kind 29 and by any other value not listed, including negatives. It
            // renders the same Settings button as kind 26.
            default: {
                final Composer composer28 = (Composer)p0;
                if ((((Number)p1).intValue() & 0x3) != 0x2 || !composer28.getSkipping()) {
                    Button2.button(BibleComposables.getLocalizedString("Settings"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer28, 0, 3072, 122878);
                }
                else {
                    composer28.skipToGroupEnd();
                }
                return Unit.a;
            }
        }
    }
}
