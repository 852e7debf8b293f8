package app.ui2

class PageLoader3(
    val pageIndex: Int,
    val zoom: Int,
    val host: BibleViewModel,
    val key: String,
) : suspend (M.p0_2<Any?>) -> Unit {
    override suspend fun invoke(state: M.p0_2<Any?>) {
        // The request's result replaces whatever value the state held before.
        val result = r6.d_2.e(PageRequest(pageIndex, zoom, host, key, null))
        state.value = result
    }
}
