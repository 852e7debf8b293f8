/*
 * Implements one-argument function objects whose behaviour is picked by the integer kind in a
 * single when dispatch. Kinds 0–3 fetch a URL with differing request headers, kind 4 turns a smart
 * search into content tiles, and kind 5 hands out the next sketch id kept in shared preferences.
 * Kinds 8 and 17 move Android view focus with FocusFinder, and the fallback branch turns a key
 * event into typed text, including dead-key accents, or into an editing command. Each branch casts
 * the stored receiver and the argument itself, so every kind needs the receiver and argument types
 * its branch expects.
 */
package app.bible

import android.content.SharedPreferences
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import android.view.ViewGroup
import app.platform.PrefsEditor
import app.platform.SqlDb
import app.ui2.BibleViewModel
import kotlin.jvm.internal.Ref

// Bound function references; [kind] selects the referenced function.
class FunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {

    /**
     * Shortcut for the sketch id reference: arity 1, name syncSketchId and kind 5, so invoking it
     * with a SqlDb runs the kind 5 branch against the given view model.
     */
    constructor(receiver: Any?) : this(
        1,
        receiver,
        BibleViewModel::class.java,
        "syncSketchId",
        "syncSketchId(Lcom/tortabex/app/platform/SqlDb;)J",
        0,
        5,
    )

