/*
 * Produces loadDraftItem's result for the draft inside a coroutine scope, or null when there is no
 * draft.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.AzName
import kotlinx.coroutines.coroutineScope

class DraftItemLoader(
    private val draft: AzName?,
    private val vm: BibleViewModel,
) : suspend (ProduceStateScope<Pair<Any?, Any?>?>) -> Unit {

    override suspend fun invoke(st: ProduceStateScope<Pair<Any?, Any?>?>) {
        st.value = draft?.let { coroutineScope { loadDraftItem(it, vm) } }
    }
}
