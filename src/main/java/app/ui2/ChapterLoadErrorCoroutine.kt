/*
 * Returns a coroutine block that records why a chapter failed to load for a version code. It marks
 * the view model as failed, names the source from the code, turns the exception into a user
 * message, and stores that message in loadErrors under "code book chapter". It then finds the
 * panels showing that exact chapter in that version. If the local version is on the device (online
 * == 0), the failure is not a 404 and some panels are affected, those panels switch to the local
 * version. If no panel is affected, a message is shown at most once per 30 seconds. In every other
 * case only the stored reason remains.
 */
package app.ui2

import app.bible.BibleException
import app.bible.BibleSources
import app.bible.BibleVersions
import app.bible.ui.getLocalizedString as tr
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * Records why a chapter of [code] failed to load. Panels showing that chapter switch to the version
 * on this device when there is one; otherwise, if no panel shows it, the user is told, at most once
 * every 30 seconds.
 */
fun chapterLoadErrorHandler(
    viewModel: BibleViewModel,
    code: String,
    error: Exception,
    book: Int,
    chapter: Int,
): suspend CoroutineScope.() -> Unit = {
    viewModel.loadFailed = true
    val source = if (code == "ESV") {
        // ESV and NLT are named directly. Any code among the book codes of
        // BibleSources.translations maps to API.Bible, and every other code maps to YouVersion.
        tr("Crossway (the ESV)")
    } else if (code == "NLT") {
        tr("Tyndale (the NLT)")
    } else if (code in BibleSources.translations.map { it.book.code() }) {
        tr("API.Bible (the {0})", code)
    } else {
        tr("YouVersion")
    }
    val message = error.message ?: ""
    val typeName = error::class.simpleName ?: ""
    val reason = if (message.startsWith("No ") && message.contains("key")) {
        // This case is checked first and uses only the message text, so any exception type whose
        // message starts with "No " and contains "key" lands here.
        tr("There's no key for the {0}. Add one in Settings \u2192 Bibles.", code)
    } else if (error is BibleException && (error.status == 401 || error.status == 403)) {
        // A status of 401 or 403 is read as a rejected key.
        tr("{0} didn't accept the key for the {1}. Check it in Settings \u2192 Bibles.", source, code)
    } else if (error is BibleException && error.status == 404) {
        tr("{0} doesn't have this chapter of the {1}.", source, code)
    } else if (error is BibleException && error.status == 429) {
        tr("{0} has reached its limit for now. Chapters already read still open; this one can come later.", source)
    } else if (error is BibleException) {
        // Any other BibleException status, for example 500, gets a generic message that includes
        // the status. Because every BibleException stops by here, the message checks below apply
        // only to other exception types.
        tr("{0} had a problem (error {1}). Try again later.", source, error.status)
    } else if (message.contains("busy")) {
        tr("{0} is busy just now. Try again in a minute.", source)
    } else if (message.contains("didn't send")) {
        tr("{0} didn't send this chapter. Try again in a minute, or check the NLT key in Settings \u2192 Bibles.", source)
    } else if (typeName.contains("Timeout") ||
        message.lowercase().contains("timed out") ||
        message.lowercase().contains("timeout")
    ) {
        // A timeout is detected by the class name or the message before the IOException check. So
        // a timeout that is also an IOException gets this message, not the no-connection one.
        tr("{0} took too long to answer. The connection may be slow; try again.", source)
    } else if (error is IOException) {
        tr("There's no internet connection. The {0} downloads each chapter the first time it's read.", code)
    } else {
        tr("{0} sent something the app couldn't read. Try again later.", source)
    }
    viewModel.loadErrors["$code $book $chapter"] = reason

    val affected = viewModel.tabs.indices.filter {
        // A panel counts as affected only if its version, book and chapter all match.
        viewModel.tabs[it].translation() == code &&
            viewModel.tabs[it].book.intValue == book &&
            viewModel.tabs[it].chapter.intValue == chapter
    }
    val local = viewModel.localVersion()
    val version = BibleVersions.all().firstOrNull { it.code == local }
    val onDevice = version != null && version.online == 0
    val notFound = error is BibleException && error.status == 404
    if (onDevice && !notFound && affected.isNotEmpty()) {
        for (panel in affected) {
            // The version is set before the chapter is reopened, so openChapter loads the local
            // version.
            viewModel.setTabVersion(viewModel.tabs[panel], local)
            viewModel.openChapter(book, chapter, viewModel.tabs[panel])
        }
        // A single message covers all the panels that were switched.
        viewModel.showMessage(tr("Showing the {0}, which is on this device: {1}", local, reason))
    } else if (affected.isEmpty()) {
        val now = System.currentTimeMillis()
        // lastLoadErrorAt changes only when a message is shown. For example, with the last message
        // at 10000 ms, a failure at 35000 (gap 25000) is silent, and one at 40000 is shown and
        // becomes the new mark.
        if (now - viewModel.lastLoadErrorAt >= 30000L) {
            viewModel.lastLoadErrorAt = now
            viewModel.showMessage(
                tr("Couldn't load {0} {1} {2}. {3}", code, viewModel.bookName(book, code), chapter, reason),
            )
        }
    }
}
