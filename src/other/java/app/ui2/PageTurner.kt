/*
 * Interprets one pointer gesture on the reading panel and hands it to one of several paths: handle
 * dragging, trackInk, a press, a long press, a tap, a double-tap zoom, pinch and pan transforms,
 * or a vertical fling. handleGesture waits for the first down and cancels any fling held in the
 * shared job reference. It then tries the cases in a fixed order and returns after the first one
 * that takes the gesture. The isBusy, canFlip and canScroll callbacks are read at each decision
 * point. A fling started at the end goes back into the same job reference, so the next touch
 * cancels it.
 */
package app.ui2

import android.os.SystemClock
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class PageTurner(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val reader: PageTouchController,
    private val isBusy: () -> Boolean,
    private val canFlip: () -> Boolean,
    private val canScroll: () -> Boolean,
    private val onEmpty: () -> Unit,
    private val pointerScope: PointerInputScope,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * As an AwaitPointerEventScope extension, this can run only inside an awaitPointerEventScope
     * block, and each call handles a single gesture that starts with a new down.
     */
    suspend fun AwaitPointerEventScope.handleGesture() {
        val ch = reader.panel
        val down = awaitFirstDown(requireUnconsumed = false)
        // Cancelling the previous fling first means a touch stops a running scroll before the new
        // gesture is interpreted.
        jobRef.element?.cancel()
        reader.viewModel.notifyTouch(reader.state)
        val type = down.type
        val isPen = type == PointerType.Stylus || type == PointerType.Eraser
        if (isPen) reader.viewModel.onPenDown()

        // Handle grabbing is tried only for non-ink pointers, and only once at least 600 ms have
        // passed since reader.lastFrameTime.
        if (!isInkPointer(down) && SystemClock.uptimeMillis() - reader.lastFrameTime >= 600L) {
            val k = reader.fontZoom
            // The hit area scales with fontZoom: at 1.5 a handle is grabbed within 42 px
            // horizontally and 84 px vertically of the panel's middle.
            val slop = 28f * k
            val x = down.position.x
            val y = down.position.y
            fun nearHandle(onStart: Boolean): Boolean {
                // A null handleX means that handle has no position, so it cannot be grabbed.
                if (abs(y - ch.height.floatValue / 2f) > k * 56f) return false
                val hx = reader.handleX(onStart) ?: return false
                return abs(x - hx) <= slop
            }
            // The start handle wins when both handles are within reach.
            val grabbedStart = when { nearHandle(true) -> true; nearHandle(false) -> false; else -> null }
            val start = grabbedStart

            if (start != null) {
                dragHandle(down, start, reader)
                return
            }
        }
        // An ink pointer goes straight to trackInk when not busy, and a pen may still do so while
        // busy if canFlip allows it.
        if (isInkPointer(down) && (!isBusy() || isPen && canFlip())) {
            trackInk(down, reader, emptyList())
            return
        }
        var skipTap: Boolean
        // The awaitPress pre-check runs only for finger touches when idle and scrollable;
        // otherwise skipTap starts false and the gesture falls through to the loop.
        if (isBusy() || type != PointerType.Touch || !canScroll()) {
            skipTap = false
        } else {
            val pending = ArrayList<PointerInputChange>()
            val result = awaitPress(down, viewConfiguration.touchSlop, pending)
            // Result 0 passes the buffered pending events on to trackInk, result 1 is handled as a
            // press at the down point, and result 2 continues into the loop with taps disabled.
            when (result.ordinal) {
                0 -> {
                    reader.gestureHandled = true
                    trackInk(down, reader, pending)
                    return
                }
                1 -> {
                    reader.gestureHandled = true
                    reader.onPress(down.position, down.pressure, hitAt(down, reader))
                    reader.commitGesture()
                    return
                }
                2 -> skipTap = true
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Within 600 ms of the last frame, if scrolling is off or the reader is busy, the gesture
        // is swallowed until every pointer lifts.
        if (SystemClock.uptimeMillis() - reader.lastFrameTime < 600L && (!canScroll() || isBusy())) {
            waitForRelease()
            return
        }

        var lastTime = down.uptimeMillis
        val tracker = VelocityTracker()
        tracker.addPosition(down.uptimeMillis, down.position)
        var moved = 0f
        var awaitLongPress = !skipTap
        var newInk: PointerInputChange? = null
        while (true) {
            val event = if (awaitLongPress && !skipTap && moved < viewConfiguration.touchSlop) {
                // The timeout is the rest of the long-press window: with a 500 ms timeout and the
                // last event 350 ms after the down, the wait is 150 ms, and it never drops below 1
                // ms.
                val timeout = (viewConfiguration.longPressTimeoutMillis - (lastTime - down.uptimeMillis)).coerceAtLeast(1L)
                withTimeoutOrNull(timeout) { awaitPointerEvent() }
            } else {
                awaitPointerEvent(PointerEventPass.Main)
            }
            if (event == null) {
                // Long press: no further event arrived before the timeout.
                if (reader.hasTargetAt(down.position)) {
                    onEmpty()
                    handleLongPress(down, reader)
                    return
                }
                // With no target at the down point, the long press is dropped and the loop keeps
                // tracking movement.
                awaitLongPress = false
                continue
            }
            val changes = event.changes
            lastTime = changes.first().uptimeMillis
            // A new ink pointer landing mid-gesture ends the loop and goes to trackInk; lifting
            // every pointer also ends the loop.
            newInk = changes.firstOrNull { it.pressed && !it.previousPressed && isInkPointer(it) }
            if (newInk != null || changes.none { it.pressed }) break

            // A second finger rules out both the tap and the fling for the rest of the gesture.
            if (changes.count { it.pressed } > 1) skipTap = true
            // Velocity is tracked only for the pointer that started the gesture.
            changes.firstOrNull { it.id == down.id }?.let { tracker.addPosition(it.uptimeMillis, it.position) }
            val zoom = event.calculateZoom()
            val pan = event.calculatePan()
            val centroid = event.calculateCentroid()
            // moved adds up pan distances, so back-and-forth jitter still counts toward the touch
            // slop.
            moved += pan.getDistance()
            if (centroid.isSpecified && (zoom != 1f || pan != Offset.Zero)) {
                reader.applyTransform(centroid, pan, zoom)
            }
            // Consuming moved changes keeps other handlers from reacting to the same movement.
            changes.forEach { if (it.positionChange() != Offset.Zero) it.consume() }
        }

        val ink = newInk
        if (ink != null) {
            trackInk(ink, reader, emptyList())
            return
        }
        // A tap needs no second finger and total movement under the touch slop; the code then
        // waits up to the double-tap timeout for another down.
        if (!skipTap && moved < viewConfiguration.touchSlop) {
            val second = withTimeoutOrNull(viewConfiguration.doubleTapTimeoutMillis) { awaitFirstDown() }
            if (second != null && !isInkPointer(second) &&
                (second.position - down.position).getDistance() < 48.dp.toPx()
            ) {
                // Double tap: toggle between the fitted scale and the last zoomed scale.
                waitForRelease()
                val layout = reader.currentLayout()
                if (layout != null) {
                    val fit = reader.fitScale(layout)
                    // With fit 2 and scale 2.02 the ratio is 1.01, which is within 0.02 of 1, so
                    // the panel counts as fitted and zooms to savedScale, at least 1.25.
                    val ratio = ch.scale.floatValue / fit
                    var f = 1f
                    if (abs(ratio - 1f) < 0.02f) {
                        f = ch.savedScale.coerceAtLeast(1.25f)
                    } else {
                        // When already zoomed, the ratio is remembered and f stays 1, so the
                        // transform heads back to the fitted scale.
                        ch.savedScale = ratio
                    }
                    // The factor passed is the target scale f·fit over the current scale: from
                    // scale 2 with fit 2 and f 1.25, the factor is 1.25.
                    reader.applyTransform(second.position, Offset.Zero, f * fit / ch.scale.floatValue)
                }
                return
            }
            // The single tap fires even when the second down was ink, and that ink pointer is then
            // handed to trackInk.
            reader.handleTap(down.position)
            if (second != null && isInkPointer(second)) {
                trackInk(second, reader, emptyList())
            }
            return
        }
        if (!skipTap) {
            // Velocity is uncapped on both axes, and only vertical speed above 300 px/s starts a
            // fling.
            val velocity = tracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE))
            if (abs(velocity.y) > 300f) {
                val decay = splineBasedDecay<Float>(pointerScope)
                // Storing the fling job in jobRef lets the next gesture's down cancel it.
                jobRef.element = coroutineScope.launch { reader.fling(velocity, decay) }
            }
        }
    }
}
