/*
 * Fills the produced string state with the text that LocalizedStringSuspend returns for the
 * chapter id.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope

suspend fun ProduceStateScope<String>.LoadChapterJob(
    repository: BibleViewModel,
    key: String,
    chapterId: Int,
) {
    value = coroutineScope { app.ui2.LocalizedStringSuspend(chapterId, repository) }
}
