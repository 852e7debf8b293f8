/*
 * A suspend producer that runs TextTask for the chapter key and source through runOnIo and stores
 * the result as the produce-state's value.
 */
package app.verse


import app.ui2.BibleViewModel
import androidx.compose.runtime.ProduceStateScope
import app.ui.runOnIo

class TextLoader(private val repository : BibleViewModel , private val chapterKey : String , private val source : TextSource  ) : suspend (ProduceStateScope<Any?>) -> Unit {

    override suspend fun invoke(pageState : ProduceStateScope<Any?>  ) {
        pageState.value = runOnIo(TextTask(repository, chapterKey, source, null))
    }

}
