/*
 * Routes several two-argument callbacks through one class: kind picks the branch, first and second
 * are captured at construction, and p1 and p2 are the call's arguments. Kinds 0 and 4 to 6 and the
 * default forward everything to static helpers. Kind 1 turns a drag into side-region progress,
 * kind 2 writes a parsed passage into a Database, and kind 3 launches a progress coroutine.
 */
package app.dispatch

import androidx.lifecycle.viewModelScope
import app.bible.ParsedStudy
import app.bible.Passage
import app.bible.StudyUtils
import app.bible.TagEncoder
import app.bible.TopicMatcher
import app.bible.model.Anchor
import app.io.Database
import app.ui2.BibleViewModel
import app.ui2.InstallProgressCoroutine
import app.ui2.PackDownload
import app.ui2.PageTouchController
import com.anthropic.client.okhttp.OkHttpClient
import com.anthropic.core.AutoPagerAsync
import com.anthropic.core.PhantomReachable
import com.anthropic.core.http.AsyncStreamResponse
import com.anthropic.core.http.`AsyncStreamResponseKt$toAsync$1`
import com.anthropic.core.http.HttpRequest
import com.anthropic.core.http.HttpResponse
import com.anthropic.core.http.LoggingHttpClient
import com.anthropic.core.http.StreamResponse
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.OffsetDateTime

// Several two-argument callbacks share this class; kind selects the body.
class DispatchLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch casts to fixed types, so a kind paired with the wrong arguments throws
        // ClassCastException; any kind other than 0 to 6 reaches the logging branch.
        return when (kind) {
            0 -> OkHttpClient.c(
                first  as okhttp3.Call,
                second as HttpRequest,
                p1 as HttpResponse?,
                p2 as Throwable?,
            )
            1 -> {
                val change     = p1 as androidx.compose.ui.input.pointer.PointerInputChange
                val dragAmount = p2 as Float
                // The change is consumed before any check, so a drag on a missing page or an empty
                // side is still not passed on.
                change.consume()
                val controller = first  as PageTouchController
                val side       = second as Anchor
                val page       = controller.currentPage()
                if (page != null) {
                    // The capped side width times the panel scale is the drag distance that spans
                    // the whole 0-to-1 progress range.
                    val width    = (if (side == Anchor.LEFT) page.leftWidth else page.rightWidth).coerceAtMost(601.60004f)
                    val boundary = controller.panel.scale.floatValue * width
                    // A zero or negative boundary skips the update, so the division below never
                    // runs on zero.
                    if (!(boundary <= 0f)) {
                        // Switching sides restarts the progress from zero.
                        if (controller.region() != side) {
                            controller.setRegion(side)
                            controller.setRegionAlpha(0f)
                        }
                        // On the LEFT side a positive dragAmount raises progress, and on the other
                        // side a negative one does. Example: scale 1.5 and width 200 give a
                        // boundary of 300, so a 30-pixel drag on LEFT adds 0.1, and the sum is
                        // clamped to 0..1.
                        controller.setRegionAlpha(
                            (
                                (if (side != Anchor.LEFT) -dragAmount else dragAmount) / boundary + controller.regionAlpha.floatValue
                            ).coerceIn(0f, 1f)
                        )
                    }
                }
                Unit
            }
            2 -> {
                val db         = p1     as Database
                val parsed     = p2     as ParsedStudy
                val passage    = first  as Passage
                val viewModel  = second as BibleViewModel
                val study      = viewModel.currentStudy()
                // The tagger value is cast, so it must already hold a TopicMatcher.
                val tagger     = viewModel.tagger.value as TopicMatcher
                val marksRed   = passage.options.get("marksRed") == "1"
                val redPassage = viewModel.passageFor(Passage.RedLetterSource)
                val code       = passage.code
                val verses     = parsed.verses.toMap()
                var paragraphs = parsed.paragraphs
                if (paragraphs.isEmpty()) {
                    // Keep only the study's paragraph starts that fall on parsed verses.
                    paragraphs = HashSet()
                    for (number in study.paragraphs(Passage.ParagraphSource)) {
                        if (verses.containsKey(number)) {
                            paragraphs.add(number)
                        }
                    }
                }
                // Red letters are computed from the study only when neither the parse nor the
                // passage's marksRed option marks them already; otherwise the parsed ones are
                // written.
                val redLetters = if (!parsed.redMarked && !marksRed) StudyUtils.highlightWords(verses, study, redPassage)
                                 else parsed.redLetters
                for (paragraph in paragraphs) {
                    db.execSqlWithArgs("INSERT OR REPLACE INTO paragraphs VALUES(?, ?)", arrayOf<Any?>(code, paragraph))
                }
                for ((verse, text) in redLetters) {
                    db.execSqlWithArgs("INSERT OR REPLACE INTO red VALUES(?, ?, ?)", arrayOf<Any?>(code, verse, text))
                }
                for ((verse, text) in verses) {
                    // verse % 1000 splits off the last three digits. For 3016, lastVerse starts at
                    // 16 and chapterStart at 3000. If lastVerses maps 3016 to 18, matchTopics gets
                    // 3016..3018; otherwise it gets only 3016.
                    var lastVerse    = verse % 1000
                    val chapterStart = verse - lastVerse
                    val knownLast    = parsed.lastVerses[verse]
                    if (knownLast != null) {
                        lastVerse = knownLast
                    }
                    val topics = tagger.matchTopics(text, (verse..chapterStart + lastVerse).toList())
                    if (topics.isEmpty()) {
                        continue
                    }
                    // At most one tags row is written per verse: the first non-null topic triggers
                    // an insert that encodes the whole topics list, and then the loop breaks. A
                    // list holding only nulls writes nothing.
                    for (topic in topics) {
                        if (topic != null) {
                            db.execSqlWithArgs(
                                "INSERT OR REPLACE INTO tags VALUES(?, ?, ?)",
                                arrayOf<Any?>(code, verse, TagEncoder.encode(verse, topics)),
                            )
                            break
                        }
                    }
                }
                Unit
            }
            3 -> {
                val current = p1 as Long
                val total   = p2 as Long
                val scope   = (first as BibleViewModel).viewModelScope
                // Each progress call launches its own coroutine in the view model's scope,
                // carrying that call's current and total values.
                scope.launch(block = InstallProgressCoroutine(second as PackDownload, current, total, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            4 -> AutoPagerAsync.a(
                first  as AsyncStreamResponse.Handler<*>,
                second as AutoPagerAsync<*>,
                p1 as Void?,
                p2 as Throwable?,
            )
            5 -> PhantomReachable.c(
                first as Method,
                second,
                p1,
                p2 as Function0<*>,
            )
            6 -> `AsyncStreamResponseKt$toAsync$1`.d(
                first  as `AsyncStreamResponseKt$toAsync$1`,
                second as AsyncStreamResponse.Handler<*>,
                p1 as StreamResponse<*>?,
                p2 as Throwable?,
            )
            else -> LoggingHttpClient.b(
                first  as OffsetDateTime,
                second as LoggingHttpClient,
                p1 as HttpResponse?,
                p2 as Throwable?,
            )
        }
    }
}
