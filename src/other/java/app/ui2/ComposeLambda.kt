/*
 * Renders one of many Compose content bodies from a single two-argument function object, and the
 * integer kind fixed at construction picks which body runs. Kinds 0 to 8 run inline in invoke,
 * kinds 9 to 16 go to private render functions, and any other kind falls to the word-study body.
 * The three untyped fields viewModel, holder and extra are cast by the chosen body to the types it
 * needs, so whoever builds an instance must pass values that match that kind. Each body takes the
 * composer as the first argument and an integer change mask as the second. It either calls
 * composer.O() and draws nothing, or emits its layout nodes and returns Unit. Callbacks are cached
 * between a composer.U(...) call and the matching composer.p(false), so the same callback object
 * is reused until one of its checked inputs reports a change.
 */
package app.ui2

import com.tortabex.app.ui.ColourPicker
import app.callbacks.AppState
import common.TextContent
import app.bible.BibleVersion
import data.FeedbackPrompt
import data.Highlight
import data.PanelSpec
import data.UpdateManager
import i18n.Resources
import kotlin.reflect.KFunction
import panels.PanelBar
import settings.BookRef
import app.bible.model.ChapterInfo
import app.bible.model.ColourLabel
import settings.TextSize
import wordstudy.WordStudyStore

/**
 * Compose content lambdas that share one class; [kind] picks which body runs.
 */
class ComposeLambda : (Any?, Any?) -> Any? {
    /**
     * Fixed at construction and read only in invoke. Values 0 to 16 select a named body, and every
     * other value, negative ones included, selects the word-study body in the else branch.
     */
    @JvmField val kind: Int
    /**
     * Its type depends on kind. For example, kind 0 casts it to BookRef, kind 1 to List<String>,
     * kind 2 to FeedbackPrompt, kind 3 to IntroPage, kind 10 to a () -> Unit back action, and kind
     * 14 to List<Entry>. A value of the wrong type fails with ClassCastException only when that
     * body first runs.
     */
    @JvmField val viewModel: Any?
    @JvmField val holder: Any?
    @JvmField val extra: Any?

    constructor(viewModel: Any?, holder: Any?, extra: M.c0_2?, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
        this.holder = holder
        this.extra = extra
    }

    /**
     * The parameter order differs from the other constructor: the second argument becomes extra
     * and the third becomes holder. Swapping two positional arguments, or changing the static type
     * of the third, silently moves values between fields.
     */
    constructor(viewModel: Any?, extra: Any?, holder: Any?, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
        this.extra = extra
        this.holder = holder
    }

