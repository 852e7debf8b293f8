package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.stateDescription

/** Semantics block: sets a boolean property when [heading] is set, and the "read" state when [reading] is set. */
class SemanticsConfigurer(
  private val heading: Boolean,
  private val reading: Boolean,
) : kotlin.jvm.functions.Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
    // Any value other than a SemanticsPropertyReceiver throws ClassCastException.
    val props = value as SemanticsPropertyReceiver
    if (heading) props.selected = true
    if (reading) props.stateDescription = "read"
  }
}
