package app.ui2

import androidx.compose.runtime.ProduceStateScope

/**
 * Publishes bookData's result for pageIndex, computed inside withIo, as the produced state's
 * value.
 */
internal suspend fun ProduceStateScope<Pair<Int, Int>?>.loadState(database: BibleViewModel, pageIndex: Int) {
    value = withIo { bookData(database, pageIndex) }
}
