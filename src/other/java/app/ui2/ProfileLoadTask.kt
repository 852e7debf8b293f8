package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope

/** Computes the value for one index of [chapter] and publishes it to this state. */
internal suspend fun ProduceStateScope<Any?>.loadProfile(
    vm: BibleViewModel, idx: Int, chapter: ChapterSelection,
) {
    // The value is assigned only after coroutineScope returns, so a failure leaves the previous
    // value in place.
    value = coroutineScope {
        profileFetch(vm, idx, chapter)
    }
}
