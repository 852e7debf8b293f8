/*
 * Looks up the parsed shape for a place id in a table shared on BibleVersions. The table is read
 * and parsed from study/placeshapes.tsv in the assets the first time any caller needs it.
 */
package app.ui2

import app.assets.AssetLines
import app.bible.BibleVersions
import app.bible.LineTransforms
import app.bible.ParsedResult
import app.bible.PlaceReference
import kotlinx.coroutines.CoroutineScope

internal class LoadPlaceShapesCoroutine(
    private val owner: BibleViewModel,
    private val placeSpec: PlaceReference,
) {
    suspend operator fun invoke(scope: CoroutineScope): ParsedResult? {
        val db = owner.context
        val code = placeSpec.id
        // Checked outside the lock so that later calls skip synchronization once the table exists.
        if (BibleVersions.placeShapes == null) {
            synchronized(BibleVersions.placeShapesLock) {
                // Checked again inside the lock because another thread may have filled the table
                // while this one waited.
                if (BibleVersions.placeShapes == null) {
                    // If reading or parsing throws, the table becomes an empty map instead of
                    // staying null. No later call reads the file again, and every lookup returns
                    // null. With duplicate keys, toMap keeps the value from the last line.
                    BibleVersions.placeShapes = try {
                        val loaded =
                            AssetLines.read(db.assets, "study/placeshapes.tsv")
                                .filter(LineTransforms(10))
                                .mapNotNull(LineTransforms(11))
                                .toMap()
                        loaded
                    } catch (t: Throwable) {
                        // Try to continue silently.
                        null
                    } ?: emptyMap()
                }
            }
        }
        // Null when the id has no entry.
        return BibleVersions.placeShapes?.get(code)
    }
}
