/*
 * Supplies the composable bodies for menu entries, toolbar icons and labels as shared two-argument
 * lambdas that take a composer and a changed value. Each static instance carries a fixed id, and
 * invoke switches on that id. The chosen branch emits either a TextLabel with localized text or a
 * MenuItem with an icon and an optional localized description. Every branch unpacks the composer
 * and the changed flags the same way and can skip emitting when the composer allows it. The save
 * icon for id 4 is built from vector path commands on first use and kept in IconCache.pendingIcon
 * for all later calls.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.bible.ui.BibleComposables;
import app.io.MineComposables;
import app.support2.AppUtils;
import app.ui.AppComposablesKt;
import app.ui.util.PageUtils;
import graphics.Colors;
import graphics.SolidColor;
import icons.IconCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.MenuItem;
import material.TextLabel;
import runtime.PathBuilder;
import ui.Modifiers;
import vector.BlendModes;
import vector.ItemIcon;
import vector.VectorBuilder;

/**
 * Holds no per-call state besides id. One shared instance per id can therefore be passed to any
 * slot that expects a function of a composer and a changed value.
 */
public final class MenuActionSingletons implements Function2 {
    /**
     * Ids 0 through 29 follow declaration order. A new constant whose id has no matching case in
     * invoke falls into default and shows the "Name this tab" label.
     */
    public static final F3.MenuActionSingletons DropDownItem = new F3.MenuActionSingletons(0);
    public static final F3.MenuActionSingletons ExportPictureItem = new F3.MenuActionSingletons(1);
    public static final F3.MenuActionSingletons MoreItem = new F3.MenuActionSingletons(2);
    public static final F3.MenuActionSingletons StatsIconItem = new F3.MenuActionSingletons(3);
    public static final F3.MenuActionSingletons SaveItem = new F3.MenuActionSingletons(4);
    public static final F3.MenuActionSingletons RemoveItem = new F3.MenuActionSingletons(5);
    public static final F3.MenuActionSingletons GoThereItem = new F3.MenuActionSingletons(6);
    public static final F3.MenuActionSingletons ExportPdfItem = new F3.MenuActionSingletons(7);
    public static final F3.MenuActionSingletons RenameGroupItem = new F3.MenuActionSingletons(8);
    public static final F3.MenuActionSingletons LayersItem = new F3.MenuActionSingletons(9);
    public static final F3.MenuActionSingletons NewGroupItem = new F3.MenuActionSingletons(10);
    public static final F3.MenuActionSingletons GroupDropDownItem = new F3.MenuActionSingletons(11);
    public static final F3.MenuActionSingletons MoveToGroupItem = new F3.MenuActionSingletons(12);
    public static final F3.MenuActionSingletons ReadingStatsItem = new F3.MenuActionSingletons(13);
    public static final F3.MenuActionSingletons PdfIconItem = new F3.MenuActionSingletons(14);
    public static final F3.MenuActionSingletons ZoomOutItem = new F3.MenuActionSingletons(15);
    public static final F3.MenuActionSingletons BackToListItem = new F3.MenuActionSingletons(16);
    public static final F3.MenuActionSingletons ZoomInItem = new F3.MenuActionSingletons(17);
    public static final F3.MenuActionSingletons DeleteNoteItem = new F3.MenuActionSingletons(18);
    public static final F3.MenuActionSingletons NoteOneMoreItem = new F3.MenuActionSingletons(19);
    public static final F3.MenuActionSingletons TypedNoteItem = new F3.MenuActionSingletons(20);
    public static final F3.MenuActionSingletons SmallIconItem = new F3.MenuActionSingletons(21);
    public static final F3.MenuActionSingletons NoteOneFewerItem = new F3.MenuActionSingletons(22);
    public static final F3.MenuActionSingletons ReferenceHintItem = new F3.MenuActionSingletons(23);
    public static final F3.MenuActionSingletons CloseTabItem = new F3.MenuActionSingletons(24);
    public static final F3.MenuActionSingletons TextSizeItem = new F3.MenuActionSingletons(25);
    public static final F3.MenuActionSingletons RenameItem = new F3.MenuActionSingletons(26);
    public static final F3.MenuActionSingletons SaveLayoutItem = new F3.MenuActionSingletons(27);
    public static final F3.MenuActionSingletons MoveLeftItem = new F3.MenuActionSingletons(28);
    public static final F3.MenuActionSingletons NameTabItem = new F3.MenuActionSingletons(29);

    /**
     * Selects the branch that invoke runs; it is set once in the constructor and never changes.
     */
    public final int id;

