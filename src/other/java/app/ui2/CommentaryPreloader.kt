/*
 * Installs the commentaries pack when PackManager reports it missing, then calls ensureDefaults.
 * Each step has its own runCatching, so a failure in the first never skips the second.
 */
package app.ui2

import app.bible.CommentarySource
import app.bible.PackManager
import kotlinx.coroutines.CoroutineScope

class CommentaryPreloader(val viewModel: BibleViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both steps are best effort; failures are ignored
        runCatching {
            val ctx = viewModel.appContext
            if (!PackManager.isInstalled(ctx, "commentaries")) {
                CommentarySource.install(ctx)
            }
        }
        runCatching {
            PackManager.ensureDefaults(viewModel.appContext)
        }
    }

}
