/*
 * Emits a sequence of labelled actions through J.p_2.b for either a VerseRef or a MineItem, and
 * the constructor used fixes both type and what value holds. Of the three invoke arguments, only
 * the second (an M.p_2) and the third (a Number of flags) are read. For each entry, the callback
 * is read with composer.K and is only replaced and stored with composer.e0 when one of its input
 * checks is true or the read value is M.l_2.a. Every composer.U call is matched by a composer.p
 * call, even where a conditional entry is left out, and some entries appear only when the data or
 * availability allows.
 */
package app.ui2

import app.bible.model.VerseRef

class DropdownMenuContent : (Any?, Any?, Any?) -> Any? {

    /**
     * Selects the branch in invoke: the VerseRef constructor sets 0, and the MineItem constructor
     * sets 1. Any value other than 0 takes the MineItem branch.
     */
    val type: Int
    /**
     * Holds the VerseRef when type is 0 and the MineItem when type is 1, and invoke casts it
     * according to type.
     */
    val value: Any
    val viewModel: BibleViewModel
    /**
     * Passed to ReaderMenuAction in the verse branch and to MineOpenAction in the item branch, and
     * checked through composer.d because it is an Int.
     */
    val index: Int
    /**
     * In the verse branch it feeds VerseMenuAction and ReaderMenuAction. In the item branch it is
     * the move callback, and null leaves the move entry out.
     */
    val action: (() -> Any?)?
    val label: String?
    val expandedState: M.c0_2<*>
    /**
     * Passed only to ChapterInfoAction and MineNoteAction, whereas expandedState goes to every
     * action built in invoke except MineRemoveAction.
     */
    val dialogState: M.c0_2<*>

    constructor(
        item: MineItem,
        viewModel: BibleViewModel,
        index: Int,
        action: (() -> Any?)?,
        label: String?,
        expandedState: M.c0_2<*>,
        dialogState: M.c0_2<*>
    ) {
        type = 1
        value = item
        this.viewModel = viewModel
        this.index = index
        this.action = action
        this.label = label
        this.expandedState = expandedState
        this.dialogState = dialogState
    }

    constructor(
        action: (() -> Any?)?,
        viewModel: BibleViewModel,
        verse: VerseRef,
        index: Int,
        label: String?,
        expandedState: M.c0_2<*>,
        dialogState: M.c0_2<*>
    ) {
        type = 0
        this.action = action
        this.viewModel = viewModel
        value = verse
        this.index = index
        this.label = label
        this.expandedState = expandedState
        this.dialogState = dialogState
    }

