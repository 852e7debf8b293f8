/*
 * Supplies a value chosen by an integer kind that is fixed at construction. One kind draws a
 * vector image from three paths, and several build checkbox icons through PinIcons with different
 * default masks. One builds a Material3 Typography from adjusted styles, and many create fresh
 * snapshot states, return Unit or a constant, or throw. The kinds that build objects return a new
 * object on each call. Kind 22 builds ActionCallbacks from four more instances of this class.
 */
package app.verse;


import app.ui2.BibleViewModel;
import java.util.ArrayList;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each kind returns a fixed value or a newly built one. Kinds 12 to 18 and 20 return the same
 * call, except 14, which passes "judah".
 */
public final class PreviewProvider implements Function0 {
    /**
     * Read on every invoke; a negative value or one above 29 falls to the default branch, the same
     * as 29.
     */
    public final int kind;

    public PreviewProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Returned by kinds 19, 21, 23, 26 and 27.
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0 -> {
                float size;
                // Every coordinate below lies between 2 and 22, inside the size of 24 passed here.
                float height = size = 24;
                k0.d_2 builder = new k0.d_2("Tabs", size, height, false, 224);
                long color;
                // color is captured once and reused for tabFill and stroke, so all three parts
                // share it.
                f0.U_2 outlineFill = new f0.U_2(color = f0.t_2.b);
                int fillType = androidx.compose.ui.graphics.vector.VectorKt.getDefaultFillType();
                androidx.compose.ui.graphics.vector.PathBuilder path = new androidx.compose.ui.graphics.vector.PathBuilder();
                // Each arcTo turns a corner with radius 2 on both axes, so this first subpath
                // traces a rounded rectangle from 2 to 22 across and 8 to 21 down.
                path.moveTo(4.0f, 8.0f);
                path.lineTo(20.0f, 8.0f);
                path.arcTo(2.0f, 2.0f, 0.0f, false, true, 22.0f, 10.0f);
                path.lineTo(22.0f, 19.0f);
                path.arcTo(2.0f, 2.0f, 0.0f, false, true, 20.0f, 21.0f);
                path.lineTo(4.0f, 21.0f);
                path.arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 19.0f);
                path.lineTo(2.0f, 10.0f);
                path.arcTo(2.0f, 2.0f, 0.0f, false, true, 4.0f, 8.0f);
                path.close();
                // These points span 4 to 20 by 10 to 19, two units inside the first set's 2 to 22
                // by 8 to 21.
                path.moveTo(4.0f, 10.0f);
                path.lineTo(4.0f, 19.0f);
                path.lineTo(20.0f, 19.0f);
                path.lineTo(20.0f, 10.0f);
                path.close();
                // Both subpaths of the outline go into one call with the same fill; the third
                // argument is 1 here, where the two later calls pass 0.
                k0.d_2.a(builder, path.getNodes(), 1, outlineFill, 1.0f, null, 0.0f, 0, 0, 4.0f);
                f0.U_2 tabFill = new f0.U_2(color);
                // The nodes are listed by hand instead of through PathBuilder; 32 is only the
                // starting capacity, above the seven nodes added.
                ArrayList arrayList2 = new ArrayList(32);
                // Traces a closed shape from (2, 9) up to y 5.5, round a radius-2 corner to (4,
                // 3.5), across to 8.6, round a radius-1.5 corner to (10, 4.4), then down to (12.2,
                // 9). It therefore rises above the outline's top edge at y 8 and overlaps it by
                // one unit.
                arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(2.0f, 9.0f));
                arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(2.0f, 5.5f));
                arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.ArcTo(2.0f, 2.0f, 0.0f, false, true, 4.0f, 3.5f));
                arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(8.6f, 3.5f));
                arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.ArcTo(1.5f, 1.5f, 0.0f, false, true, 10.0f, 4.4f));
                arrayList2.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(12.2f, 9.0f));
                arrayList2.add(androidx.compose.ui.graphics.vector.PathNode.Close.INSTANCE);
                k0.d_2.a(builder, arrayList2, 0, tabFill, 1.0f, null, 0.0f, 0, 0, 4.0f);
                f0.U_2 stroke = new f0.U_2(color);
                ArrayList arrayList3 = new ArrayList(32);
                // These four points have no Close node, so this part stays an open line from
                // (12.6, 8.2) to (21.1, 8.2) through two points at y 5.1.
                arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.MoveTo(12.6f, 8.2f));
                arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(14.3f, 5.1f));
                arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(19.2f, 5.1f));
                arrayList3.add(new androidx.compose.ui.graphics.vector.PathNode.LineTo(21.1f, 8.2f));
                // Unlike the two calls above, this one passes null in the fourth position and
                // passes stroke with 1.8 in the sixth and seventh.
                k0.d_2.a(builder, arrayList3, 0, null, 1.0f, stroke, 1.8f, 1, 1, 4.0f);
                return builder.b();
            }
            case 1 -> {
                // The last argument is the defaults mask. 12 sets bits 2 and 3 (the third and
                // fourth values), 8 sets only the fourth, and 4 only the third.
                return PinIcons.createCheckboxIcon$default("PanelSingle", null, false, null, 12);
            }

            case 2 -> {
                kotlin.Lazy icon = PinIcons.checkboxIcon;
                // With mask 12 the false and null passed here are replaced by their defaults, so
                // only the name and Boolean.TRUE reach the icon as given; kinds 1 and 3 work the
                // same way with null and FALSE.
                return PinIcons.createCheckboxIcon$default("PanelsSide", Boolean.TRUE, false, null, 12);
            }

            case 3 -> {
                kotlin.Lazy icon = PinIcons.checkboxIcon;
                return PinIcons.createCheckboxIcon$default("PanelsStack", Boolean.FALSE, false, null, 12);
            }

            case 4 -> {
                // Mask 8 keeps true as the third value, and only the fourth falls back to its
                // default, whereas in kinds 1 to 3 both do.
                return PinIcons.createCheckboxIcon$default("PanelsThree", null, true, null, 8);
            }

            case 5 -> {
                kotlin.Lazy icon = PinIcons.checkboxIcon;
                // Mask 4 replaces only the third value, so false is dropped and the fourth value 1
                // is kept; kinds 6 to 8 pair TRUE or FALSE with 1 or 0 in the same way.
                return PinIcons.createCheckboxIcon$default("PanelNewRight", Boolean.TRUE, false, 1, 4);
            }

            case 6 -> {
                kotlin.Lazy icon = PinIcons.checkboxIcon;
                return PinIcons.createCheckboxIcon$default("PanelNewLeft", Boolean.TRUE, false, 0, 4);
            }

            case 7 -> {
                kotlin.Lazy icon = PinIcons.checkboxIcon;
                return PinIcons.createCheckboxIcon$default("PanelNewBelow", Boolean.FALSE, false, 1, 4);
            }

            case 8 -> {
                kotlin.Lazy icon = PinIcons.checkboxIcon;
                return PinIcons.createCheckboxIcon$default("PanelNewAbove", Boolean.FALSE, false, 0, 4);
            }

            case 9 -> {
                // Each base style is read from a separate default Typography, so all fifteen start
                // as the library's defaults before they are adjusted.
                androidx.compose.ui.text.TextStyle firstStyle = new androidx.compose.material3.Typography().getDisplayLarge();
                androidx.compose.ui.text.TextStyle secondStyle = new androidx.compose.material3.Typography().getDisplayMedium();
                androidx.compose.ui.text.TextStyle thirdStyle = new androidx.compose.material3.Typography().getDisplaySmall();
                androidx.compose.ui.text.TextStyle fourthStyle = new androidx.compose.material3.Typography().getHeadlineLarge();
                androidx.compose.ui.text.TextStyle fifthStyle = new androidx.compose.material3.Typography().getHeadlineMedium();
                androidx.compose.ui.text.TextStyle sixthStyle = new androidx.compose.material3.Typography().getHeadlineSmall();
                androidx.compose.ui.text.TextStyle seventhStyle = new androidx.compose.material3.Typography().getTitleLarge();
                androidx.compose.ui.text.TextStyle eighthStyle = new androidx.compose.material3.Typography().getTitleMedium();
                androidx.compose.ui.text.TextStyle ninthStyle = new androidx.compose.material3.Typography().getTitleSmall();
                androidx.compose.ui.text.TextStyle tenthStyle = new androidx.compose.material3.Typography().getBodyLarge();
                androidx.compose.ui.text.TextStyle eleventhStyle = new androidx.compose.material3.Typography().getBodyMedium();
                androidx.compose.ui.text.TextStyle twelfthStyle = new androidx.compose.material3.Typography().getBodySmall();
                androidx.compose.ui.text.TextStyle thirteenthStyle = new androidx.compose.material3.Typography().getLabelLarge();
                androidx.compose.ui.text.TextStyle fourteenthStyle = new androidx.compose.material3.Typography().getLabelMedium();
                androidx.compose.ui.text.TextStyle fifteenthStyle = new androidx.compose.material3.Typography().getLabelSmall();
                androidx.compose.ui.text.font.FontWeight primaryWeight = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
                // The first eight styles take primaryWeight, with the third value rising from -0.5
                // to 0.0. The rest use secondaryWeight or null.
                androidx.compose.ui.text.TextStyle firstAdjusted = AppTypography.style(firstStyle, primaryWeight, -0.5f);
                androidx.compose.ui.text.TextStyle secondAdjusted = AppTypography.style(secondStyle, primaryWeight, -0.4f);
                androidx.compose.ui.text.TextStyle thirdAdjusted = AppTypography.style(thirdStyle, primaryWeight, -0.3f);
                androidx.compose.ui.text.TextStyle fourthAdjusted = AppTypography.style(fourthStyle, primaryWeight, -0.3f);
                androidx.compose.ui.text.TextStyle fifthAdjusted = AppTypography.style(fifthStyle, primaryWeight, -0.2f);
                androidx.compose.ui.text.TextStyle sixthAdjusted = AppTypography.style(sixthStyle, primaryWeight, -0.2f);
                androidx.compose.ui.text.TextStyle seventhAdjusted = AppTypography.style(seventhStyle, primaryWeight, -0.1f);
                androidx.compose.ui.text.TextStyle eighthAdjusted = AppTypography.style(eighthStyle, primaryWeight, 0.0f);
                // From ninthStyle on, the title and label styles get secondaryWeight and the three
                // body styles pass null for the weight. The third value stays at 0 or above, with
                // 0.1 for the small body style and 0.2 for the last two labels.
                androidx.compose.ui.text.font.FontWeight secondaryWeight = androidx.compose.ui.text.font.FontWeight.Companion.getMedium();
                // The arguments follow Typography's display, headline, title, body, label order, not
                // alphabetical order, so keep that order when editing.
                return new androidx.compose.material3.Typography(firstAdjusted, secondAdjusted, thirdAdjusted, fourthAdjusted, fifthAdjusted, sixthAdjusted, seventhAdjusted, eighthAdjusted, AppTypography.style(ninthStyle, secondaryWeight, 0.0f), AppTypography.style(tenthStyle, null, 0.0f), AppTypography.style(eleventhStyle, null, 0.0f), AppTypography.style(twelfthStyle, null, 0.1f), AppTypography.style(thirteenthStyle, secondaryWeight, 0.0f), AppTypography.style(fourteenthStyle, secondaryWeight, 0.2f),
                        AppTypography.style(fifteenthStyle, secondaryWeight, 0.2f));
            }

            case 10 -> {
                // Builds a new Spacing on every call, with 8 as its only argument.
                return new Spacing(8);
            }

            case 11 -> {
                Dimensions dimensions = DimensionsKt.DEFAULT;
                // Returns the plain Integer 8, not a Dimensions. Reading DEFAULT only forces
                // DimensionsKt to initialize.
                return 8;
            }

            case 12 -> {
                // Each call makes a new, separate state that starts at null. Under structural
                // equality, writing a value equal to the current one does not count as a change.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }

            case 13 -> {
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }

            case 14 -> {
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("judah", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }

            case 15 -> {
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }

            case 16 -> {
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }

            case 17 -> {
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }

            case 18 -> {
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }

            case 19 -> {
                // As in kinds 23, 25, 26 and 27, the static read forces its owning class to
                // initialize and the value is discarded.
                Object lock = AppLocks.LOCK;
                return unit;
            }

            case 20 -> {
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            }

            case 21 -> {
                // Returns Unit with no other effect, not even a static read.
                return unit;
            }

            case 22 -> {
                // Four separate kind-23 instances, each returning Unit with no other effect.
                return new ActionCallbacks(new PreviewProvider(23), new PreviewProvider(23), new PreviewProvider(23), new PreviewProvider(23));
            }

            case 23 -> {
                // Kind 22 builds all four of its callbacks from this kind, so running any of them
                // reads this local and then returns Unit.
                androidx.compose.runtime.ProvidableCompositionLocal local = ActionCallbacksKt.LocalActionCallbacks;
                return unit;
            }

            case 24 -> {
                // Always throws IllegalStateException, so reading this default fails until a value
                // is supplied.
                throw new IllegalStateException("No AppContext provided");
            }

            case 25 -> {
                androidx.compose.runtime.ProvidableCompositionLocal local = TextLocalsKt.LocalText;
                // Returns an empty String rather than Unit, unlike the other kinds that only read
                // a static.
                return "";
            }

            case 26 -> {
                kotlin.text.Regex pattern = ReaderScreenKt.pattern;
                return unit;
            }

            case 27 -> {
                Set keys = BibleViewModel.DEFAULT_KEYS;
                return unit;
            }

            case 28 -> {
                androidx.compose.runtime.ProvidableCompositionLocal local = com.tortabex.app.ui.UiDefaultsKt.LocalUiDefaults;
                // Reads the same local as the default branch, but returns a Boolean where that
                // branch returns a Float.
                return Boolean.TRUE;
            }

            // Covers kind 29 and any unlisted kind, returning the Float 0.25, while kind 28
            // returns Boolean.TRUE.
            default -> {
                androidx.compose.runtime.ProvidableCompositionLocal local = com.tortabex.app.ui.UiDefaultsKt.LocalUiDefaults;
                return Float.valueOf(0.25f);
            }
        }
    }
}
