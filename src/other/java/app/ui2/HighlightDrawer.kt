/*
 * The value field is shared between kinds: it holds a packed colour for the drawing kinds and a
 * timestamp for the preferences kind. Likewise, items and source hold either the ranges and the
 * layout state or the feature list and the new feature. The public constructors fix that pairing,
 * and the timestamp constructor always sets kind 2.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import app.io.PrefsEditorWrapper

/**
 * Kinds 0 and 1 draw highlight spans behind laid-out text (kind 0 at reduced alpha);
 * kind 2 stores the usage features with their timestamp in the preferences.
 */
internal class HighlightDrawer private constructor(
    private val kind: Int,
    private val value: Long,
    private val items: List<*>,
    private val source: Any?,
) : (Any?) -> Unit {
    constructor(timestamp: Long, features: List<*>, feature: String) : this(2, timestamp, features, feature)

    constructor(layout: MutableState<TextLayoutResult?>, ranges: List<*>, color: Long, kind: Int) :
        this(kind, color, ranges, layout)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as DrawScope
                // Drawing is skipped until a layout result has been stored, so frames before text
                // layout show no highlights.
                val layout = (source as MutableState<TextLayoutResult?>).value
                if (layout != null) {
                    // The Long is read as a packed Compose colour, and 0.45 alpha replaces
                    // whatever alpha it carried.
                    val color = Color(value.toULong()).copy(alpha = 0.45F)
                    drawTextHighlightsForLayout(scope, layout, items, color)
                }
            }
            1 -> {
                val scope = p1 as DrawScope
                val layout = (source as MutableState<TextLayoutResult?>).value
                if (layout != null) {
                    drawTextHighlightsForLayout(scope, layout, items, Color(value.toULong()))
                }
            }
            else -> {
                val prefs = p1 as PrefsEditorWrapper
                // The new feature is appended after the existing ones, the list is joined with
                // commas and stored as "value:features". For example, 42 with ["a"] and "b" gives
                // "42:a,b".
                val features = ((items as List<String>) + (source as String)).joinToString(",")
                val stored = "$value:$features"
                prefs.editor.putString("usageFeatures", stored)
            }
        }
    }
}
