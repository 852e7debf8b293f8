@file:JvmName("MineComposables")

package app.io

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon in front of the label of a button that opens something elsewhere. */
fun leadingIcon(): ImageVector = Icons.AutoMirrored.Filled.OpenInNew
