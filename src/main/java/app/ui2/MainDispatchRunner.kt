package app.ui2

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * MainDispatchRunner
 *
 * Waits for the next pointer event in the main pass and returns it.
 */
suspend fun AwaitPointerEventScope.MainDispatchRunner(): PointerEvent =
    awaitPointerEvent(PointerEventPass.Main)
