package app.ui2

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.bible.model.DrawnPath
import app.bible.model.TextStyleKey

/**
 * Applies [style] to [template] and records the result in [currentStylesState]. Variant 0 adds
 * it unless a path with the same id is already there; any other variant hands it to
 * [BibleViewModel.toggleStyle].
 */
internal fun updateStylePanelStyle(
    variant: Int,
    screen: BibleViewModel,
    template: DrawnPath,
    style: TextStyleKey,
    currentStylesState: SnapshotStateList<DrawnPath>,
) {
    when (variant) {
        0 -> {
            // A null result from applyStyle records nothing. A path whose id is already listed is
            // not added twice.
            screen.applyStyle(template, style)?.let { h ->
                if (currentStylesState.none { it.id == h.id }) currentStylesState.add(h)
            }
        }

        else -> {
            // A null result skips the toggle, so currentStylesState is left unchanged.
            val u = screen.applyStyle(template, style)
            if (u != null) BibleViewModel.toggleStyle(currentStylesState, u)
        }
    }
}
