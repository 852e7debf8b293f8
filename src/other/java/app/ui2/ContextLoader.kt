/*
 * Returns a PassageIndex through getOrCreate, whose factory builds one from the owning view
 * model's context.
 */
package app.ui2

import app.bible.PassageIndex
import kotlinx.coroutines.CoroutineScope

class ContextLoader(private val owner: BibleViewModel) {
    suspend operator fun invoke(scope: CoroutineScope): PassageIndex {
        val context = owner.context
        return PassageIndex.getOrCreate { PassageIndex(context) }
    }
}