    /**
     * Kind 9 draws one button whose click runs a ReaderCallback built from the view model, a
     * ChapterInfo in holder and the M.c0_2 in extra. The label comes from
     * ChipComposable.actionLabel.
     */
    private fun renderActionButton(composer: Any?, changed: Any?): Any {
        composer as M.p_2
        // Only the low two bits of the mask are tested. With changed = 6, 6 and 3 = 2, so the body
        // is skipped when composer.B() also returns true. With changed = 7 the result is 3, so the
        // body always runs.
        if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
            composer.O()
        } else {
            composer.U(-1746271574)
            val vm = viewModel as BibleViewModel
            val changedVm = composer.h(vm)
            val chapter = holder as ChapterInfo
            // The non-short-circuit or makes both composer.h(vm) and composer.f(chapter) run on
            // every pass, even when the first already returned true.
            val changedAny = changedVm or composer.f(chapter)
            var onClick = composer.K()
            // The callback is rebuilt when either input check reports a change or when the slot
            // still holds the M.l_2.a marker. Otherwise the object read back from composer.K() is
            // reused unchanged.
            if (changedAny || onClick === M.l_2.a) {
                onClick = ReaderCallback(vm, chapter, extra as M.c0_2, 1)
                composer.e0(onClick)
            }
            // Closes the group opened by composer.U just above, so the button call that follows
            // sits outside the cached-callback group.
            composer.p(false)
            J.W1.m(onClick as () -> Unit, null, false, null, null, null, null, null, null, ChipComposable.actionLabel, composer, 805306368, 510)
        }
        return Unit
    }

    /**
     * Kind 10 builds a column tagged "readingStats". The column holds a header whose back action
     * is viewModel, followed by either a loading line or the statistics. The statistics are read
     * from the state object in extra and drawn by StatsContent with holder as the view model.
     */
    private fun renderReadingStats(composer: Any?, changed: Any?): Any {
        composer as M.p_2
        if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
            composer.O()
        } else {
            // The test tag is attached before the column node is emitted, so the tag applies to
            // the whole column.
            val statsModifier = androidx.compose.ui.platform.a_2.a(Y.n_2.a, "readingStats")
            val column = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
            val hash = composer.P
            val locals = composer.m()
            val nodeModifier = Y.a_2.d(composer, statsModifier)
            val factory = v0.j_2.b
            composer.Y()
            // composer.O is tested to choose between composer.l(factory) and composer.h0(). The
            // same property is tested again at the hash step below, so both steps see the same
            // state in one pass.
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            M.d_2.e0(composer, column, v0.j_2.f)
            M.d_2.e0(composer, locals, v0.j_2.e)
            val setHash = v0.j_2.g
            // The hash step runs when composer.O is true or when the value read from composer.K()
            // differs from the hash captured before the node was opened.
            if (composer.O || composer.K() != hash) {
                M.i0_2.y(hash, composer, hash, setHash)
            }
            M.d_2.e0(composer, nodeModifier, v0.j_2.d)
            val columnScope = r.z_2.a
            composer.U(556569362)
            val title = Resources.localize("Reading stats")
            ScreenHeader.show(title, viewModel as () -> Unit, null, "Reading stats", null, composer, 0, 20)
            // The state value may be null. The cast accepts null and routes the rendering into the
            // loading branch.
            val stats = (extra as M.c0_2).value as ReadingStats?
            composer.U(-1367518088)
            // Both branches close exactly two groups: the one opened just above and the one opened
            // before the header. This keeps the final composer.p(true) paired with the column node
            // whichever branch ran.
            if (stats == null) {
                val loading = Resources.localize("Loading\u2026")
                J.S3_2.b(loading, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                // In the loading branch both closes come after the text. In the other branch one
                // close comes before the stats child and one after it.
                composer.p(false)
                composer.p(false)
            } else {
                composer.p(false)
                // StatsContent receives the view model taken from holder, not from viewModel,
                // because in this kind viewModel is the back action.
                r.f_2.a(columnScope.a(1.0f, true), null, false, U.f_2.b(1178300910, StatsContent(holder as BibleViewModel, 12, stats), composer), composer, 3072, 6)
                composer.p(false)
            }
            composer.p(true)
        }
        return Unit
    }

    /**
     * Kind 11 draws a padded column with an icon, a bold title and a subtitle. The icon comes from
     * viewModel cast to k0.e_2, the title text from extra and the subtitle text from holder. Both
     * strings are shown as given, without localization.
     */
    private fun renderHeader(composer: Any?, changed: Any?): Any {
        composer as M.p_2
        if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
            composer.O()
        } else {
            val root = Y.n_2.a
            val cardModifier = androidx.compose.foundation.layout.a_2.l(root, 14f, 12f)
            val column = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
            val hash = composer.P
            val locals = composer.m()
            val nodeModifier = Y.a_2.d(composer, cardModifier)
            val factory = v0.j_2.b
            composer.Y()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            M.d_2.e0(composer, column, v0.j_2.f)
            M.d_2.e0(composer, locals, v0.j_2.e)
            val setHash = v0.j_2.g
            if (composer.O || composer.K() != hash) {
                M.i0_2.y(hash, composer, hash, setHash)
            }
            M.d_2.e0(composer, nodeModifier, v0.j_2.d)
            val colours = J.a0_2.a
            // The tint is read from the colours object returned for J.a0_2.a and is passed to the
            // icon call alongside an 18f-sized modifier.
            val tint = (composer.k(colours) as J.Y_2).a
            val iconModifier = androidx.compose.foundation.layout.c_2.l(root, 18f)
            J.P0_2.a(viewModel as k0.e_2, null, iconModifier, tint, composer, 432, 0)
            val typography = J.Z3_2.a
            val titleStyle = (composer.k(typography) as J.Y3_2).g
            val bold = J0.z_2.n
            // The title modifier passes 6f with zeros for the other three values and 13 as the
            // last argument.
            val titleModifier = androidx.compose.foundation.layout.a_2.o(root, 0.0f, 6f, 0.0f, 0.0f, 13)
            J.S3_2.b(extra as String, titleModifier, 0L, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 1, 0, null, titleStyle, composer, 196656,
                    3072, 57308)
            val subtitleStyle = (composer.k(typography) as J.Y3_2).l
            val subtitleColour = (composer.k(colours) as J.Y_2).s
            // The subtitle uses a colour from the same colours object and its own style from the
            // typography object. It is drawn after the title inside the same column.
            J.S3_2.b(holder as String, null, subtitleColour, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, subtitleStyle, composer, 0,
                    3120, 55290)
            composer.p(true)
        }
        return Unit
    }

    /**
     * Kind 12 shows one localized sentence describing what removing a version's downloaded
     * chapters does. It fills three placeholders and emits no layout node of its own.
     */
    private fun renderRemovalNotice(composer: Any?, changed: Any?): Any {
        composer as M.p_2
        if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
            composer.O()
        } else {
            val chapters = viewModel as j5.k_2?
            val count = if (chapters != null) (chapters.c as Number).toInt() else 0
            val version = holder as BibleVersion
            // Placeholder {0} gets the chapter count, {1} the string in extra and {2} the version
            // code from holder. For example, count 40 with extra "12 MB" gives "Its 40 chapters
            // (12 MB) are removed…".
            J.S3_2.b(Resources.localize("Its {0} chapters ({1}) are removed from this device. The {2} stays in your versions, and your notes, highlights and ink stay. Chapters download again when you read them, so you'll need the internet.",
                    count, extra as String, version.code), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070)
        }
        return Unit
    }

    /**
     * Kind 13 follows the same pattern as kind 9, but the click runs a StateCallback built from
     * the view model, the BibleVersion in holder, the M.c0_2 in extra and 27. The label is
     * VersionComposables.confirmLabel.
     */
    private fun renderMenuItem(composer: Any?, changed: Any?): Any {
        composer as M.p_2
        if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
            composer.O()
        } else {
            composer.U(-1746271574)
            val vm = viewModel as BibleViewModel
            val changedVm = composer.h(vm)
            val version = holder as BibleVersion
            // Only the view model and the version are checked. The state object in extra is
            // captured when the callback is built and is not checked again on later passes.
            val changedAny = changedVm or composer.f(version)
            var onClick = composer.K()
            if (changedAny || onClick === M.l_2.a) {
                onClick = StateCallback(vm, version, extra as M.c0_2, 27)
                composer.e0(onClick)
            }
            composer.p(false)
            J.W1.m(onClick as () -> Unit, null, false, null, null, null, null, null, null, VersionComposables.confirmLabel, composer, 805306368, 510)
        }
        return Unit
    }

    /**
     * Kind 14 draws one menu item per Entry in viewModel. Each item gets a localized title from
     * its label and a subtitle chosen by its ordinal from live view-model settings. A click calls
     * the holder function with that entry.
     */
    private fun renderMenuEntries(composer: Any?, changed: Any?): Any {
        composer as M.p_2
        if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
            composer.O()
        } else {
            // The list is walked in order. An empty list draws nothing but still returns Unit.
            for (item in viewModel as List<Entry>) {
                val icon = item.icon
                val label = item.label
                val title = Resources.localize(label)
                // extra is cast again on each item. It is the same view model every time, so the
                // cost is only the cast.
                val vm = extra as BibleViewModel
                val subtitle: String
                // Ordinals 0 to 12 have subtitles. An Entry with any higher ordinal makes the when
                // throw NoWhenBranchMatchedException and ends the whole render.
                when (item.ordinal) {
                    0 -> {
                        val theme = Resources.localize(vm.theme().label)
                        // Three parts joined by " · ": localized theme label, localized font
                        // label, and the text size label as returned by label(), which is not
                        // localized here.
                        subtitle = theme + " \u00b7 " + Resources.localize(vm.font().label) + " \u00b7 " + vm.textSize().label()
                    }
                    1 -> subtitle = Resources.localize("Words of Jesus in red, headings, pictures")
                    2 -> {
                        // Counts how many of five toggles are on. Three come from view-model
                        // methods and two are read from state values cast to Boolean.
                        val onCount = listOf(
                                vm.hardWordsEnabled(),
                                vm.peopleEnabled.value as Boolean,
                                vm.customsEnabled.value as Boolean,
                                vm.extraEnabled.value as Boolean,
                                vm.chapterNotesEnabled(),
                        ).count { it }
                        // With hard words and people on and the rest off, onCount is 2 and the
                        // subtitle is the localized "2 of 5 on: hard words, people, customs…".
                        // With none on it is "All off".
                        subtitle = if (onCount == 0) Resources.localize("All off")
                        else Resources.localize("{0} of 5 on: hard words, people, customs\u2026", onCount)
                    }
                    3 -> {
                        val drawing = if (vm.fingerDrawEnabled()) Resources.localize("Finger and pen draw") else Resources.localize("Only the pen draws")
                        val sounds = Resources.localize(" \u00b7 sounds ")
                        // The localized On or Off is lowercased after localization. With finger
                        // drawing on and sounds off the subtitle becomes "Finger and pen draw ·
                        // sounds off".
                        val soundsState = (if (vm.soundsEnabled()) Resources.localize("On") else Resources.localize("Off")).lowercase()
                        subtitle = drawing + sounds + soundsState
                    }
                    4 -> subtitle = Resources.localize("Colour meanings, every version")
                    5 -> subtitle = Resources.localize("Notes on the page, margins, linked panels, layouts")
                    6 -> subtitle = Resources.localize("{0} versions \u00b7 add online, import", UpdateManager.getVersionList().size)
                    7 -> subtitle = Resources.localize("Pictures and classic commentaries")
                    8 -> {
                        // The order of the checks matters. A sync error is shown only while sync
                        // is enabled, so a disabled sync with a stored error still shows the "Off"
                        // text.
                        if (!vm.isSyncEnabled()) {
                            subtitle = Resources.localize("Off \u00b7 your notes on all your devices")
                        } else if (vm.syncError() != null) {
                            subtitle = Resources.localize("Didn't finish \u00b7 tap to see why")
                        } else {
                            val on = Resources.localize("On")
                            // When lastSync is null the subtitle is just the localized "On".
                            // Otherwise " · " and the stored string are appended.
                            val lastSync = vm.lastSync.value as String?
                            subtitle = on + (if (lastSync != null) " \u00b7 " + lastSync else "")
                        }
                    }
                    9 -> {
                        val automatic = Resources.localize("Automatic: ")
                        val mode = vm.backupMode.value as BackupMode
                        // The mode label is localized and then lowercased, so a label "Daily"
                        // would read "Automatic: daily · back up, restore".
                        val modeLabel = Resources.localize(mode.label).lowercase()
                        subtitle = automatic + modeLabel + Resources.localize(" \u00b7 back up, restore")
                    }
                    // Only the enabled flag from aiSettings() decides the text. The off text also
                    // states that nothing is sent to an AI.
                    10 -> subtitle = if (vm.aiSettings().isEnabled()) Resources.localize("On") else Resources.localize("Off \u00b7 nothing is sent to an AI")
                    11 -> {
                        val counting = Resources.localize("Count reading time: ")
                        val countingState = (if (vm.readingTimeEnabled()) Resources.localize("On") else Resources.localize("Off")).lowercase()
                        subtitle = counting + countingState
                    }
                    // The version placeholder is filled from AppState.version at render time.
                    12 -> subtitle = Resources.localize("Version {0} \u00b7 credits", AppState.version)
                    else -> throw NoWhenBranchMatchedException()
                }
                // This repeats the condition of the sync branch that produces the "Didn't finish"
                // text, but it is tied to Entry.SYNC rather than to an ordinal.
                val showWarning = item == Entry.SYNC && vm.isSyncEnabled() && vm.syncError() != null
                composer.U(-1633490746)
                val onSelect = holder as (Entry) -> Unit
                // The cached click is keyed on the select function and the item's ordinal, not on
                // the view model. A changed view model alone does not rebuild the click.
                val changedAny = composer.f(onSelect) or composer.d(item.ordinal)
                var onClick = composer.K()
                if (changedAny || onClick === M.l_2.a) {
                    // This SelectCallback form takes an int first and the entry third. Its
                    // argument order differs from the one used for colour labels in the ink
                    // toolbar.
                    onClick = SelectCallback(1, onSelect, item, false)
                    composer.e0(onClick)
                }
                composer.p(false)
                // The raw label key is passed alongside the localized title and subtitle, along
                // with the warning flag computed above.
                MenuItem.show(icon, title, subtitle, showWarning, false, label, onClick as () -> Unit, composer, 0, 16)
            }
        }
        return Unit
    }

    /**
     * Kind 15 draws a centred row with four controls in order: a primary button, a box holding a
     * menu icon and its pop-up, a secondary button, and a forward button. They share the item list
     * in viewModel, the view model in extra and the result function in holder.
     */
    private fun renderBottomPanel(composer: Any?, changed: Any?): Any {
        composer as M.p_2
        if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
            composer.O()
        } else {
            val centre = Y.b_2.r
            val root = Y.n_2.a
            val row = r.n0_2.b(r.m_2.a, centre, composer, 48)
            val hash = composer.P
            val locals = composer.m()
            val nodeModifier = Y.a_2.d(composer, root)
            val factory = v0.j_2.b
            composer.Y()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            val setPolicy = v0.j_2.f
            M.d_2.e0(composer, row, setPolicy)
            val setLocals = v0.j_2.e
            M.d_2.e0(composer, locals, setLocals)
            val setHash = v0.j_2.g
            if (composer.O || composer.K() != hash) {
                M.i0_2.y(hash, composer, hash, setHash)
            }
            val setModifier = v0.j_2.d
            M.d_2.e0(composer, nodeModifier, setModifier)
            composer.U(-1746271574)
            // The item list must be an ArrayList at runtime. A list of another type fails this
            // cast even if it has the same contents.
            val items = viewModel as ArrayList<*>
            val changedItems = composer.h(items)
            val vm = extra as BibleViewModel
            val changedFirst = changedItems or composer.h(vm)
            val onResult = holder as (Any?) -> Unit
            // The primary callback is rebuilt when the list, the view model or the result function
            // reports a change, or when the slot still holds the marker.
            val changedAll = composer.f(onResult) or changedFirst
            var onPrimary = composer.K()
            val empty = M.l_2.a
            if (changedAll || onPrimary === empty) {
                // The primary and secondary buttons both build a ListCallback from the same three
                // inputs and differ only in the final 0 or 1.
                onPrimary = ListCallback(items, vm, onResult, 0)
                composer.e0(onPrimary)
            }
            composer.p(false)
            J.W1.m(onPrimary as () -> Unit, null, false, null, null, null, null, null, null, ExportComposables.primaryLabel, composer, 805306368, 510)
            composer.U(1849434622)
            var menuState = composer.K()
            // The expanded state is created once, starting from false, and has no input check. It
            // keeps its value across passes until the slot is reset.
            if (menuState === empty) {
                menuState = M.d_2.R(false, M.W_2.m)
                composer.e0(menuState)
            }
            val expanded = menuState as M.c0_2
            composer.p(false)
            // The box node is opened inside the row so that the menu icon and its pop-up share one
            // parent. Its hash is captured separately from the row's hash.
            val box = r.r_2.e(Y.b_2.c, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxModifier = Y.a_2.d(composer, root)
            composer.Y()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            M.d_2.e0(composer, box, setPolicy)
            M.d_2.e0(composer, boxLocals, setLocals)
            if (composer.O || composer.K() != boxHash) {
                M.i0_2.y(boxHash, composer, boxHash, setHash)
            }
            M.d_2.e0(composer, boxModifier, setModifier)
            composer.U(5004770)
            var onOpen = composer.K()
            if (onOpen === empty) {
                // Open and dismiss both wrap the same expanded state, with 14 and 15. Both are
                // cached once with no keys, because the state object they capture never changes
                // after creation.
                onOpen = ToggleCallback(expanded, 14)
                composer.e0(onOpen)
            }
            composer.p(false)
            J.W1.m(onOpen as () -> Unit, null, false, null, null, null, null, null, null, ExportComposables.menuIcon, composer, 805306374, 510)
            // The Boolean is read on each pass, so toggling the state redraws the pop-up with the
            // new value.
            val isExpanded = expanded.value as Boolean
            composer.U(5004770)
            var onDismiss = composer.K()
            if (onDismiss === empty) {
                onDismiss = ToggleCallback(expanded, 15)
                composer.e0(onDismiss)
            }
            composer.p(false)
            // The pop-up content is a MenuContent holding the view model, the list, the result
            // function and the expanded state, so the menu can close itself after a choice.
            ColourPicker.show(isExpanded, onDismiss as () -> Unit, null, 0L,
                    U.f_2.b(-1886211901, MenuContent(vm, items, onResult, expanded, 8), composer), composer, 24624)
            // Closes the box before the secondary button, so that button becomes a sibling in the
            // row and not a child of the box.
            composer.p(true)
            composer.U(-1746271574)
            val changedSecond = composer.h(items) or composer.h(vm) or composer.f(onResult)
            var onSecondary = composer.K()
            if (changedSecond || onSecondary === empty) {
                onSecondary = ListCallback(items, vm, onResult, 1)
                composer.e0(onSecondary)
            }
            composer.p(false)
            J.W1.m(onSecondary as () -> Unit, null, false, null, null, null, null, null, null, ExportComposables.secondaryLabel, composer, 805306368, 510)
            composer.U(5004770)
            val changedResult = composer.f(onResult)
            var onForward = composer.K()
            if (changedResult || onForward === empty) {
                // The forward callback depends only on the result function, so its cache checks
                // only that function.
                onForward = ForwardCallback(9, onResult)
                composer.e0(onForward)
            }
            composer.p(false)
            J.W1.m(onForward as () -> Unit, null, false, null, null, null, null, null, null, ExportComposables.forwardLabel, composer, 805306368, 510)
            // Closes the row opened at the start of this body.
            composer.p(true)
        }
        return Unit
    }

    /**
     * Kind 16 draws a horizontally scrolled ink toolbar row. It contains one radio per
     * ColourLabel, up to four colour discs for the selected label, a width picker, undo and redo,
     * a layer menu, a layers button and a done button.
     */
    private fun renderColourPickers(composer: Any?, changed: Any?): Any {
        composer as M.p_2
        // This is the usual skip test inverted. The body runs unless the low two bits equal 2 and
        // composer.B() is true. For example, changed = 2 with B() false still draws.
        if (((changed as Number).toInt() and 3) != 2 || !composer.B()) {
            val root = Y.n_2.a
            val scrolled = v4.b_2.X(root, v4.b_2.c0(composer))
            // The value 4f is used both as a padding value for the row and in the done button's
            // modifier.
            val gap = 4f
            val padded = androidx.compose.foundation.layout.a_2.l(scrolled, 6f, gap)
            val centre = Y.b_2.r
            val row = r.n0_2.b(r.m_2.g(2f), centre, composer, 54)
            val hash = composer.P
            val locals = composer.m()
            val nodeModifier = Y.a_2.d(composer, padded)
            val factory = v0.j_2.b
            composer.Y()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            M.d_2.e0(composer, row, v0.j_2.f)
            M.d_2.e0(composer, locals, v0.j_2.e)
            val setHash = v0.j_2.g
            if (composer.O || composer.K() != hash) {
                M.i0_2.y(hash, composer, hash, setHash)
            }
            M.d_2.e0(composer, nodeModifier, v0.j_2.d)
            composer.U(-1467883784)
            val empty = M.l_2.a
            val vm = viewModel as BibleViewModel
            // One radio per ColourLabel entry, in declaration order. The radio is selected when it
            // equals the view model's current label.
            for (colourLabel in ColourLabel.entries) {
                val selected = vm.selectedColourLabel() == colourLabel
                composer.U(-1633490746)
                val changedAny = composer.h(vm) or composer.d(colourLabel.ordinal)
                var onClick = composer.K()
                if (changedAny || onClick === empty) {
                    // This SelectCallback form takes the view model, 7 and the colour label, and
                    // is keyed on the view model and the label's ordinal.
                    onClick = SelectCallback(vm, 7, colourLabel)
                    composer.e0(onClick)
                }
                composer.p(false)
                InkToolbar.radio(selected, onClick as () -> Unit, U.f_2.b(-1102877245, TextContent(colourLabel, 20), composer), composer, 384)
            }
            composer.p(false)
            InkToolbar.markGroup(0, composer)
            // The label is read again after the radios, so the disc section follows the selection
            // for this pass. Ordinal 0 shows pen discs, ordinal 1 shows highlighter discs, and any
            // other ordinal shows none.
            val ordinal = vm.selectedColourLabel().ordinal
            val topStart = Y.b_2.c
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // For other labels an empty group is opened and closed with its own key, so
                    // each of the three branches emits exactly one group.
                    composer.U(1740945786)
                    composer.p(false)
                } else {
                    composer.U(1730253949)
                    // At most the first four highlighter colours are shown. A set with fewer
                    // entries shows that many discs, and an empty set shows none.
                    for (number in ColorSets.second.take(4)) {
                        val colour = (number as Number).toInt()
                        val swatchModifier = androidx.compose.foundation.layout.a_2.m(root, 3f, 0.0f, 2)
                        val box = r.r_2.e(topStart, false)
                        val boxHash = composer.P
                        val boxLocals = composer.m()
                        val boxModifier = Y.a_2.d(composer, swatchModifier)
                        val boxFactory = v0.j_2.b
                        composer.Y()
                        if (composer.O) {
                            composer.l(boxFactory)
                        } else {
                            composer.h0()
                        }
                        M.d_2.e0(composer, box, v0.j_2.f)
                        M.d_2.e0(composer, boxLocals, v0.j_2.e)
                        val setBoxHash = v0.j_2.g
                        if (composer.O || composer.K() != boxHash) {
                            M.i0_2.y(boxHash, composer, boxHash, setBoxHash)
                        }
                        M.d_2.e0(composer, boxModifier, v0.j_2.d)
                        // The disc is selected when the view model's highlighter value equals this
                        // raw colour integer.
                        val selected = vm.highlighterColour.h() == colour
                        val description = Resources.localize("Highlighter colour")
                        composer.U(-1633490746)
                        val changedAny = composer.h(vm) or composer.d(colour)
                        var onClick = composer.K()
                        if (changedAny || onClick === empty) {
                            // ColourCallback with 12 is used for highlighter discs and with 11 for
                            // pen discs. Each is keyed on the view model and the colour value.
                            onClick = ColourCallback(vm, colour, 12)
                            composer.e0(onClick)
                        }
                        composer.p(false)
                        InkToolbar.disc(colour, selected, description, onClick as () -> Unit, composer, 0)
                        // Closes the box that wraps this disc, so each disc sits in its own box
                        // node.
                        composer.p(true)
                    }
                    composer.p(false)
                }
            } else {
                composer.U(1730253949)
                // At most the first four pen colours are shown, each wrapped in a box set up the
                // same way as the highlighter discs.
                for (number in ColorSets.first.take(4)) {
                    val colour = (number as Number).toInt()
                    val swatchModifier = androidx.compose.foundation.layout.a_2.m(root, 3f, 0.0f, 2)
                    val box = r.r_2.e(topStart, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxModifier = Y.a_2.d(composer, swatchModifier)
                    val boxFactory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(boxFactory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, box, v0.j_2.f)
                    M.d_2.e0(composer, boxLocals, v0.j_2.e)
                    val setBoxHash = v0.j_2.g
                    if (composer.O || composer.K() != boxHash) {
                        M.i0_2.y(boxHash, composer, boxHash, setBoxHash)
                    }
                    M.d_2.e0(composer, boxModifier, v0.j_2.d)
                    // Pen swatches show the colour as it looks on the current theme
                    val shown = ColorSets.forTheme(vm.theme(), colour)
                    // Selection and the click use the raw colour, while only the drawn disc uses
                    // the theme-adjusted value. A theme change therefore alters how the disc looks
                    // but not which colour is stored.
                    val selected = vm.penColour.h() == colour
                    val description = Resources.localize("Pen colour")
                    composer.U(-1633490746)
                    val changedAny = composer.h(vm) or composer.d(colour)
                    var onClick = composer.K()
                    if (changedAny || onClick === empty) {
                        onClick = ColourCallback(vm, colour, 11)
                        composer.e0(onClick)
                    }
                    composer.p(false)
                    InkToolbar.disc(shown, selected, description, onClick as () -> Unit, composer, 0)
                    composer.p(true)
                }
                composer.p(false)
            }
            InkToolbar.widthPicker(vm, composer, 0)
            InkToolbar.markGroup(0, composer)
            composer.U(5004770)
            val changedUndo = composer.h(vm)
            var undoRef = composer.K()
            if (changedUndo || undoRef === empty) {
                // A bound reference to vm.undo is cached and rebuilt only when the view model
                // reports a change. It is then cast through KFunction to a plain () -> Unit.
                undoRef = vm::undo
                composer.e0(undoRef)
            }
            val undo = undoRef as KFunction<*>
            composer.p(false)
            // The history position is read once and used for both undo and redo.
            val history = vm.historyPosition
            // The boolean argument is true only when the history position is 0 or more and the
            // undo stack is not empty. A position of -1 gives false even if the stack has entries.
            J.W1.i(undo as () -> Unit, null, history.h() >= 0 && !vm.undoStack.isEmpty(), null, null, TrayComposables.undoIcon, composer, 196608, 26)
            composer.U(5004770)
            val changedRedo = composer.h(vm)
            var redoRef = composer.K()
            if (changedRedo || redoRef === empty) {
                redoRef = vm::redo
                composer.e0(redoRef)
            }
            val redo = redoRef as KFunction<*>
            composer.p(false)
            // The same rule applies to redo, using the redo stack.
            J.W1.i(redo as () -> Unit, null, history.h() >= 0 && !vm.redoStack.isEmpty(), null, null, TrayComposables.redoIcon, composer, 196608, 26)
            // The layer menu receives the view model and the function in extra, cast to (Any?) ->
            // Unit.
            InkToolbar.layerMenu(vm, extra as (Any?) -> Unit, composer, 0)
            val layersModifier = androidx.compose.ui.platform.a_2.a(root, "trayLayers")
            val layersIcon = U.f_2.b(1392850139, LayerContent(vm, 6), composer)
            // The layers button runs the holder function directly, without a cached wrapper, and
            // passes false as its boolean argument. Its icon content is LayerContent built from
            // the view model.
            J.W1.i(holder as () -> Unit, layersModifier, false, null, null, layersIcon, composer, 196656, 28)
            InkToolbar.markGroup(0, composer)
            composer.U(5004770)
            val changedDone = composer.h(vm)
            var onDone = composer.K()
            if (changedDone || onDone === empty) {
                // The done callback is a ToolbarCallback with 3, keyed only on the view model.
                onDone = ToolbarCallback(vm, 3)
                composer.e0(onDone)
            }
            composer.p(false)
            // The done button's modifier combines the 4f value with the "writingDone" test tag.
            J.W1.b(onDone as () -> Unit,
                    androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.a_2.m(root, gap, 0.0f, 2),
                    "writingDone"), false, null, null, null, null, null, null, TrayComposables.doneLabel, composer, 805306416, 508)
            // Closes the toolbar row. Each box and group opened above has already been closed by
            // this point.
            composer.p(true)
        } else {
            composer.O()
        }
        return Unit
    }

    /**
     * Dispatches on kind. The first argument is treated as the composer and the second as the
     * change mask. The layout root and the M.l_2.a marker are read once for the inline bodies.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val root = Y.n_2.a
        val empty = M.l_2.a
        when (kind) {
            // Kind 0 draws one icon button for the BookRef in viewModel. Its click is a
            // StateCallback built from the book, the state objects in extra and holder, and 6.
            0 -> {
                val composer = p1 as M.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    composer.U(-1746271574)
                    val book = viewModel as BookRef
                    val changedBook = composer.f(book)
                    var onClick = composer.K()
                    // Only the book is checked. The two state objects are captured when the
                    // callback is built and are not checked on later passes.
                    if (changedBook || onClick === empty) {
                        onClick = StateCallback(book, extra as M.c0_2, holder as M.c0_2, 6)
                        composer.e0(onClick)
                    }
                    composer.p(false)
                    J.W1.i(onClick as () -> Unit, null, false, null, null, SidebarComposables.actionIcon, composer, 196608, 30)
                }
                return Unit
            }
            // Kind 1 draws a column with an optional row of suggestion chips, followed by a text
            // field. The selected chips are a Set held in the extra state, and the typed text is a
            // String held in the holder state.
            1 -> {
                val composer = p1 as M.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val spacing = 8f
                    val column = r.w_2.a(r.m_2.g(spacing), Y.b_2.t, composer, 6)
                    val hash = composer.P
                    val locals = composer.m()
                    val nodeModifier = Y.a_2.d(composer, root)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    val setPolicy = v0.j_2.f
                    M.d_2.e0(composer, column, setPolicy)
                    val setLocals = v0.j_2.e
                    M.d_2.e0(composer, locals, setLocals)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != hash) {
                        M.i0_2.y(hash, composer, hash, setHash)
                    }
                    val setModifier = v0.j_2.d
                    M.d_2.e0(composer, nodeModifier, setModifier)
                    composer.U(-2049790691)
                    val suggestions = viewModel as List<String>
                    // With no suggestions the chip row node is never emitted. The enclosing group
                    // is still closed afterwards, so the group structure matches whether or not
                    // the row exists.
                    val noSuggestions = suggestions.isEmpty()
                    val selected = extra as M.c0_2
                    if (!noSuggestions) {
                        // The chip row uses the same spacing, 8f, as the column, and a scrolled
                        // modifier based on the root.
                        val rowModifier = v4.b_2.X(root, v4.b_2.c0(composer))
                        val row = r.n0_2.b(r.m_2.g(spacing), Y.b_2.q, composer, 6)
                        val rowHash = composer.P
                        val rowLocals = composer.m()
                        val rowNodeModifier = Y.a_2.d(composer, rowModifier)
                        composer.Y()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        M.d_2.e0(composer, row, setPolicy)
                        M.d_2.e0(composer, rowLocals, setLocals)
                        if (composer.O || composer.K() != rowHash) {
                            M.i0_2.y(rowHash, composer, rowHash, setHash)
                        }
                        M.d_2.e0(composer, rowNodeModifier, setModifier)
                        composer.U(-1499099070)
                        for (suggestion in suggestions) {
                            // A chip shows as selected when the current set contains its text. For
                            // example, with the set {"grace"}, the "grace" chip is on and the
                            // others are off.
                            val isSelected = (selected.value as Set<*>).contains(suggestion)
                            composer.U(-1633490746)
                            // Each chip's toggle is keyed only on its suggestion text, because the
                            // selected state object it captures stays the same.
                            val changedSuggestion = composer.f(suggestion)
                            var onClick = composer.K()
                            if (changedSuggestion || onClick === empty) {
                                onClick = ChipToggle(suggestion, selected, 2)
                                composer.e0(onClick)
                            }
                            composer.p(false)
                            J.X_2.c(isSelected, onClick as () -> Unit, U.f_2.b(-514041264, LabelContent(suggestion, 7), composer), null, false, null, null,
                                    null, null, null, null, null, composer, 384, 0, 4088)
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    composer.p(false)
                    val text = holder as M.c0_2
                    val value = text.value as String
                    val keyboardOptions = z.Y_2(0, 7, 119)
                    composer.U(-1633490746)
                    var onSubmit = composer.K()
                    // The submit action and the text setter are cached once with no input check.
                    // Both capture only the state objects, which do not change between passes.
                    if (onSubmit === empty) {
                        onSubmit = SubmitAction(text, selected, 0)
                        composer.e0(onSubmit)
                    }
                    composer.p(false)
                    // The keyboard actions object wraps the cached submit action, so pressing the
                    // keyboard action runs SubmitAction with the text and selected states.
                    val keyboardActions = z.X_2(onSubmit as (Any?) -> Unit, null, 62)
                    composer.U(5004770)
                    var onValueChange = composer.K()
                    if (onValueChange === empty) {
                        onValueChange = TextSetter(text, 19)
                        composer.e0(onValueChange)
                    }
                    composer.p(false)
                    // The text field shows the current state value and writes changes through
                    // TextSetter with 19. Its trailing content is built from the same two states.
                    J.D1_2.a(value, onValueChange as (Any?) -> Unit, null, false, false, null, null, SidebarComposables.inputPlaceholder, null,
                            U.f_2.b(766739635, TrailingContent(text, selected, 1), composer), null, null, null, false, null, keyboardOptions, keyboardActions,
                            true, 0, 0, null, null, null, composer, 817889328, 12779520, 0, 8158588)
                    composer.p(true)
                }
                return Unit
            }
            // Kind 2 draws a feedback form in a column spaced by 10f. It contains the prompt's
            // question, a rating row built from the M.g0_2 in holder, a text field tagged
            // "feedbackText" bound to the state in extra, and a localized note that the message is
            // sent without a name.
            2 -> {
                val composer = p1 as M.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val column = r.w_2.a(r.m_2.g(10f), Y.b_2.t, composer, 6)
                    val hash = composer.P
                    val locals = composer.m()
                    val nodeModifier = Y.a_2.d(composer, root)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, column, v0.j_2.f)
                    M.d_2.e0(composer, locals, v0.j_2.e)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != hash) {
                        M.i0_2.y(hash, composer, hash, setHash)
                    }
                    M.d_2.e0(composer, nodeModifier, v0.j_2.d)
                    val prompt = viewModel as FeedbackPrompt
                    val typography = J.Z3_2.a
                    val questionStyle = (composer.k(typography) as J.Y3_2).l
                    val colours = J.a0_2.a
                    val hintColour = (composer.k(colours) as J.Y_2).A
                    // The question is cast to String, so a prompt with a non-string question fails
                    // here at render time.
                    J.S3_2.b(prompt.question as String, null, hintColour, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, questionStyle, composer, 0, 0, 65530)
                    r.L_2.a(null, r.m_2.g(6f), null, 0, 0, null, U.f_2.b(1029715534, RatingContent(holder as M.g0_2, 4), composer),
                            composer, 1572912, 61)
                    val text = extra as M.c0_2
                    val value = text.value as String
                    // The field modifier is built from the root with 1.0f and 110f passed to two
                    // layout helpers, then given the "feedbackText" tag.
                    val fieldModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.d(root,
                            1.0f), 110f, 0.0f, 2), "feedbackText")
                    composer.U(5004770)
                    var onValueChange = composer.K()
                    // TextSetter with 20 is cached once, with no input check, over the same text
                    // state.
                    if (onValueChange === empty) {
                        onValueChange = TextSetter(text, 20)
                        composer.e0(onValueChange)
                    }
                    composer.p(false)
                    J.D1_2.a(value, onValueChange as (Any?) -> Unit, fieldModifier, false, false, null, null, FeedbackComposables.placeholder, null, null, null, null, null, false,
                            null, null, null, false, 0, 0, null, null, null, composer, 12583344, 0, 0, 8388472)
                    val note = Resources.localize("Sent to the Ink & Word team without your name. Please don\u2019t write anything personal.")
                    val noteStyle = (composer.k(typography) as J.Y3_2).l
                    J.S3_2.b(note, null, (composer.k(colours) as J.Y_2).A, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, noteStyle, composer, 0, 0, 65530)
                    composer.p(true)
                }
                return Unit
            }
            // Kind 3 draws an intro page. It shows a heading, a subheading and a body paragraph,
            // then an optional emphasis paragraph, a card holding a quoted line and its source,
            // and an optional pray button when holder is not null. Every text is passed through
            // Resources.localize.
            3 -> {
                val composer = p1 as M.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val page = viewModel as IntroPage
                    val heading = Resources.localize(page.heading)
                    val colours = extra as IntroColours
                    IntroText.heading(heading, colours, composer, 0)
                    IntroText.subheading(Resources.localize(page.subheading), colours, 0, composer, 0, 4)
                    IntroText.paragraph(Resources.localize(page.body), colours.body, false, composer, 0, 4)
                    val emphasis = page.emphasis
                    val emphasisText: String?
                    if (emphasis != null) {
                        emphasisText = Resources.localize(emphasis)
                    } else {
                        emphasisText = null
                    }
                    composer.U(467484914)
                    if (emphasisText != null) {
                        IntroText.paragraph(emphasisText, colours.accent, true, composer, 384, 0)
                    }
                    composer.p(false)
                    // The card is built from a full-width modifier clipped with a 16f value, then
                    // combined with the colours' card colour and padded with 18f and 14f.
                    val clipped = PanelBar.clip(androidx.compose.foundation.layout.c_2.d(root, 1.0f), y.e_2.b(16f))
                    val rectangle = f0.L_2.a
                    val cardModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.b(clipped, colours.card,
                            rectangle), 18f, 14f)
                    val column = r.w_2.a(r.m_2.g(6f), Y.b_2.t, composer, 6)
                    val hash = composer.P
                    val locals = composer.m()
                    val nodeModifier = Y.a_2.d(composer, cardModifier)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, column, v0.j_2.f)
                    M.d_2.e0(composer, locals, v0.j_2.e)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != hash) {
                        M.i0_2.y(hash, composer, hash, setHash)
                    }
                    M.d_2.e0(composer, nodeModifier, v0.j_2.d)
                    // The localized quote is wrapped in curly quotation marks, so a quote "Be
                    // still" is shown as “Be still”.
                    val quote = "\u201c" + Resources.localize(page.quote) + "\u201d"
                    val serif = IntroText.serif
                    val quoteSize = A6.i_2.R(18)
                    val lineHeight = A6.i_2.R(26)
                    val italic = J0.v_2(1)
                    // The quote uses the accent colour, the serif font from IntroText and sizes 18
                    // and 26 built by A6.i_2.R.
                    J.S3_2.b(quote, null, colours.accent, quoteSize, italic, null, serif, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer,
                            1575936, 6, 129954)
                    val source = Resources.localize(page.source)
                    val sourceSize = A6.i_2.R(13)
                    val bold = J0.z_2.n
                    J.S3_2.b(source, null, colours.muted, sourceSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            199680, 0, 131026)
                    // Closes the card column before the optional button, so the button is not
                    // drawn inside the card.
                    composer.p(true)
                    // A null holder draws no button. Otherwise the function is passed directly as
                    // the click of a button tagged "introPray".
                    val onPray = holder as (() -> Unit)?
                    if (onPray != null) {
                        J.W1.k(onPray,
                                androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.h(root, 44f,
                                0.0f, 2), "introPray"), false, null, null, null,
                                com.fasterxml.jackson.databind.deser.std.h0_2.a(1.5f, colours.muted), null, null,
                                U.f_2.b(-1113467392, PrayContent(colours, 2), composer), composer, 805306416, 444)
                    }
                }
                return Unit
            }
            // Kind 4 draws one line showing a colour's meaning and how many highlights use it. The
            // key comes from holder, the meaning map from viewModel and the highlight list from
            // the extra state.
            4 -> {
                val composer = p1 as M.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val key = holder as String
                    val meaning = k5.A_2.X(key, viewModel as Map<*, *>)
                    val highlights = (extra as M.c0_2).value as List<Highlight>
                    // The count compares each highlight's colourKey with the key. With three
                    // highlights of which two use "yellow", the key "yellow" gives 2, shown as
                    // "<meaning> · 2".
                    val count = highlights.count { it.colourKey == key }
                    J.S3_2.b(Resources.localize("{0} \u00b7 {1}", meaning, count), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
                return Unit
            }
            // Kind 5 draws a panel header with two PanelAction callbacks, 0 and 1, and a
            // StateReset with 16 as the dismiss action. All three are built from the view model,
            // the PanelSpec in holder and the dialog state in extra.
            5 -> {
                val composer = p1 as M.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val vm = viewModel as BibleViewModel
                    // The title is read from the view model on every pass and is not cached.
                    val title = vm.panelTitle()
                    composer.U(-1746271574)
                    val dialog = extra as M.c0_2
                    val changedFirst = composer.f(dialog) or composer.h(vm)
                    val spec = holder as PanelSpec
                    val changedAll = changedFirst or composer.f(spec)
                    var onFirst = composer.K()
                    if (changedAll || onFirst === empty) {
                        onFirst = PanelAction(vm, spec, dialog, 0)
                        composer.e0(onFirst)
                    }
                    composer.p(false)
                    composer.U(-1746271574)
                    val changedSecond = composer.f(dialog) or composer.h(vm) or composer.f(spec)
                    var onSecond = composer.K()
                    if (changedSecond || onSecond === empty) {
                        onSecond = PanelAction(vm, spec, dialog, 1)
                        composer.e0(onSecond)
                    }
                    composer.p(false)
                    composer.U(5004770)
                    val changedDialog = composer.f(dialog)
                    var onDismiss = composer.K()
                    if (changedDialog || onDismiss === empty) {
                        // Dismiss is keyed only on the dialog state, because StateReset captures
                        // nothing else.
                        onDismiss = StateReset(dialog, 16)
                        composer.e0(onDismiss)
                    }
                    composer.p(false)
                    PanelBar.header(vm, spec, title, onFirst as () -> Unit, onSecond as () -> Unit, onDismiss as () -> Unit, null, composer, 0)
                }
                return Unit
            }
            // Kind 6 draws a text-size chooser for one panel. A first row means "as in Settings"
            // and is selected when the panel's own size is null. It is followed by one row per
            // TextSize, selected when the panel's size equals it. Each row's click and its radio
            // button run separate callbacks.
            6 -> {
                val composer = p1 as M.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val column = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val nodeModifier = Y.a_2.d(composer, root)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    val setPolicy = v0.j_2.f
                    M.d_2.e0(composer, column, setPolicy)
                    val setLocals = v0.j_2.e
                    M.d_2.e0(composer, locals, setLocals)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != hash) {
                        M.i0_2.y(hash, composer, hash, setHash)
                    }
                    val setModifier = v0.j_2.d
                    M.d_2.e0(composer, nodeModifier, setModifier)
                    // This full-width modifier is made clickable with the default-row callback,
                    // then padded vertically with 4f and tagged "panelSize-settings".
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                    composer.U(-1746271574)
                    val vm = viewModel as BibleViewModel
                    val changedVm = composer.h(vm)
                    val panel = extra as PanelEntry
                    val changedPanel = changedVm or composer.h(panel)
                    val onChosen = holder as () -> Unit
                    val changedAll = changedPanel or composer.f(onChosen)
                    var onDefaultRow = composer.K()
                    if (changedAll || onDefaultRow === empty) {
                        // SizeCallback with 0 serves the row click and SizeCallback with 1 serves
                        // the radio. Both are keyed on the view model, the panel and the holder
                        // function.
                        onDefaultRow = SizeCallback(vm, panel, onChosen, 0)
                        composer.e0(onDefaultRow)
                    }
                    composer.p(false)
                    val clickable = androidx.compose.foundation.a_2.e(fullWidth, false, null, null, onDefaultRow as () -> Unit, 7)
                    val rowPadding = 4f
                    val defaultRowModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.a_2.m(clickable,
                            0.0f, rowPadding, 1), "panelSize-settings")
                    val centre = Y.b_2.r
                    val row = r.n0_2.b(r.m_2.a, centre, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowNodeModifier = Y.a_2.d(composer, defaultRowModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, row, setPolicy)
                    M.d_2.e0(composer, rowLocals, setLocals)
                    if (composer.O || composer.K() != rowHash) {
                        M.i0_2.y(rowHash, composer, rowHash, setHash)
                    }
                    M.d_2.e0(composer, rowNodeModifier, setModifier)
                    val isDefault = panel.textSize() == null
                    composer.U(-1746271574)
                    val changedDefault = composer.h(vm) or composer.h(panel) or composer.f(onChosen)
                    var onDefaultRadio = composer.K()
                    if (changedDefault || onDefaultRadio === empty) {
                        onDefaultRadio = SizeCallback(vm, panel, onChosen, 1)
                        composer.e0(onDefaultRadio)
                    }
                    composer.p(false)
                    J.U1.a(isDefault, onDefaultRadio as () -> Unit, null, false, null, null, composer, 0, 60)
                    // The default row's text shows the app-wide size label in brackets, for
                    // example "As in Settings (Large)".
                    J.S3_2.b(Resources.localize("As in Settings ({0})", vm.textSize().label()), null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    composer.p(true)
                    composer.U(1636156913)
                    // Rows follow TextSize declaration order. Each row's tag is "panelSize-" plus
                    // the entry's name, so a size named LARGE is tagged "panelSize-LARGE".
                    for (size in TextSize.entries) {
                        val rowFill = androidx.compose.foundation.layout.c_2.d(root, 1.0f)
                        composer.U(-1224400529)
                        // The cache key adds the size ordinal to the view model, panel and
                        // function checks, so each row keeps its own callback.
                        val changedRow = composer.h(vm) or composer.h(panel) or composer.f(onChosen) or composer.d(size.ordinal)
                        var onRow = composer.K()
                        if (changedRow || onRow === empty) {
                            // SizeOptionCallback with 0 is the row click and with 1 is the radio.
                            // Both carry the size, the view model, the panel and the function.
                            onRow = SizeOptionCallback(size, vm, panel, onChosen, 0)
                            composer.e0(onRow)
                        }
                        composer.p(false)
                        val sizeRowModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.e(rowFill,
                                false, null, null, onRow as () -> Unit, 7), 0.0f, rowPadding, 1), "panelSize-" + size.name)
                        val sizeRow = r.n0_2.b(r.m_2.a, centre, composer, 48)
                        val sizeHash = composer.P
                        val sizeLocals = composer.m()
                        val sizeNodeModifier = Y.a_2.d(composer, sizeRowModifier)
                        val sizeFactory = v0.j_2.b
                        composer.Y()
                        if (composer.O) {
                            composer.l(sizeFactory)
                        } else {
                            composer.h0()
                        }
                        M.d_2.e0(composer, sizeRow, v0.j_2.f)
                        M.d_2.e0(composer, sizeLocals, v0.j_2.e)
                        val setSizeHash = v0.j_2.g
                        if (composer.O || composer.K() != sizeHash) {
                            M.i0_2.y(sizeHash, composer, sizeHash, setSizeHash)
                        }
                        M.d_2.e0(composer, sizeNodeModifier, v0.j_2.d)
                        val isSelected = panel.textSize() == size
                        composer.U(-1224400529)
                        val changedRadio = composer.h(vm) or composer.h(panel) or composer.f(onChosen) or composer.d(size.ordinal)
                        var onRadio = composer.K()
                        if (changedRadio || onRadio === empty) {
                            onRadio = SizeOptionCallback(size, vm, panel, onChosen, 1)
                            composer.e0(onRadio)
                        }
                        composer.p(false)
                        J.U1.a(isSelected, onRadio as () -> Unit, null, false, null, null, composer, 0, 60)
                        // The label's size is percent * 16 / 100 as a float. A size with percent
                        // 125 gives 20.0, which is then passed with 4294967296L to A6.i_2.c0.
                        J.S3_2.b(size.label(), null, 0L, A6.i_2.c0(size.percent * 16 / 100.0f, 4294967296L), null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131062)
                        composer.p(true)
                    }
                    // The first close ends the group that wraps the size loop, and the second ends
                    // the column node.
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
            // Kind 7 draws a header for a panel group. It takes the title from the focused panel
            // when one is found, and otherwise from the view model. It uses two PanelGroupCallback
            // actions, 0 and 1, and uses holder directly as the dismiss action.
            7 -> {
                val composer = p1 as M.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val group = extra as PanelGroup
                    val spec = group.spec
                    val vm = viewModel as BibleViewModel
                    val focus = vm.panelLayout().focus
                    // The focus value from the panel layout is passed with the group's panels to
                    // k5.n_2.Q0, and the result is cast to a nullable PanelEntry.
                    val panel = k5.n_2.Q0(group.panels, focus) as PanelEntry?
                    val title = panel?.title() ?: vm.panelTitle()
                    composer.U(-1633490746)
                    val changedFirst = composer.h(vm) or composer.f(group)
                    var onFirst = composer.K()
                    if (changedFirst || onFirst === empty) {
                        onFirst = PanelGroupCallback(vm, group, 0)
                        composer.e0(onFirst)
                    }
                    composer.p(false)
                    composer.U(-1633490746)
                    val changedSecond = composer.h(vm) or composer.f(group)
                    var onSecond = composer.K()
                    if (changedSecond || onSecond === empty) {
                        onSecond = PanelGroupCallback(vm, group, 1)
                        composer.e0(onSecond)
                    }
                    composer.p(false)
                    PanelBar.header(vm, spec, title, onFirst as () -> Unit, onSecond as () -> Unit, holder as () -> Unit, null, composer, 0)
                }
                return Unit
            }
            // Kind 8 draws a row spaced by 12f. It contains an optional panel tip followed by a
            // footer whose click is a TipAction for the ChapterInfo in holder.
            8 -> {
                val composer = p1 as M.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val centre = Y.b_2.r
                    val row = r.n0_2.b(r.m_2.g(12f), centre, composer, 54)
                    val hash = composer.P
                    val locals = composer.m()
                    val nodeModifier = Y.a_2.d(composer, root)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, row, v0.j_2.f)
                    M.d_2.e0(composer, locals, v0.j_2.e)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != hash) {
                        M.i0_2.y(hash, composer, hash, setHash)
                    }
                    M.d_2.e0(composer, nodeModifier, v0.j_2.d)
                    composer.U(1705347481)
                    val vm = viewModel as BibleViewModel
                    // The tip shows only when the tip flag is on, the layout has no extra panels,
                    // and bookContent for the panel's book index is null. On a wide layout it also
                    // needs the seen flag to be false; on a narrow layout the seen flag is
                    // ignored.
                    if (vm.showPanelTip.value as Boolean && vm.panelLayout().extraPanels.isEmpty() && vm.bookContent((extra as PanelEntry).bookIndex.h()) == null
                            && (!vm.isWideLayout() || !(vm.panelTipSeen.value as Boolean))) {
                        val wide = vm.isWideLayout()
                        composer.U(5004770)
                        val changedVm = composer.h(vm)
                        var onTip = composer.K()
                        if (changedVm || onTip === empty) {
                            // TipCallback with 1 is built only when the tip is drawn. It is keyed
                            // on the view model and lives inside the tip's group.
                            onTip = TipCallback(vm, 1)
                            composer.e0(onTip)
                        }
                        composer.p(false)
                        PanelTips.hint(wide, onTip as () -> Unit, composer, 0)
                    }
                    composer.p(false)
                    // The wide flag is read again for the footer, so the footer does not depend on
                    // whether the tip branch ran.
                    val wide = vm.isWideLayout()
                    composer.U(-1633490746)
                    val changedVm = composer.h(vm)
                    val chapter = holder as ChapterInfo
                    val changedAll = changedVm or composer.f(chapter)
                    var onClick = composer.K()
                    if (changedAll || onClick === empty) {
                        onClick = TipAction(vm, chapter, 0)
                        composer.e0(onClick)
                    }
                    composer.p(false)
                    PanelTips.footer(wide, onClick as () -> Unit, composer, 0)
                    composer.p(true)
                }
                return Unit
            }
            // Kinds 9 to 16 pass the raw arguments to their render functions, which do their own
            // casting and skip test.
            9 -> return renderActionButton(p1, p2)
            10 -> return renderReadingStats(p1, p2)
            11 -> return renderHeader(p1, p2)
            12 -> return renderRemovalNotice(p1, p2)
            13 -> return renderMenuItem(p1, p2)
            14 -> return renderMenuEntries(p1, p2)
            15 -> return renderBottomPanel(p1, p2)
            16 -> return renderColourPickers(p1, p2)
            else -> {
                val composer = p1 as M.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val studyModifier = androidx.compose.ui.platform.a_2.a(root, "wordStudy")
                    val column = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val nodeModifier = Y.a_2.d(composer, studyModifier)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, column, v0.j_2.f)
                    M.d_2.e0(composer, locals, v0.j_2.e)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != hash) {
                        M.i0_2.y(hash, composer, hash, setHash)
                    }
                    M.d_2.e0(composer, nodeModifier, v0.j_2.d)
                    val columnScope = r.z_2.a
                    val request = extra as WordStudyRequest
                    val vm = viewModel as BibleViewModel
                    // The state is obtained from WordStudyStore for the view model and the
                    // WordStudyRequest in extra. The title and source are read from that state on
                    // every pass.
                    val state = WordStudyStore.rememberState(vm, request, composer, 0, 4)
                    val title = state.title()
                    val source = state.source()
                    composer.U(1581125423)
                    // The header action exists only when the state reports a source. Otherwise
                    // null is passed and the header draws no action, while the surrounding group
                    // still opens and closes.
                    val action = if (source == null) null else U.f_2.b(-720895107, TextContent(source, 21), composer)
                    composer.p(false)
                    val onBack = holder as () -> Unit
                    ScreenHeader.show(title, onBack, action, "Word studies", null, composer, 0, 16)
                    val listModifier = columnScope.a(1.0f, true)
                    composer.U(-1746271574)
                    // The list content is rebuilt when the view model, the state object or the
                    // back action reports a change.
                    val changedAll = composer.h(vm) or composer.f(state) or composer.f(onBack)
                    var content = composer.K()
                    if (changedAll || content === empty) {
                        content = WordStudyItems(vm, state, onBack, 1)
                        composer.e0(content)
                    }
                    composer.p(false)
                    // The list uses the same 1.0f, true call on the column scope as the
                    // reading-stats body, and receives the cached WordStudyItems as its content
                    // function.
                    B5.a_2.a(listModifier, null, null, false, null, null, null, false, content as (Any?) -> Unit, composer, 0, 254)
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
