package app.verse

import app.bible.ChapterSource

class ChapterListLoader(private val chapterKey: String?, private val repository: ReaderViewModel, private val source: ChapterSource, private val translation: String ) : suspend (M.p0_2) -> Unit {

    override suspend fun invoke(pageState : M.p0_2 ) {
        // A null chapterKey skips the task and writes null, replacing any earlier page value.
        val chapters = chapterKey?.let {
            r6.d_2.l(ChapterListTask(source, repository, translation, null))
        }

        pageState.value = chapters
    }

}
