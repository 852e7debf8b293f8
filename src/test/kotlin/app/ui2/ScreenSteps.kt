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
fun Screen.shows(text: String) = ui.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
