/*
 * Runs ItemLoader for the index through runOnIo and sets the produced state to the result.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.ui.runOnIo

internal suspend fun ProduceStateScope<Any?>.StateLoader2(source: BibleViewModel, index: Int) {
    val new = runOnIo (ItemLoader (source, index, null))
    this.value = new
}
