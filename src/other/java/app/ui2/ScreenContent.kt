/*
 * Draws six kinds of screen content from one function object: the kings page with realm tabs and
 * verdict chips, the tabernacle page, the "Mine" menu items, the screen picker tiles, the sketch
 * paper menu and the search summary. A constructor fixes kind and packs its arguments into the
 * five untyped slots first to fifth, plus viewModel. invoke then switches on kind and casts each
 * slot back to the type that branch expects. Each branch either skips drawing when its flags test
 * and composer.B() say so, or emits its layout through composer calls. Click handlers are kept
 * between calls: each one is rebuilt only when its inputs are reported changed or composer.K()
 * returns the M.l_2.a sentinel, and the new one is stored with composer.e0.
 */
package app.ui2

import chips.WordChipLabel
import i18n.Strings
import app.bible.King
import models.KingsCatalog
import models.SearchResult
import sketch.PaperStyle
import sketch.SketchState

/**
 * Usable wherever a three-argument function is expected. invoke ignores its receiver argument,
 * takes the composer from the second argument and takes the flags from the third, which must be a
 * Number.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. Kinds 1, 2, 3 and 5 are fixed by their constructors, while 0
     * and 4 can only arrive through the constructor that takes kind as a parameter. Any value not
     * matched by 0 to 4 falls to the search-summary branch.
     */
    @JvmField val kind: Int
    @JvmField val viewModel: BibleViewModel
    /**
     * The slots first to fifth mean something different for each kind, so reading one with the
     * wrong cast throws ClassCastException. For kind 0 they hold the kings list, the verdict
     * state, two further states and the realm state. For kind 4 they hold the sketch state, three
     * dialog states and the menu-open state.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?

    constructor(viewModel: BibleViewModel, current: Screen?, colors: J.Y_2, settings: ScreenSettings, onChange: () -> Unit, picked: M.c0_2) {
        // Screen picker (kind 3): first is the current screen, which may be null, second the
        // colours, third the settings, fourth the change callback and fifth the picked-screen
        // state.
        kind = 3
        this.viewModel = viewModel
        first = current
        second = colors
        third = settings
        fourth = onChange
        fifth = picked
    }

    /**
     * Caller-chosen kind, used by invoke for the kings page (0) and the sketch paper menu (4).
     * subject goes to first and state to fifth, while the other three states fill second to fourth
     * in order.
     */
    constructor(viewModel: BibleViewModel, subject: Any?, state: M.c0_2, secondState: M.c0_2, thirdState: M.c0_2, fourthState: M.c0_2, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
        first = subject
        fifth = state
        second = secondState
        third = thirdState
        fourth = fourthState
    }

    /**
     * Tabernacle page (kind 1): first holds the colours and fifth the selection, whose value is
     * read as the item list. second to fourth hold the expanded state, the scope and the list
     * state.
     */
    constructor(colors: J.Y_2, viewModel: BibleViewModel, selection: M.c0_2, expanded: M.c0_2, scope: R5.c_2, listState: s.y_2) {
        kind = 1
        first = colors
        this.viewModel = viewModel
        fifth = selection
        second = expanded
        third = scope
        fourth = listState
    }

    /**
     * Search summary (kind 5): verses and the result sit in first and fifth. second holds the
     * versions map, third the topic callback and fourth the search text used by the word chips.
     */
    constructor(verses: List<*>, result: SearchResult, viewModel: BibleViewModel, versions: Map<*, *>, onTopic: () -> Unit, searchText: String) {
        kind = 5
        first = verses
        fifth = result
        this.viewModel = viewModel
        second = versions
        third = onTopic
        fourth = searchText
    }

    /**
     * Mine menu (kind 2): the four callbacks fill first to fourth in menu order, and fifth holds
     * the menu-open state that every item action receives.
     */
    constructor(onLayers: () -> Unit, onBackup: () -> Unit, onExport: (Int) -> Unit, onRestore: () -> Unit, viewModel: BibleViewModel, menuOpen: M.c0_2) {
        kind = 2
        first = onLayers
        second = onBackup
        third = onExport
        fourth = onRestore
        this.viewModel = viewModel
        fifth = menuOpen
    }

    /**
     * Returns Unit on every branch, so the only effect is what the branch emits through the
     * composer. Each composer.U(...) is paired with a composer.p(false), and each layout opened
     * with composer.Y() is closed by a composer.p(true). This holds on every path, including loop
     * items that are skipped.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                // Kings page: header, realm tabs, verdict filter chips
                val composer = composerArg as M.p_2
                val flags = (changed as Number).toInt()
                // When flags masked with 0x11 equal exactly 16 and composer.B() returns true, only
                // composer.O() runs and nothing below is emitted. Any other flag value, for
                // example 0x11 itself or 0, draws the page.
                if ((flags and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val base = Y.n_2.a
                    val columnModifier = androidx.compose.foundation.layout.a_2.o(base, 0f, 12f, 0f, 0f, 13)
                    val columnPolicy = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = Y.a_2.d(composer, columnModifier)
                    val factory = v0.j_2.b
                    // Opens the column node. composer.l(factory) runs when composer.O is true, and
                    // composer.h0() runs otherwise. The policy, locals and modifier are then
                    // applied through M.d_2.e0, and the hash is written only when composer.O holds
                    // or composer.K() differs from it. The node stays open until the second
                    // composer.p(true) at the end of this branch.
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = v0.j_2.f
                    M.d_2.e0(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = v0.j_2.e
                    M.d_2.e0(composer, locals, setLocals)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != hash) {
                        M.i0_2.y(hash, composer, hash, setHash)
                    }
                    val setModifier = v0.j_2.d
                    M.d_2.e0(composer, materialized, setModifier)
                    val intro = Strings.tr("From Saul to Zedekiah: the kings of Israel and Judah in 1 and 2 Samuel, Kings and Chronicles, each with what the Bible says of them. Dates are approximate (Thiele); a reign counts from when a son began to reign beside his father, as the Bible counts it.")
                    BookWidgets.doorHeader(viewModel, "doors/kings.jpg", intro, composer, 48)
                    // Maps realm keys to display names for the tab content. KingsCatalog.realms,
                    // not this map, decides which tab index is selected.
                    val realms = mapOf(
                        "united" to Strings.tr("United"),
                        "judah" to Strings.tr("Judah"),
                        "israel" to Strings.tr("Israel"),
                    )
                    val realmKeys = KingsCatalog.realms
                    val realm = fifth as M.c0_2
                    // The realm state's value must be a non-null String, and its position in
                    // KingsCatalog.realms becomes the selected tab. A value at index 2 selects tab
                    // 2, while a value missing from the list gives -1 and falls back to tab 0.
                    val found = realmKeys.indexOf(realm.value as String)
                    val tab = if (found < 0) 0 else found
                    val transparent = f0.t_2.g
                    val gap = 8f
                    val tabRowModifier = androidx.compose.foundation.layout.a_2.o(base, 0f, gap, 0f, 0f, 13)
                    val fourthState = fourth as M.c0_2
                    val verdictState = second as M.c0_2
                    val thirdState = third as M.c0_2
                    J.L3_2.a(tab, tabRowModifier, transparent, 0L, null, null,
                        U.f_2.b(771290258, KingTabsContent(realm, verdictState, thirdState, realms, fourthState, 6), composer),
                        composer, 1573296, 56)
                    // The verdict summary appears only when the kings list has entries. The group
                    // opened here is closed by the p(false) right after, whether or not the
                    // summary was drawn.
                    composer.U(1296785820)
                    // first must be an ArrayList of King here; any other List type fails the cast.
                    val kings = first as ArrayList<King>
                    if (!kings.isEmpty()) {
                        BookWidgets.verdictSummary(kings, composer, 0)
                    }
                    composer.p(false)
                    val rowArrangement = r.m_2.g(gap)
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(base, 0f, 6f, 0f, 0f, 13)
                    val rowPolicy = r.n0_2.b(rowArrangement, Y.b_2.q, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = Y.a_2.d(composer, rowModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, rowPolicy, setMeasurePolicy)
                    M.d_2.e0(composer, rowLocals, setLocals)
                    if (composer.O || composer.K() != rowHash) {
                        M.i0_2.y(rowHash, composer, rowHash, setHash)
                    }
                    M.d_2.e0(composer, rowMaterialized, setModifier)
                    // The All chip counts as selected exactly when the verdict state holds null.
                    // Its click goes to a ClearVerdictAction built on that same state.
                    val noFilter = (verdictState.value as Char?) == null
                    composer.U(5004770)
                    val changedFilter = composer.f(verdictState)
                    var clearAction = composer.K()
                    val empty = M.l_2.a
                    // The stored action is reused unless composer.f reports the verdict state
                    // changed or composer.K() returns the M.l_2.a sentinel. In either of those
                    // cases a new one is created and stored with composer.e0.
                    if (changedFilter || clearAction === empty) {
                        clearAction = ClearVerdictAction(verdictState, 3)
                        composer.e0(clearAction)
                    }
                    val onClear = clearAction as () -> Unit
                    composer.p(false)
                    J.X_2.c(noFilter, onClear, VerdictChips.allLabel, null, false, null, null, null, null, null, null, null,
                        composer, 384, 0, 4088)
                    composer.U(-807171026)
                    // Chips follow the fixed order 'g', 'm', 'b', and each appears only when at
                    // least one king has that verdict. With verdicts g, g and b, the row shows a g
                    // chip counting 2 and a b chip counting 1, and no m chip.
                    for (verdict in listOf('g', 'm', 'b')) {
                        val count = kings.count { it.verdict == verdict }
                        // This group is opened for every verdict and closed by the p(false) after
                        // the if, so verdicts with no kings still keep the calls balanced.
                        composer.U(-807167266)
                        if (count > 0) {
                            // A null state means no verdict chip is selected, so every chip here
                            // is drawn unselected.
                            val selected = verdictState.value as Char?
                            val isSelected = selected != null && selected == verdict
                            // Each chip is tagged with its verdict, for example verdict:g.
                            val chipModifier = androidx.compose.ui.platform.a_2.a(base, "verdict:$verdict")
                            composer.U(-1633490746)
                            val changedState = composer.f(verdictState)
                            val remembered = composer.D()
                            val changedVerdict: Boolean
                            // composer.D() returns the verdict recorded at this spot on the
                            // previous pass. If it is a Char equal to the current verdict, the
                            // verdict is unchanged. Otherwise the new verdict goes to composer.f0
                            // and counts as a change. The action is also rebuilt when the state
                            // object changes or K() gives the sentinel.
                            if (remembered is Char && verdict == remembered) {
                                changedVerdict = false
                            } else {
                                composer.f0(verdict)
                                changedVerdict = true
                            }
                            val changedAny = changedVerdict or changedState
                            var selectAction = composer.K()
                            if (changedAny || selectAction === empty) {
                                selectAction = VerdictSelectAction(verdict, verdictState)
                                composer.e0(selectAction)
                            }
                            val onSelect = selectAction as () -> Unit
                            composer.p(false)
                            // The label receives both the verdict and its count, while the icon is
                            // built from the verdict alone.
                            J.X_2.c(isSelected, onSelect, U.f_2.b(2095820046, VerdictChipLabel(verdict, count), composer), chipModifier, false,
                                U.f_2.b(1085332049, VerdictChipIcon(verdict), composer), null, null, null, null, null, null,
                                composer, 196992, 0, 4048)
                        }
                        composer.p(false)
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)
                }
                return Unit
            }
            1 -> {
                // Tabernacle page: title, item grid and readings
                val composer = composerArg as M.p_2
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val base = Y.n_2.a
                    val columnPolicy = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = Y.a_2.d(composer, base)
                    val factory = v0.j_2.b
                    // The column is opened the same way as on the kings page and closed by the
                    // p(true) at the end of this branch. Its modifier is base itself, with no
                    // padding added.
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, columnPolicy, v0.j_2.f)
                    M.d_2.e0(composer, locals, v0.j_2.e)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != hash) {
                        M.i0_2.y(hash, composer, hash, setHash)
                    }
                    M.d_2.e0(composer, materialized, v0.j_2.d)
                    // The title passes through Strings.tr and then BookWidgets.caps. Its colour is
                    // field s of the colours stored in first, and its style is field n of the
                    // value read through composer.k(J.Z3_2.a).
                    val title = BookWidgets.caps(Strings.tr("Round the tabernacle"))
                    val titleStyle = (composer.k(J.Z3_2.a) as J.Y3_2).n
                    val titleColor = (first as J.Y_2).s
                    J.S3_2.b(title, androidx.compose.foundation.layout.a_2.o(base, 0f, 16f, 0f, 6f, 5), titleColor, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528)
                    val selection = fifth as M.c0_2
                    // The selection state's value must be a List, and that list is what the grid
                    // lays out. The same selection is handed to each item's content along with the
                    // expanded state, scope and list state.
                    val items = selection.value as List<*>
                    val scope = third as R5.c_2
                    val listState = fourth as s.y_2
                    val expanded = second as M.c0_2
                    BookWidgets.grid(items, U.f_2.b(447803157, TabernacleItemContent(expanded, scope, selection, listState, 5), composer), composer, 48)
                    val vm = viewModel
                    // The reading list takes what BookWidgets.readingsFor returns for the view
                    // model with arguments 4, 2, 2, 2, and is placed below the grid.
                    BookWidgets.readingList(vm, BookWidgets.readingsFor(vm, 4, 2, 2, 2),
                        androidx.compose.foundation.layout.a_2.o(base, 0f, 4f, 0f, 0f, 13), composer, 384, 0)
                    composer.p(true)
                }
                return Unit
            }
            2 -> {
                // "Mine" dropdown menu items; each closes the menu after its action
                val composer = composerArg as M.p_2
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val base = Y.n_2.a
                    val layersModifier = androidx.compose.ui.platform.a_2.a(base, "mineLayers")
                    val vm = viewModel
                    // Only the layers label is built from the view model, through MenuLabel. The
                    // other item texts and all icons are fixed values taken from MineMenuContent.
                    val layersText = U.f_2.b(-211140715, MenuLabel(vm, 7), composer)
                    composer.U(-1633490746)
                    val onLayers = first as () -> Unit
                    val changedLayers = composer.f(onLayers)
                    var layersAction = composer.K()
                    val empty = M.l_2.a
                    val menuOpen = fifth as M.c0_2
                    // Every item repeats one pattern. composer.f checks the item's callback, and a
                    // new action pairing that callback with menuOpen is stored via composer.e0
                    // only when the check reports a change or K() returns the sentinel. The
                    // MenuAction numbers are 0 for layers, 1 for backup and 2 for restore.
                    if (changedLayers || layersAction === empty) {
                        layersAction = MenuAction(onLayers, menuOpen, 0)
                        composer.e0(layersAction)
                    }
                    val onLayersClick = layersAction as () -> Unit
                    composer.p(false)
                    J.p_2.b(layersText, onLayersClick, layersModifier, MineMenuContent.layersIcon, null, false, null, null, null, composer, 3462, 496)
                    val backupModifier = androidx.compose.ui.platform.a_2.a(base, "mineBackup")
                    val backupText = MineMenuContent.backupText
                    composer.U(-1633490746)
                    val onBackup = second as () -> Unit
                    val changedBackup = composer.f(onBackup)
                    var backupAction = composer.K()
                    if (changedBackup || backupAction === empty) {
                        backupAction = MenuAction(onBackup, menuOpen, 1)
                        composer.e0(backupAction)
                    }
                    val onBackupClick = backupAction as () -> Unit
                    composer.p(false)
                    J.p_2.b(backupText, onBackupClick, backupModifier, MineMenuContent.backupIcon, null, false, null, null, null, composer, 3462, 496)
                    val exportModifier = androidx.compose.ui.platform.a_2.a(base, "mineExport")
                    val exportText = MineMenuContent.exportText
                    composer.U(-1633490746)
                    val onExport = third as (Int) -> Unit
                    val changedExport = composer.f(onExport)
                    var exportAction = composer.K()
                    if (changedExport || exportAction === empty) {
                        // Export and share both wrap the same onExport callback and differ only in
                        // the number passed to MenuExportAction: 1 for export, 2 for share.
                        exportAction = MenuExportAction(onExport, menuOpen, 1)
                        composer.e0(exportAction)
                    }
                    val onExportClick = exportAction as () -> Unit
                    composer.p(false)
                    J.p_2.b(exportText, onExportClick, exportModifier, MineMenuContent.exportIcon, null, false, null, null, null, composer, 3462, 496)
                    val shareText = MineMenuContent.shareText
                    composer.U(-1633490746)
                    val changedShare = composer.f(onExport)
                    var shareAction = composer.K()
                    if (changedShare || shareAction === empty) {
                        shareAction = MenuExportAction(onExport, menuOpen, 2)
                        composer.e0(shareAction)
                    }
                    val onShareClick = shareAction as () -> Unit
                    composer.p(false)
                    // Share and restore get no tag modifier. Layers, backup and export carry the
                    // tags mineLayers, mineBackup and mineExport.
                    J.p_2.b(shareText, onShareClick, null, MineMenuContent.shareIcon, null, false, null, null, null, composer, 3078, 500)
                    val restoreText = MineMenuContent.restoreText
                    composer.U(-1633490746)
                    val onRestore = fourth as () -> Unit
                    val changedRestore = composer.f(onRestore)
                    var restoreAction = composer.K()
                    if (changedRestore || restoreAction === empty) {
                        restoreAction = MenuAction(onRestore, menuOpen, 2)
                        composer.e0(restoreAction)
                    }
                    val onRestoreClick = restoreAction as () -> Unit
                    composer.p(false)
                    J.p_2.b(restoreText, onRestoreClick, null, MineMenuContent.restoreIcon, null, false, null, null, null, composer, 3078, 500)
                }
                return Unit
            }
            3 -> {
                // Screen picker tiles; the chat tile only shows when the assistant is available
                val composer = composerArg as M.p_2
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // Draws one tile per Screen entry, in declaration order. Each iteration opens
                    // group -1944717589 and closes it with p(false) on both the skip path and the
                    // normal path.
                    for (screen in Screen.entries) {
                        composer.U(-1944717589)
                        // The chat tile is hidden only when the assistant is unavailable and chat
                        // is not the current screen. A user already on chat therefore still sees
                        // its tile.
                        val chat = Screen.CHAT
                        val vm = viewModel
                        val current = first as Screen?
                        if (screen == chat && !vm.assistant().isAvailable() && current != screen) {
                            composer.p(false)
                            continue
                        }
                        // A null current screen makes every tile non-current.
                        val isCurrent = screen == current
                        val base = Y.n_2.a
                        val sized = androidx.compose.foundation.layout.c_2.p(base, 92f)
                        val corner = 14f
                        val clipped = U3.o_2.O(sized, y.e_2.b(corner))
                        val colors = second as J.Y_2
                        // The background is colors.c for the current tile and colors.G for all
                        // others.
                        val filled = androidx.compose.foundation.a_2.b(clipped, if (isCurrent) colors.c else colors.G, f0.L_2.a)
                        val picked = fifth as M.c0_2
                        // The picked state is separate from the current screen. The picked tile
                        // gets a 2f border in colors.a, and other tiles get a 0f border in
                        // colors.G.
                        val borderWidth = if ((picked.value as Screen?) == screen) 2f else 0f
                        val borderColor: Long
                        if ((picked.value as Screen?) == screen) {
                            borderColor = colors.a
                        } else {
                            borderColor = colors.G
                        }
                        val bordered = a.a_2.h(filled, borderWidth, borderColor, y.e_2.b(corner))
                        composer.U(-1224400529)
                        // The pick action is rebuilt when any of its inputs changes: the current
                        // screen's ordinal, the settings, the view model, the callback or this
                        // tile's ordinal. A null current screen is compared as -1, which no
                        // ordinal can equal. So moving from no screen to the first entry (ordinal
                        // 0) still counts as a change.
                        val changedPick = composer.d(if (current == null) -1 else current.ordinal) or composer.f(third as ScreenSettings) or composer.h(vm) or
                            composer.f(fourth as () -> Unit) or composer.d(screen.ordinal)
                        var pickAction = composer.K()
                        if (changedPick || pickAction === M.l_2.a) {
                            val settings = third as ScreenSettings
                            val onChange = fourth as () -> Unit
                            val action = ScreenPickAction(screen, current, settings, vm, onChange, picked)
                            composer.e0(action)
                            pickAction = action
                        }
                        val onPick = pickAction as () -> Unit
                        composer.p(false)
                        // The click handler goes on the clipped, filled and bordered 92f box.
                        // Padding of 4f and 10f and the tag pick:<name>, such as pick:CHAT, are
                        // added after it.
                        val clickable = androidx.compose.foundation.a_2.e(bordered, false, null, null, onPick, 7)
                        val inner = 4f
                        val tileModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.a_2.l(clickable,
                            inner, 10f), "pick:" + screen.name)
                        val centered = Y.b_2.u
                        val columnPolicy = r.w_2.a(r.m_2.c, centered, composer, 48)
                        val hash = composer.P
                        val locals = composer.m()
                        val materialized = Y.a_2.d(composer, tileModifier)
                        val factory = v0.j_2.b
                        // Each tile is its own column, closed by the p(true) just before the
                        // loop's p(false).
                        composer.Y()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        M.d_2.e0(composer, columnPolicy, v0.j_2.f)
                        M.d_2.e0(composer, locals, v0.j_2.e)
                        val setHash = v0.j_2.g
                        if (composer.O || composer.K() != hash) {
                            M.i0_2.y(hash, composer, hash, setHash)
                        }
                        M.d_2.e0(composer, materialized, v0.j_2.d)
                        // The current tile shows its icon and label in colors.d. Other tiles use
                        // colors.a for the icon and colors.q for the label.
                        val tint = if (isCurrent) colors.d else colors.a
                        val iconModifier = androidx.compose.foundation.layout.c_2.l(base, 22f)
                        J.P0_2.a(screen.icon, null, iconModifier, tint, composer, 432, 0)
                        // The label text is screen.label passed through Strings.format.
                        val label = Strings.format(screen.label)
                        val labelStyle = (composer.k(J.Z3_2.a) as J.Y3_2).n
                        val labelColor = if (isCurrent) colors.d else colors.q
                        J.S3_2.b(label, androidx.compose.foundation.layout.a_2.o(base, 0f, inner, 0f, 0f, 13), labelColor, 0L,
                            null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null, labelStyle, composer, 48, 3120, 55288)
                        composer.p(true)
                        composer.p(false)
                    }
                }
                return Unit
            }
            4 -> {
                // Sketch paper menu
                val composer = composerArg as M.p_2
                val flags = (changed as Number).toInt()
                // This is the same skip test as in the other branches, written the other way
                // round. Drawing happens unless flags masked with 0x11 equal 16 and composer.B()
                // is true, in which case the else branch calls composer.O().
                if ((flags and 0x11) != 16 || !composer.B()) {
                    val heading = Strings.tr("Paper")
                    val headingStyle = (composer.k(J.Z3_2.a) as J.Y3_2).n
                    val base = Y.n_2.a
                    J.S3_2.b(heading, androidx.compose.foundation.layout.a_2.o(base, 16f, 8f, 0f, 0f, 12), 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 48, 0, 65532)
                    composer.U(1317362168)
                    val empty = M.l_2.a
                    val menuOpen = fifth as M.c0_2
                    // Adds one item per PaperStyle entry. Each action carries the view model, the
                    // sketch, that paper and menuOpen. It is rebuilt when the view model, the
                    // sketch or the paper's ordinal changes, or when K() returns the sentinel.
                    for (paper in PaperStyle.entries) {
                        val sketch = first as SketchState
                        val paperLabel = U.f_2.b(295672498, PaperItemLabel(paper, 8, sketch), composer)
                        composer.U(-1224400529)
                        val vm = viewModel
                        val changedPaper = composer.h(vm) or composer.f(sketch) or composer.d(paper.ordinal)
                        var paperAction = composer.K()
                        if (changedPaper || paperAction === empty) {
                            paperAction = ViewModelAction(vm, sketch, paper, menuOpen, 9)
                            composer.e0(paperAction)
                        }
                        val onPaper = paperAction as () -> Unit
                        composer.p(false)
                        J.p_2.b(paperLabel, onPaper, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                    composer.p(false)
                    // The page colour, lines and grid items check no inputs. Each OpenDialogAction
                    // is built only when K() returns the sentinel and is reused after that. Each
                    // pairs its own dialog state (second, third or fourth) with menuOpen.
                    val pageColour = SketchMenuContent.pageColour
                    composer.U(-1633490746)
                    var colourAction = composer.K()
                    if (colourAction === empty) {
                        val colourDialog = second as M.c0_2
                        colourAction = OpenDialogAction(colourDialog, menuOpen, 5)
                        composer.e0(colourAction)
                    }
                    val onColour = colourAction as () -> Unit
                    composer.p(false)
                    J.p_2.b(pageColour, onColour, androidx.compose.ui.platform.a_2.a(base, "sketchPageColour"), null, null, false,
                        null, null, null, composer, 438, 504)
                    J.W1.h(null, 0f, 0L, composer, 0, 7)
                    val pageLines = SketchMenuContent.pageLines
                    composer.U(-1633490746)
                    var linesAction = composer.K()
                    if (linesAction === empty) {
                        val linesDialog = third as M.c0_2
                        linesAction = OpenDialogAction(linesDialog, menuOpen, 6)
                        composer.e0(linesAction)
                    }
                    val onLines = linesAction as () -> Unit
                    composer.p(false)
                    J.p_2.b(pageLines, onLines, null, null, null, false, null, null, null, composer, 54, 508)
                    val pageGrid = SketchMenuContent.pageGrid
                    composer.U(-1633490746)
                    var gridAction = composer.K()
                    if (gridAction === empty) {
                        val gridDialog = fourth as M.c0_2
                        gridAction = OpenDialogAction(gridDialog, menuOpen, 7)
                        composer.e0(gridAction)
                    }
                    val onGrid = gridAction as () -> Unit
                    composer.p(false)
                    J.p_2.b(pageGrid, onGrid, null, null, null, false, null, null, null, composer, 54, 508)
                } else {
                    composer.O()
                }
                return Unit
            }
            else -> {
                // Search summary: verse count, original words, topics, subjects and the assistant button
                val composer = composerArg as M.p_2
                val flags = (changed as Number).toInt()
                // Uses the same inverted skip test as the sketch menu: the else branch calls
                // composer.O() and draws nothing.
                if ((flags and 0x11) != 16 || !composer.B()) {
                    val base = Y.n_2.a
                    val columnModifier = androidx.compose.foundation.layout.a_2.m(base, 0f, 8f, 1)
                    val columnPolicy = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = Y.a_2.d(composer, columnModifier)
                    val factory = v0.j_2.b
                    // The column is opened as on the kings page. Its closing p(true) is the last
                    // composer call before the else.
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = v0.j_2.f
                    M.d_2.e0(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = v0.j_2.e
                    M.d_2.e0(composer, locals, setLocals)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != hash) {
                        M.i0_2.y(hash, composer, hash, setHash)
                    }
                    val setModifier = v0.j_2.d
                    M.d_2.e0(composer, materialized, setModifier)
                    composer.U(-1236191275)
                    val verses = first as List<*>
                    // The verse count line is emitted only when at least one verse is given. Its
                    // group is closed by the p(false) after the if either way.
                    if (!verses.isEmpty()) {
                        J.S3_2.b(Strings.plural(verses.size, "{0} verse found in every version",
                            "{0} verses found in every version", verses.size), null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, (composer.k(J.Z3_2.a) as J.Y3_2).i, composer, 0, 0, 65534)
                    }
                    composer.p(false)
                    composer.U(-1236183010)
                    val result = fifth as SearchResult
                    val words = result.words
                    val noWords = words.isEmpty()
                    val topAligned = Y.b_2.q
                    val empty = M.l_2.a
                    val vm = viewModel
                    // The words heading and its row appear only when result.words is non-empty.
                    // The row's p(true) and its inner group's p(false) both close inside the if.
                    // Outer group -1236183010 closes after it.
                    if (!noWords) {
                        val wordsHeading = Strings.tr("Hebrew and Greek words, wherever they're used:")
                        val headingStyle = (composer.k(J.Z3_2.a) as J.Y3_2).l
                        val headingColor = (composer.k(J.a0_2.a) as J.Y_2).A
                        J.S3_2.b(wordsHeading, androidx.compose.foundation.layout.a_2.o(base, 0f, 4f, 0f, 0f, 13), headingColor, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 48, 0, 65528)
                        val wordsScroll = v4.b_2.X(base, v4.b_2.c0(composer))
                        val wordsPolicy = r.n0_2.b(r.m_2.g(6f), topAligned, composer, 6)
                        val wordsHash = composer.P
                        val wordsLocals = composer.m()
                        val wordsMaterialized = Y.a_2.d(composer, wordsScroll)
                        composer.Y()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        M.d_2.e0(composer, wordsPolicy, setMeasurePolicy)
                        M.d_2.e0(composer, wordsLocals, setLocals)
                        if (composer.O || composer.K() != wordsHash) {
                            M.i0_2.y(wordsHash, composer, wordsHash, setHash)
                        }
                        M.d_2.e0(composer, wordsMaterialized, setModifier)
                        composer.U(-1911293712)
                        // At most the first 8 words become chips, so with 12 words, words 9 to 12
                        // are not shown. Each chip's action is rebuilt when the view model, the
                        // word or the search text changes, or when K() returns the sentinel.
                        for (word in words.take(8)) {
                            composer.U(-1746271574)
                            val changedVm = composer.h(vm) or composer.f(word)
                            val searchText = fourth as String
                            val changedWord = changedVm or composer.f(searchText)
                            var wordAction = composer.K()
                            if (changedWord || wordAction === empty) {
                                wordAction = WordChipAction(vm, word, searchText, 28)
                                composer.e0(wordAction)
                            }
                            val onWord = wordAction as () -> Unit
                            composer.p(false)
                            J.X_2.a(onWord, U.f_2.b(27198956, WordChipLabel(word, 14), composer), null, false, null, null, null,
                                null, null, null, null, composer, 48, 0, 2044)
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    composer.p(false)
                    // The topics row is always opened, even when there are no topics, and is
                    // closed by the p(true) after its loop.
                    val topicScroll = v4.b_2.X(base, v4.b_2.c0(composer))
                    val topicPolicy = r.n0_2.b(r.m_2.g(6f), topAligned, composer, 6)
                    val topicHash = composer.P
                    val topicLocals = composer.m()
                    val topicMaterialized = Y.a_2.d(composer, topicScroll)
                    val topicFactory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(topicFactory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, topicPolicy, v0.j_2.f)
                    M.d_2.e0(composer, topicLocals, v0.j_2.e)
                    val topicSetHash = v0.j_2.g
                    if (composer.O || composer.K() != topicHash) {
                        M.i0_2.y(topicHash, composer, topicHash, topicSetHash)
                    }
                    M.d_2.e0(composer, topicMaterialized, v0.j_2.d)
                    composer.U(-2135004595)
                    val onTopic = third as () -> Unit
                    for (topicId in result.topics) {
                        composer.U(-1760614744)
                        // Topic ids with no match in Topics.all are skipped. Both branches still
                        // close group -1760614744 with p(false).
                        val topic = Topics.all.firstOrNull { it.id == topicId }
                        if (topic != null) {
                            val title = topic.title()
                            composer.U(-1746271574)
                            val changedTopic = composer.h(vm) or composer.f(topicId) or composer.f(onTopic)
                            var topicAction = composer.K()
                            if (changedTopic || topicAction === empty) {
                                topicAction = TopicChipAction(vm, topicId, onTopic, 1)
                                composer.e0(topicAction)
                            }
                            val onTopicClick = topicAction as () -> Unit
                            composer.p(false)
                            J.X_2.a(onTopicClick, U.f_2.b(2003803418, ChipText(title, 21), composer), null, false, null, null, null,
                                null, null, null, null, composer, 48, 0, 2044)
                            composer.p(false)
                        } else {
                            composer.p(false)
                        }
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.U(-1236141840)
                    val subjects = result.subjects
                    // The note appears only with two or more subjects, which are joined with " and
                    // ". For example, faith, works and hope become "faith and works and hope".
                    if (subjects.size >= 2) {
                        val both = Strings.format("Two subjects together: {0}. Verses on both come first.",
                            subjects.joinToString(" and "))
                        val noteStyle = (composer.k(J.Z3_2.a) as J.Y3_2).k
                        J.S3_2.b(both, androidx.compose.foundation.layout.a_2.o(base, 0f, 4f, 0f, 0f, 13), 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 48, 0, 65532)
                    }
                    composer.p(false)
                    composer.U(-1236127137)
                    // The ask button needs the assistant to be available, plus at least one of
                    // reference, keyword or person set, or a non-empty subject list. Its action is
                    // rebuilt when the view model, result, versions or topic callback changes.
                    if (vm.assistant().isAvailable() && (result.reference != null || result.keyword != null || result.person != null || !subjects.isEmpty())) {
                        composer.U(-1224400529)
                        val changedResult = composer.h(vm) or composer.h(result)
                        val versions = second as Map<*, *>
                        val changedAsk = composer.h(versions) or changedResult or composer.f(onTopic)
                        var askAction = composer.K()
                        if (changedAsk || askAction === empty) {
                            askAction = ViewModelAction(vm, result, onTopic, versions, 11)
                            composer.e0(askAction)
                        }
                        val onAsk = askAction as () -> Unit
                        composer.p(false)
                        J.W1.m(onAsk, androidx.compose.ui.platform.a_2.a(base, "askAboutSearch"), false, null, null,
                            null, null, null, null, U.f_2.b(-1342163134, AskAboutSearchLabel(result, 9), composer), composer, 805306416,
                            508)
                    }
                    // Closes group -1236127137 and then the outer column opened at the top of this
                    // branch.
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.O()
                }
                return Unit
            }
        }
    }
}