    /**
     * first is never read, and second must be an M.p_2 and third a Number, or the casts throw
     * ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (type) {
            0 -> {
                val composer = second as M.p_2
                val changed = (third as Number).toInt()
                // Only bits 0x01 and 0x10 of changed are tested, and composer.B() is called only
                // when they equal 16. Changed 16 can skip every entry, while 0 or 17 gives a value
                // other than 16 and always emits them.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val verseActionLabel = VerseMenuLabels.verseAction
                    composer.U(-1224400529)
                    val verse = value as VerseRef
                    // Uses or rather than ||, so all three checks run on every pass even when an
                    // earlier one is already true.
                    val verseInvalid = composer.f(action) or composer.h(viewModel) or composer.f(verse)
                    var onVerseAction = composer.K()
                    val empty = M.l_2.a
                    if (verseInvalid || onVerseAction === empty) {
                        // The last argument picks the variant: 0 here, and 1 for the read-aloud
                        // entry built from the same three inputs.
                        onVerseAction = VerseMenuAction(action, viewModel, verse, expandedState, 0)
                        composer.e0(onVerseAction)
                    }
                    composer.p(false)
                    J.p_2.b(verseActionLabel, onVerseAction as () -> Any?, null, null, null, false, null, null, null, composer, 6, 508)
                    // Looked up on every pass from the verse's book, chapter and verse numbers,
                    // and its result decides whether the next entry exists.
                    val info = viewModel.repository.chapterInfo(verse.bookId, verse.chapter, verse.verse)
                    composer.U(505514644)
                    // A null result, or text that is empty or only whitespace, leaves the entry
                    // out, yet the composer.U call made just above is still matched by composer.p
                    // further down.
                    if (info != null && !info.text.isBlank()) {
                        val infoLabel = VerseMenuLabels.chapterInfo
                        composer.U(-1224400529)
                        val infoInvalid = composer.h(viewModel) or composer.f(verse) or composer.f(info)
                        var onInfo = composer.K()
                        if (infoInvalid || onInfo === empty) {
                            onInfo = ChapterInfoAction(viewModel, verse, info, expandedState, dialogState, 0)
                            composer.e0(onInfo)
                        }
                        composer.p(false)
                        J.p_2.b(infoLabel, onInfo as () -> Any?, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    composer.p(false)
                    val readAloudLabel = VerseMenuLabels.readAloudHere
                    composer.U(-1224400529)
                    val readAloudInvalid = composer.f(action) or composer.h(viewModel) or composer.f(verse)
                    var onReadAloud = composer.K()
                    if (readAloudInvalid || onReadAloud === empty) {
                        onReadAloud = VerseMenuAction(action, viewModel, verse, expandedState, 1)
                        composer.e0(onReadAloud)
                    }
                    composer.p(false)
                    // Unlike the untagged entries, this one gets a modifier tagged readAloudHere
                    // and passes 390 and 504 where those pass 6 and 508.
                    J.p_2.b(
                        readAloudLabel, onReadAloud as () -> Any?, androidx.compose.ui.platform.a_2.a(Y.n_2.a, "readAloudHere"), null, null,
                        false, null, null, null, composer, 390, 504
                    )
                    // Checked on every pass, and when it is false both the reader entry and its
                    // callback step are skipped.
                    if (viewModel.reader().isAvailable()) {
                        val readerLabel = VerseMenuLabels.readerAction
                        composer.U(-1224400529)
                        val readerInvalid = composer.h(viewModel) or composer.d(index) or composer.f(label) or composer.f(action)
                        var onReader = composer.K()
                        if (readerInvalid || onReader === empty) {
                            onReader = ReaderMenuAction(viewModel, index, label, action, expandedState, 0)
                            composer.e0(onReader)
                        }
                        composer.p(false)
                        J.p_2.b(readerLabel, onReader as () -> Any?, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                }
                return Unit
            }
            else -> {
                val composer = second as M.p_2
                val changed = (third as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val openLabel = MineMenuLabels.open
                    composer.U(-1224400529)
                    // The cast holds because only the MineItem constructor sets type to 1.
                    val item = value as MineItem
                    val openInvalid = composer.f(item) or composer.h(viewModel) or composer.d(index)
                    var onOpen = composer.K()
                    val empty = M.l_2.a
                    if (openInvalid || onOpen === empty) {
                        onOpen = MineOpenAction(expandedState, item, viewModel, index)
                        composer.e0(onOpen)
                    }
                    composer.p(false)
                    J.p_2.b(openLabel, onOpen as () -> Any?, null, null, null, false, null, null, null, composer, 6, 508)
                    composer.U(-130844019)
                    // Read once into a local, so the null check and the LinkTargetAction argument
                    // see the same value, and a null target leaves the entry out.
                    val target = item.target
                    if (target != null) {
                        // This label is built through U.f_2.b with ViewModelContent(viewModel, 8)
                        // rather than taken from MineMenuLabels.
                        val targetLabel = U.f_2.b(-1448374822, ViewModelContent(viewModel, 8), composer)
                        composer.U(-1746271574)
                        val targetInvalid = composer.h(viewModel) or composer.f(target)
                        var onTarget = composer.K()
                        if (targetInvalid || onTarget === empty) {
                            onTarget = LinkTargetAction(viewModel, target, expandedState, 0)
                            composer.e0(onTarget)
                        }
                        composer.p(false)
                        J.p_2.b(targetLabel, onTarget as () -> Any?, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    composer.p(false)
                    composer.U(-130835617)
                    // Present only when the item has a note, and its callback is rebuilt on a
                    // check of item alone.
                    if (item.note != null) {
                        val noteLabel = MineMenuLabels.note
                        composer.U(-1746271574)
                        val noteInvalid = composer.f(item)
                        var onNote = composer.K()
                        if (noteInvalid || onNote === empty) {
                            onNote = MineNoteAction(item, expandedState, dialogState, 15)
                            composer.e0(onNote)
                        }
                        composer.p(false)
                        J.p_2.b(noteLabel, onNote as () -> Any?, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    composer.p(false)
                    composer.U(-130831568)
                    val modifier = Y.n_2.a
                    // A null action leaves the move entry out, and otherwise DismissAction wraps
                    // it together with expandedState.
                    val moveAction = action
                    if (moveAction != null) {
                        val moveLabel = MineMenuLabels.move
                        composer.U(-1633490746)
                        val moveInvalid = composer.f(moveAction)
                        var onMove = composer.K()
                        if (moveInvalid || onMove === empty) {
                            onMove = DismissAction(moveAction, expandedState, 3)
                            composer.e0(onMove)
                        }
                        composer.p(false)
                        J.p_2.b(
                            moveLabel, onMove as () -> Any?, androidx.compose.ui.platform.a_2.a(modifier, "mineMove"), null, null, false, null,
                            null, null, composer, 390, 504
                        )
                    }
                    composer.p(false)
                    // Picks how the item is removed, depending on what kind of entry it is.
                    val removal: (() -> Any?)?
                    if (item.bookmark != null) {
                        // bookmark is tested first, then highlight, then isSaved, so an item with
                        // both a bookmark and a highlight gets kind 0. The kind is passed as the
                        // first argument of MineRemoveAction.
                        composer.U(239429870)
                        composer.U(-1633490746)
                        val removalInvalid = composer.h(viewModel) or composer.f(item)
                        var remembered = composer.K()
                        if (removalInvalid || remembered === empty) {
                            remembered = MineRemoveAction(0, item, viewModel)
                            composer.e0(remembered)
                        }
                        removal = remembered as () -> Any?
                        composer.p(false)
                        composer.p(false)
                    } else if (item.highlight != null) {
                        composer.U(239506316)
                        composer.U(-1633490746)
                        val removalInvalid = composer.h(viewModel) or composer.f(item)
                        var remembered = composer.K()
                        if (removalInvalid || remembered === empty) {
                            remembered = MineRemoveAction(1, item, viewModel)
                            composer.e0(remembered)
                        }
                        removal = remembered as () -> Any?
                        composer.p(false)
                        composer.p(false)
                    } else if (item.isSaved) {
                        composer.U(239577492)
                        composer.U(-1633490746)
                        val removalInvalid = composer.h(viewModel) or composer.f(item)
                        var remembered = composer.K()
                        if (removalInvalid || remembered === empty) {
                            remembered = MineRemoveAction(2, item, viewModel)
                            composer.e0(remembered)
                        }
                        removal = remembered as () -> Any?
                        composer.p(false)
                        composer.p(false)
                    } else {
                        // With none of the three set, removal stays null and no remove entry
                        // follows. This branch makes one composer.U and one composer.p call while
                        // the others make two of each, so the calls stay paired.
                        composer.U(239662958)
                        composer.p(false)
                        removal = null
                    }
                    if (removal != null) {
                        val removeLabel = MineMenuLabels.remove
                        composer.U(-1224400529)
                        // The removal callback itself is checked alongside viewModel and label
                        // before it is wrapped in RemoveConfirmAction with 4 as the last argument.
                        val removeInvalid = composer.f(removal) or composer.h(viewModel) or composer.f(label)
                        var onRemove = composer.K()
                        if (removeInvalid || onRemove === empty) {
                            onRemove = RemoveConfirmAction(removal, viewModel, label, expandedState, 4)
                            composer.e0(onRemove)
                        }
                        composer.p(false)
                        // Tagged mineRemove on the same modifier base as the mineMove entry, and
                        // it uses the same 390 and 504 arguments.
                        J.p_2.b(
                            removeLabel, onRemove as () -> Any?, androidx.compose.ui.platform.a_2.a(modifier, "mineRemove"), null, null, false,
                            null, null, null, composer, 390, 504
                        )
                    }
                }
                return Unit
            }
        }
    }
}
