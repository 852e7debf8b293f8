/*
 * Routes a new setting value to the matching state of a BibleViewModel. The kind code given to the
 * constructor picks one branch of the when, which casts the untyped value to that setting's type
 * and writes it. Most branches only set a state value. Some also call a follow-up on the owner,
 * and two write the choice to SharedPreferences. A value of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.ui2

import android.content.SharedPreferences
import app.bible.UsageTracker
import app.bible.model.AttachMode
import app.bible.model.HtmlOption
import app.bible.model.TextFont
import app.io.JsonConverter
import app.io.JsonMap
import app.io.PrefsEditorWrapper

/**
 * Shared settings callback: [kind] selects which setting of [owner] receives the new value.
 */
internal class SettingsUpdater(private val owner: BibleViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Nothing checks the value against the kind, so a caller that pairs a kind with the wrong
        // value type fails at the cast.
        when (kind) {
            JUSTIFIED -> owner._justified.value = p1 as Boolean
            SYNC_ENABLED -> owner.syncNow(p1 as Boolean)
            AUTO_COPY -> owner.autoCopyVerse.update(p1 as Boolean)
            CONTRAST -> {
                // The mode is stored before onContrastChanged runs, so that handler already sees
                // the new mode.
                owner._contrast.value = p1 as ContrastMode
                owner.onContrastChanged()
            }
            SHOW_LINKED_COMMENTARIES -> owner.showLinkedCommentaries.value = p1 as Boolean
            LINE_SPACING -> owner.lineSpacing.setFloat(p1 as Float)
            CHAT_ENABLED -> {
                val v = p1 as Boolean
                val chatSettings = owner.chatSettings
                // The in-memory flag changes first, and then the same value is written under the
                // "enabled" key and saved with apply().
                chatSettings.enabled.value = v
                val editor = (chatSettings.store.prefs as SharedPreferences).edit()
                PrefsEditorWrapper(editor).editor.putBoolean("enabled", v)
                editor.apply()
            }
            THEMATIC_PLAN -> owner.thematicPlanEnabled.value = p1 as Boolean

            USAGE_STATS -> {
                val v = p1 as Boolean
                owner.usageStatsEnabled.value = v
                val store = UsageTracker.store
                // When UsageTracker has no store, only the in-memory flag changes and nothing is
                // written.
                if (store != null) {
                    val feedback = ArrayList<Any>()
                    val events = UsageTracker.events(store)
                    // Entries that are not a JsonMap give null and are skipped. For example, a
                    // queue of three events with one "Feedback sent" leaves one item in feedback.
                    for (index in 0 until events.items.size) {
                        val event = (events.entryAt(index) as? JsonMap)?.getString("event", "")
                        if (event == "Feedback sent") {
                            // If the entry cannot be converted, JsonMap.fallback is kept in its
                            // place, so the feedback count still matches the scan.
                            feedback.add(JsonConverter.toElement(events.entryAt(index)) ?: JsonMap.fallback)
                        }
                    }
                    val editor = (store.prefs as SharedPreferences).edit()
                    val prefsEditor = PrefsEditorWrapper(editor).editor
                    prefsEditor.putBoolean("usageStats", v)
                    // With stats turned off only the feedback events stay queued.
                    if (!v) {
                        prefsEditor.putString("usageQueue", kotlinx.serialization.json.JsonArray(feedback.map { JsonConverter.encode(it) }).toString())
                    }
                    // This branch saves with commit() rather than the apply() used for chat.
                    editor.commit()
                }
            }

            TEXT_FONT -> {
                val v = p1 as TextFont
                // An equal font is ignored, so re-selecting the current font does not trigger
                // updateTextTheme.
                if (v != owner.textFont) {
                    owner._font.value = v
                    owner.updateTextTheme()
                }
            }

            SHOW_ATTACH -> owner.showAttach(p1 as AttachMode)
            TEXT_SIZE -> owner._textSize.value = p1 as TextSizeOption
            SYNODAL_PERSON_COLORS -> {
                val v = p1 as Boolean
                // As with the font, updateTextTheme runs only when the value actually changes.
                if (v != owner.synodalPersonColors) {
                    owner._synodalPersonColors.value = v
                    owner.updateTextTheme()
                }
            }

            DETAILED_BOOK_STATS -> {
                val v = p1 as Boolean
                if (v != owner.detailedBookStats) {
                    owner._detailedBookStats.value = v
                    owner.updateTextTheme()
                }
            }

            ROOT_VERBS -> owner.rootVerbsForPwd.value = p1 as Boolean
            NIV -> owner.NIV.value = p1 as Boolean
            CROSS_REF -> owner.crossRef.value = p1 as Boolean
            INTRODUCTION -> owner.introduction.value = p1 as Boolean
            SUBHEADING -> owner.subheading.value = p1 as Boolean
            GENEALOGY -> owner.genealogy.value = p1 as Boolean
            LXX_NUM -> owner.lxxNum.value = p1 as Boolean
            ALNUM -> owner.alnum.value = p1 as String
            NKJ -> owner.nkj.value = p1 as Boolean
            WHITE_NOTE -> owner.whiteNote.value = p1 as Boolean
            PERSON_ONLY -> owner.personOnly.value = p1 as Boolean
            EDITING -> owner.editing.value = p1 as Boolean
            BOOK_INFO -> owner.bookInfo.value = p1 as Boolean
            DIVISION -> {
                // Whatever the new division value, noSubheadingWIntro is always reset to false.
                owner.division.value = p1 as Boolean
                owner.noSubheadingWIntro.value = false
            }

            HTML -> owner.html.value = p1 as HtmlOption
            else -> owner.noSubheading.value = p1 as Boolean
        }
    }

    /**
     * Kind codes run from 0 to 29, and each is unique.
     */
    companion object {
        const val JUSTIFIED = 0

        const val SYNC_ENABLED = 1

        const val AUTO_COPY = 2

        const val CONTRAST = 3

        const val SHOW_LINKED_COMMENTARIES = 4

        const val LINE_SPACING = 5

        const val CHAT_ENABLED = 6

        const val THEMATIC_PLAN = 7

        const val USAGE_STATS = 8

        const val TEXT_FONT = 9

        const val SHOW_ATTACH = 10

        const val TEXT_SIZE = 11

        const val SYNODAL_PERSON_COLORS = 12

        const val DETAILED_BOOK_STATS = 13

        const val ROOT_VERBS = 14

        const val NIV = 15

        const val CROSS_REF = 16

        const val INTRODUCTION = 17

        const val SUBHEADING = 18

        const val GENEALOGY = 19

        const val LXX_NUM = 20

        const val ALNUM = 21

        const val NKJ = 22

        const val WHITE_NOTE = 23

        const val PERSON_ONLY = 24

        const val EDITING = 25

        const val BOOK_INFO = 26

        const val DIVISION = 27

        const val HTML = 28

        /**
         * This code has no branch of its own and reaches the else branch, as does any code outside
         * 0 to 28.
         */
        const val NO_SUBHEADING = 29
    }
}
