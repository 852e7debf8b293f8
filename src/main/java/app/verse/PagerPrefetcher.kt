/*
 * A suspend function object that, when run in a coroutine, jumps the held lazy list straight to
 * item zero without animation.
 */
package app.verse

class PagerPrefetcher(private val pager: androidx.compose.foundation.lazy.LazyListState ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        pager.scrollToItem(0)
    }

}
