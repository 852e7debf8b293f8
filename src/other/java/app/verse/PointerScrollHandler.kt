package app.verse

import e0.c_2
import geometry.offsetOf
import p0.C_2
import p0.i_2
import p0.j_2
import p0.q_2
import p0.s_2

class PointerScrollHandler(private val state: ReaderCanvas, private val sensitivity: Float) {
    // Reads pointer events on the canvas: a press with button bits 0x42 may start a drag,
    // scroll events pan the canvas or, with modifier bit 0x1000, zoom it.
    suspend fun run(scope: C_2) {
        // The loop has no exit condition. It runs until the surrounding coroutine stops it.
        while (true) {
            val event = scope.b(j_2.Main) as i_2
            val isPress = q_2.d(event.e, 1)
            val canvas = state
            val changes = event.a
            val reader = canvas.reader
            if (isPress && (event.c and 0x42) != 0) {
                val change = k5.n_2.P0(changes as List<*>) as s_2?
                if (change != null) {
                    reader.noteInteraction(canvas.pageKey)
                    // Any qualifying press counts as an interaction, even when no drag starts.
                    if (canvas.isDraggable(change.c)) {
                        change.a()
                        trackDrag(scope, change, canvas)
                    }
                }
            } else if (q_2.d(event.e, 6)) {
                val change = k5.n_2.P0(changes as List<*>) as s_2?
                if (change != null) {
                    val delta = change.j
                    // A zero delta is ignored entirely, so no interaction is noted.
                    if (!c_2.c(delta, 0L)) {
                        reader.noteInteraction(canvas.pageKey)
                        val modifiers = event.d
                        if ((modifiers and 0x1000) != 0) {
                            // Zoom by a fixed step per event, direction taken from the vertical delta.
                            val factor = if (c_2.f(delta) < 0f) 1.1f else 0.9090909f
                            canvas.transform(change.c, 0L, factor)
                        } else {
                            // With modifier bit 1 and no horizontal delta, the vertical delta pans horizontally.
                            val shift = (modifiers and 1) != 0
                            val pan = if (shift && c_2.e(delta) == 0f) {
                                offsetOf(-c_2.f(delta) * sensitivity, 0f)
                            } else {
                                // The pan is opposite to the delta and scaled. A vertical delta of
                                // 10 with sensitivity 2 pans by -20.
                                offsetOf(-c_2.e(delta) * sensitivity, -c_2.f(delta) * sensitivity)
                            }
                            canvas.transform(change.c, pan, 1f)
                        }
                        change.a()
                    }
                }
            }
        }
    }
}
