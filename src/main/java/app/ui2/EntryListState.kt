package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/** A list of pages shown one over another, the last on top, that [ListRemoveAction] steps back through or marks done. */
abstract class EntryListState(@JvmField val entries: SnapshotStateList<*>) {
    @JvmField val done: MutableState<Boolean> = mutableStateOf(false)
}
