/*
 * Emits one assist chip for each of at most the first eight name and label pairs held in the
 * listener's state, and each chip's click selects the tab for its name.
 */
package app.ui2

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FlowRowScope.ChipRowContent2(listener: PageListListener, widthPct: Boolean, width: Float) {
  // A shorter list yields fewer chips, and an empty list emits none.
  val entries = listener.entryLabels.value.take(8)
  for ((name, label) in entries) {
    // When widthPct is true, width caps the chip in dp; otherwise the cap is 320 dp.
    AssistChip(
      onClick = remember(listener, name) {
        TabSelectAction(listener, 10, name)
      },
      label = { Text(label) },
      modifier = Modifier.widthIn(max = if (widthPct) width.dp else 320.dp)
    )
  }
}
