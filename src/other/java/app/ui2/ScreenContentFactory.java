/*
 * Supplies one of thirty values through invoke, chosen by kind; each call builds or looks up its
 * value anew. Kinds 0 and 26 build vector images from path data, and 1 to 4 ask Icons.checkboxIcon
 * for named panel icons. Kind 5 assembles a set of fifteen text styles, and kind 25 paints random
 * dots on a 96 by 96 canvas. Most of the rest return a fixed constant, a shared object or the
 * result of M.d_2.R, and kind 18 throws.
 */
package app.ui2;

import android.graphics.Paint;

import com.anthropic.core.PhantomReachable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import j5.Unit;
import y5.Function0;

public final class ScreenContentFactory implements Function0 {
    public final int kind;

    public ScreenContentFactory(int kind) {
        this.kind = kind;
    }

    @Override // y5.Function0
    public final Object invoke() {
        // Kinds 0 to 28 each have a case; any other value, including negatives, returns g6.w_2.b.
        switch (this.kind) {
            case 0:
                float f2 = 24;
                // The image is named "Tabs", is 24 units in both directions, and is made from
                // three paths added in turn.
                k0.d_2 iconBuilder = new k0.d_2("Tabs", f2, f2, false, 224);
                long color = f0.t_2.b;
                f0.U_2 solidBrush = new f0.U_2(color);
                int fillType = k0.C_2.a;
                M.X0_2 pathBuilder = new M.X0_2(2);
                // The first path has two closed outlines: an outer one through (4,8), (20,8),
                // (22,21) and (2,10), and an inner one from (4,10) to (20,19).
                pathBuilder.k(4.0f, 8.0f);
                pathBuilder.i(20.0f, 8.0f);
                pathBuilder.b(22.0f, 10.0f);
                pathBuilder.i(22.0f, 19.0f);
                pathBuilder.b(20.0f, 21.0f);
                pathBuilder.i(4.0f, 21.0f);
                pathBuilder.b(2.0f, 19.0f);
                pathBuilder.i(2.0f, 10.0f);
                pathBuilder.b(4.0f, 8.0f);
                pathBuilder.d();
                pathBuilder.k(4.0f, 10.0f);
                pathBuilder.i(4.0f, 19.0f);
                pathBuilder.i(20.0f, 19.0f);
                pathBuilder.i(20.0f, 10.0f);
                pathBuilder.d();
                // The second argument differs between paths: 1 here and 0 for the next two.
                k0.d_2.a(iconBuilder, pathBuilder.a, 1, solidBrush, null, 0.0f, 0, 0, 4.0f);
                f0.U_2 solidBrush2 = new f0.U_2(color);
                // The second path is a list of seven path nodes, starting at (2,9) and ending with
                // k0.i_2.b.
                ArrayList arrayList = new ArrayList(32);
                arrayList.add(new k0.m_2(2.0f, 9.0f));
                arrayList.add(new k0.l_2(2.0f, 5.5f));
                arrayList.add(new k0.h_2(2.0f, 2.0f, 4.0f, 3.5f));
                arrayList.add(new k0.l_2(8.6f, 3.5f));
                arrayList.add(new k0.h_2(1.5f, 1.5f, 10.0f, 4.4f));
                arrayList.add(new k0.l_2(12.2f, 9.0f));
                arrayList.add(k0.i_2.b);
                k0.d_2.a(iconBuilder, arrayList, 0, solidBrush2, null, 0.0f, 0, 0, 4.0f);
                f0.U_2 solidBrush3 = new f0.U_2(color);
                ArrayList arrayList2 = new ArrayList(32);
                arrayList2.add(new k0.m_2(12.6f, 8.2f));
                arrayList2.add(new k0.l_2(14.3f, 5.1f));
                arrayList2.add(new k0.l_2(19.2f, 5.1f));
                arrayList2.add(new k0.l_2(21.1f, 8.2f));
                // The third path passes null where the others pass a brush, and puts its brush in
                // the next slot, with 1.8f, 1 and 1 after it.
                k0.d_2.a(iconBuilder, arrayList2, 0, null, solidBrush3, 1.8f, 1, 1, 4.0f);
                return iconBuilder.b();
            case 1:
                // Kinds 1 to 4 differ only in name and arguments: null/false, TRUE/false,
                // FALSE/false and null/true.
                return Icons.checkboxIcon("PanelSingle", null, false);
            case 2:
                Object primaryIcon = Icons.PrimaryIcon;
                return Icons.checkboxIcon("PanelsSide", Boolean.TRUE, false);
            case 3:
                Object primaryIcon2 = Icons.PrimaryIcon;
                return Icons.checkboxIcon("PanelsStack", Boolean.FALSE, false);
            case 4:
                Object primaryIcon3 = Icons.PrimaryIcon;
                return Icons.checkboxIcon("PanelsThree", null, true);
            case 5:
                J0.z_2 fontFamilyRef = J0.z_2.n;
                J0.z_2 fontFamilyRef2 = J0.z_2.m;
                // The fifteen styles go in a fixed order. Each copies an L.K_2 style with a font
                // family and a number that runs from -0.5f to 0.2f. Eight use fontFamilyRef, four
                // use fontFamilyRef2, and three pass null.
                return new J.Y3_2(ColorNames.copyStyle(L.K_2.d, fontFamilyRef, -0.5f), ColorNames.copyStyle(L.K_2.e, fontFamilyRef, -0.4f), ColorNames.copyStyle(L.K_2.f, fontFamilyRef, -0.3f), ColorNames.copyStyle(L.K_2.g, fontFamilyRef, -0.3f), ColorNames.copyStyle(L.K_2.h, fontFamilyRef, -0.2f), ColorNames.copyStyle(L.K_2.i, fontFamilyRef, -0.2f), ColorNames.copyStyle(L.K_2.m, fontFamilyRef, -0.1f), ColorNames.copyStyle(L.K_2.n, fontFamilyRef, 0.0f), ColorNames.copyStyle(L.K_2.o, fontFamilyRef2, 0.0f), ColorNames.copyStyle(L.K_2.a, null, 0.0f), ColorNames.copyStyle(L.K_2.b, null, 0.0f), ColorNames.copyStyle(L.K_2.c, null, 0.1f), ColorNames.copyStyle(L.K_2.j, fontFamilyRef2, 0.0f), ColorNames.copyStyle(L.K_2.k, fontFamilyRef2, 0.2f), ColorNames.copyStyle(L.K_2.l, fontFamilyRef2, 0.2f));
            case 6:
                return new MappingLambda(8);
            case 7:
                ButtonColors buttonColors = IntroScreensKt.introPalette;
                // Kind 7 returns the boxed Integer 8.
                return 8;
            case 8:
                // Kinds 8, 9, 11 to 14 and 16 all make the same call with null; only kind 10
                // passes the string "judah" instead.
                return M.d_2.R(null, M.W_2.m);
            case 9:
                return M.d_2.R(null, M.W_2.m);
            case 10:
                return M.d_2.R("judah", M.W_2.m);
            case 11:
                return M.d_2.R(null, M.W_2.m);
            case 12:
                return M.d_2.R(null, M.W_2.m);
            case 13:
                return M.d_2.R(null, M.W_2.m);
            case 14:
                return M.d_2.R(null, M.W_2.m);
            case 15:
                Object languageChoices = LanguagePicker.languageChoices;
                // Kinds 15, 17, 20 and 21 all return Unit.
                return Unit.INSTANCE;
            case 16:
                return M.d_2.R(null, M.W_2.m);
            case 17:
                return Unit.INSTANCE;
            case 18:
                // Kind 18 has no value to give and throws every time it is called.
                throw new IllegalStateException("No AppContext provided");
            case 19:
                M.z_2 compositionLocal = ComposeRunner.defaultText;
                // Kind 19 returns the empty string.
                return "";
            case 20:
                I5.p_2 pattern = RegexDefaults.pattern;
                return Unit.INSTANCE;
            case 21:
                Set set = BibleViewModel.visibleKeys;
                return Unit.INSTANCE;
            case 22:
                M.z_2 compositionLocal2 = com.tortabex.app.ui.FrostedGlassKt.frostedEnabledLocal;
                // Kinds 22, 23 and 24 return TRUE, 0.25f and null.
                return Boolean.TRUE;
            case 23:
                M.z_2 compositionLocal3 = com.tortabex.app.ui.FrostedGlassKt.frostedEnabledLocal;
                return Float.valueOf(0.25f);
            case 24:
                M.z_2 compositionLocal4 = com.tortabex.app.ui.FrostedGlassKt.frostedEnabledLocal;
                return null;
            case 25:
                // Kind 25 draws 1400 dots in f0.t_2.d and then 900 in f0.t_2.b, 2300 in all, and
                // returns the canvas's backing object.
                f0.e_2 createBitmap = f0.L_2.f(96, 96, 0, 28);
                f0.b_2 canvasFor = f0.L_2.a(createBitmap);
                D5.e_2 random2 = new D5.f_2(7, 0);
                j5.k_2[] indexedTextArr = new j5.k_2[2];
                int i2 = 1400;
                indexedTextArr[0] = new j5.k_2(new f0.t_2(f0.t_2.d), Integer.valueOf(i2));
                int i3 = 900;
                indexedTextArr[1] = new j5.k_2(new f0.t_2(f0.t_2.b), Integer.valueOf(i3));
                List asList = k5.o_2.j0(indexedTextArr);
                int size = asList.size();
                int i4 = 0;
                // Each pair holds a color and a count; the count sets both the list capacity and
                // how many points are made.
                while (i4 < size) {
                    Object item = asList.get(i4);
                    i4++;
                    j5.k_2 indexedText = (j5.k_2) item;
                    long packedValue = ((f0.t_2) indexedText.c).a;
                    int intValue = ((Number) indexedText.i).intValue();
                    ArrayList arrayList3 = new ArrayList(intValue);
                    for (int i5 = 0; i5 < intValue; i5++) {
                        // Each coordinate is random2.c(96) plus 0.5f, so a draw of 0 places the
                        // dot at 0.5.
                        arrayList3.add(new e0.c_2(B5.a_2.c(random2.c(96) + 0.5f, random2.c(96) + 0.5f)));
                    }
                    f0.f_2 newPaint = f0.L_2.g();
                    // The packed color first goes through f0.t_2.b with 0.5f, and the paint gets
                    // 1.0f as well.
                    newPaint.y(f0.t_2.b(0.5f, packedValue));
                    newPaint.F(1.0f);
                    int size2 = arrayList3.size();
                    int i6 = 0;
                    while (i6 < size2) {
                        Object point = arrayList3.get(i6);
                        i6++;
                        long packedValue2 = ((e0.c_2) point).a;
                        canvasFor.a.drawPoint(e0.c_2.e(packedValue2), e0.c_2.f(packedValue2), (Paint) newPaint.c);
                    }
                }
                return createBitmap;
            case 26:
                float f4 = 24;
                // The image is named "Eraser" and is 24 by 24, made of one path with two closed
                // outlines.
                k0.d_2 iconBuilder2 = new k0.d_2("Eraser", f4, f4, false, 224);
                f0.U_2 solidBrush4 = new f0.U_2(f0.t_2.b);
                int fillType2 = k0.C_2.a;
                M.X0_2 pathBuilder2 = new M.X0_2(2);
                pathBuilder2.k(15.1f, 3.6f);
                pathBuilder2.i(20.4f, 8.9f);
                // This three-value node is added straight to the builder's list; the same kind of
                // node rounds the corners at (21.2,9.7), (2.8,15.4) and (14.3,2.8).
                pathBuilder2.a.add(new k0.n_2(21.2f, 9.7f, 20.4f, 10.5f));
                pathBuilder2.i(11.4f, 19.5f);
                pathBuilder2.i(19.0f, 19.5f);
                pathBuilder2.i(19.0f, 21.0f);
                pathBuilder2.i(8.4f, 21.0f);
                pathBuilder2.i(3.6f, 16.2f);
                pathBuilder2.a.add(new k0.n_2(2.8f, 15.4f, 3.6f, 14.6f));
                pathBuilder2.i(13.5f, 3.6f);
                pathBuilder2.a.add(new k0.n_2(14.3f, 2.8f, 15.1f, 3.6f));
                pathBuilder2.d();
                // The second outline runs through (5.2,15.4), (9.0,19.2), (10.2,18.1) and
                // (6.4,14.3).
                pathBuilder2.k(5.2f, 15.4f);
                pathBuilder2.i(9.0f, 19.2f);
                pathBuilder2.i(10.2f, 18.1f);
                pathBuilder2.i(6.4f, 14.3f);
                pathBuilder2.d();
                k0.d_2.a(iconBuilder2, pathBuilder2.a, 0, solidBrush4, null, 0.0f, 0, 0, 4.0f);
                return iconBuilder2.b();
            case 27:
                // Kinds 27, 28 and the default return shared objects from other classes as they
                // are.
                return PhantomReachable.a();
            case 28:
                return g6.D_2.b;
            default:
                return g6.w_2.b;
        }
    }
}
