/*
 * Supplies four composable pieces for a tags area as a two-argument Kotlin function keyed by
 * variant and a single count. Each branch casts the first argument to M.p_2. When the low two bits
 * of the second argument are 2 and p.B() returns true, the branch calls p.O() instead of emitting
 * anything. Variants 0 and 2 run the same modifier-based call, variant 1 builds a labelled icon,
 * and any other variant shows one of six tag names chosen by count.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TagsSection implements Function2 {
    public final int variant;
    public final int count;

    public TagsSection(int count, int variant) {
        this.variant = variant;
        this.count = count;
    }

    @java.lang.Override()
    public final Object invoke(Object composer, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    M.p_2 p = (M.p_2) composer;
                    if ((((Number) changedArg).intValue() & 3) == 2 && p.B()) {
                        p.O();
                    } else {
                        // The count reaches this call only through f0.L_2.c(count). The 16 is
                        // fixed.
                        r.r_2.a(androidx.compose.foundation.a_2.b(U3.o_2.O(androidx.compose.foundation.layout.c_2.l(Y.n_2.a,
                                16), y.e_2.a), f0.L_2.c(this.count), f0.L_2.a), p, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    M.p_2 p = (M.p_2) composer;
                    if ((((Number) changedArg).intValue() & 3) == 2 && p.B()) {
                        p.O();
                    } else {
                        k0.e_2 icon = Z4.b_2.D();
                        int count = this.count;
                        // With count 0 the label is "Add tags". With count 3 the "Tags ({0})"
                        // pattern goes to r6.l_2.S with 3 as its argument.
                        String label = count == 0 ? r6.l_2.S("Add tags") : r6.l_2.S("Tags ({0})", Integer.valueOf(count));
                        long tint;
                        // The tint is read from field A when there are no tags and from field a
                        // otherwise. Each branch first calls p.U with its own key, and the single
                        // p.p(false) after the if follows both, so every path makes one p.U call
                        // and one p.p call.
                        if (count == 0) {
                            p.U(-914626518);
                            tint = ((J.Y_2) p.k(J.a0_2.a)).A;
                        } else {
                            p.U(-914625270);
                            tint = ((J.Y_2) p.k(J.a0_2.a)).a;
                        }
                        p.p(false);
                        J.P0_2.a(icon, label, null, tint, p, 0, 4);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    M.p_2 p = (M.p_2) composer;
                    if ((((Number) changedArg).intValue() & 3) == 2 && p.B()) {
                        p.O();
                    } else {
                        r.r_2.a(androidx.compose.foundation.a_2.b(U3.o_2.O(androidx.compose.foundation.layout.c_2.l(Y.n_2.a,
                                16), y.e_2.a), f0.L_2.c(this.count), f0.L_2.a), p, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    M.p_2 p = (M.p_2) composer;
                    if ((((Number) changedArg).intValue() & 3) == 2 && p.B()) {
                        p.O();
                    } else {
                        // The name is picked by count % 6, so count 7 gives index 1, "Commands",
                        // and count 6 wraps back to "Promises".
                        J.S3_2.b((String) k5.o_2.j0(new String[]{r6.l_2.S("Promises"), r6.l_2.S("Commands"),
                                r6.l_2.S("Prayer"), r6.l_2.S("Sin"), r6.l_2.S("Holy Spirit"), r6.l_2.S("Prophecy")})
                                .get(this.count % 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, p, 0, 0, 131070);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
