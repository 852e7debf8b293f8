/*
 * Compose snapshot state for one reader section, made of parallel lists of verse kinds, texts and
 * expanded flags, a list of leading slots, and flags for expansion, ordering and optional leading
 * and trailing slots. buildItems derives the visible items from this state: an optional panel item
 * followed by at most two layout items. normalize brings the lists and flags back within the
 * limits that layoutItems and createPanel rely on, such as at most two secondary verses and
 * matching list sizes.
 */
package app.ui2

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

class ReaderSectionState {

    val leadingSlots = SnapshotStateList<Any>()
    /**
     * verses, texts and expandedFlags are indexed together; addVerse and removeAt change all three
     * at the same index.
     */
    val verses = SnapshotStateList<SlotKind>()
    val texts = SnapshotStateList<String>()
    val expandedFlags = SnapshotStateList<Boolean>()
    val leadingSubitems = MutableList(3) { SnapshotStateList<Any>() }
    val trailingSubitems = MutableList(3) { SnapshotStateList<Any>() }

    val reversed = mutableStateOf(false)
    val expanded = mutableStateOf(false)
    val selectedVerse = mutableStateOf<Int?>(null)
    val scale = mutableFloatStateOf(0.5f)
    val secondaryFlag = mutableStateOf(false)
    val position = mutableIntStateOf(0)

    val pending = mutableStateOf<AnchorPosition?>(null)
    val commentary = mutableStateOf<ChapterSelection?>(null)
    val leadingSlot = mutableStateOf(false)
    val trailingSlot = mutableStateOf(false)
    val spacing = mutableFloatStateOf(0.6f)

    /**
     * The default index is secondaryCount, so with a trailing slot a new verse goes in before it:
     * three verses with the slot give index 2, and the slot's verse stays last.
     */
    fun addVerse(kind: SlotKind, index: Int = secondaryCount, commentary: String = "") {
        verses.add(index, kind)
        texts.add(index, commentary)
        expandedFlags.add(index, true)
    }

    /**
     * The leading panel needs at least two leading slots and uses the last one; the trailing panel
     * uses the last verse, and the leading case wins when both apply.
     */
    fun createPanel(): ReaderItem? {
        return when {
            hasLeadingSlot && leadingSlots.size >= 2 ->
                BookSlot(leadingSlots.lastIndex)

            hasTrailingSlot && verses.isNotEmpty() ->
                NoteSlot(verses.last(), verses.lastIndex)

            else -> null
        }
    }

    val isExpanded get() = expanded.value
    val hasLeadingSlot get() = leadingSlot.value
    val hasTrailingSlot get() = trailingSlot.value
    val getCommentary get() = commentary.value

    /**
     * Every read rebuilds the full item list.
     */
    val count get() = buildItems().size

    fun buildItems(): List<ReaderItem> {
        val panel = createPanel()
        val items = layoutItems()
        return listOfNotNull(panel) + items
    }

    fun layoutItems(): List<ReaderItem> {
        // When collapsed with leading slots, one secondary gives a note and a book ordered by the
        // reversed flag, and none gives up to two books; otherwise up to two notes are shown,
        // which is empty when there are no secondaries.
        return if (!isExpanded && leadingCount > 0) {
            if (secondaryCount > 0) {
                val note = NoteSlot(verses[0], 0)
                val book = BookSlot(0)
                if (isReversed) listOf<ReaderItem>(note, book)
                else listOf<ReaderItem>(book, note)
            } else {
                (0 until leadingCount).take(2).map {
                    BookSlot(it)
                }
            }
        } else {
            (0 until secondaryCount).take(2).map {
                NoteSlot(verses[it], it)
            }
        }
    }

    /**
     * The last verse belongs to the trailing slot when that slot is on, so four verses give three
     * secondaries.
     */
    val secondaryCount
        get() = verses.size - if (hasTrailingSlot) 1 else 0

    val isReversed get() = reversed.value
    val leadingCount
        get() = leadingSlots.size - if (hasLeadingSlot) 1 else 0

    fun normalize() {
        while (texts.size < verses.size)
            texts.add("")
        while (expandedFlags.size < verses.size)
            expandedFlags.add(true)

        // The trailing slot is turned off when there is no verse left to hold it.
        if (hasTrailingSlot && verses.isEmpty()) {
            setTrailingSlot(false)
        }

        if (hasLeadingSlot && leadingSlots.size < 2) {
            setLeadingSlot(false)
        }

        // Extra secondaries are removed from just before the trailing verse, so the trailing verse
        // stays last.
        while (secondaryCount > 2) {
            removeAt(secondaryCount - 1)
        }

        // Two secondaries force expanded and none forces collapsed, while exactly one leaves the
        // flag unchanged.
        if (secondaryCount == 2) {
            setExpanded(true)
        }

        if (secondaryCount == 0) {
            setExpanded(false)
        }

        // When collapsed with a secondary, at most one leading slot is kept besides the leading
        // panel's slot, which stays at the end.
        if (!isExpanded && secondaryCount > 0) {
            while (leadingCount > 1) {
                leadingSlots.removeAt(leadingCount - 1)
            }
        }

        while (leadingCount > 2) {
            leadingSlots.removeAt(leadingCount - 1)
        }

        // The position is clamped to 0 through the last slot index, and to 0 when the list is
        // empty.
        setPosition(
            position.intValue.coerceIn(
                0, (leadingSlots.size - 1).coerceAtLeast(0)
            )
        )

        if (leadingSlots.size < 2) {
            setSecondaryFlag(false)
        }
    }

    fun removeAt(i: Int) {
        verses.removeAt(i)
        texts.removeAt(i)
        expandedFlags.removeAt(i)
    }

    fun setPosition(v: Int) {
        this.position.intValue = v
    }

    fun setExpanded(v: Boolean) {
        this.expanded.value = v
    }

    fun setLeadingSlot(v: Boolean) {
        this.leadingSlot.value = v
    }

    fun setTrailingSlot(v: Boolean) {
        this.trailingSlot.value = v
    }

    fun setSecondaryFlag(v: Boolean) {
        this.secondaryFlag.value = v
    }

    fun setScale(v: Float) {
        this.scale.floatValue = v
    }

    fun setReversed(v: Boolean) {
        this.reversed.value = v
    }
}
