package app.ui2

// Consumes every pointer change in the final pass, forever.
suspend fun p0.C_2.actionLoop(): Nothing {
    // Never returns normally; only an exception such as cancellation ends it.
    while (true) {
        val change = b(p0.j_2.Final)
        for (finger in change.a) finger.a()
    }
}
