/*
 * Builds one bookmark row by picking the bookmark at the item index and phrasing how long ago it
 * was created. It then hands that text and two remembered delete actions to showStepRow.
 */
package app.ui2

import android.text.format.DateUtils
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bible.model.Bookmark
import app.bible.ui.BibleComposables

/**
 * UI for a single bookmark row.
 */
class BookmarkItemContent(
    val bookmarks: List<Bookmark>,
    val viewModel: BibleViewModel,
    val bookTitle: String,
    val onDelete: (Bookmark) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        val bookmark = bookmarks[p2]
        val book = bookmark.book
        val currentTimeMillis = System.currentTimeMillis()
        val created = bookmark.created
        // Elapsed milliseconds since creation; a creation time in the future makes this negative,
        // and the first branch still reports that as just now.
        val j = currentTimeMillis - created
        val timeAgo = if (j < 60000L) {
            BibleComposables.getLocalizedString("Just now")
        }
        else if (Localization.getLanguage() != "en") {
            // Non-English locales use the app's own relative time strings
            val minutes = j / 60000
            if (minutes < 1L) {
                BibleComposables.getLocalizedString("Just now")
            } else if (minutes < 60L) {
                BibleComposables.getPluralString(minutes.toInt(), "{0} minute ago", "{0} minutes ago", minutes)
            } else if (minutes < 1440L) {
                // Integer division truncates, so 90 minutes shows as 1 hour and 1439 minutes as 23
                // hours.
                val j2 = minutes / 60
                BibleComposables.getPluralString(j2.toInt(), "{0} hour ago", "{0} hours ago", j2)
            } else {
                // From 1440 to 2879 minutes (one to two days) the row shows Yesterday; older
                // bookmarks are formatted from the creation time itself.
                if (minutes < 2880L) BibleComposables.getLocalizedString(
                    "Yesterday"
                ) else com.fasterxml.jackson.databind.deser.std.h0_2.u(created)
            }
        } else {
            // English uses the platform's relative time span with a one-minute minimum resolution,
            // giving text such as five minutes ago.
            DateUtils.getRelativeTimeSpanString(created, currentTimeMillis, 60000L).toString()
        }
        val localizedBookmarked = BibleComposables.getLocalizedString(
            "Bookmarked {0}",
            timeAgo
        )
        // Keyed on viewModel and bookmark, so the same action object survives recomposition and is
        // rebuilt only when either of them changes.
        val deleteAction = remember(viewModel, bookmark) {
            DeferredAction3(
                viewModel,
                2,
                bookmark
            )
        }
        val onDeleteAction = remember(onDelete, bookmark) {
            DeferredAction3(
                onDelete,
                3,
                bookmark
            )
        }
        showStepRow(
            viewModel,
            bookTitle,
            book,
            bookmark.chapter,
            bookmark.verse,
            localizedBookmarked,
            deleteAction,
            onDeleteAction
        )
    }
}
