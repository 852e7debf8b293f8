/*
 * Handles three kinds of callback, chosen by the constructor that built the instance. Mode 0
 * handles tapping an expandable entry, mode 1 handles picking an item from a sheet, and mode 2
 * fills a lazy list. The constructors store their arguments in shared untyped fields, and invoke
 * casts them back according to mode, so each field means something different per mode.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.actions.handleSelection
import app.bible.model.ChapterInfo
import app.data.SelectionItem

@Suppress("UNCHECKED_CAST")
class LanguageSelectionHandler private constructor(
    private val mode: Int,
    private val data: Any?,
    private val handler: Any?,
    private val payload: Any?,
    private val state: Any?,
    private val position: Int,
) : Function1<Any?, Unit> {

    /**
     * Sheet selection: data is the sheet's visibility flag, and handler is passed on to
     * handleSelection.
     */
    constructor(
        data: MutableState<Boolean>,
        handler: () -> Unit,
        payload: PanelControls,
        state: BibleViewModel,
        position: Int,
    ) : this(1, data, handler, payload, state, position)

    /**
     * List filling: data is the entry list (null allowed), handler is the selected state, and
     * payload is a string for the related section.
     */
    constructor(
        data: List<*>?,
        handler: MutableState<*>,
        state: BibleViewModel,
        position: Int,
        payload: String,
    ) : this(2, data, handler, payload, state, position)

    constructor(
        data: List<ChapterInfo>,
        handler: ((VerseRef) -> Unit)?,
        payload: String,
        position: Int,
        state: MutableIntState,
    ) : this(0, data, handler, payload, state, position)

    override fun invoke(value: Any?) {
        when (mode) {
            // Toggle the expanded entry and report it when it has a strong number
            0 -> {
                // Tapping the expanded index collapses it to -1, and any other index expands. For
                // example, with 3 open, tapping 3 gives -1 and reports nothing, while tapping 5
                // gives 5 and reports entry 5 if its strong is non-empty.
                val index = value as Int
                val state = state as MutableIntState
                state.intValue = if (state.intValue == index) -1 else index
                val item = (data as List<ChapterInfo>)[index]
                if (state.intValue == index && item.strong.isNotEmpty()) {
                    (handler as ((VerseRef) -> Unit)?)?.invoke(VerseRef(
                        position = position,
                        text = item.strong,
                        meaning = payload as String,
                        transliteration = item.transliteration,
                    ))
                }
            }

            // Close the sheet and handle the chosen entry
            1 -> {
                val selection = value as SelectionItem
                (data as MutableState<Boolean>).value = false
                handleSelection(position, selection, payload as PanelControls, state as BibleViewModel, handler as () -> Unit)
            }

            // Fill the lazy column with the entries and the related section
            else -> {
                val scope = value as LazyListScope
                val list = data as List<Any?>?
                val items = list ?: emptyList()
                val size = items.size
                val contentType = ListContentType(21, items)
                val selected = handler as MutableState<*>
                val repository = state as BibleViewModel
                val itemContent = ListItemContent(position, repository, selected, items)
                scope.items(size, null, contentType, composableLambdaInstance(-632812321, true, itemContent))
                if (list != null) {
                    val related = RelatedItemContent(repository, position, payload as String, selected, 0)
                    scope.item("related", null, composableLambdaInstance(-218309965, true, related))
                }
            }
        }
    }
}
