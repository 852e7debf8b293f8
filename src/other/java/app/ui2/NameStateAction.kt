package app.ui2

import androidx.compose.runtime.MutableState
import app.bible.LayerUpdate
import app.bible.model.Layer

/**
 * Actions on a [Layer]'s name. Kind 0 saves the edited name held in [value] (a blank name is
 * ignored) and then clears [show]; kind 1 writes the layer's id and label into [value] and [show]
 * and sets the extra flag cell to false.
 */
class NameStateAction private constructor(
    private val kind: Int,
    private val id: Layer,
    private val value: MutableState<Any?>,
    private val show: MutableState<Any?>,
    private val extra: Any?,
) : () -> Unit {

    /**
     * Flag form: kind 1, with the flag cell carried in extra.
     */
    constructor(
        id: Layer,
        value: MutableState<Any?>,
        show: MutableState<Any?>,
        flag: MutableState<Any?>,
    ) : this(1, id, value, show, flag)

    /**
     * Save form: kind 0, with the repository carried in extra.
     */
    constructor(
        repository: BibleViewModel,
        id: Layer,
        value: MutableState<Any?>,
        show: MutableState<Any?>,
    ) : this(0, id, value, show, repository)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The cast throws if the cell holds anything but a String, null included.
                val name = value.value as String
                if (!name.isBlank()) {
                    (extra as BibleViewModel).updateLayer(id.id, LayerUpdate(name))
                }
                // show is cleared whether or not the name was saved.
                show.value = null
            }
            else -> {
                value.value = id.id
                show.value = id.label
                @Suppress("UNCHECKED_CAST")
                (extra as MutableState<Any?>).value = false
            }
        }
    }
}
