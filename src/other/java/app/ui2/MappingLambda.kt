/*
 * One function class whose behaviour is chosen by kind, fixed at construction: invoke casts its
 * argument to the type that case expects and returns a key, a grid span, a label, a sort value or
 * Unit. The cases include list item keys, full-row grid spans, semantics setters that attach a
 * localized description, shadow drawing on a DrawScope and selectors over TextBlockData and map
 * entries. An argument of another type makes the cast throw ClassCastException.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.bible.BibleMap
import app.bible.GodName
import app.bible.Tribe
import app.bible.model.BookInfo
import app.bible.model.Layer
import app.bible.model.Verse
import app.bible.ui.BibleComposables

/**
 * Any kind outside 0 to 28 reaches the else case, which casts the argument to Int and returns it
 * unchanged.
 */
class MappingLambda(val kind: Int) : (Any?) -> Any? {

	override operator fun invoke(it: Any?): Any? {
		when (kind) {
			0 -> { val it = it as NoteItem; return it.id }
			// A span of maxLineSpan makes the item fill a whole grid row.
			1 -> { val it = it as LazyGridItemSpanScope; return GridItemSpan(it.maxLineSpan) }
			2 -> { val it = it as LazyGridItemSpanScope; return GridItemSpan(it.maxLineSpan) }
			3 -> { val it = it as Pair<*, *>; return (it.first as BookInfo).id }
			4 -> { val it = it as Verse; return it.id }
			5 -> { val it = it as Layer; return it.id }
			6 -> { val it = it as SemanticsPropertyReceiver; it.contentDescription = BibleComposables.localized("Reading time for each of the last 30 days"); return Unit }
			7 -> { val context = it as Context; return PhotoSelection(context) }
			8 -> { return Unit }
			9 -> { val it = it as NamedItem; return it.id }
			10 -> { val it = it as HelpTopic; return it.key }
			11 -> { val it = it as String; return it.parseImage() }
			// e.g. "Abc's" becomes "ABC’S" and "abc's" becomes "abc’s"; an empty string has no
			// first character, so it takes the lowercase branch.
			12 -> { val it = it as String; val s0 = it.replace('\'', '\u2019'); return if (s0.firstOrNull()?.isUpperCase() == true) s0.uppercase() else s0.lowercase() }
			13 -> { val it = it as Pair<*, *>; return it.first }
			// The prefix keeps a tribe key apart from a map key with the same id, since maps use
			// "h" or "a".
			14 -> { val it = it as Tribe; return "t" + it.id }
			15 -> { val it = it as GodName; return it.id }
			16 -> { return ((it as Pair<*, *>).second as String).trim() }
			17 -> {
				// Soft shadow circle drawn 3dp below the centre.
				with(it as DrawScope) {
					val shadow = Color.Black.copy(alpha = 0.2f)
					val radius = size.minDimension / 2
					// The radius is half the smaller side, e.g. a 40 by 30 area gives 15.
					drawCircle(shadow, radius, center.copy(y = 3.dp.toPx() + center.y))
				}
				return Unit
			}
			18 -> { val it = it as SemanticsPropertyReceiver; it.contentDescription = BibleComposables.localized("Write on the page"); return Unit }
			19 -> {
				// Pill-shaped shadow shifted 3dp down.
				with(it as DrawScope) {
					val corner = size.height / 2
					// A corner radius of half the height rounds the ends fully, e.g. height 24
					// gives radius 12.
					drawRoundRect(Color.Black.copy(alpha = 0.18f), Offset(0.0f, 3.dp.toPx()), size, CornerRadius(corner, corner))
				}
				return Unit
			}
			20 -> { val it = it as BibleMap; return "h" + it.id }
			21 -> { val it = it as BibleMap; return "a" + it.id }
			22 -> { val it = it as TextBlockData; return it.category }
			23 -> { val it = it as TextBlockData; return it.title }
			// Negating the count lets an ascending sort put larger counts first, e.g. 9 becomes -9
			// and orders before -3.
			24 -> { val it = it as TextBlockData; return -it.count }
			25 -> { val it = it as TextBlockData; return -it.count }
			// True only for the entry keyed "other"; as an ascending sort key false orders before
			// true.
			26 -> { val it = it as Map.Entry<*, *>; return it.key == "other" }
			// The entry's value must be a Number; it is cut to Int and negated.
			27 -> { val it = it as Map.Entry<*, *>; return -(it.value as Number).toInt() }
			28 -> { val it = it as TextBlockData; return it.name }
			else -> { val it = it as Int; return it }
		}
	}
}
