package app.ui2

internal class SearchLoader2(private val source: ViewportState, private val results: ArrayList<Any?>, private val target: M.c0_2<Any?>) {
    suspend fun load(scope: p0.F) {
        val handler = SliderHandler(source, 2)
        val selectAction = SelectItemAction(results, target, scope)
        // Handler and selection action share the scope passed to load.
        o.m1_2.d(scope, handler, null, selectAction, 6)
    }
}
