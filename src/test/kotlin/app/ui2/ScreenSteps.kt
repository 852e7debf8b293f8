package app.ui2

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import device.Screen

/** From the first start through the welcome and the intro to the active tab. */
fun Screen.openReader() {
    command("tap Get started")
    command("tap Not now")
    command("tap Continue reading")
}

@OptIn(ExperimentalTestApi::class)
fun Screen.lacks(text: String) = ui.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isEmpty()

/** Whether [text] shows, once what loads in the background has come (up to about 100 settles). */
fun Screen.shows(text: String): Boolean {
    repeat(100) { if (!lacks(text)) return true; settle() }
    return false
}