    public MenuActionSingletons(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // The cases are not in numeric order. Default sits right after case 0 and handles id 29
        // (NameTabItem), as well as any id outside 0 to 28, including negative ones.
        switch (id) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // This skip test is repeated in every branch. With changed = 6, 6 & 3 = 2, so if
                // composer.getSkipping() is also true, skipToGroupEnd runs and nothing new is
                // emitted. With changed = 1 or 3 the low bits are not 2, so the item is emitted
                // even when the composer could skip.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Id 0 shows only the drop-down arrow icon with a null description, the same
                    // content that id 11 emits.
                    MenuItem.item(AppUtils.getArrowDropDownIcon(), null, null, 0L, composer, 48, 12);
                }
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for id 29 and for any id that no case matches.
                    TextLabel.text(BibleComposables.getLocalizedString("Name this tab"), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 28: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Each text branch passes its English wording through getLocalizedString
                    // first, so the label shows whatever that lookup returns. The trailing
                    // arguments are identical in every TextLabel call in this method.
                    TextLabel.text(BibleComposables.getLocalizedString("Move left"), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 27: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for SaveLayoutItem, id 27; the wording is the only difference from the
                    // neighbouring text branches.
                    TextLabel.text(BibleComposables.getLocalizedString("Save this layout"), null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 26: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.text(BibleComposables.getLocalizedString("Rename\u2026"), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 25: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for TextSizeItem, id 25; like every text branch, it emits only the
                    // label.
                    TextLabel.text(BibleComposables.getLocalizedString("Text size in this panel"), null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 24: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for CloseTabItem, id 24.
                    TextLabel.text(BibleComposables.getLocalizedString("Close tab"), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 23: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This is an explanatory hint rather than an action label; the example
                    // references inside it are literal text, not computed values.
                    TextLabel.text(BibleComposables.getLocalizedString("References like Rom 8:28 or Psalm 23 become links."), null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 22: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Pairs the remove icon with a description. Id 15 (zoom out) uses the same
                    // icon with different text, so the two entries differ only in wording.
                    MenuItem.item(AppComposablesKt.getRemoveIcon(), BibleComposables.getLocalizedString("Note on one verse fewer"), null, 0L,
                            composer, 0, 12);
                }
                break;
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike the other MenuItem branches, this one passes a modifier built from
                    // Modifiers.EMPTY and 16 instead of null. It also uses its own pair of
                    // trailing values instead of 48, 12 or 0, 12.
                    MenuItem.item(com.fasterxml.jackson.databind.deser.std.h0_2.z(), null,
                            androidx.compose.foundation.layout.c_2.l(Modifiers.EMPTY, 16), 0L, composer, 432, 8);
                }
                break;
            }
            case 20: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for TypedNoteItem, id 20.
                    TextLabel.text(BibleComposables.getLocalizedString("Typed note (shows in every version)"), null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Written fully qualified because the imported AppUtils is
                    // app.support2.AppUtils, a different class with the same simple name. Id 17
                    // reuses this add icon for zoom in.
                    MenuItem.item(app.support.AppUtils.getAddIcon(), BibleComposables.getLocalizedString("Note on one more verse"), null, 0L,
                            composer, 0, 12);
                }
                break;
            }
            case 18: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Delete icon with a localized description, for DeleteNoteItem, id 18.
                    MenuItem.item(AppComposablesKt.getDeleteIcon(), BibleComposables.getLocalizedString("Delete note"), null, 0L, composer,
                            0, 12);
                }
                break;
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Zoom in shares the add icon with id 19; only the description tells them
                    // apart.
                    MenuItem.item(app.support.AppUtils.getAddIcon(), BibleComposables.getLocalizedString("Zoom in"), null, 0L, composer, 0,
                            12);
                }
                break;
            }
            case 16: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Back-arrow icon taken from MineComposables, with the localized "Back to the
                    // list" description.
                    MenuItem.item(MineComposables.getArrowBackIcon(), BibleComposables.getLocalizedString("Back to the list"), null, 0L,
                            composer, 0, 12);
                }
                break;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Zoom out shares the remove icon with id 22, mirroring how zoom in pairs with
                    // id 19.
                    MenuItem.item(AppComposablesKt.getRemoveIcon(), BibleComposables.getLocalizedString("Zoom out"), null, 0L, composer, 0,
                            12);
                }
                break;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Icon-only item with a null description. Ids 0, 3, 4, 9, 11 and 21 also pass
                    // a null description, and every one of them except 21 passes the same trailing
                    // values 48, 12.
                    MenuItem.item(PageUtils.pictureAsPdf(), null, null, 0L, composer, 48, 12);
                }
                break;
            }
            case 13: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for ReadingStatsItem, id 13. Id 3 supplies a bar chart icon without
                    // text.
                    TextLabel.text(BibleComposables.getLocalizedString("Reading stats"), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for MoveToGroupItem, id 12.
                    TextLabel.text(BibleComposables.getLocalizedString("Move to another group"), null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same drop-down arrow and the same arguments as id 0, so the two constants
                    // render identical content.
                    MenuItem.item(AppUtils.getArrowDropDownIcon(), null, null, 0L, composer, 48, 12);
                }
                break;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for NewGroupItem, id 10.
                    TextLabel.text(BibleComposables.getLocalizedString("A new group"), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Layers icon from PageUtils, shown without a description.
                    MenuItem.item(PageUtils.layers(), null, null, 0L, composer, 48, 12);
                }
                break;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for RenameGroupItem, id 8.
                    TextLabel.text(BibleComposables.getLocalizedString("Rename group"), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Text counterpart of id 14, which shows only the PDF icon.
                    TextLabel.text(BibleComposables.getLocalizedString("Export as PDF"), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for GoThereItem, id 6.
                    TextLabel.text(BibleComposables.getLocalizedString("Go there"), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for RemoveItem, id 5.
                    TextLabel.text(BibleComposables.getLocalizedString("Remove"), null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // pendingIcon is read before anything is built. When an earlier call has
                    // already stored an icon, all of the path construction below is skipped.
                    ItemIcon icon = IconCache.pendingIcon;
                    if (icon == null) {
                        // Built once, then cached for later calls
                        VectorBuilder builder = new VectorBuilder("Filled.Save", 24.0f, 24.0f, false, 96);
                        int defaultMode = BlendModes.DEFAULT_MODE;
                        SolidColor fill = new SolidColor(Colors.DEFAULT);
                        // The path coordinates below all lie between 3 and 21 on both axes.
                        PathBuilder path = new PathBuilder(2);
                        // Outer outline: it runs from (17,3) left to (5,3), then a relative curve
                        // ends 2 left and 2 down at (3,5). It goes down 14 to (3,19), curves to
                        // (5,21), runs right 14 to (19,21) and curves to (21,19). An absolute line
                        // climbs to (21,7), and the final step of -4,-4 returns to (17,3), which
                        // cuts the top-right corner diagonally.
                        path.moveTo(17.0f, 3.0f);
                        path.lineTo(5.0f, 3.0f);
                        path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        path.verticalLineToRelative(14.0f);
                        path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                        path.horizontalLineToRelative(14.0f);
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.lineTo(21.0f, 7.0f);
                        path.lineToRelative(-4.0f, -4.0f);
                        path.close();
                        // The second subpath traces a round shape of radius 3 centred at (12,16).
                        // It starts at (12,19), the first curve ends at (9,16), and each
                        // reflective curve continues a quarter turn, through (12,13) and (15,16),
                        // back to (12,19).
                        path.moveTo(12.0f, 19.0f);
                        path.curveToRelative(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f);
                        path.reflectiveCurveToRelative(1.34f, -3.0f, 3.0f, -3.0f);
                        path.reflectiveCurveToRelative(3.0f, 1.34f, 3.0f, 3.0f);
                        path.reflectiveCurveToRelative(-1.34f, 3.0f, -3.0f, 3.0f);
                        path.close();
                        // The third subpath is the rectangle spanning x 5 to 15 and y 5 to 9: from
                        // (15,9) to (5,9) to (5,5), right 10 to (15,5), then down 4 back to
                        // (15,9).
                        path.moveTo(15.0f, 9.0f);
                        path.lineTo(5.0f, 9.0f);
                        path.lineTo(5.0f, 5.0f);
                        path.horizontalLineToRelative(10.0f);
                        path.verticalLineToRelative(4.0f);
                        path.close();
                        // All three subpaths go in as one path that shares the single solid fill
                        // created above.
                        VectorBuilder.addPath(builder, path.nodes, 0, fill, null, 1.0f, 0, 2, 1.0f);
                        icon = builder.build();
                        // pendingIcon is a static field, so every later call that reaches id 4,
                        // from any instance, reuses this same icon object.
                        IconCache.pendingIcon = icon;
                    }
                    MenuItem.item(icon, null, null, 0L, composer, 48, 12);
                }
                break;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Bar chart icon obtained through the IconCache getter, with no description.
                    MenuItem.item(IconCache.getBarChartIcon(), null, null, 0L, composer, 48, 12);
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Icon from MineComposables.getMoreVertIcon() with the localized "More"
                    // description.
                    MenuItem.item(MineComposables.getMoreVertIcon(), BibleComposables.getLocalizedString("More"), null, 0L, composer, 0,
                            12);
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label for ExportPictureItem, id 1.
                    TextLabel.text(BibleComposables.getLocalizedString("Export as picture"), null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                break;
            }
        }
        // Every branch ends with break and reaches this return, so invoke yields Unit whether the
        // item was emitted or skipped.
        return unit;
    }
}
