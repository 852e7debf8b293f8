/*
 * Installs the commentaries pack when PackManager reports it missing, then reads the installed packs (loadInstalled).
 * Each step has its own runCatching, so a failure in the first never skips the second.
 */
package app.ui2

import app.bible.Commentaries
import app.bible.PackManager
import kotlinx.coroutines.CoroutineScope

class CommentaryPreloader(val viewModel: BibleViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both steps are best effort; failures are ignored
        runCatching {
            val ctx = viewModel.context
            if (!PackManager.isAvailable(ctx, "commentaries")) {
                // The built-in commentary, copied from the assets.
                Commentaries.file(ctx, "ai")
            }
        }
        runCatching {
            PackManager.loadInstalled(viewModel.context)
        }
    }

}
