/*
 * Composes one of fifteen bodies chosen by caseIndex: a book label, a pictures note, a row of
 * picture cards, a list of map entries, single buttons, Bible-version rows, and online-Bible,
 * reading-stats, highlighter and colour-meaning settings. Each call may first take the skip path,
 * then emits through the composer, casting the shared state's value to whatever that case needs
 * (Int? or a List). Click and toggle callbacks are small action objects stored through composer.e0
 * only when their keys report a change or the value read equals M.l_2.a; otherwise the value read
 * back is cast and used. Three cases wrap another instance of this class inside
 * SettingsRows.searchSection with search terms: 9 wraps 8, 11 wraps 10, and the default wraps 13.
 */
package app.ui2

import androidx.compose.foundation.layout.FillElement
import common.ItemActions
import app.bible.BibleVersion
import model.MapItem
import model.Picture
import model.VersionCatalog

/**
 * Composable bodies of the glance and settings sections; [caseIndex] picks the body.
 * Invoked with the composer and the changed flags.
 */
class SettingsContent(
    val viewModel: BibleViewModel,
    val state: M.c0_2,
    val caseIndex: Int
) : (Any?, Any?) -> Any? {

    /**
     * Defaults caseIndex to 0, so an instance built this way shows the book name, or "All books"
     * when state.value is null.
     */
    constructor(viewModel: BibleViewModel, state: M.c0_2) : this(viewModel, state, 0)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // changedArg must be a Number, and only its low two bits are tested: 2 or 6 can take the
        // skip path when composer.B() also holds, while 0, 1 or 3 always fall through to the body.
        val composer = composerArg as M.p_2
        // Nothing changed and the composer may skip: keep what was composed before
        if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
            composer.O()
            return Unit
        }
        // Branches 0 to 13 each pick one body; any other index, negative ones included, takes the
        // highlighter settings in the else branch, which in turn nests the colour-meanings body
        // (13).
        when (caseIndex) {
            0 -> {
                // Case 0 expects state.value to be an Int or null; null shows the fixed "All
                // books" text, otherwise viewModel.bookName turns the index into a name.
                val bookIndex = state.value as Int?
                J.S3_2.b(
                    if (bookIndex != null) viewModel.bookName(bookIndex) else r6.l_2.S("All books"),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
            }

            1 -> {
                // The size is read from state.value here and again as the last argument below, so
                // state.value must be a List in this case; of the two texts, one is for a single
                // picture and the other carries a {0} placeholder.
                val count = (state.value as List<*>).size
                val text = r6.l_2.U(
                    count,
                    "A picture of this chapter is in the Illustrations download, with all 1,390 pictures of the Bible's stories.",
                    "{0} pictures of this chapter are in the Illustrations download, with all 1,390 pictures of the Bible's stories.",
                    (state.value as List<*>).size
                )
                // The note is tagged "pictures" and shows the text built above.
                GlanceNotes.note(viewModel, "pictures", text, null, composer, 48)
            }

            2 -> {
                // Case 2 builds a row spaced by 8 with one clickable column per picture; the same
                // base modifier and the same 8 and 160 values are reused inside each cell.
                val modifier = Y.n_2.a
                val rowModifier = v4.b_2.X(modifier, v4.b_2.c0(composer))
                val spacing = 8f
                val rowPolicy = r.n0_2.b(r.m_2.g(spacing), Y.b_2.q, composer, 6)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = Y.a_2.d(composer, rowModifier)
                val nodeFactory = v0.j_2.b
                // The row, and below it each column and box, open with this same sequence: Y(),
                // then l with the node factory when composer.O is true or h0() otherwise, then the
                // policy, locals, hash and modifier setters through M.d_2.e0 and M.i0_2.y. In this
                // case each Y() is closed by a later p(true) and each U(...) group by p(false), so
                // keep them paired when adding or removing children.
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                M.d_2.e0(composer, rowPolicy, v0.j_2.f)
                M.d_2.e0(composer, rowLocals, v0.j_2.e)
                val setHash = v0.j_2.g
                // The hash setter runs only when composer.O is true or the value read by K()
                // differs from the hash taken before the node was opened.
                if (composer.O || composer.K() != rowHash) {
                    M.i0_2.y(rowHash, composer, rowHash, setHash)
                }
                M.d_2.e0(composer, rowMaterialized, v0.j_2.d)
                composer.U(2011559581)
                // state.value must be a List of Picture; an empty list leaves the row with no
                // children.
                for (picture in state.value as List<Picture>) {
                    val width = 160f
                    val cellModifier = androidx.compose.foundation.layout.c_2.p(modifier, width)
                    composer.U(-1633490746)
                    val vm = viewModel
                    // The PictureActions callback is rebuilt only when either composer.h call
                    // returns true or the value read by K() equals M.l_2.a; otherwise the stored
                    // object is cast and reused.
                    val changed = composer.h(vm) or composer.h(picture)
                    var remembered = composer.K()
                    if (changed || remembered == M.l_2.a) {
                        remembered = PictureActions(vm, picture, 1)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.p(false)
                    // Each clickable cell is 160 wide and carries the same "glancePicture" tag.
                    val clickableModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.a_2.e(cellModifier, false, null, null, onClick, 7),
                        "glancePicture"
                    )
                    val columnPolicy = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = Y.a_2.d(composer, clickableModifier)
                    val columnFactory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(columnFactory)
                    } else {
                        composer.h0()
                    }
                    val setPolicy = v0.j_2.f
                    M.d_2.e0(composer, columnPolicy, setPolicy)
                    val setLocals = v0.j_2.e
                    M.d_2.e0(composer, columnLocals, setLocals)
                    val setColumnHash = v0.j_2.g
                    if (composer.O || composer.K() != columnHash) {
                        M.i0_2.y(columnHash, composer, columnHash, setColumnHash)
                    }
                    val setModifier = v0.j_2.d
                    M.d_2.e0(composer, columnMaterialized, setModifier)
                    // The image is looked up before the box is opened; when it is null the box is
                    // still emitted, only without content, and the title below is still shown.
                    val image = vm.pictureImage(picture)
                    // The ratio is 1100 divided by the picture height: a height of 550 gives 2.0
                    // and a height of 2200 gives 0.5.
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        U3.o_2.O(
                            androidx.compose.foundation.layout.a_2.d(
                                androidx.compose.foundation.layout.c_2.p(modifier, width),
                                1100.0f / picture.height,
                                false
                            ),
                            y.e_2.b(spacing)
                        ),
                        (composer.k(J.a0_2.a) as J.Y_2).r,
                        f0.L_2.a
                    )
                    // The box reuses columnFactory and the setter values taken for the column.
                    val boxPolicy: t0.F = r.r_2.e(Y.b_2.c, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = Y.a_2.d(composer, boxModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(columnFactory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, boxPolicy, setPolicy)
                    M.d_2.e0(composer, boxLocals, setLocals)
                    if (composer.O || composer.K() != boxHash) {
                        M.i0_2.y(boxHash, composer, boxHash, setColumnHash)
                    }
                    M.d_2.e0(composer, boxMaterialized, setModifier)
                    composer.U(1038231768)
                    // The picture may not be available yet
                    if (image != null) {
                        val contentScale = t0.i_2.a
                        val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                        // Reached only with a non-null image; the picture's title is passed along
                        // with it.
                        r6.l_2.g(image, picture.title, fill, null, contentScale, composer, 24960, 232)
                    }
                    composer.p(false)
                    composer.p(true)
                    // The title sits after the box inside the same column, styled from J.Z3_2.a.
                    val titleStyle = (composer.k(J.Z3_2.a) as J.Y3_2).l
                    J.S3_2.b(
                        picture.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 2, 0, null,
                        titleStyle, composer, 0, 3072, 57342
                    )
                    // Closes this picture's column; the p(true) after the loop closes the row.
                    composer.p(true)
                }
                // Closes the U(2011559581) group opened before the loop.
                composer.p(false)
                composer.p(true)
            }

            3 -> {
                val modifier = Y.n_2.a
                // Case 3 builds a column with one clickable entry per map item; state.value must
                // be a List of MapItem.
                val columnPolicy = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = Y.a_2.d(composer, modifier)
                val nodeFactory = v0.j_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                M.d_2.e0(composer, columnPolicy, v0.j_2.f)
                M.d_2.e0(composer, columnLocals, v0.j_2.e)
                val setHash = v0.j_2.g
                if (composer.O || composer.K() != columnHash) {
                    M.i0_2.y(columnHash, composer, columnHash, setHash)
                }
                M.d_2.e0(composer, columnMaterialized, v0.j_2.d)
                composer.U(-673913500)
                for (mapItem in state.value as List<MapItem>) {
                    composer.U(-1633490746)
                    val vm = viewModel
                    // As with pictures, MapActions is rebuilt only when either composer.h call
                    // returns true or the value read equals M.l_2.a.
                    val changed = composer.h(vm) or composer.h(mapItem)
                    var remembered = composer.K()
                    if (changed || remembered == M.l_2.a) {
                        remembered = MapActions(vm, mapItem, 1)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.p(false)
                    // Each entry is tagged "glanceMap", and its content is MapContent for this
                    // item with index 0, wrapped by U.f_2.b under a fixed key.
                    J.W1.m(
                        onClick, androidx.compose.ui.platform.a_2.a(modifier, "glanceMap"), false, null, null, null,
                        null, null, null, U.f_2.b(-1043625075, MapContent(mapItem, 0), composer), composer,
                        805306416, 508
                    )
                }
                composer.p(false)
                composer.p(true)
            }

            4 -> {
                // Cases 4 to 7 differ only in the StateActions index (11, 13, 14, 15) and the
                // button label. Only the view model goes to composer.h, so the stored callback
                // keeps the state it was built with until that call returns true or the value read
                // equals M.l_2.a.
                composer.U(-1633490746)
                val vm = viewModel
                val changed = composer.h(vm)
                var remembered = composer.K()
                if (changed || remembered == M.l_2.a) {
                    remembered = StateActions(vm, state, 11)
                    composer.e0(remembered)
                }
                val onClick = remembered as Function0<*>
                composer.p(false)
                J.W1.m(onClick, null, false, null, null, null, null, null, null, FirstButtonLabel.content, composer, 805306368, 510)
            }

            5 -> {
                composer.U(-1633490746)
                val vm = viewModel
                val changed = composer.h(vm)
                var remembered = composer.K()
                if (changed || remembered == M.l_2.a) {
                    remembered = StateActions(vm, state, 13)
                    composer.e0(remembered)
                }
                val onClick = remembered as Function0<*>
                composer.p(false)
                J.W1.m(onClick, null, false, null, null, null, null, null, null, ButtonLabels.second, composer, 805306368, 510)
            }

            6 -> {
                composer.U(-1633490746)
                val vm = viewModel
                val changed = composer.h(vm)
                var remembered = composer.K()
                if (changed || remembered == M.l_2.a) {
                    remembered = StateActions(vm, state, 14)
                    composer.e0(remembered)
                }
                val onClick = remembered as Function0<*>
                composer.p(false)
                J.W1.m(onClick, null, false, null, null, null, null, null, null, ButtonLabels.third, composer, 805306368, 510)
            }

            7 -> {
                composer.U(-1633490746)
                val vm = viewModel
                val changed = composer.h(vm)
                var remembered = composer.K()
                if (changed || remembered == M.l_2.a) {
                    remembered = StateActions(vm, state, 15)
                    composer.e0(remembered)
                }
                val onClick = remembered as Function0<*>
                composer.p(false)
                J.W1.m(onClick, null, false, null, null, null, null, null, null, ButtonLabels.fourth, composer, 805306368, 510)
            }

            8 -> {
                // Case 8 emits one version row per entry of VersionCatalog.all(), whose result is
                // cast to ArrayList of BibleVersion.
                for (version in VersionCatalog.all() as ArrayList<BibleVersion>) {
                    composer.U(-1633490746)
                    // The key here is the version alone, checked with composer.f rather than
                    // composer.h; ItemActions receives the version, 29 and state, but not the view
                    // model.
                    val changed = composer.f(version)
                    var remembered = composer.K()
                    if (changed || remembered == M.l_2.a) {
                        remembered = ItemActions(version, 29, state)
                        composer.e0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.p(false)
                    SettingsRows.versionRow(viewModel, version, onClick, composer, 0)
                }
            }

            9 -> {
                val versions = VersionCatalog.all() as ArrayList<BibleVersion>
                // Each version adds one search label made from its code and a space, with its name
                // appended; these follow "Bibles", "versions" and "translations".
                val labels = versions.map { M.i0_2.t(it.code, " ").append(it.name).toString() }
                // The searchable body is a new SettingsContent with index 8, so the version rows
                // of case 8 are what this section shows.
                SettingsRows.searchSection(
                    arrayOf(r6.l_2.S("Bibles"), "versions", "translations", *labels.toTypedArray()),
                    U.f_2.b(-402532504, SettingsContent(viewModel, state, 8), composer),
                    composer,
                    48
                )
            }

            10 -> {
                // Case 10 is the online-Bible body; its StateActions index is 16, keyed on the
                // view model only.
                composer.U(-1633490746)
                val vm = viewModel
                val changed = composer.h(vm)
                var remembered = composer.K()
                if (changed || remembered == M.l_2.a) {
                    remembered = StateActions(vm, state, 16)
                    composer.e0(remembered)
                }
                val onClick = remembered as Function0<*>
                composer.p(false)
                SettingsRows.onlineBibles(vm, onClick, composer, 0)
            }

            // Case 11 wraps case 10 in a search section whose terms mix localized texts with fixed
            // words such as "NIV", "cache" and "storage".
            11 -> SettingsRows.searchSection(
                arrayOf(
                    r6.l_2.S("Online Bibles"), r6.l_2.S("add an online Bible"),
                    r6.l_2.S("YouVersion"), "NIV", "ESV", "NLT", r6.l_2.S("API key"),
                    r6.l_2.S("Keep downloaded chapters"), r6.l_2.S("Clear downloaded text"), "cache",
                    "storage", "space"
                ),
                U.f_2.b(-2113822625, SettingsContent(viewModel, state, 10), composer),
                composer,
                48
            )

            12 -> {
                val countTitle = r6.l_2.S("Count reading time")
                val countSubtitle = r6.l_2.S("For Reading stats: kept only on this tablet")
                val vm = viewModel
                // Case 12 shows two switch rows and then a search section for clearing statistics;
                // the reading-time value comes from a method call, while the sharing value is read
                // from vm.shareUsageStats.value and cast to Boolean.
                val countsReadingTime = vm.countsReadingTime()
                // Both toggles use group key 5004770 and are rebuilt only when composer.h(vm)
                // returns true or the read value equals M.l_2.a; StatsToggles index 7 serves
                // counting and index 8 serves sharing.
                composer.U(5004770)
                val changed = composer.h(vm)
                var remembered = composer.K()
                val empty = M.l_2.a
                if (changed || remembered == empty) {
                    remembered = StatsToggles(vm, 7)
                    composer.e0(remembered)
                }
                val onCountToggle = remembered as Function1<*, *>
                composer.p(false)
                SettingsRows.switchRow(0, composer, countTitle, countSubtitle, onCountToggle, countsReadingTime)
                val shareTitle = r6.l_2.S("Share anonymous usage statistics")
                val shareSubtitle = r6.l_2.S("Which features are used, so Ink & Word can be improved; never your notes, what you read or what you search")
                val sharesUsageStats = vm.shareUsageStats.value as Boolean
                composer.U(5004770)
                val shareChanged = composer.h(vm)
                var rememberedShare = composer.K()
                if (shareChanged || rememberedShare == empty) {
                    rememberedShare = StatsToggles(vm, 8)
                    composer.e0(rememberedShare)
                }
                val onShareToggle = rememberedShare as Function1<*, *>
                composer.p(false)
                SettingsRows.switchRow(0, composer, shareTitle, shareSubtitle, onShareToggle, sharesUsageStats)
                // The body of this section is StateContent with index 26 on the shared state, not
                // another SettingsContent.
                SettingsRows.searchSection(
                    arrayOf(r6.l_2.S("Clear reading statistics"), r6.l_2.S("reading stats")),
                    U.f_2.b(1035270826, StateContent(state, 26), composer),
                    composer,
                    48
                )
            }

            13 -> {
                val modifier = Y.n_2.a
                // Case 13 lays out a full-width row holding a weighted column with the heading,
                // the legend text and a button.
                val rowModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 0.0f, 4, 1
                )
                val verticalAlignment = Y.b_2.r
                val rowPolicy = r.n0_2.b(r.m_2.a, verticalAlignment, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = Y.a_2.d(composer, rowModifier)
                val nodeFactory = v0.j_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setPolicy = v0.j_2.f
                M.d_2.e0(composer, rowPolicy, setPolicy)
                val setLocals = v0.j_2.e
                M.d_2.e0(composer, rowLocals, setLocals)
                val setHash = v0.j_2.g
                if (composer.O || composer.K() != rowHash) {
                    M.i0_2.y(rowHash, composer, rowHash, setHash)
                }
                val setModifier = v0.j_2.d
                M.d_2.e0(composer, rowMaterialized, setModifier)
                val weighted = r.q0_2.a.a(modifier, 1.0f, true)
                val columnPolicy = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = Y.a_2.d(composer, weighted)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                M.d_2.e0(composer, columnPolicy, setPolicy)
                M.d_2.e0(composer, columnLocals, setLocals)
                if (composer.O || composer.K() != columnHash) {
                    M.i0_2.y(columnHash, composer, columnHash, setHash)
                }
                M.d_2.e0(composer, columnMaterialized, setModifier)
                J.S3_2.b(
                    r6.l_2.S("Colour meanings"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131070
                )
                // The meanings are sorted with Comparators(16) on every pass, before formatting.
                val meanings = viewModel.colourMeanings.items.sortedWith(Comparators(16))
                composer.U(1849434622)
                // The formatter takes no key, so Formatters(13) is built only when the value read
                // equals M.l_2.a.
                var remembered = composer.K()
                val empty = M.l_2.a
                if (remembered == empty) {
                    remembered = Formatters(13)
                    composer.e0(remembered)
                }
                val format = remembered as (Any?) -> CharSequence
                composer.p(false)
                // joinToString uses its default ", " separator: two meanings formatted as "yellow
                // = promises" and "green = commands" give "yellow = promises, green = commands".
                val joined = meanings.joinToString(transform = format)
                // An empty meanings list joins to an empty string, so the example text is shown
                // instead.
                val legend = if (joined.length == 0) r6.l_2.S("e.g. yellow = promises, green = commands") else joined
                val legendStyle = (composer.k(J.Z3_2.a) as J.Y3_2).l
                J.S3_2.b(
                    legend, null, (composer.k(J.a0_2.a) as J.Y_2).A, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, legendStyle, composer, 0, 0, 65530
                )
                // StateSetters(state, 12) is likewise built only when the value from C.p_2.g
                // equals M.l_2.a, with no key that would rebuild it.
                var rememberedClick = C.p_2.g(5004770, composer, true)
                if (rememberedClick == empty) {
                    rememberedClick = StateSetters(state, 12)
                    composer.e0(rememberedClick)
                }
                val onClick = rememberedClick as Function0<*>
                composer.p(false)
                // This button uses J.W1.k, not the J.W1.m used by the other buttons in this class.
                J.W1.k(onClick, null, false, null, null, null, null, null, null, ButtonLabels.meanings, composer, 805306374, 510)
                composer.p(true)
            }

            else -> {
                // The default branch shows two highlighter switches, then a search section that
                // wraps case 13's colour-meanings row.
                val snapTitle = r6.l_2.S("Snap highlighter to words")
                val snapSubtitle = r6.l_2.S("Highlights follow the lines of text")
                val vm = viewModel
                val snaps = vm.snapsHighlighterToWords()
                // HighlightToggles index 3 serves snapping and index 4 serves the every-version
                // setting; each is rebuilt only when composer.h(vm) returns true or the read value
                // equals M.l_2.a.
                composer.U(5004770)
                val changed = composer.h(vm)
                var remembered = composer.K()
                val empty = M.l_2.a
                if (changed || remembered == empty) {
                    remembered = HighlightToggles(vm, 3)
                    composer.e0(remembered)
                }
                val onSnapToggle = remembered as Function1<*, *>
                composer.p(false)
                SettingsRows.switchRow(0, composer, snapTitle, snapSubtitle, onSnapToggle, snaps)
                val everyTitle = r6.l_2.S("Highlights in every version")
                val everySubtitle = r6.l_2.S("Shown over the whole verses in other translations, a shade lighter")
                // Read from a value property and cast to Boolean, unlike snapsHighlighterToWords,
                // which is a method call.
                val inEveryVersion = vm.highlightsInEveryVersion.value as Boolean
                composer.U(5004770)
                val everyChanged = composer.h(vm)
                var rememberedEvery = composer.K()
                if (everyChanged || rememberedEvery == empty) {
                    rememberedEvery = HighlightToggles(vm, 4)
                    composer.e0(rememberedEvery)
                }
                val onEveryToggle = rememberedEvery as Function1<*, *>
                composer.p(false)
                SettingsRows.switchRow(0, composer, everyTitle, everySubtitle, onEveryToggle, inEveryVersion)
                // The search terms are "Colour meanings" and "highlight colours", and the body is
                // SettingsContent with index 13.
                SettingsRows.searchSection(
                    arrayOf(r6.l_2.S("Colour meanings"), r6.l_2.S("highlight colours")),
                    U.f_2.b(287298986, SettingsContent(vm, state, 13), composer),
                    composer,
                    48
                )
            }
        }
        // Every branch, like the skip path above, returns Unit.
        return Unit
    }

}
