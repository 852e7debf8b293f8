/*
 * Renders a text button's label as composable content, chosen by an integer index fixed at
 * construction. The companion object builds one shared instance for each index from 0 to 29. At
 * composition, invoke looks the index up in a single when block and passes the English phrase to
 * BibleComposables.getLocalizedString. Every index but one shows the result in a Material 3 Text,
 * while index 10 hands it to CanvasGestures.showLabel instead.
 */
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.bible.ui.BibleComposables

/**
 * The index is the only state and never changes after construction, so an instance always draws
 * the same label; several indexes share a phrase, for example Cancel at 2, 9, 16, 18 and 22.
 */
internal class TextButtonContent(private val index: Int) {
    /**
     * The scope argument is not read; only the index decides what is drawn.
     */
    @Composable operator fun invoke(scope: Any?) {
        when (index) {
            0 -> Text(text = BibleComposables.getLocalizedString("Copy"))
            1 -> Text(text = BibleComposables.getLocalizedString("Move to layer"))
            2 -> Text(text = BibleComposables.getLocalizedString("Cancel"))
            3 -> Text(text = BibleComposables.getLocalizedString("Done"))
            4 -> Text(text = BibleComposables.getLocalizedString("About these versions…"))
            5 -> Text(text = BibleComposables.getLocalizedString("Delete"))
            6 -> Text(text = BibleComposables.getLocalizedString("Ask AI"))
            7 -> Text(text = BibleComposables.getLocalizedString("Delete"))
            8 -> Text(text = BibleComposables.getLocalizedString("Remove highlight"))
            9 -> Text(text = BibleComposables.getLocalizedString("Cancel"))
            // Index 10 is the one branch that does not build a Text itself; the localized phrase
            // goes to CanvasGestures.showLabel.
            10 -> CanvasGestures.showLabel(BibleComposables.getLocalizedString("None of your versions match."))
            11 -> Text(text = BibleComposables.getLocalizedString("Use the suggested sites"))
            12 -> Text(text = BibleComposables.getLocalizedString("Reset"))
            13 -> Text(text = BibleComposables.getLocalizedString("Clear all downloaded text…"))
            14 -> Text(text = BibleComposables.getLocalizedString("Edit…"))
            15 -> Text(text = BibleComposables.getLocalizedString("Add"))
            16 -> Text(text = BibleComposables.getLocalizedString("Cancel"))
            17 -> Text(text = BibleComposables.getLocalizedString("Done"))
            18 -> Text(text = BibleComposables.getLocalizedString("Cancel"))
            19 -> Text(text = BibleComposables.getLocalizedString("Clear"))
            20 -> Text(text = BibleComposables.getLocalizedString("Sync now"))
            21 -> Text(text = BibleComposables.getLocalizedString("Save key"))
            22 -> Text(text = BibleComposables.getLocalizedString("Cancel"))
            23 -> Text(text = BibleComposables.getLocalizedString("Back up my notes…"))
            24 -> Text(text = BibleComposables.getLocalizedString("Remove"))
            25 -> Text(text = BibleComposables.getLocalizedString("Try again"))
            26 -> Text(text = BibleComposables.getLocalizedString("Clear"))
            27 -> Text(text = BibleComposables.getLocalizedString("Clear reading statistics…"))
            // Any index not matched above falls through to the Credits label after this branch,
            // including 29 used by CREDITS below and any negative or larger value.
            28 -> Text(text = BibleComposables.getLocalizedString("Clear"))
            else -> Text(text = BibleComposables.getLocalizedString("Credits"))
        }
    }

    /**
     * Each constant is a separate instance whose name mirrors its label; names with an ALT or
     * number suffix repeat a phrase already used by an earlier index, so either one gives the same
     * text.
     */
    companion object {
        @JvmField val COPY = TextButtonContent(0)
        @JvmField val MOVE_TO_LAYER = TextButtonContent(1)
        @JvmField val CANCEL = TextButtonContent(2)
        @JvmField val DONE = TextButtonContent(3)
        @JvmField val ABOUT_VERSIONS = TextButtonContent(4)
        @JvmField val DELETE = TextButtonContent(5)
        @JvmField val ASK_AI = TextButtonContent(6)
        @JvmField val DELETE_ALT = TextButtonContent(7)
        @JvmField val REMOVE_HIGHLIGHT = TextButtonContent(8)
        @JvmField val CANCEL_ALT = TextButtonContent(9)
        /**
         * NO_MATCH_ITEM maps to index 10, the branch that sends its phrase through
         * CanvasGestures.showLabel rather than Text.
         */
        @JvmField val NO_MATCH_ITEM = TextButtonContent(10)
        @JvmField val USE_SUGGESTED_SITES = TextButtonContent(11)
        @JvmField val RESET = TextButtonContent(12)
        @JvmField val CLEAR_DOWNLOADED_TEXT = TextButtonContent(13)
        @JvmField val EDIT = TextButtonContent(14)
        @JvmField val ADD = TextButtonContent(15)
        @JvmField val CANCEL_2 = TextButtonContent(16)
        @JvmField val DONE_2 = TextButtonContent(17)
        @JvmField val CANCEL_3 = TextButtonContent(18)
        @JvmField val CLEAR = TextButtonContent(19)
        @JvmField val SYNC_NOW = TextButtonContent(20)
        @JvmField val SAVE_KEY = TextButtonContent(21)
        @JvmField val CANCEL_4 = TextButtonContent(22)
        @JvmField val BACK_UP_NOTES = TextButtonContent(23)
        @JvmField val REMOVE = TextButtonContent(24)
        @JvmField val TRY_AGAIN = TextButtonContent(25)
        @JvmField val CLEAR_2 = TextButtonContent(26)
        @JvmField val CLEAR_READING_STATS = TextButtonContent(27)
        @JvmField val CLEAR_3 = TextButtonContent(28)
        /**
         * CREDITS uses 29, which has no branch of its own and reaches the else case.
         */
        @JvmField val CREDITS = TextButtonContent(29)
    }
}
