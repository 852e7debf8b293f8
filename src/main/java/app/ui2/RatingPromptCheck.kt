/*
 * Decides whether to ask the user to rate the app, and only when every condition holds and the
 * home screen is showing, it saves when and for which version it asked, logs an event, then opens
 * the rating link.
 */
package app.ui2

import app.bible.UsageTracker
import app.callbacks.OpenLinkAction
import app.io.PrefsEditorWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RatingPromptCheck(
    installTime: Long,
    ratingAskedTime: Long,
    packageVersion: String,
    ratingAskedVersion: String,
    now: Long,
    store: BibleViewModel,
    callbackRateThisApp: OpenLinkAction,
) {
    // The count runs on the IO dispatcher, and the caller suspends until it returns.
    val count = withContext(Dispatchers.IO) {
        store.countCustomItems(1).toInt()
    }

    // At least a week after install, at least 5 items, a different version, and no prompt in the last 120 days
    val shouldAsk = installTime > 0L &&
            now - installTime >= 604_800_000L &&
            count >= 5 &&
            packageVersion != ratingAskedVersion &&
            (
                ratingAskedTime == 0L ||
                now - ratingAskedTime >= 120L * 86_400_000L
            )

    // Passing conditions on another screen do nothing and save nothing, so a later call can still
    // prompt.
    if (shouldAsk && store.currentScreen() == Screen.HOME) {
        val editor = store.sharedPreferences.edit()
        val edit = PrefsEditorWrapper(editor).editor
        // Saving now and this version makes later calls with the same version, or within 120 days,
        // skip the prompt.
        edit.putLong("ratingAsked", now)
        edit.putString("ratingAskedFor", packageVersion)
        editor.apply()

        UsageTracker.trackEvent("Rating asked")

        callbackRateThisApp.invoke()
    }
}
