package app.verse;

import java.util.ArrayList;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each kind returns a fixed value or a newly built one. Kinds 12 to 18 and 20 return the same
 * call, except 14, which passes "judah".
 */
public final class PreviewProvider implements Function0 {
    public final int kind;

    public PreviewProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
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
                int fillType = k0.C_2.a;
                M.X0_2 path = new M.X0_2(2);
                path.k(4.0f, 8.0f);
                path.i(20.0f, 8.0f);
                path.b(22.0f, 10.0f);
                path.i(22.0f, 19.0f);
                path.b(20.0f, 21.0f);
                path.i(4.0f, 21.0f);
                path.b(2.0f, 19.0f);
                path.i(2.0f, 10.0f);
                path.b(4.0f, 8.0f);
                path.d();
                // These points span 4 to 20 by 10 to 19, two units inside the first set's 2 to 22
                // by 8 to 21.
                path.k(4.0f, 10.0f);
                path.i(4.0f, 19.0f);
                path.i(20.0f, 19.0f);
                path.i(20.0f, 10.0f);
                path.d();
                k0.d_2.a(builder, path.a, 1, outlineFill, 1.0f, null, 0.0f, 0, 0, 4.0f);
                f0.U_2 tabFill = new f0.U_2(color);
                ArrayList arrayList2 = new ArrayList(32);
                arrayList2.add(new k0.m_2(2.0f, 9.0f));
                arrayList2.add(new k0.l_2(2.0f, 5.5f));
                arrayList2.add(new k0.h_2(2.0f, 2.0f, 4.0f, 3.5f));
                arrayList2.add(new k0.l_2(8.6f, 3.5f));
                arrayList2.add(new k0.h_2(1.5f, 1.5f, 10.0f, 4.4f));
                arrayList2.add(new k0.l_2(12.2f, 9.0f));
                arrayList2.add(k0.i_2.b);
                k0.d_2.a(builder, arrayList2, 0, tabFill, 1.0f, null, 0.0f, 0, 0, 4.0f);
                f0.U_2 stroke = new f0.U_2(color);
                ArrayList arrayList3 = new ArrayList(32);
                arrayList3.add(new k0.m_2(12.6f, 8.2f));
                arrayList3.add(new k0.l_2(14.3f, 5.1f));
                arrayList3.add(new k0.l_2(19.2f, 5.1f));
                arrayList3.add(new k0.l_2(21.1f, 8.2f));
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
                j5.p_2 icon = PinIcons.checkboxIcon;
                return PinIcons.createCheckboxIcon$default("PanelsSide", Boolean.TRUE, false, null, 12);
            }

            case 3 -> {
                j5.p_2 icon = PinIcons.checkboxIcon;
                return PinIcons.createCheckboxIcon$default("PanelsStack", Boolean.FALSE, false, null, 12);
            }

            case 4 -> {
                return PinIcons.createCheckboxIcon$default("PanelsThree", null, true, null, 8);
            }

            case 5 -> {
                j5.p_2 icon = PinIcons.checkboxIcon;
                return PinIcons.createCheckboxIcon$default("PanelNewRight", Boolean.TRUE, false, 1, 4);
            }

            case 6 -> {
                j5.p_2 icon = PinIcons.checkboxIcon;
                return PinIcons.createCheckboxIcon$default("PanelNewLeft", Boolean.TRUE, false, 0, 4);
            }

            case 7 -> {
                j5.p_2 icon = PinIcons.checkboxIcon;
                return PinIcons.createCheckboxIcon$default("PanelNewBelow", Boolean.FALSE, false, 1, 4);
            }

            case 8 -> {
                j5.p_2 icon = PinIcons.checkboxIcon;
                return PinIcons.createCheckboxIcon$default("PanelNewAbove", Boolean.FALSE, false, 0, 4);
            }

            case 9 -> {
                E0.N_2 firstStyle = L.K_2.d;
                E0.N_2 secondStyle = L.K_2.e;
                E0.N_2 thirdStyle = L.K_2.f;
                E0.N_2 fourthStyle = L.K_2.g;
                E0.N_2 fifthStyle = L.K_2.h;
                E0.N_2 sixthStyle = L.K_2.i;
                E0.N_2 seventhStyle = L.K_2.m;
                E0.N_2 eighthStyle = L.K_2.n;
                E0.N_2 ninthStyle = L.K_2.o;
                E0.N_2 tenthStyle = L.K_2.a;
                E0.N_2 eleventhStyle = L.K_2.b;
                E0.N_2 twelfthStyle = L.K_2.c;
                E0.N_2 thirteenthStyle = L.K_2.j;
                E0.N_2 fourteenthStyle = L.K_2.k;
                E0.N_2 fifteenthStyle = L.K_2.l;
                J0.z_2 primaryWeight = J0.z_2.n;
                // The first eight styles take primaryWeight, with the third value rising from -0.5
                // to 0.0. The rest use secondaryWeight or null.
                E0.N_2 firstAdjusted = AppTypography.style(firstStyle, primaryWeight, -0.5f);
                E0.N_2 secondAdjusted = AppTypography.style(secondStyle, primaryWeight, -0.4f);
                E0.N_2 thirdAdjusted = AppTypography.style(thirdStyle, primaryWeight, -0.3f);
                E0.N_2 fourthAdjusted = AppTypography.style(fourthStyle, primaryWeight, -0.3f);
                E0.N_2 fifthAdjusted = AppTypography.style(fifthStyle, primaryWeight, -0.2f);
                E0.N_2 sixthAdjusted = AppTypography.style(sixthStyle, primaryWeight, -0.2f);
                E0.N_2 seventhAdjusted = AppTypography.style(seventhStyle, primaryWeight, -0.1f);
                E0.N_2 eighthAdjusted = AppTypography.style(eighthStyle, primaryWeight, 0.0f);
                J0.z_2 secondaryWeight = J0.z_2.m;
                // The arguments follow the order d, e, f, g, h, i, m, n, o, a, b, c, j, k, l of
                // L.K_2, not alphabetical order, so keep that order when editing.
                return new J.X3_2(firstAdjusted, secondAdjusted, thirdAdjusted, fourthAdjusted, fifthAdjusted, sixthAdjusted, seventhAdjusted, eighthAdjusted, AppTypography.style(ninthStyle, secondaryWeight, 0.0f), AppTypography.style(tenthStyle, null, 0.0f), AppTypography.style(eleventhStyle, null, 0.0f), AppTypography.style(twelfthStyle, null, 0.1f), AppTypography.style(thirteenthStyle, secondaryWeight, 0.0f), AppTypography.style(fourteenthStyle, secondaryWeight, 0.2f),
                        AppTypography.style(fifteenthStyle, secondaryWeight, 0.2f));
            }

            case 10 -> {
                return new Spacing(8);
            }

            case 11 -> {
                Dimensions dimensions = DimensionsKt.DEFAULT;
                // Returns the plain Integer 8, not a Dimensions. Reading DEFAULT only forces
                // DimensionsKt to initialize.
                return 8;
            }

            case 12 -> {
                return M.d_2.R(null, M.W_2.m);
            }

            case 13 -> {
                return M.d_2.R(null, M.W_2.m);
            }

            case 14 -> {
                return M.d_2.R("judah", M.W_2.m);
            }

            case 15 -> {
                return M.d_2.R(null, M.W_2.m);
            }

            case 16 -> {
                return M.d_2.R(null, M.W_2.m);
            }

            case 17 -> {
                return M.d_2.R(null, M.W_2.m);
            }

            case 18 -> {
                return M.d_2.R(null, M.W_2.m);
            }

            case 19 -> {
                // As in kinds 23, 25, 26 and 27, the static read forces its owning class to
                // initialize and the value is discarded.
                Object lock = AppLocks.LOCK;
                return unit;
            }

            case 20 -> {
                return M.d_2.R(null, M.W_2.m);
            }

            case 21 -> {
                return unit;
            }

            case 22 -> {
                // Four separate kind-23 instances, each returning Unit with no other effect.
                return new ActionCallbacks(new PreviewProvider(23), new PreviewProvider(23), new PreviewProvider(23), new PreviewProvider(23));
            }

            case 23 -> {
                M.z_2 local = ActionCallbacksKt.LocalActionCallbacks;
                return unit;
            }

            case 24 -> {
                // Always throws IllegalStateException, so reading this default fails until a value
                // is supplied.
                throw new IllegalStateException("No AppContext provided");
            }

            case 25 -> {
                M.z_2 local = TextLocalsKt.LocalText;
                return "";
            }

            case 26 -> {
                I5.p_2 pattern = ReaderScreenKt.pattern;
                return unit;
            }

            case 27 -> {
                Set keys = ReaderViewModel.DEFAULT_KEYS;
                return unit;
            }

            case 28 -> {
                M.z_2 local = com.tortabex.app.ui.UiDefaultsKt.LocalUiDefaults;
                return Boolean.TRUE;
            }

            // Covers kind 29 and any unlisted kind, returning the Float 0.25, while kind 28
            // returns Boolean.TRUE.
            default -> {
                M.z_2 local = com.tortabex.app.ui.UiDefaultsKt.LocalUiDefaults;
                return Float.valueOf(0.25f);
            }
        }
    }
}
