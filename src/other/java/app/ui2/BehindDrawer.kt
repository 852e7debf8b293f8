package app.ui2

import com.tortabex.app.ui.drawBackdropLayer
import com.tortabex.app.ui.drawOutlineCutout

class BehindDrawer(
    private val backdrop: BackdropState,
    private val shape: y.d_2,
    private val overlay: i0.b_2,
    private val highlightCornerRadius: Float,
    private val anchorOffset: M.c0_2,
) : (h0.d_2) -> Unit {
    override fun invoke(f: h0.d_2) {
        val layer = backdrop.layer ?: return
        val canvas = f.F().i()
        // Draws nothing on a canvas without hardware acceleration.
        if (!f0.c_2.a(canvas).isHardwareAccelerated) {
            return
        }
        val size = f.c()
        val layoutDirection = f.getLayoutDirection()
        val outline = shape.a(size, layoutDirection, f)
        val h = f0.L_2.h()
        when (outline) {
            is f0.G -> f0.J_2.a(h, outline.a)
            is f0.H -> f0.J_2.c(h, outline.a)
            is f0.F -> f0.J_2.b(h, outline.a)
        }
        // Only f0.H outlines supply a corner radius; other outline types use zero.
        val cornerRadius = when (outline) {
            is f0.H -> e0.a_2.b(outline.a.e)
            else -> 0.0f
        }
        drawOutlineCutout(
            f,
            E3.p_2.q(0L, f.c()),
            cornerRadius,
            h
        )
        val drawContext = f.F()
        val previousSize = drawContext.n()
        drawContext.i().k()
        // The previous state is restored in finally, so the clip never outlives this call, even if
        // drawing throws.
        try {
            // Далі малюємо лише в межах контуру
            (drawContext.i_3 as F4.i_2).i(h, 1)
            drawBackdropLayer(
                f,
                layer,
                overlay,
                E3.p_2.q(0L, f.c()),
                e0.c_2.h((backdrop.positionState.value as e0.c_2).a, (anchorOffset.value as e0.c_2).a),
                highlightCornerRadius,
            )
        } finally {
            M.i0_2.A(drawContext, previousSize)
        }
    }
}