    /**
     * A receiver or argument of the wrong type makes the branch's cast throw ClassCastException;
     * every kind outside 0–17 falls to the key-event branch.
     */
    override operator fun invoke(arg: Any?): Any? = when (kind) {
        // Kinds 0–3 differ only in request headers; each returns a Pair of HTTP status code and
        // the body decoded as UTF-8 text.
        0 -> {
            val url = arg as String
            val r = httpGet(url, headers = mapOf("api-key" to BibleSources.apiKey))
            r.code to r.body.decodeToString()
        }
        1 -> {
            val url = arg as String
            val r = httpGet(url, headers = mapOf("Authorization" to "Token ${TokenAuthSource.token}"))
            r.code to r.body.decodeToString()
        }
        2 -> {
            val url = arg as String
            val r = httpGet(url, headers = emptyMap())
            r.code to r.body.decodeToString()
        }
        3 -> {
            val url = arg as String
            val r = httpGet(
                url,
                headers = mapOf("X-YVP-App-Key" to AppKeySource.appKey, "Accept" to "application/json"),
            )
            r.code to r.body.decodeToString()
        }
        // Search results turned into content tiles.
        4 -> {
            // Returns an empty list when the search engine gives no result; otherwise tiles are
            // appended to actions in the order built below.
            val userQuery = arg as String
            val vm = receiver as BibleViewModel
            val engine = vm.searchEngine.value
            // Hands the search one Bible per entry of BibleVersions.all, not just the current
            // version.
            val versions = BibleVersions.all.map { version: BibleVersion -> vm.bibleFor(version.code) }
            engine.search(userQuery, versions)?.let { result: SmartSearchResult ->
                val actions: ArrayList<ContentItem> = arrayListOf()
                // One counter instance is shared by every addContentItem call for this search.
                val counter = kotlin.jvm.internal.D_2()
                val versionCode = vm.currentVersion()
                val verseIds = result.verses.map { it.verseId }
                val inkTopicList = result.inkTopicList
                // An Ink & Word topic list takes precedence; Nave topic tiles are built only when
                // there is none.
                if (inkTopicList != null) {
                    for (inkTopic in inkTopicList.entries) {
                        BibleViewModel.addContentItem(
                            counter, vm, actions,
                            getLocalizedString("Ink & Word topic list: {0}, {1}", inkTopicList.title, inkTopic.label),
                            "inkword://passage/${inkTopic.verseIds.firstOrNull()}",
                            "${inkTopic.label}: ${BibleViewModel.passageSummary(vm, inkTopic.verseIds)}"
                        )
                    }
                } else {
                    // A Nave topic counts only when the search did not resolve to a reference.
                    val sourceTopic = result.naveTopic?.takeIf { result.reference == null }
                    if (sourceTopic != null) {
                        // Prefer sections that cite one of the matched verses
                        val sweepPassages = result.topicEntries.filter { section ->
                            section.verseIds.any { it in verseIds }
                        }.ifEmpty { result.topicEntries }
                        // At most five tiles, taken from the verse-matching sections or, if none
                        // match, from all entries in their given order.
                        for (discourseSection in sweepPassages.take(5)) {
                            BibleViewModel.addContentItem(
                                counter, vm, actions,
                                getLocalizedString("Nave's Topical Bible: {0}, {1}", sourceTopic.name, discourseSection.label),
                                "inkword://topic/${sourceTopic.id}",
                                "${discourseSection.label}: ${BibleViewModel.passageSummary(vm, discourseSection.verseIds)}"
                            )
                        }
                    }
                }

                // Commentary tiles for the first matched verses
                for (passageOpenId in verseIds.take(8)) {
                    // Search the "ai" commentary track for this passage
                    val commentaryText = runCatching {
                        // Example: id 43003016 gives 43 and 3 as the lookup keys and verse part
                        // 16, so a section starting at 43003000 is skipped. Any exception here
                        // yields null, leaving the tile with an empty description.
                        val sections = Commentaries.sections(
                            vm.db, "ai", passageOpenId / 1_000_000, (passageOpenId / 1_000) % 1_000
                        )

                        // Section containing this verse, skipping sections that start at verse 0
                        sections.find { content ->
                            content.start <= passageOpenId && content.end >= passageOpenId && content.start % 1000 != 0
                        }?.text
                    }.getOrNull()

                    // Keep only the text before the sources and study notes (multi-language)
                    val shortDesc = commentaryText?.split(
                        "\n(Sources:", "\nWhere Christians differ", "\nOther views", // English
                        "\n(Fuentes:", "\nDonde los cristianos difieren", "\nOtras opiniones", // Spanish
                        "\n（资料来源：", "\n（資料來源：", "\n基督徒的不同看法", "\n其他观点", "\n其他觀點" // Chinese
                    )?.firstOrNull()?.trim()?.take(900) ?: ""

                    // The verse text falls back from the current version to verseIndex and then to
                    // empty text; the final trim drops the trailing newline when shortDesc is
                    // empty.
                    BibleViewModel.addContentItem(
                        counter, vm, actions,
                        getLocalizedString("Ink & Word Commentary on {0}", vm.passageTitle(passageOpenId, passageOpenId)),
                        "inkword://commentary/$passageOpenId",
                        getLocalizedString(
                            "{0} ({1}): “{2}”\n{3}",
                            vm.passageTitle(passageOpenId, passageOpenId),
                            versionCode,
                            vm.bibleFor(versionCode).verseText(passageOpenId) ?: vm.verseIndex.textFor(passageOpenId) ?: "",
                            shortDesc
                        ).trim()
                    )
                }

                // Topic tiles come first, then one commentary tile for each of the first eight
                // matched verses, even when no commentary text was found.
                actions
            } ?: emptyList<ContentItem>()
        }
        5 -> { // Next sketch id: above both the stored counter and the highest id in the database
            // Example: stored counter 7 and highest id 10 give next = 11 and store 12; stored 20
            // with highest id 10 gives 20 and stores 21. Storing next + 1 lets the following call
            // return a larger id before the new sketch is saved.
            val db = arg as SqlDb
            val settings = (receiver as BibleViewModel).settings
            val next = maxOf(
                (settings.prefs as SharedPreferences).getLong("nextSketch", 1L),
                SketchTable.maxId(db) + 1L
            )
            val editor = (settings.prefs as SharedPreferences).edit()
            PrefsEditor(editor).editor.putLong("nextSketch", 1L + next)
            editor.apply()
            next
        }
        // Passes the Throwable to the receiver and returns Unit.
        6 -> {
            (receiver as M5.Y_2).l(arg as Throwable)
            Unit
        }
        7 -> {
            val direction = (arg as d0.b_2).a
            val node = receiver as T0.n_2
            val view = T0.j_2.c(node)
            // A view that already has or contains focus gives the same result as a successful
            // transfer below; only a failed transfer returns the other value.
            if (view.isFocused || view.hasFocus()) d0.o_2.b
            else {
                val owner = (v0.f_2.w(node) as w0.s_2).focusOwner
                val hostView = v0.f_2.w(node) as View
                if (d0.d_2.E(view, d0.d_2.J(direction), T0.j_2.b(owner, hostView, view))) d0.o_2.b else
                    d0.o_2.c
            }
        }
        8 -> {
            val direction = (arg as d0.b_2).a
            val node = receiver as T0.n_2
            val view = T0.j_2.c(node)
            // Kind 8 acts only while the view holds focus; a view that is not a ViewGroup hands
            // focus straight back to the host view.
            if (!view.hasFocus()) d0.o_2.b
            else {
                val owner = (v0.f_2.w(node) as w0.s_2).focusOwner
                val hostView = v0.f_2.w(node) as View
                if (view !is ViewGroup) {
                    if (!hostView.requestFocus()) error("host view did not take focus")
                    else d0.o_2.b
                } else {
                    val rect = T0.j_2.b(owner, hostView, view)
                    // An unmapped direction falls back to FOCUS_DOWN here, whereas kind 17 throws
                    // for one.
                    val direction_ = d0.d_2.J(direction) ?: View.FOCUS_DOWN
                    val focusFinder = FocusFinder.getInstance()
                    val focused = node.u
                    // The search starts from the focused child when one is known, else from the
                    // rect computed above.
                    val next = if (focused != null) {
                        focusFinder.findNextFocus(hostView as ViewGroup, focused, direction_)
                    } else {
                        focusFinder.findNextFocusFromRect(hostView as ViewGroup, rect, direction_)
                    }
                    // A found target takes focus only if the check on view and target passes;
                    // otherwise focus goes back to the host view, and a refusal throws
                    // IllegalStateException.
                    if (next != null && T0.j_2.a(view, next)) {
                        next.requestFocus(direction_, rect)
                        d0.o_2.c
                    } else if (!hostView.requestFocus()) error("host view did not take focus")
                    else d0.o_2.b
                }
            }
        }
        9 -> (receiver as Y5.r_2).a(arg) as X5.a_2
        10 -> {
            val map = receiver as Y5.m_2
            val field = map.a
            // The number is offset by field.b before indexing, e.g. with field.b = 1 a value of 3
            // reads map.b[2]; an out-of-range index yields the message string instead of throwing.
            val value = (field.a.a(arg) as Number).toInt()
            map.b.getOrNull(value - field.b)
                ?: "The value $value of ${field.d} does not have a corresponding string representation"
        }
        11 -> {
            val provider = receiver as Y5.r_2
            provider.c[arg]
        }
        12 -> {
            val p = receiver as Y5.q_2
            p.test(arg)
        }
        // Always true, whatever the argument.
        13 -> true
        14 -> {
            val provider = receiver as Y5.r_2
            // Kinds 14 and 15 run the same code.
            provider.a(arg) as Int
        }
        15 -> {
            val provider = receiver as Y5.r_2
            provider.a(arg) as Int
        }
        16 -> {
            val updatedOnScreen = arg as () -> Unit
            val inner = (receiver as w0.s_2).x0
            if (!inner.h(updatedOnScreen)) inner.b(updatedOnScreen)
            Unit
        }
        17 -> {
            val direction = (arg as d0.b_2).a
            val view = receiver as w0.s_2
            // Directions 7 and 8 return false before any lookup; any other direction with no
            // Android equivalent throws.
            if (d0.b_2.a(direction, 7) || d0.b_2.a(direction, 8)) false
            else {
                val androidDirection = d0.d_2.J(direction) ?: error("Invalid focus direction")
                val focused = view.w()?.let { f0.L_2.z(it) }
                val focusFinder = FocusFinder.getInstance()
                // With no focused rect the search starts from the currently focused descendant;
                // otherwise from that rect.
                val next = if (focused == null) {
                    focusFinder.findNextFocus(view, view.findFocus(), androidDirection)
                } else {
                    focusFinder.findNextFocusFromRect(view, focused, androidDirection)
                }
                next?.let {
                    d0.d_2.E(it, androidDirection, focused)
                } ?: false
            }
        }
        else -> {
            val keyEvent = (arg as n0.b_2).a
            val keyInput = receiver as z.n0_2
            val keyEventData = when {
                // Only key-down events (action 0) with a non-control unicode character can produce
                // text.
                keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar) -> {
                    val deadKeys = keyInput.i
                    val keyChar = keyEvent.unicodeChar

                    // A dead key is remembered and combined with the next character
                    val finalChar = if ((keyChar and KeyCharacterMap.COMBINING_ACCENT) == 0) {
                        val accent = deadKeys.a
                        if (accent != null) {
                            deadKeys.a = null // Clear state
                            // getDeadChar returns 0 when accent and character do not combine; the
                            // plain character is then used and the accent is dropped.
                            val r = KeyCharacterMap.getDeadChar(accent, keyChar)
                                .takeIf { r -> r != 0 } ?: keyChar
                            r
                        } else keyChar
                    } else {
                        // The accent key itself yields no text: finalChar is null, so keyEventData
                        // stays null.
                        deadKeys.a = keyChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        null
                    }

                    // Character.toChars also covers code points outside the Basic Multilingual
                    // Plane.
                    finalChar?.let { char -> K0.a_2(String(Character.toChars(char)), 1) }
                }
                else -> null
            }
            val state = keyInput.f
            val editable = keyInput.d
            var handled = false
            when {
                keyEventData != null -> {
                    // Typed text into a non-editable input is dropped and the event stays
                    // unhandled.
                    if (editable) {
                        keyInput.a(B5.a_2.M(keyEventData))
                        state.a = null // Reset the dead key state
                        handled = true
                    }
                }
                r6.l_2.z(n0.c_2.L(keyEvent), 2) -> {
                    val keyCode = keyInput.j.c(keyEvent)
                    // A code of 0 means no command, leaving handled false.
                    if (keyCode != 0) {
                        // Example: code 20 edits text and is skipped when not editable; code 30
                        // runs regardless; a code above 48 throws.
                        val editsText = when (keyCode) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        // Commands that change the text only run while it is editable
                        if (!editsText || editable) {
                            val consumed = Ref.BooleanRef()
                            consumed.element = true
                            // consumed starts true and is passed to the command lookup, which can
                            // clear it; its final value becomes the result.
                            val key = M.s0(keyCode, keyInput, consumed)
                            val fontFamilyResolver = keyInput.a.d()
                            val preconditions = keyInput.c
                            val densityValue = keyInput.g
                            val dispatchScope = D.E0_2(preconditions, densityValue, fontFamilyResolver, state)
                            key.invoke(dispatchScope)
                            // keyInput.k runs only if the command changed either value compared
                            // with preconditions.
                            if (!E0.M_2.a(dispatchScope.f, preconditions.b) || dispatchScope.g != preconditions.a) {
                                val f = dispatchScope.f
                                val newFontSynchronization = K0.z_2.a(
                                    preconditions,
                                    dispatchScope.g,
                                    f, 4,
                                )
                                keyInput.k.invoke(newFontSynchronization)
                            }
                            keyInput.h?.f = true
                            handled = consumed.element
                        }
                    }
                }
            }
            handled
        }
    }
}
