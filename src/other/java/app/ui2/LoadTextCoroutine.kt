/*
 * Feeds a produceState with a one-line preview of a commentary section read through the
 * BibleViewModel.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.CommentarySource

/**
 * Loads a section and publishes the first non-blank line of its trimmed text.
 */
internal class LoadTextCoroutine(
    private val level: Int,
    private val repository: BibleViewModel,
    private val code: String
) {
    suspend operator fun invoke(scope: ProduceStateScope<String?>) {
        // Reset first so that an earlier preview is not shown. The code "ai" and sources that are
        // not installed leave the value null.
        scope.value = null
        if (code == "ai") return
        val db = repository.context
        if (!CommentarySource.isInstalled(db, code)) return
        // A section with null text or with no non-blank line yields "". For trimmed text "Foo"
        // then "Bar", the value is "Foo".
        repository.loadSection(code, level).also { section ->
            scope.value = section?.text?.trim()
                ?.lineSequence()
                ?.firstOrNull { it.isNotBlank() } ?: ""
        }
    }
}
