package app.ui2

import app.bible.model.Anchor

/**
 * Suspends until [controller] has handled [anchor].
 */
suspend fun refreshSuspend3(
    controller: PageTouchController,
    anchor: Anchor
) {
    // Completes only when animateRegion returns for this anchor.
    controller.animateRegion(anchor)
}
