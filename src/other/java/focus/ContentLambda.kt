/*
 * A two-argument lambda that casts its first argument to a composer and calls a content function
 * chosen by kind: showPane for 0, showRail for 1, and ContentContainer otherwise. Each call gets
 * state, slots, and changed with its lowest bit set, passed through M.d_2.i0.
 */
package focus

import app.support.AppUtils

class ContentLambda(val state: Y.q_2, val slots: U.a_2, val changed: Int, val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

	override fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as M.p_2
		(p2 as Number).toInt()
		when (kind) {
			0 -> FocusPanels.showPane(state, slots, composer, M.d_2.i0(changed or 1))
			1 -> FocusPanels.showRail(state, slots, composer, M.d_2.i0(changed or 1))
			else -> AppUtils.ContentContainer(state, slots, composer, M.d_2.i0(changed or 1))
		}
		return Unit
	}
}
