package app.ui2

import kotlinx.coroutines.withContext

/** Fetches entries on [vm]'s dispatcher and adds those not yet present
 *  to each keyed list, then always calls [BibleViewModel.endMerge]. */
internal suspend fun syncMerge(vm: BibleViewModel, a: Int, b: Int, source: String) {
    try {
        // Only the fetch runs on vm.dispatcher; merging happens back in the caller's context.
        val pulled = withContext(vm.dispatcher) {
            syncFetch(vm, a, b, source)
        }
        pulled.forEach { (type, server) ->
            val existing = vm.storedList(type, a, b)
            // Ids already stored are skipped; duplicate ids within the server list itself are all
            // added.
            val known = existing.mapTo(HashSet()) { it.id }
            existing += server.filterNot { known.contains(it.id) }
        }
    } finally {
        // Runs on success, failure or cancellation.
        vm.endMerge()
    }
}
