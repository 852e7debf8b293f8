package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Button contents: a minutes label, an "All" count label, or a verse label with a trailing arrow icon. */
class ButtonLabels2(
    private val count: Int,
    private val variant: Int,
) {
    @Composable
    fun RowScope.Label() = when (variant) {
        0 -> Text(format("{0} min", count))
        1 -> Text(format("All {0}", count))
        else -> {
            // Count is zero-based here, so count 0 reads "Verse 1". Any variant other than 0 or 1
            // takes this branch.
            Text(format("Verse {0}", count + 1))
            Icon(PageUtils.autoMirroredKeyboardArrowRight(), null, Modifier.size(18.dp))
        }
    }
}
