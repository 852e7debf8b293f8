/*
 * A suspend producer that sets a produce-state's value to the result of ChapterListTask, run
 * through runOnIo, or to null when chapterKey is null.
 */
package app.verse


import app.ui2.BibleViewModel
import androidx.compose.runtime.ProduceStateScope
import app.bible.ChapterSource
import app.ui.runOnIo

class ChapterListLoader(private val chapterKey: String?, private val repository: BibleViewModel, private val source: ChapterSource, private val translation: String ) : suspend (ProduceStateScope<Any?>) -> Unit {

    override suspend fun invoke(pageState : ProduceStateScope<Any?> ) {
        // chapterKey only decides whether the load runs. Its value is not passed to the task.
        val chapters = chapterKey?.let {
            runOnIo(ChapterListTask(source, repository, translation, null))
        }

        pageState.value = chapters
    }

}
