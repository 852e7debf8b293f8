package app.ui2

import M.p0_2
import app.bible.ui.HttpClient

internal suspend fun app.ui2.StateLoader2(source: BibleViewModel, index: Int) {
    // Suspends until the loader finishes, then the result replaces the current value.
    val new = HttpClient.execute (ItemLoader (source, index, null))
    this.setValue(new)
}
