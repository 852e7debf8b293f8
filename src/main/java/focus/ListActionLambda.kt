/*
 * Places every element of the held list at the origin of a Compose placement scope, or, for kinds
 * 1 to 12, only reads one element by index; the kind given to the constructor picks the branch on
 * each invoke. Kinds 0 and 15 use place, 13, 14 and any unlisted kind use placeRelative, and 16
 * uses placeRelativeWithLayer. The list is kept by reference, so changes made to it later show up
 * in the next call.
 */
package focus

import androidx.compose.ui.layout.Placeable

class ListActionLambda(val kind: Int, val items: ArrayList<*>) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

	override fun invoke(p1: Any?): Any? {
		when (kind) {
			0 -> {
				val scope = p1 as Placeable.PlacementScope
				// An element that is not a Placeable throws only after the earlier items were
				// handled.
				for (it in items) with(scope) { (it as Placeable).place(0, 0) }
				return Unit
			}
			// Each of kinds 1 to 12 truncates p1 to Int and reads that element, then discards it;
			// an index of 3 on a two-element list throws IndexOutOfBoundsException before null is
			// returned.
			1 -> { items[(p1 as Number).toInt()]; return null }
			2 -> { items[(p1 as Number).toInt()]; return null }
			3 -> { items[(p1 as Number).toInt()]; return null }
			4 -> { items[(p1 as Number).toInt()]; return null }
			5 -> { items[(p1 as Number).toInt()]; return null }
			6 -> { items[(p1 as Number).toInt()]; return null }
			7 -> { items[(p1 as Number).toInt()]; return null }
			8 -> { items[(p1 as Number).toInt()]; return null }
			9 -> { items[(p1 as Number).toInt()]; return null }
			10 -> { items[(p1 as Number).toInt()]; return null }
			11 -> { items[(p1 as Number).toInt()]; return null }
			12 -> { items[(p1 as Number).toInt()]; return null }
			13 -> {
				val scope = p1 as Placeable.PlacementScope
				// Unlike place, placeRelative mirrors x in right-to-left layouts.
				for (it in items) with(scope) { (it as Placeable).placeRelative(0, 0) }
				return Unit
			}
			14 -> {
				val itm = p1 as Placeable.PlacementScope
				val sz1 = items.size
				if (sz1 == 0) return Unit
				val last1 = sz1 - 1
				for (i in 0..last1) {
					with(itm) { (items[i] as Placeable).placeRelative(0, 0) }
				}
				return Unit
			}
			15 -> {
				val scope = p1 as Placeable.PlacementScope
				for (it in items) with(scope) { (it as Placeable).place(0, 0) }
				return Unit
			}
			16 -> {
				val scope = p1 as Placeable.PlacementScope
				// Each child is placed in its own graphics layer.
				for (it in items) with(scope) { (it as Placeable).placeRelativeWithLayer(0, 0) }
				return Unit
			}
		}
		// Any kind not matched above, such as 17 or -1, falls through to relative placement.
		val scope = p1 as Placeable.PlacementScope
		for (it in items) with(scope) { (it as Placeable).placeRelative(0, 0) }
		return Unit
	}
}
