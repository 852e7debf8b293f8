/*
 * Produces the content for one slot of a Layer, chosen by the branch fixed at construction. Text
 * branches pass a string built from the layer to J.S3_2.b. Image branches pick a k0.e_2 image that
 * depends on the layer's visible or locked flag, build it on demand into a static cache, and pass
 * it with a label from r6.l_2.S to J.P0_2.a. Every branch applies the same skip test to its second
 * argument and returns j5.B_2.a.
 */
package app.ui2;

import app.io.MineComposables;
import app.bible.model.Layer;

public final class MenuActionLambda implements y5.p_2 {
    public final int branch;
    public final Layer layer;

    /**
     * The branch number is taken as given. Values outside 0 to 7 fall through to the default case,
     * which passes the same text as branches 0, 5 and 6.
     */
    public MenuActionLambda(Layer layer, int branch) {
        this.branch = branch;
        this.layer = layer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                M.p_2 composer = (M.p_2) obj;
                // Content is skipped only when both parts hold: the low two bits of the second
                // argument equal 2, and composer.B() returns true; then composer.O() is called
                // instead. For example, 6 & 3 is 2, so a value of 6 depends on B(), while 3 & 3 is
                // 3 and always emits. Here the argument is read as a Number rather than cast to
                // Integer.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.B()) {
                    // Only the first argument and the composer change between the text branches.
                    // The remaining literals, including 131070, are the same in branches 0, 4, 5,
                    // 6, 7 and default, so they stay in step only if edited together.
                    J.S3_2.b(layer.displayName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.O();
                    break;
                }
            case 1:
                M.p_2 composer2 = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.B()) {
                    // visible is read once, and both the image choice and the label below use that
                    // single value.
                    boolean visible = layer.visible;
                    k0.e_2 icon;
                    // Icons are built on first use and cached afterwards.
                    if (visible) {
                        // r6.d_2.i is a static slot shared by every instance and every layer. Null
                        // means the image has not been built yet; after the first build, all
                        // visible layers reuse the same k0.e_2.
                        icon = r6.d_2.i;
                        if (icon == null) {
                            // The builder is named "Filled.Visibility". The path calls that follow
                            // are the shape data, so editing a coordinate changes the cached image
                            // for every later caller.
                            k0.d_2 builder = new k0.d_2("Filled.Visibility", 24.0f, 24.0f, false, 96);
                            int fillType = k0.C_2.a;
                            f0.U_2 brush = new f0.U_2(f0.t_2.b);
                            M.X0_2 path = C.p_2.f(12.0f, 4.5f);
                            path.e(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f);
                            path.f(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f);
                            path.m(9.27f, -3.11f, 11.0f, -7.5f);
                            path.f(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f);
                            path.d();
                            path.k(12.0f, 17.0f);
                            path.f(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                            path.m(2.24f, -5.0f, 5.0f, -5.0f);
                            path.m(5.0f, 2.24f, 5.0f, 5.0f);
                            path.m(-2.24f, 5.0f, -5.0f, 5.0f);
                            path.d();
                            path.k(12.0f, 9.0f);
                            path.f(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                            path.m(1.34f, 3.0f, 3.0f, 3.0f);
                            path.m(3.0f, -1.34f, 3.0f, -3.0f);
                            path.m(-1.34f, -3.0f, -3.0f, -3.0f);
                            path.d();
                            // path.a and brush go to k0.d_2.a together with the builder.
                            // builder.b() then yields the image, which is stored in the slot
                            // before use.
                            k0.d_2.a(builder, path.a, 0, brush, null, 1.0f, 0, 2, 1.0f);
                            icon = builder.b();
                            r6.d_2.i = icon;
                        }
                    } else {
                        // Hidden layers use a second, separate slot, r6.l_2.h, filled from a
                        // builder named "Filled.VisibilityOff", so the two images never overwrite
                        // each other.
                        icon = r6.l_2.h;
                        if (icon == null) {
                            k0.d_2 builder = new k0.d_2("Filled.VisibilityOff", 24.0f, 24.0f, false, 96);
                            int fillType = k0.C_2.a;
                            f0.U_2 brush = new f0.U_2(f0.t_2.b);
                            M.X0_2 path = C.p_2.f(12.0f, 7.0f);
                            path.f(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f);
                            path.f(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f);
                            path.j(2.92f, 2.92f);
                            path.f(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f);
                            path.f(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f);
                            path.f(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f);
                            path.j(2.16f, 2.16f);
                            path.e(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f);
                            path.d();
                            path.k(2.0f, 4.27f);
                            path.j(2.28f, 2.28f);
                            path.j(0.46f, 0.46f);
                            path.e(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f);
                            path.f(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f);
                            path.f(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f);
                            path.j(0.42f, 0.42f);
                            path.i(19.73f, 22.0f);
                            path.i(21.0f, 20.73f);
                            path.i(3.27f, 3.0f);
                            path.i(2.0f, 4.27f);
                            path.d();
                            path.k(7.53f, 9.8f);
                            path.j(1.55f, 1.55f);
                            path.f(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                            path.f(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f);
                            path.f(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f);
                            path.j(1.55f, 1.55f);
                            path.f(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f);
                            path.f(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                            path.f(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f);
                            path.d();
                            path.k(11.84f, 9.02f);
                            path.j(3.15f, 3.15f);
                            path.j(0.02f, -0.16f);
                            path.f(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
                            path.j(-0.17f, 0.01f);
                            path.d();
                            k0.d_2.a(builder, path.a, 0, brush, null, 1.0f, 0, 2, 1.0f);
                            icon = builder.b();
                            r6.l_2.h = icon;
                        }
                    }
                    // The label names the opposite state: a visible layer gets r6.l_2.S("Hide")
                    // and a hidden one gets r6.l_2.S("Show").
                    J.P0_2.a(icon, visible ? r6.l_2.S("Hide") : r6.l_2.S("Show"), null, 0L, composer2, 0, 12);
                    break;
                } else {
                    composer2.O();
                    break;
                }
            case 2:
                M.p_2 composer3 = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.B()) {
                    boolean locked = layer.locked;
                    k0.e_2 icon;
                    // Locked layers take their image from r6.l_2.E(), with no cache in this class.
                    // Only the unlocked image is built here, and it is kept in v4.b_2.e.
                    if (locked) {
                        icon = r6.l_2.E();
                    } else {
                        icon = v4.b_2.e;
                        if (icon == null) {
                            // Built once under the name "Filled.LockOpen", using the same builder,
                            // brush and k0.d_2.a steps as the visibility images.
                            k0.d_2 builder = new k0.d_2("Filled.LockOpen", 24.0f, 24.0f, false, 96);
                            int fillType = k0.C_2.a;
                            f0.U_2 brush = new f0.U_2(f0.t_2.b);
                            M.X0_2 path = C.p_2.f(12.0f, 17.0f);
                            path.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.m(-0.9f, -2.0f, -2.0f, -2.0f);
                            path.m(-2.0f, 0.9f, -2.0f, 2.0f);
                            path.m(0.9f, 2.0f, 2.0f, 2.0f);
                            path.d();
                            path.k(18.0f, 8.0f);
                            path.h(-1.0f);
                            path.i(17.0f, 6.0f);
                            path.f(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
                            path.l(7.0f, 3.24f, 7.0f, 6.0f);
                            path.h(1.9f);
                            path.f(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f);
                            path.f(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f);
                            path.p(2.0f);
                            path.i(6.0f, 8.0f);
                            path.f(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                            path.p(10.0f);
                            path.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                            path.h(12.0f);
                            path.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                            path.i(20.0f, 10.0f);
                            path.f(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                            path.d();
                            path.k(18.0f, 20.0f);
                            path.i(6.0f, 20.0f);
                            path.i(6.0f, 10.0f);
                            path.h(12.0f);
                            path.p(10.0f);
                            path.d();
                            k0.d_2.a(builder, path.a, 0, brush, null, 1.0f, 0, 2, 1.0f);
                            icon = builder.b();
                            v4.b_2.e = icon;
                        }
                    }
                    // As with visibility, the label is the opposite action: "Unlock" when locked
                    // is true and "Lock" otherwise.
                    J.P0_2.a(icon, locked ? r6.l_2.S("Unlock") : r6.l_2.S("Lock"), null, 0L, composer3, 0, 12);
                    break;
                } else {
                    composer3.O();
                    break;
                }
            case 3:
                M.p_2 composer4 = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.B()) {
                    // The image comes from MineComposables.getMoreVertIcon(). r6.l_2.S receives
                    // the pattern containing {0} together with layer.name, which is the raw name
                    // rather than displayName().
                    J.P0_2.a(MineComposables.getMoreVertIcon(), r6.l_2.S("More for {0}", layer.name), null, 0L, composer4, 0, 12);
                    break;
                } else {
                    composer4.O();
                    break;
                }
            case 4:
                M.p_2 composer5 = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.B()) {
                    // As in the previous branch, the pattern is passed with layer.name. The
                    // resulting string goes to J.S3_2.b rather than to J.P0_2.a, and no image is
                    // supplied.
                    J.S3_2.b(r6.l_2.S("Export this chapter’s {0} as PDF…", layer.name), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                    break;
                } else {
                    composer5.O();
                    break;
                }
            case 5:
                M.p_2 composer6 = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.B()) {
                    J.S3_2.b(layer.displayName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131070);
                    break;
                } else {
                    composer6.O();
                    break;
                }
            case 6:
                M.p_2 composer7 = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.B()) {
                    J.S3_2.b(layer.displayName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                    break;
                } else {
                    composer7.O();
                    break;
                }
            case 7:
                M.p_2 composer8 = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer8.B()) {
                    // displayName() and a suffix go to M.i0_2.i, and the result becomes the text
                    // argument. The suffix is the string from r6.l_2.S(" (locked)") when
                    // layer.locked is true, and the empty string otherwise.
                    J.S3_2.b(M.i0_2.i(layer.displayName(), layer.locked ? r6.l_2.S(" (locked)") : ""), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                    break;
                } else {
                    composer8.O();
                    break;
                }
            default:
                M.p_2 composer9 = (M.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer9.B()) {
                    J.S3_2.b(layer.displayName(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                    break;
                } else {
                    composer9.O();
                    break;
                }
        }
        // Each branch ends with break in both its emit path and its skip path, so control always
        // reaches this single return.
        return j5.B_2.a;
    }
}
