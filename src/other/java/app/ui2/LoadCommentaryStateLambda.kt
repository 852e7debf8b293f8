/*
 * Loads the commentary sections for the selected book and chapter into a produceState value. The
 * value is set to null first, the book and chapter numbers are read once, and the rest runs on the
 * IO dispatcher. The built-in "mhcc" source is read straight from a table in the reader's KJV
 * database, an uninstalled source yields an empty list, and any other source goes through
 * CommentarySource.load, where failures are logged, reported on the main thread and turned into an
 * empty list.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.CommentarySection
import app.bible.CommentarySource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCommentaryStateLambda(
    private val reader: BibleViewModel,
    private val sourceKey: String,
    private val range: ChapterSelection,
) {
    suspend operator fun invoke(listDepState: ProduceStateScope<Any?>) {
        listDepState.value = null
        // Both numbers are captured before switching threads, so one query uses a single
        // consistent book and chapter.
        val h = range.book.intValue
        val h1 = range.chapter.intValue
        listDepState.value = withContext(Dispatchers.IO) lambda@{
            if (sourceKey == "mhcc") {
                val kjv = reader.kjv()
                // Verse ids are encoded as book * 1000000 + chapter * 1000 + verse
                val start = h1 * 1000 + h * 1000000
                // For book 43 and chapter 3, start is 43003000 and the bounds become end >=
                // 43003000 and start <= 43003999, which picks every section overlapping that
                // chapter; this branch returns without reaching the loader.
                return@lambda kjv.db.query(
                    "SELECT start, end, body FROM commentary WHERE start <= ? AND end >= ? ORDER BY start",
                    arrayOf(
                        (start + 999).toString(),
                        start.toString()
                    )
                ).use { query ->
                    buildList {
                        while (query.cursor.moveToNext()) {
                            add(
                                CommentarySection(
                                    body = query.cursor.getString(2)!!,
                                    start = query.cursor.getInt(0),
                                    end = query.cursor.getInt(1)
                                )
                            )
                        }
                    }
                }
            } else if (!CommentarySource.isInstalled(reader.storage, sourceKey)) {
                // A source that is not installed never reaches the loader, so it produces no error
                // log and no failure handling.
                return@lambda emptyList<CommentarySection>()
            }
            runCatching {
                CommentarySource.load(
                    reader.storage,
                    sourceKey,
                    h,
                    h1
                )
            }.onFailure { error ->
                println(
                    "Commentaries: couldn't open $sourceKey: $error"
                )
                // loadLinkTargetList runs on the main dispatcher with the error, its result is
                // discarded, and getOrElse then supplies the empty list.
                withContext(
                    Dispatchers.Main,
                ) {
                    loadLinkTargetList(
                        reader,
                        sourceKey,
                        error
                    )
                }
            }.getOrElse { emptyList() }
        }
    }
}
