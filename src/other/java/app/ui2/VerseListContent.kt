/*
 * Fills a lazy list in a fixed order: a head item, one note row per entry of items, a verses item
 * when the passage has items, mentioned entries when expandedState holds a pair, and a sources
 * item last. Each section is added in that order on every call, so changing the order of the calls
 * changes the order on screen.
 */
package app.ui2

import app.bible.model.SwitchMapper
import app.bible.AzName
import app.bible.BibleMap
import app.bible.Illustration
import app.ui.TBibleAttr
import app.bible.Topic

class VerseListContent(
    @JvmField val items: List<*>,
    @JvmField val passage: TBibleAttr,
    @JvmField val notes: Illustration,
    @JvmField val vocabulary: BibleMap,
    @JvmField val onWordClick: () -> Any?,
    @JvmField val viewModel: BibleViewModel,
    @JvmField val onVerseClick: (Any?) -> Any?,
    @JvmField val onSourceClick: (Any?) -> Any?,
    @JvmField val expandedState: M.c0_2,
    @JvmField val initialIndex: Int,
    @JvmField val mentionedState: M.c0_2,
    @JvmField val mentionsVisible: M.c0_2,
    @JvmField val sourceItems: AzName,
    @JvmField val sourceFilter: Topic,
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        val lazyListScope = obj as s.h_2
        val headContent = HeadItemContent(
            passage,
            notes,
            vocabulary,
            onWordClick,
            viewModel,
            onVerseClick,
            onSourceClick,
            expandedState
        )
        s.h_2.X(lazyListScope, "head", U.a_2(-131902671, headContent, true), 2)
        val list = items
        val size = list.size
        val switchMapper = SwitchMapper(1)
        val itemRenderer = NoteItemRenderer(
            list,
            onVerseClick,
            viewModel,
            initialIndex,
            onSourceClick
        )
        s.h_2.Z(lazyListScope, size, switchMapper, U.a_2(2137852090, itemRenderer, true), 4)
        // An empty passage item list skips the verses item entirely, rather than adding an empty
        // one.
        if (!passage.items.isEmpty()) {
            val versesContent = VersesItemContent(passage, mentionedState, 1)
            s.h_2.X(lazyListScope, "verses", U.a_2(409766988, versesContent, true), 2)
        }
        // The state must hold null or a Pair whose second value is a List; null skips both
        // mentioned sections.
        val mentions = expandedState.value as Pair<*, *>?
        if (mentions != null) {
            val mentioned = mentions.second as List<*>
            if (!mentioned.isEmpty()) {
                val mentionedContent = SheetContentLambda(mentionsVisible, 0, mentioned)
                s.h_2.X(lazyListScope, "mentioned", U.a_2(1663148511, mentionedContent, true), 2)
            }
            // The rows depend only on mentionsVisible, so with visible true and an empty list this
            // still runs and adds zero rows.
            if (mentionsVisible.value as Boolean) {
                val switchMapper4x1 = SwitchMapper(2)
                val count = mentioned.size
                val itemKey = B.w_2(switchMapper4x1, 5, mentioned)
                val itemType = ListIndexLookup(0, mentioned)
                val itemContent = ItemContentRenderer(0, viewModel, mentionedState, mentioned)
                lazyListScope.Y(count, itemKey, itemType, U.a_2(-632812321, itemContent, true))
            }
        }
        val sourcesContent = PersonPlaceContent(
            passage,
            sourceItems,
            viewModel,
            sourceFilter,
            0
        )
        // The sources item is added whatever the earlier branches chose.
        s.h_2.X(lazyListScope, "sources", U.a_2(-296329944, sourcesContent, true), 2)
        return Unit
    }
}
