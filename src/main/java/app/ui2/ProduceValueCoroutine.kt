/*
 * Serves as a produceState body: runs a StrongNameLookup for the given translation and verse
 * inside a child coroutine scope and publishes its result as the state's value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.model.VerseRef
import kotlinx.coroutines.coroutineScope

class ProduceValueCoroutine(
    private val viewModel: BibleViewModel,
    private val translationId: String,
    private val loader: VerseRef,
) : suspend (ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(p1: ProduceStateScope<Any?>) {
        p1.value = coroutineScope {
            StrongNameLookup(viewModel, translationId, loader).run()
        }
    }
}
