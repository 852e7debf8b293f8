package app.ui2

/**
 * Suspends inside o.m1_2.d, handing onResult and scope to the kind-3 tap lambda.
 */
class PagesLoadCoroutine(
    val timeline: TimelineState,
    val onResult: (Any?) -> Unit
) : suspend (p0.F) -> Unit {
    override suspend fun invoke(scope: p0.F) {
        // Gesture detection on the pointer scope, forwarding taps to the timeline
        o.m1_2.d(scope, null, null, TimelineTapLambda(timeline, onResult, scope, 3))
    }
}
