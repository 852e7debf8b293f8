package app.ui2

import androidx.compose.runtime.snapshotFlow
import app.bible.BibleVersions
import app.bible.UsageTracker
import kotlinx.coroutines.delay

/** Reports "App opened" after a short delay, with the install flag, the
 *  screen kind and a bible, then collects a snapshot flow read from [vm]. */
internal suspend fun reportAppOpened(vm: BibleViewModel) {
    // Suspends three seconds before reading any state; cancellation during this wait sends no
    // event.
    delay(3_000L)
    val newInstall = vm.newInstall
    val screen = when (vm.screenKind.value) {
        TabletKind.Phone -> "phone"
        TabletKind.Small -> "small tablet"
        TabletKind.Large -> "tablet"
    }
    // first selection whose book number is under 1000, else the default bible
    val bible = vm.tabs.firstOrNull { it.book.intValue < 1_000 }
        ?.translation() ?: BibleVersions.all().first().code
    UsageTracker.trackEvent(
        "App opened",
        mapOf(
            "new_install" to newInstall,
            "screen" to screen,
            "bible" to bible,
        ),
    )

    var latest: Any? = null
    // snapshotFlow never completes on its own, so this suspends until the caller is cancelled,
    // keeping only the latest emission.
    snapshotFlow { appOpenedWatch(vm) }.collect { latest = it }
}
