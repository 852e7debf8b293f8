package app.verse

import com.tortabex.app.ui.HighlightEffects

class HighlightDrawer(private val host: HighlightHost, private val background: i0.b_2, private val pool: MutableList<i0.b_2>, private val factory: f0.z_2, private val selection: M.c0_2, private val alpha: Float) : (v0.F) -> Unit {

    override fun invoke(drawScope: v0.F) {
        val items = host.overlay.snapshot().items as k5.a_2
        // The selection is only read when the overlay has items.
        val selectedRect = if (items.isNotEmpty()) selection.value as t0.p_2? else null

        val dragRect = if (selectedRect != null) {
            HighlightEffects.coordinatesOffset(selectedRect, 0L)
        } else null

        // With no items or no selection, only the default content is drawn.
        if (dragRect == null) {
            drawScope.b()
            return
        }

        val canvasContext = drawScope.c
        val nativeCanvas = canvasContext.i.i()

        val isHardwareAccelerated = f0.c_2.a(nativeCanvas).isHardwareAccelerated()

        if (isHardwareAccelerated) {
            h0.d_2.L(drawScope, background, ContentRecorder(drawScope, 0))
            k5.F.s(drawScope, background)

            val cachedPaints = pool
            val growFactory = factory
            val maxItems = items.a()

            // The pool grows to the item count and never shrinks, so paints are reused by index on
            // later frames.
            while (cachedPaints.size < maxItems) { cachedPaints.add(growFactory.b()) }

            items.forEachIndexed { currentIndex, item ->
                val selectionInfo = item as HighlightShape
                val fillRect = selectionInfo.bounds
                val availableRect = selectionInfo.cornerRadius

                // xor flips the sign bits of both packed coordinates, i.e. negates the offset
                val selectPath = fillRect.p(dragRect.a xor -9223372034707292160L)
                val clipPath = f0.L_2.h()

                val radius = A6.i_2.c(availableRect, availableRect)
                val cornerRadius = A6.i_2.c(e0.a_2.b(radius), e0.a_2.c(radius))
                val corners = e0.e_2(selectPath.a, selectPath.b, selectPath.c, selectPath.d, cornerRadius, cornerRadius, cornerRadius, cornerRadius)

                f0.J_2.c(clipPath, corners)
                HighlightEffects.drawRoundedFrame(drawScope, selectPath, availableRect, clipPath)

                val drawContext = canvasContext.i
                val savedSize = drawContext.n()

                // The state saved above is restored in finally, so a failing draw cannot leave
                // this item's clip on the next one.
                drawContext.i().k()

                try {
                    (drawContext.i_3 as F4.i_2).i(clipPath, 1)

                    HighlightEffects.drawLayerRegion(drawScope, background, cachedPaints[currentIndex], selectPath, 0L, alpha)
                } finally {
                    M.i0_2.A(drawContext, savedSize)
                }
            }
        } else {
            // Without hardware acceleration the highlight effects are skipped entirely.
            drawScope.b()
        }
    }
}
