/*
 * Takes the stored highlights for group and id, drops those whose version equals chapter, reloads
 * each remaining version once, and returns them grouped by version.
 */
package app.ui2

import app.bible.model.Highlight

class GroupReloadJob(
    private val group: Int,
    private val id: Int,
    private val owner: BibleViewModel,
    private val chapter: String
) {
    suspend operator fun invoke(): Map<String, List<Highlight>> {
        val localHighlights = owner.highlightStore.highlightsFor(group, id)
        val otherVersionHighlights = localHighlights.filter { it.version != chapter }

        val highlightsByVersion = otherVersionHighlights.groupBy { it.version }

        // Highlights in versions A, A, B give two reloads.
        highlightsByVersion.forEach { (versionCode, _) ->
            owner.reloadHighlights(
                versionCode,
                group,
                id
            )
        }

        return highlightsByVersion
    }
}
