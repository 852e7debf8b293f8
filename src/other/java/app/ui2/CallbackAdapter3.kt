/*
 * Routes a link click by type: 0 hands the FeastEntry's passage to feastsContent when it is set,
 * and any other type calls value as a function.
 */
package app.ui2

import app.bible.data.FeastEntry

class CallbackAdapter(val value: Any, val type: Int) : androidx.compose.ui.text.LinkInteractionListener {

    override fun onClick(annotation: androidx.compose.ui.text.LinkAnnotation) {
        when (type) {
            0 -> feastsContent?.invoke((value as FeastEntry).passage)
            else -> (value as () -> Any?).invoke()
        }
    }
}
