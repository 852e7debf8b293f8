/*
 * Supplies the bodies of several composable lambdas through one Function3 class, choosing which
 * body runs by the integer kind fixed at construction. Each secondary constructor stores its
 * arguments in the shared untyped title, source and flag slots and pins a kind, except one that
 * takes the kind directly. invoke then casts those slots back to the types its branch expects.
 * Branches build dropdown menu rows or a row of child chips with an expand control, or hand off to
 * WordDetailSheet and SearchTitle. Click handlers are cached in composer slots and rebuilt only
 * when the values they capture change.
 */
package app.ui2

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.bible.CommentarySection
import app.bible.PersonSummary
import app.bible.WordDetail
import kotlin.jvm.functions.Function3

/**
 * Because title, source and flag are untyped, each kind depends on the constructor that built it;
 * the constructor taking kind directly stores Strings, so giving it kind 0 would fail when invoke
 * casts source to w0.c0_2.
 */
class DropdownMenuContent private constructor(val kind: Int, val items: BibleViewModel, val count: Int, val title: Any?, val source: Any?, val flag: Any?) : Function3<Any?, Any?, Any?, Unit> {
    constructor(count: Int, items: BibleViewModel, flag: MutableState<*>, source: MutableState<*>, title: MutableState<*>) : this(3, items, count, title, source, flag)
    constructor(source: PersonSummary, title: (Int) -> Unit, count: Int, flag: MutableState<Boolean>, items: BibleViewModel) : this(2, items, count, title, source, flag)
    constructor(items: BibleViewModel, count: Int, title: String, source: String, flag: Any?, kind: Int) : this(kind, items, count, title, source, flag)
    constructor(source: w0.c0_2, items: BibleViewModel, count: Int, title: String, flag: MutableState<*>) : this(0, items, count, title, source, flag)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // p1 is not read; p2 is the composer and p3 the changed bitmask that every branch's skip
        // check tests.
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        when (kind) {
            0 -> {
                // Nothing changed and recomposition may be skipped
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val primaryLabel = MenuLabels.primaryItemLabel
                    composer.startReplaceGroup(-1224400529)
                    val context = source as w0.c0_2
                    // A change to the captured context, view model or count makes the remembered
                    // primary action stale, so a new MenuItemAction is built and stored; otherwise
                    // the cached instance is reused across recompositions.
                    val invalid = composer.changedInstance(context) or composer.changedInstance(items) or composer.changed(count)
                    var primaryAction = composer.rememberedValue()
                    val state = flag as MutableState<*>
                    if (invalid || primaryAction == Composer.Empty) {
                        primaryAction = MenuItemAction(context, items, count, state, 0)
                        composer.updateRememberedValue(primaryAction)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(primaryLabel, primaryAction as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    val secondaryLabel = MenuLabels.secondaryItemLabel
                    composer.startReplaceGroup(-1224400529)
                    // The secondary action also captures title, so a title change alone rebuilds
                    // it while the primary action stays cached; both actions share the same state.
                    val invalidSecondary = composer.changedInstance(items) or composer.changed(title as String) or composer.changed(count) or composer.changedInstance(context)
                    var secondaryAction = composer.rememberedValue()
                    if (invalidSecondary || secondaryAction == Composer.Empty) {
                        secondaryAction = MenuItemTextAction(items, title as String, count, context, state, 0)
                        composer.updateRememberedValue(secondaryAction)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(secondaryLabel, secondaryAction as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 1 forwards everything to WordDetailSheet, with title and source as
                    // Strings and flag expected to hold a WordDetail.
                    WordDetailSheet(items, count, title as String, source as String, flag as WordDetail, composer, 0)
                }
            }

            2 -> {
                // The test is the negation of the other branches' skip check, so the composing
                // work comes first and the skip path sits in the else.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    composer.startReplaceGroup(2025249859)
                    val expandedState = flag as MutableState<Boolean>
                    val expanded = expandedState.value
                    val summary = source as PersonSummary
                    // Collapsed rows show only the first eight children
                    val children = if (expanded) {
                        summary.childIds.toList()
                    } else {
                        summary.childIds.take(8)
                    }
                    for (childId in children) {
                        // Each child gets its own replace group so its remembered select action
                        // stays paired with that child; the action is rebuilt when either the
                        // callback or the child id changes.
                        composer.startReplaceGroup(-1633490746)
                        val onSelect = title as (Int) -> Unit
                        val invalid = composer.changed(onSelect) or composer.changed(childId)
                        var selectAction = composer.rememberedValue()
                        if (invalid || selectAction == Composer.Empty) {
                            selectAction = IdSelectAction(childId, 2, onSelect)
                            composer.updateRememberedValue(selectAction)
                        }
                        composer.endReplaceGroup()
                        // Each chip receives its child's select action and a ChildChipLabel built
                        // for that child id.
                        J.W1.m(
                            selectAction as () -> Unit, null, false, null, null, null, null, null, null,
                            U.f_2.b(-1187192563, ChildChipLabel(items, childId, 0), composer), composer, 805306368, 510,
                        )
                    }
                    composer.endReplaceGroup()
                    // The more chip appears only while collapsed and only when count exceeds
                    // eight; count is compared, not the size of childIds. With count 12 and
                    // collapsed, eight child chips are drawn, then one CountLabel chip; once
                    // expandedState becomes true, every id is drawn and the more chip is gone.
                    if (!expandedState.value) {
                        if (count > 8) {
                            composer.startReplaceGroup(5004770)
                            val invalid = composer.changed(expandedState)
                            var moreAction = composer.rememberedValue()
                            if (invalid || moreAction == Composer.Empty) {
                                // This action is rebuilt only when a different state object is
                                // passed, not when the state's value flips.
                                moreAction = StateAction(expandedState, 17)
                                composer.updateRememberedValue(moreAction)
                            }
                            composer.endReplaceGroup()
                            J.W1.m(
                                moreAction as () -> Unit, null, false, null, null, null, null, null, null,
                                U.f_2.b(-221381772, CountLabel(count, 1), composer), composer, 805306368, 510,
                            )
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val indexLabel = ButtonLabels2.indexActionLabel
                    composer.startReplaceGroup(-1746271574)
                    // The index action is keyed only on count; the tab and source states it
                    // captures are not compared.
                    val invalid = composer.changed(count)
                    var indexAction = composer.rememberedValue()
                    val tabState = flag as MutableState<*>
                    if (invalid || indexAction == Composer.Empty) {
                        indexAction = IndexStateAction(count, tabState, source as MutableState<*>, 1)
                        composer.updateRememberedValue(indexAction)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(indexLabel, indexAction as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    // Moving earlier is enabled only past the first tab, moving later only before
                    // the last. With three tabs (lastIndex 2), count 0 enables only later, count 1
                    // both, count 2 only earlier.
                    val canMoveEarlier = count > 0
                    val moveEarlierLabel = ButtonLabels2.moveEarlierLabel
                    composer.startReplaceGroup(-1746271574)
                    val invalidEarlier = composer.changedInstance(items) or composer.changed(count)
                    var moveEarlierAction = composer.rememberedValue()
                    if (invalidEarlier || moveEarlierAction == Composer.Empty) {
                        // The three TabIndexAction instances share items, count and tabState and
                        // differ only in their final argument, 0, 1 or 2.
                        moveEarlierAction = TabIndexAction(items, count, tabState, 0)
                        composer.updateRememberedValue(moveEarlierAction)
                    }
                    composer.endReplaceGroup()
                    // canMoveEarlier is passed as this item's enabled argument.
                    DropdownMenuItem(moveEarlierLabel, moveEarlierAction as () -> Unit, null, null, null, canMoveEarlier, null, null, null, composer, 6, 476)
                    val canMoveLater = count < items.tabs.lastIndex
                    val moveLaterLabel = ButtonLabels2.moveLaterLabel
                    composer.startReplaceGroup(-1746271574)
                    val invalidLater = composer.changedInstance(items) or composer.changed(count)
                    var moveLaterAction = composer.rememberedValue()
                    if (invalidLater || moveLaterAction == Composer.Empty) {
                        moveLaterAction = TabIndexAction(items, count, tabState, 1)
                        composer.updateRememberedValue(moveLaterAction)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(moveLaterLabel, moveLaterAction as () -> Unit, null, null, null, canMoveLater, null, null, null, composer, 6, 476)
                    val tabActionLabel = ButtonLabels2.tabActionLabel
                    composer.startReplaceGroup(-1746271574)
                    val invalidTabAction = composer.changedInstance(items) or composer.changed(count)
                    var tabAction = composer.rememberedValue()
                    if (invalidTabAction || tabAction == Composer.Empty) {
                        tabAction = TabIndexAction(items, count, tabState, 2)
                        composer.updateRememberedValue(tabAction)
                    }
                    composer.endReplaceGroup()
                    DropdownMenuItem(tabActionLabel, tabAction as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    val startFreshLabel = ButtonLabels2.startFreshLabel
                    composer.startReplaceGroup(-1633490746)
                    var startFreshAction = composer.rememberedValue()
                    // No inputs are compared, so this action is created once for its slot and
                    // reused even when count or the states change.
                    if (startFreshAction == Composer.Empty) {
                        startFreshAction = StatePairAction(tabState, title as MutableState<*>, 4)
                        composer.updateRememberedValue(startFreshAction)
                    }
                    composer.endReplaceGroup()
                    // The test tag lets UI tests find the start-fresh item by "tabStartFresh".
                    DropdownMenuItem(
                        startFreshLabel, startFreshAction as () -> Unit, Modifier.testTag("tabStartFresh"), null, null, false,
                        null, null, null, composer, 438, 504,
                    )
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1849434622)
                    var searchAction = composer.rememberedValue()
                    // As with the start-fresh item, the PlainAction is created once and then
                    // reused from its slot.
                    if (searchAction == Composer.Empty) {
                        searchAction = PlainAction(17)
                        composer.updateRememberedValue(searchAction)
                    }
                    composer.endReplaceGroup()
                    // flag must hold a CommentarySection here; SearchTitle gets the cached action
                    // as a no-argument function.
                    SearchTitle(items, count, title as String, source as String, flag as CommentarySection, searchAction as () -> Unit, composer, 196608, 0)
                }
            }
        }
    }
}
