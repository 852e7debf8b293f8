package app.ui.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PageUtils {
    /** Now, as a file name's part that sorts in time order, such as 2025-03-01-142530. */
    @JvmStatic
    fun currentTimestamp(): String = SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.ROOT).format(Date())
}
