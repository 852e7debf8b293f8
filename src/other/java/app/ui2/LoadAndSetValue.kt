/*
 * Resets the produced value to null, then fills it with the result of running a LookupPassageTask
 * through TaskRunner.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.ui.TaskRunner

class LoadAndSetValue(
    val viewModel: BibleViewModel,
    val bookId: String,
    val versionCode: String,
) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(firstImage: ProduceStateScope<Any?>) {
        firstImage.value = null
        firstImage.value = TaskRunner.run(LookupPassageTask(viewModel, bookId, versionCode, null))
    }
}
