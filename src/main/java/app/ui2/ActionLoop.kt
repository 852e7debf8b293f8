package app.ui2

// Consumes every pointer change in the final pass, forever.
suspend fun androidx.compose.ui.input.pointer.AwaitPointerEventScope.actionLoop(): Nothing {
    // Never returns normally; only an exception such as cancellation ends it.
    while (true) {
        val change = awaitPointerEvent(androidx.compose.ui.input.pointer.PointerEventPass.Final)
        for (finger in change.changes) finger.consume()
    }
}
