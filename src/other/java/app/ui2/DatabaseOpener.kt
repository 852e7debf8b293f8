/*
 * Imports a module under name inside runCatching, so any exception thrown while clearing, opening
 * or building comes back as a failed Result instead of escaping open.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope

class DatabaseOpener(
    private val engine: BibleViewModel,
    private val paths: List<String>,
    private val action: LambdaAction1,
    private val name: String,
    private val path: String,
    private val extra: String
) {
    suspend fun open(scope: CoroutineScope): Result<Int> {
        return runCatching {
            // The name's entry is removed under engine.lock before the import begins.
            synchronized(engine.lock) { engine.passages.remove(name) }
            val th = DispatchAction2(engine, name, 1)
            // Only a list of exactly one path ending in .db, in any letter case, is opened
            // directly; an empty list or several paths go through collect and build.
            if (paths.size == 1 && paths[0].lowercase().endsWith(".db")) {
                BibleImporter.openDatabase(engine.context, action(0), name, path.trim(), extra.trim(), th)
            } else {
                // Collect the source files, then build the module from them
                BibleImporter.build(engine.context, BibleImporter.collect(paths, action), name, path.trim(), extra.trim(), engine.settings.importOptions, th)
            }
        }
    }
}
