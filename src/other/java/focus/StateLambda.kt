/*
 * A zero-argument lambda whose kind picks an action on owner. Kinds 0 and 1 return the start or
 * end position, or Offset.Unspecified when it is unset; kind 2 activates the owner and clears both
 * pending positions; any other kind calls clear.
 */
package focus

import androidx.compose.ui.geometry.Offset

class StateLambda(val owner: FocusController, val kind: Int) : kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {

	override fun invoke(): Any {
		// 9205357640488583168L packs two NaN coordinates, i.e. no position.
		when (kind) {
			0 -> return (owner.startPosition.value as Offset?) ?: Offset.Unspecified
			1 -> return (owner.endPosition.value as Offset?) ?: Offset.Unspecified
			2 -> {
				owner.setActive(true)
				owner.pendingStart.value = null
				owner.pendingEnd.value = null
				return Unit
			}
		}
		owner.clear()
		return Unit
	}
}
