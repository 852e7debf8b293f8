/*
 * Sets accessibility semantics on a SemanticsPropertyReceiver. The content description joins
 * prefix and the string for resId as "prefix: action", and selected mirrors isDisabled.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected

private class SemanticsDescriber(
    private val prefix: String,
    private val resId: Int,
    private val isDisabled: Boolean
) : (Any?) -> Any? {

    override fun invoke(a: Any?): Any? {
        val action = StringResources.get(resId)
        (a as SemanticsPropertyReceiver).apply {
            contentDescription = "$prefix: $action"
            selected = isDisabled
        }
        return Unit
    }

}
