/*
 * Stores up to five captured values plus a kind number, and when called with a composer and an
 * integer changed value it emits one of ten UI bodies: a menu, an original-language word list, an
 * expandable section, a one- or two-pane detail layout, tribe chips, a tribe family chart, a group
 * heading, a history list, a panel of two action rows and a picker list. Each constructor fixes
 * kind and spreads its arguments over the generic capture fields, and invoke casts those fields
 * back to the types that kind expects. Callbacks are reused from composer.K() unless a watched
 * input reports a change or the cached value is the sentinel read from M.l_2.a; only then is a new
 * action built and handed to composer.e0. Kind 5 builds a nested kind 4 instance for each mother
 * row it shows.
 */
package app.ui2

import androidx.compose.foundation.layout.FillElement
import app.common.Sections
import app.data.MenuEntry
import app.data.TribeRecord
import app.i18n.Translations
import app.text.Headings
import app.words.OriginalWords

/**
 * Composable content lambdas shared by several screens; [kind] selects which body [invoke] runs.
 */
class ContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The only capture with a fixed type. Kind 2 reads its value as a Boolean, and kinds 4 and 5
     * read it as a List of TribeRecord. The other kinds only pass it into the actions they build.
     */
    val state: M.c0_2
    /**
     * The four captures are untyped, and each kind casts them back inside invoke. A value stored
     * in the wrong slot is therefore not caught here; it fails at the cast only when invoke runs
     * that kind.
     */
    val firstCapture: Any?
    val secondCapture: Any?
    val thirdCapture: Any?
    val fourthCapture: Any?
    val kind: Int

    /**
     * Kind 5 (family chart). first is read into colors, whose s and G fields feed the text and
     * background calls. second, third and fourth are passed unchanged into every nested kind 4
     * row.
     */
    constructor(first: J.Y_2, state: M.c0_2, second: M.c0_2, third: R5.c_2, fourth: s.y_2) {
        kind = 5
        this.firstCapture = first
        this.state = state
        secondCapture = second
        thirdCapture = third
        fourthCapture = fourth
    }

    /**
     * Kind 0 (menu). second holds the MenuEntry list, and state is the selection watched for
     * changes. first, third and fourth are handed to each MenuEntryClick.
     */
    constructor(state: M.c0_2, second: M.c0_2, fourth: BibleViewModel, first: M.c0_2, third: M.c0_2) {
        kind = 0
        this.state = state
        secondCapture = second
        fourthCapture = fourth
        firstCapture = first
        thirdCapture = third
    }

    /**
     * Kind 4 (tribe chips). first is the mother name that records are filtered on. Kind 5 uses
     * this constructor for each row, passing the full record state so the filter runs over every
     * tribe.
     */
    constructor(state: M.c0_2, second: M.c0_2, third: R5.c_2, first: String, fourth: s.y_2) {
        kind = 4
        this.state = state
        firstCapture = first
        secondCapture = second
        thirdCapture = third
        fourthCapture = fourth
    }

    /**
     * Generic constructor with an explicit kind. Positional order differs from the next
     * constructor: here the second argument lands in thirdCapture, while there it lands in
     * firstCapture. Callers must follow whichever order they call. Kinds 1, 2, 3, 6 and the
     * default branch can only be built through these two constructors.
     */
    constructor(first: Any?, third: Any?, fourth: Any?, state: M.c0_2, second: M.c0_2, kind: Int) {
        this.kind = kind
        firstCapture = first
        thirdCapture = third
        fourthCapture = fourth
        this.state = state
        secondCapture = second
    }

    /**
     * Same slots as the previous constructor but ordered second, first, third, state, fourth.
     * Swapping the two generic constructors silently moves values between capture fields.
     */
    constructor(second: Any?, first: Any?, third: Any?, state: M.c0_2, fourth: Any?, kind: Int) {
        this.kind = kind
        secondCapture = second
        firstCapture = first
        thirdCapture = third
        this.state = state
        fourthCapture = fourth
    }

    /**
     * Kind 7 (history list). first is the HistoryEntry list and third is the pick callback. second
     * is the direction label, which invoke compares against the translated "Back".
     */
    constructor(second: String, first: List<*>, third: Function1<*, *>, fourth: BibleViewModel, state: M.c0_2) {
        kind = 7
        secondCapture = second
        firstCapture = first
        thirdCapture = third
        fourthCapture = fourth
        this.state = state
    }

    /**
     * Kind 8 (two-row panel). first is the open callback and third the view model, both captured
     * by TwoVersionsClick. state drives the first row's action and second drives the icon button's
     * action.
     */
    constructor(first: Function0<*>, third: BibleViewModel, state: M.c0_2, fourth: J.Y_2, second: M.c0_2) {
        kind = 8
        firstCapture = first
        thirdCapture = third
        this.state = state
        fourthCapture = fourth
        secondCapture = second
    }

    /**
     * p1 is read only by kind 3, as an r.v_2 scope. p2 is always cast to the composer and p3 to a
     * Number. Every kind returns Unit, and any kind value outside 0..8 runs the final else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel compared by identity against cached values from composer.K(). A match means
        // nothing usable is cached yet, so a fresh action must be created.
        val empty = M.l_2.a
        when (kind) {
            0 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                // When (changed and 0x11) equals 16 and composer.B() returns true, the whole body
                // is replaced by a single composer.O() call. Every kind except 3 opens with this
                // same test.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val entries = secondCapture as M.c0_2
                    // Rows follow the order of the list held in secondCapture's value, one
                    // label-plus-click item per MenuEntry.
                    for (entry in entries.value as List<MenuEntry>) {
                        // The label lambda is rebuilt on every pass through U.f_2.b with a
                        // constant key and a MenuEntryLabel bound to this entry.
                        val label = U.f_2.b(889958068, MenuEntryLabel(entry, 0), composer)
                        composer.U(-1224400529)
                        val selection = state
                        // Kotlin's Boolean or is not short-circuit, so composer.f and composer.h
                        // are both called on every pass even when the first already returns true.
                        val invalid = composer.f(selection) or composer.h(entry)
                        var onClick = composer.K()
                        // A new MenuEntryClick is created only when selection or entry reports a
                        // change, or when nothing was cached. Otherwise the earlier action object
                        // is reused unchanged.
                        if (invalid || onClick === empty) {
                            val third = thirdCapture as M.c0_2
                            val first = firstCapture as M.c0_2
                            val controller = fourthCapture as BibleViewModel
                            onClick = MenuEntryClick(entry, controller, selection, first, third, entries, 0)
                            composer.e0(onClick)
                        }
                        // Pairs with the composer.U call above and runs on both the cached and the
                        // rebuilt path, so the calls stay matched per entry.
                        composer.p(false)
                        J.p_2.b(label, onClick as Function0<Unit>, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                }
            }

            1 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.o(Y.n_2.a, 0f, 12f, 0f, 0f, 13)
                    val measurePolicy = r.r_2.e(Y.b_2.c, false)
                    // emit the box node
                    val hash = composer.P
                    val localMap = composer.m()
                    val materialized = Y.a_2.d(composer, modifier)
                    val factory = v0.j_2.b
                    composer.Y()
                    // The node-emitting sequence used throughout this class: read composer.P and
                    // composer.m(), then branch on composer.O to call composer.l(factory) or
                    // composer.h0(). After that, push measure policy, local map, hash and modifier
                    // through M.d_2.e0 with the v0.j_2 setters.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, measurePolicy, v0.j_2.f)
                    M.d_2.e0(composer, localMap, v0.j_2.e)
                    val setHash = v0.j_2.g
                    // The hash setter runs only when composer.O is true or the value from
                    // composer.K() differs from hash. An unchanged hash costs no extra call.
                    if (composer.O || composer.K() != hash) {
                        M.i0_2.y(hash, composer, hash, setHash)
                    }
                    M.d_2.e0(composer, materialized, v0.j_2.d)
                    // Three cases: a null list shows nothing, an empty list shows a message, and a
                    // non-empty list shows the word list.
                    val words = secondCapture as List<*>?
                    if (words == null) {
                        // The null case opens and immediately closes a group with its own key, so
                        // nothing is emitted but the call pattern stays distinct from the other
                        // two cases.
                        composer.U(151872094)
                        composer.p(false)
                    } else if (words.isEmpty()) {
                        composer.U(151933133)
                        // Shown only for an empty, non-null list. The colour argument comes from
                        // the A field of firstCapture.
                        val message = Translations.tr("No Hebrew or Greek text for this verse.")
                        val style = (composer.k(J.Z3_2.a) as J.Y3_2).k
                        J.S3_2.b(message, null, (firstCapture as J.Y_2).A, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, style, composer, 0, 0, 65530)
                        composer.p(false)
                    } else {
                        // Two groups are opened here. The inner one, keyed -1633490746, is closed
                        // after the callback is settled; the outer one is closed after WordList.
                        composer.U(282000801)
                        composer.U(-1633490746)
                        val stateChanged = composer.f(state)
                        val selectedWord = fourthCapture as M.g0_2
                        // The select action depends on both state and the M.g0_2 in fourthCapture,
                        // so a change in either rebuilds it.
                        val invalid = stateChanged or composer.f(selectedWord)
                        var onSelect = composer.K()
                        if (invalid || onSelect === empty) {
                            onSelect = WordSelectAction(state, selectedWord, 0)
                            composer.e0(onSelect)
                        }
                        composer.p(false)
                        // The view model comes from thirdCapture, and -1 is passed as the third
                        // argument, ahead of the select callback.
                        OriginalWords.WordList(thirdCapture as BibleViewModel, words, -1, onSelect as Function1<Any?, Unit>, composer, 384)
                        composer.p(false)
                    }
                    // Runs after all three word-list cases, matching the single node emitted above
                    // regardless of which case was taken.
                    composer.p(true)
                }
            }

            2 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val localState: M.Z0_2 = AppLocals.localState
                    // state must hold a Boolean for this kind; any other value fails at this cast
                    // before anything is emitted.
                    val expanded = state.value as Boolean
                    composer.U(5004770)
                    val stateChanged = composer.f(state)
                    var onToggle = composer.K()
                    // The toggle action depends only on state, so it is rebuilt only when
                    // composer.f(state) reports a change or nothing is cached.
                    if (stateChanged || onToggle === empty) {
                        onToggle = StateAction(state, 21)
                        composer.e0(onToggle)
                    }
                    composer.p(false)
                    composer.U(5004770)
                    val target = secondCapture as M.c0_2
                    val targetChanged = composer.f(target)
                    var onChange = composer.K()
                    if (targetChanged || onChange === empty) {
                        // The change handler wraps secondCapture with 24 and is rebuilt only when
                        // that holder reports a change.
                        onChange = StateSetter(target, 24)
                        composer.e0(onChange)
                    }
                    composer.p(false)
                    // firstCapture, thirdCapture and fourthCapture are passed straight through as
                    // SectionState, SectionOptions and the item list.
                    Sections.ExpandableSection(firstCapture as SectionState, thirdCapture as SectionOptions, fourthCapture as List<*>,
                        expanded, onToggle as Function0<Unit>, onChange as Function1<Any?, Unit>, composer, 0)
                }
            }

            3 -> {
                val scope = p1 as r.v_2
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                // Bits 6 of changed decide whether scope's own change bit is already known. For
                // example, changed = 0 with composer.f(scope) false gives dirty = 2, and (2 and
                // 0x13) = 2 is not 18, so the body is emitted.
                val dirty = if ((changed and 6) == 0) changed or (if (!composer.f(scope)) 2 else 4) else changed
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.O()
                } else {
                    // Wide needs the first measure above 840 and also above the second. For
                    // example, 900 by 600 is wide, while 900 by 1000 or 800 by 400 is not.
                    val wide = scope.b().compareTo(840f) > 0 && scope.b().compareTo(scope.a()) > 0
                    val height = scope.a()
                    val selection = state
                    val second = secondCapture as M.c0_2
                    val screen = firstCapture as ScreenState
                    val text = thirdCapture as String
                    val viewModel = fourthCapture as BibleViewModel
                    // Both pane lambdas are built before the layout choice, so the wide and narrow
                    // branches show the same panes and differ only in how they arrange them.
                    val mainPane = U.f_2.b(-1736160541, DetailPane(screen, text, viewModel, selection, second), composer)
                    val sideScreen = firstCapture as ScreenState
                    // firstCapture is read twice, so the detail pane and the side pane always
                    // receive the same ScreenState.
                    val sidePane = U.f_2.b(439648082, SidePane(wide, sideScreen), composer)
                    val modifierCompanion = Y.n_2.a
                    // The two branches open groups with different constant keys, so switching
                    // between wide and narrow yields distinct groups rather than a reshaped one.
                    if (wide) {
                        composer.U(913049861)
                        val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                        val rowPolicy = r.n0_2.b(r.m_2.a, Y.b_2.q, composer, 0)
                        // emit the row node
                        val rowHash = composer.P
                        val rowLocalMap = composer.m()
                        val rowModifier = Y.a_2.d(composer, fill)
                        val factory = v0.j_2.b
                        composer.Y()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        val setMeasurePolicy = v0.j_2.f
                        M.d_2.e0(composer, rowPolicy, setMeasurePolicy)
                        val setLocalMap = v0.j_2.e
                        M.d_2.e0(composer, rowLocalMap, setLocalMap)
                        val setHash = v0.j_2.g
                        if (composer.O || composer.K() != rowHash) {
                            M.i0_2.y(rowHash, composer, rowHash, setHash)
                        }
                        val setModifier = v0.j_2.d
                        M.d_2.e0(composer, rowModifier, setModifier)
                        val rowScope = r.q0_2.a
                        // The side pane and the main pane's box get the identical chain
                        // rowScope.a(modifierCompanion, 1f, true) then c_2.c(..., 1f), so they are
                        // sized the same way inside the row.
                        sidePane.invoke(androidx.compose.foundation.layout.c_2.c(rowScope.a(modifierCompanion, 1f, true), 1f), composer, 48)
                        val paneModifier = androidx.compose.foundation.layout.c_2.c(rowScope.a(modifierCompanion, 1f, true), 1f)
                        val insetsHolders = r.x0_2.u
                        // In the wide layout the wrapper from v4.b_2.h0 goes on the main pane's
                        // box, not on the row.
                        val scrolled = v4.b_2.h0(r.z0_2.a(paneModifier, r.e_2.e(composer).g), v4.b_2.c0(composer))
                        val boxPolicy = r.r_2.e(Y.b_2.l, false)
                        // emit the box node
                        val boxHash = composer.P
                        val boxLocalMap = composer.m()
                        val boxModifier = Y.a_2.d(composer, scrolled)
                        composer.Y()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        M.d_2.e0(composer, boxPolicy, setMeasurePolicy)
                        M.d_2.e0(composer, boxLocalMap, setLocalMap)
                        if (composer.O || composer.K() != boxHash) {
                            M.i0_2.y(boxHash, composer, boxHash, setHash)
                        }
                        M.d_2.e0(composer, boxModifier, setModifier)
                        mainPane.invoke(composer, 6)
                        // The p(true), p(true), p(false) calls match, in reverse order, the box
                        // node, the row node and the composer.U call that opened this branch.
                        composer.p(true)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.U(913059427)
                        // In the narrow layout the v4.b_2.h0 wrapper goes on the whole column
                        // instead of on the main pane.
                        val scrolled = v4.b_2.h0(androidx.compose.foundation.layout.c_2.c, v4.b_2.c0(composer))
                        val columnPolicy = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                        // emit the column node
                        val columnHash = composer.P
                        val columnLocalMap = composer.m()
                        val columnModifier = Y.a_2.d(composer, scrolled)
                        val factory = v0.j_2.b
                        composer.Y()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        val setMeasurePolicy = v0.j_2.f
                        M.d_2.e0(composer, columnPolicy, setMeasurePolicy)
                        val setLocalMap = v0.j_2.e
                        M.d_2.e0(composer, columnLocalMap, setLocalMap)
                        val setHash = v0.j_2.g
                        if (composer.O || composer.K() != columnHash) {
                            M.i0_2.y(columnHash, composer, columnHash, setHash)
                        }
                        val setModifier = v0.j_2.d
                        M.d_2.e0(composer, columnModifier, setModifier)
                        // The side pane's height is derived from the height value: height * 0.36
                        // is passed to P4.a_2.w together with 180 and 420. For example, a height
                        // of 800 gives 288 as the first argument, and a height of 400 gives 144.
                        sidePane.invoke(
                            androidx.compose.foundation.layout.c_2.f(
                                androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1f),
                                (P4.a_2.w(Q0.e_2(height * 0.36f), Q0.e_2(180f), Q0.e_2(420f)) as Q0.e_2).c
                            ),
                            composer, 48
                        )
                        val paneModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1f)
                        val insetsHolders = r.x0_2.u
                        // The box here takes only the padding from r.e_2.e(composer).g. Unlike the
                        // wide branch, it gets no scroll wrapper.
                        val padded = r.z0_2.a(paneModifier, r.e_2.e(composer).g)
                        val boxPolicy = r.r_2.e(Y.b_2.i, false)
                        // emit the box node
                        val boxHash = composer.P
                        val boxLocalMap = composer.m()
                        val boxModifier = Y.a_2.d(composer, padded)
                        composer.Y()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        M.d_2.e0(composer, boxPolicy, setMeasurePolicy)
                        M.d_2.e0(composer, boxLocalMap, setLocalMap)
                        if (composer.O || composer.K() != boxHash) {
                            M.i0_2.y(boxHash, composer, boxHash, setHash)
                        }
                        M.d_2.e0(composer, boxModifier, setModifier)
                        mainPane.invoke(composer, 6)
                        // These three closing calls mirror the wide branch: box node, column node,
                        // then the group opened for this branch.
                        composer.p(true)
                        composer.p(true)
                        composer.p(false)
                    }
                }
            }

            4 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val handler = FeastScreens.handler
                    // Records come from state each time this kind runs, so the chips follow the
                    // current list value.
                    val records = state.value as List<*>
                    val filtered = ArrayList<Any?>()
                    for (element in records) {
                        val record = element as TribeRecord
                        // A record qualifies only if its mother equals firstCapture and its
                        // birthOrder is above zero. A record with birthOrder 0 is left out even
                        // when its mother matches. Kotlin's == is null-safe, so a null mother
                        // matches only a null first capture.
                        if (record.mother == (firstCapture as String?) && record.birthOrder > 0) {
                            filtered.add(element)
                        }
                    }
                    // Chips are emitted in the order the records appear in the list, after
                    // filtering is complete. The count equals the number of matches, which may be
                    // zero.
                    for (element in filtered) {
                        val record = element as TribeRecord
                        val tribeId = record.id
                        val scope = thirdCapture as R5.c_2
                        // Each chip receives the same selection holder, scope, record state and
                        // s.y_2 value; only the tribe id changes between calls.
                        FeastScreens.tribeChip(secondCapture as M.c0_2, scope, state, fourthCapture as s.y_2, tribeId, composer, 0)
                    }
                }
            }

            5 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val modifierCompanion = Y.n_2.a
                    val arrangement = r.m_2.c
                    val alignment = Y.b_2.t
                    val columnPolicy = r.w_2.a(arrangement, alignment, composer, 0)
                    // emit the outer column node
                    val columnHash = composer.P
                    val columnLocalMap = composer.m()
                    val columnModifier = Y.a_2.d(composer, modifierCompanion)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = v0.j_2.f
                    M.d_2.e0(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = v0.j_2.e
                    M.d_2.e0(composer, columnLocalMap, setLocalMap)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != columnHash) {
                        M.i0_2.y(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = v0.j_2.d
                    M.d_2.e0(composer, columnModifier, setModifier)
                    // The title and the chip rows share gap, which is 6: the title uses it as its
                    // bottom padding and the rows use it as spacing.
                    val title = FeastScreens.heading(Translations.tr("Twelve sons, four mothers"))
                    val titleStyle = (composer.k(J.Z3_2.a) as J.Y3_2).n
                    val colors = firstCapture as J.Y_2
                    val labelColor = colors.s
                    val gap = 6f
                    J.S3_2.b(title, androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0f, 16f, 0f, gap, 5), labelColor, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528)
                    val clipped = Sections.clip(androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1f), y.e_2.b(12f))
                    val rectangle = f0.L_2.a
                    // The family box is full width, clipped with a 12 radius, filled from
                    // colors.G, padded by 10 and tagged "tribesFamily" through a_2.a.
                    val familyModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.b(clipped, colors.G, rectangle), 10f),
                        "tribesFamily"
                    )
                    val familyPolicy = r.w_2.a(arrangement, alignment, composer, 0)
                    // emit the family column node
                    val familyHash = composer.P
                    val familyLocalMap = composer.m()
                    val familyMaterialized = Y.a_2.d(composer, familyModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, familyPolicy, setMeasurePolicy)
                    M.d_2.e0(composer, familyLocalMap, setLocalMap)
                    if (composer.O || composer.K() != familyHash) {
                        M.i0_2.y(familyHash, composer, familyHash, setHash)
                    }
                    M.d_2.e0(composer, familyMaterialized, setModifier)
                    // This group, opened before the loop, is closed by the p(false) after the
                    // loop. Each key also opens its own group, which both branches below close.
                    composer.U(286309729)
                    // One row is shown per key, in this fixed order. A key's record is used only
                    // to look up its mother. For example, if the "joseph" record has mother X,
                    // that row lists every record whose mother is X and whose birthOrder is
                    // positive.
                    for (key in listOf("reuben", "joseph", "dan", "gad")) {
                        composer.U(285720825)
                        val records = state
                        // A key with no matching id, or whose record has a null mother, produces
                        // no row. Only the group close below runs for it.
                        val found = (records.value as List<*>).firstOrNull { (it as TribeRecord).id == key } as TribeRecord?
                        val mother = found?.mother
                        if (found != null && mother != null) {
                            // The mother name is shown uppercased as the row caption, with the
                            // 196656 and 65496 arguments as given.
                            val motherLabel = mother.uppercase()
                            val motherStyle = (composer.k(J.Z3_2.a) as J.Y3_2).o
                            val weight = J0.z_2.o
                            J.S3_2.b(motherLabel, androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0f, 4f, 0f, 0f, 13),
                                colors.s, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, motherStyle, composer,
                                196656, 0, 65496)
                            val spacing = r.m_2.g(gap)
                            val scope = thirdCapture as R5.c_2
                            val listState = fourthCapture as s.y_2
                            val selection = secondCapture as M.c0_2
                            // The row content is a fresh kind 4 ContentLambda built from the
                            // records, selection, scope, mother and list state. It is passed
                            // through U.f_2.b under a constant key.
                            r.L_2.a(null, spacing, null, 0, 0, null,
                                U.f_2.b(833731287, ContentLambda(records, selection, scope, mother, listState), composer), composer, 1572912, 61)
                            composer.p(false)
                        } else {
                            composer.p(false)
                        }
                    }
                    composer.p(false)
                    // Closes the family column node. The explanatory note below is placed after
                    // the family box in the outer column.
                    composer.p(true)
                    val note = Translations.tr("Numbers show the order they were born. Levi became the tribe of priests, with no land; Joseph\u2019s two sons became two tribes, so there were still twelve shares of the land.")
                    val noteStyle = (composer.k(J.Z3_2.a) as J.Y3_2).l
                    J.S3_2.b(note, androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0f, 4f, 0f, 0f, 13), colors.s, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 48, 0, 65528)
                    // Closes the outer column node opened at the start of this kind.
                    composer.p(true)
                }
            }

            6 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val viewModel = firstCapture as BibleViewModel
                    // Subject grouping changes both the caption text and whether the heading is
                    // clickable at all.
                    val bySubject = viewModel.groupingMode() == GroupingMode.SUBJECT
                    val key = thirdCapture as String
                    // In subject mode the caption is the title from Headings.groupTitle; otherwise
                    // it is the key itself. Either way it is uppercased, so a key "psalms" outside
                    // subject mode shows as "PSALMS".
                    val caption = (if (bySubject) Headings.groupTitle(viewModel, state, key) else key).uppercase()
                    val style = (composer.k(J.Z3_2.a) as J.Y3_2).n
                    val colors = fourthCapture as J.Y_2
                    var modifier: Y.q_2 = Y.n_2.a
                    // Opened whether or not bySubject holds, and closed after the if, so the group
                    // exists in both modes.
                    composer.U(130265616)
                    if (bySubject) {
                        composer.U(-1633490746)
                        // Only the key is watched. The click action binds key and secondCapture
                        // with 6 and is rebuilt when the key reports a change.
                        val keyChanged = composer.f(key)
                        var onClick = composer.K()
                        if (keyChanged || onClick === empty) {
                            val target = secondCapture as M.c0_2
                            onClick = HeadingClick(key, target, 6)
                            composer.e0(onClick)
                        }
                        // The long-click action has no inputs. It is built once, when the value
                        // from C.p_2.g equals the sentinel, and reused after that.
                        var onLongClick = C.p_2.g(1849434622, composer, false)
                        if (onLongClick === empty) {
                            onLongClick = NoArgAction(17)
                            composer.e0(onLongClick)
                        }
                        composer.p(false)
                        // The clickable modifier is tagged "groupHeading:" followed by the group
                        // title, which repeats the Headings.groupTitle call made for the caption.
                        modifier = androidx.compose.ui.platform.a_2.a(
                            androidx.compose.foundation.a_2.g(modifier, null, onClick as Function0<Unit>, onLongClick as Function0<Unit>, 47),
                            "groupHeading:" + Headings.groupTitle(viewModel, state, key)
                        )
                    }
                    composer.p(false)
                    // The padding wraps whichever modifier was chosen, so the plain and clickable
                    // headings are spaced the same way.
                    J.S3_2.b(caption, androidx.compose.foundation.layout.a_2.o(modifier, 6f, 14f, 0f, 2f, 4), colors.s, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528)
                }
            }

            7 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val back = Translations.tr("Back")
                    // Both sides of the comparison are translated, so the check works in any
                    // language as long as the caller passes the translated "Back".
                    val label = if ((secondCapture as String?) == back) Translations.tr("Go back to")
                    else Translations.tr("Go forward to")
                    val style = (composer.k(J.Z3_2.a) as J.Y3_2).n
                    // The header's colour comes from the a field of the value read from
                    // composer.k(J.a0_2.a), not from a captured value.
                    val primary = (composer.k(J.a0_2.a) as J.Y_2).a
                    J.S3_2.b(label, androidx.compose.foundation.layout.a_2.o(Y.n_2.a, 16f, 8f, 0f, 4f, 4), primary, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
                    (firstCapture as List<*>).forEachIndexed { index, item ->
                        val entry = item as HistoryEntry
                        val viewModel = fourthCapture as BibleViewModel
                        val entryLabel = U.f_2.b(-2039667373, HistoryEntryLabel(viewModel, 9, entry), composer)
                        composer.U(-1746271574)
                        val onPick = thirdCapture as Function1<*, *>
                        // The index is watched alongside the callback, so each row's action stays
                        // bound to its own position in the list.
                        val invalid = composer.f(onPick) or composer.d(index)
                        var onClick = composer.K()
                        if (invalid || onClick === empty) {
                            // The click action binds the row index, the constant 1, the pick
                            // callback and state.
                            onClick = IndexedChoice(index, 1, onPick, state)
                            composer.e0(onClick)
                        }
                        composer.p(false)
                        J.p_2.b(entryLabel, onClick as Function0<Unit>, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                }
            }

            8 -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val modifierCompanion = Y.n_2.a
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1f)
                    val corner = 12f
                    val clipped = Sections.clip(fullWidth, y.e_2.b(corner))
                    composer.U(5004770)
                    var onShowElse = composer.K()
                    // No input is watched here. The first row's action wraps state with 13 and is
                    // created only when nothing is cached.
                    if (onShowElse === empty) {
                        onShowElse = StateToggle(state, 13)
                        composer.e0(onShowElse)
                    }
                    composer.p(false)
                    // The first row is full width, clipped with the shared 12 radius and tagged
                    // "showElse". It is clickable over its whole area.
                    val showElseModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.a_2.e(clipped, false, null, null, onShowElse as Function0<Unit>, 7),
                        "showElse"
                    )
                    val narrowGap = 8f
                    val wideGap = 14f
                    // Both rows use 8 and 14 for their padding, and the label text is offset by
                    // the same 14.
                    val firstRowModifier = androidx.compose.foundation.layout.a_2.l(showElseModifier, narrowGap, wideGap)
                    val centered = Y.b_2.r
                    val arrangement: r.e_2 = r.m_2.a
                    val firstRowPolicy = r.n0_2.b(arrangement, centered, composer, 48)
                    // emit the first row node
                    val firstHash = composer.P
                    val firstLocalMap = composer.m()
                    val firstMaterialized = Y.a_2.d(composer, firstRowModifier)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = v0.j_2.f
                    M.d_2.e0(composer, firstRowPolicy, setMeasurePolicy)
                    val setLocalMap = v0.j_2.e
                    M.d_2.e0(composer, firstLocalMap, setLocalMap)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != firstHash) {
                        M.i0_2.y(firstHash, composer, firstHash, setHash)
                    }
                    val setModifier = v0.j_2.d
                    M.d_2.e0(composer, firstMaterialized, setModifier)
                    val showElseIcon = P4.a_2.F()
                    val colors = fourthCapture as J.Y_2
                    J.P0_2.a(showElseIcon, null, null, colors.a, composer, 48, 4)
                    val showElseLabel = Translations.tr("Show something else here")
                    val typography = J.Z3_2.a
                    val showElseStyle = (composer.k(typography) as J.Y3_2).i
                    J.S3_2.b(showElseLabel, androidx.compose.foundation.layout.a_2.o(modifierCompanion, wideGap, 0f, 0f, 0f, 14), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, showElseStyle, composer, 48, 0, 65532)
                    composer.p(true)
                    val secondClipped = Sections.clip(androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1f), y.e_2.b(corner))
                    composer.U(-1633490746)
                    val onOpen = firstCapture as Function0<*>
                    val openChanged = composer.f(onOpen)
                    val viewModel = thirdCapture as BibleViewModel
                    // composer.f checks the open callback and composer.h checks the view model. A
                    // change in either rebuilds TwoVersionsClick.
                    val invalid = openChanged or composer.h(viewModel)
                    var onTwoVersions = composer.K()
                    if (invalid || onTwoVersions === empty) {
                        onTwoVersions = TwoVersionsClick(onOpen, viewModel)
                        composer.e0(onTwoVersions)
                    }
                    composer.p(false)
                    val secondRowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.ui.platform.a_2.a(
                            androidx.compose.foundation.a_2.e(secondClipped, false, null, null, onTwoVersions as Function0<Unit>, 7),
                            "twoVersions"
                        ),
                        narrowGap, wideGap
                    )
                    val secondRowPolicy = r.n0_2.b(arrangement, centered, composer, 48)
                    // emit the second row node
                    val secondHash = composer.P
                    val secondLocalMap = composer.m()
                    val secondMaterialized = Y.a_2.d(composer, secondRowModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, secondRowPolicy, setMeasurePolicy)
                    M.d_2.e0(composer, secondLocalMap, setLocalMap)
                    if (composer.O || composer.K() != secondHash) {
                        M.i0_2.y(secondHash, composer, secondHash, setHash)
                    }
                    M.d_2.e0(composer, secondMaterialized, setModifier)
                    // The second row's icon uses the same colors.a as the first row's icon, so
                    // both icons match.
                    J.P0_2.a(a.a_2.u(), null, null, colors.a, composer, 48, 4)
                    val twoVersionsLabel = Translations.tr("Read two versions side by side")
                    val twoVersionsStyle = (composer.k(typography) as J.Y3_2).i
                    J.S3_2.b(twoVersionsLabel, androidx.compose.foundation.layout.a_2.o(modifierCompanion, wideGap, 0f, 0f, 0f, 14), 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, twoVersionsStyle, composer, 48, 0, 65532)
                    // The icon button's action is created once from secondCapture with 14. It
                    // differs from the first row, which uses state with 13.
                    var onIconClick = C.p_2.g(5004770, composer, true)
                    if (onIconClick === empty) {
                        val target = secondCapture as M.c0_2
                        onIconClick = StateToggle(target, 14)
                        composer.e0(onIconClick)
                    }
                    composer.p(false)
                    // The icon content comes from SharedComposables.iconButtonContent, and the
                    // 805306374 and 510 arguments are as given.
                    J.W1.m(onIconClick as Function0<Unit>, null, false, null, null, null, null, null, null,
                        SharedComposables.iconButtonContent, composer, 805306374, 510)
                }
            }

            else -> {
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val labels = thirdCapture as List<*>
                    // The header label is built from ListLabel over thirdCapture's list.
                    val header = U.f_2.b(-1033137221, ListLabel(1, labels), composer)
                    composer.U(-1633490746)
                    val picker = secondCapture as PickerModel
                    val pickerChanged = composer.f(picker)
                    var onHeaderClick = composer.K()
                    if (pickerChanged || onHeaderClick === empty) {
                        // The header action binds the picker, the constant 9 and state. It is
                        // rebuilt only when the picker reports a change.
                        onHeaderClick = PickerAction(picker, 9, state)
                        composer.e0(onHeaderClick)
                    }
                    composer.p(false)
                    J.p_2.b(header, onHeaderClick as Function0<Unit>, null, null, null, false, null, null, null, composer, 6, 508)
                    // Groups appear in the map's own iteration order. Each key must be a Number
                    // and each value a List, or the casts fail.
                    for ((key, value) in firstCapture as Map<*, *>) {
                        val number = (key as Number).toInt()
                        val items = value as List<*>
                        val viewModel = fourthCapture as BibleViewModel
                        val groupLabel = U.f_2.b(863512580, GroupLabel(viewModel, number, items, 1), composer)
                        composer.U(-1746271574)
                        // Both the picker and the group number are watched, so each row's action
                        // stays tied to its number.
                        val invalid = composer.f(picker) or composer.d(number)
                        var onClick = composer.K()
                        if (invalid || onClick === empty) {
                            // The row action binds the group number, the constant 3, the picker
                            // and state. It is the same IndexedChoice type that kind 7 builds with
                            // 1.
                            onClick = IndexedChoice(number, 3, picker, state)
                            composer.e0(onClick)
                        }
                        composer.p(false)
                        J.p_2.b(groupLabel, onClick as Function0<Unit>, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                }
            }
        }
        // Every branch ends here, so callers always receive Unit regardless of kind.
        return Unit
    }
}
