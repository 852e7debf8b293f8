package app.ui2

import androidx.compose.ui.graphics.vector.ImageVector

/** One of the Explore options that ActionRunner (kind 2) opens by [id]. */
class OptionItem(val id: String, val label: String, val icon: ImageVector)
