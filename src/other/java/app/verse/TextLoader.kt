package app.verse

class TextLoader(private val repository : ReaderViewModel , private val chapterKey : String , private val source : TextSource  ) : suspend (M.p0_2) -> Unit {

    override suspend fun invoke(pageState : M.p0_2  ) {
        // The task result is stored as is, with no fallback.
        pageState.value = r6.d_2.l(TextTask(repository, chapterKey, source, null))
    }

}
