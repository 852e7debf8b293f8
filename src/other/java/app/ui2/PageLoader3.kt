/*
 * Awaits app.ui.runOnIo with a PageRequest built from page index, zoom, host and key, then stores
 * its result in the produced state's value.
 */
package app.ui2

class PageLoader3(
    val pageIndex: Int,
    val zoom: Int,
    val host: BibleViewModel,
    val key: String,
) : suspend (androidx.compose.runtime.ProduceStateScope<Any?>) -> Unit {
    override suspend fun invoke(state: androidx.compose.runtime.ProduceStateScope<Any?>) {
        val result = app.ui.runOnIo(PageRequest(pageIndex, zoom, host, key, null))
        state.value = result
    }
}
