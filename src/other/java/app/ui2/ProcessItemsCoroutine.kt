package app.ui2

import app.bible.BibleVersion
import app.bible.StudyUtils
import app.io.Databases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Opens each item's database and hands it to the owner unless it is to be skipped. */
internal class ProcessItemsCoroutine(
    private val owner: BibleViewModel,
    private val items: ArrayList<BibleVersion>,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        items.forEach {
            // A failing item is ignored and the next one is processed.
            runCatching {
                // use closes the database whether the item is skipped, imported or throws.
                Databases.open(owner.context.storage(), it.path, false, false, 6).use { db ->
                    if (StudyUtils.shouldSkip(db)) return@use
                    // Runs MainThreadUpdate on Main before each import. The import then continues
                    // on the caller's context.
                    withContext(Dispatchers.Main, MainThreadUpdate(owner))
                    BibleViewModel.importDatabase(owner, db, it.key, null)
                }
            }
        }
    }
}
