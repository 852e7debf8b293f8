/*
 * A suspending callback that creates one fresh object, shares it among three tracking handlers,
 * and hands them with the scope to a tracking call.
 */
package app.ui2

internal class SettingsFlowCollector(private val owner: BibleViewModel, private val callback: StudyPosition) : suspend (p0.F) -> Unit {
    override suspend fun invoke(scope: p0.F) {
        val previous = kotlin.jvm.internal.C_2()
        scroll.O_2.f(
            scope,
            TrackingStartHandler(previous, 0),
            TrackingHandler(previous, scope, owner, callback, 13),
            TrackingEndHandler(previous, 0),
        )
    }
}
