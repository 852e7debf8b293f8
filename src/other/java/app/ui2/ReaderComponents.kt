/*
 * Groups the reader's shared Compose pieces: three color schemes built by one factory, a
 * collapsed-panel strip, a drag handle, two floating buttons, and a wrapper that installs
 * reader-wide composition locals before drawing ReaderContent. The controls read their colors from
 * MaterialTheme, so they follow whichever scheme the caller installs. The handle and buttons take
 * a Boolean that switches their orientation or size. The collapsed panel derives its label from
 * the view model's layout each time it composes.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import app.bible.ui.getLocalizedString
import com.tortabex.app.ui.LocalIsFullscreen
import com.tortabex.app.ui.LocalPanelManager
import com.tortabex.app.ui.LocalTextSize

object ReaderComponents {

    /**
     * Each palette passes 14 raw ARGB values through createColors, and the parameter names do not
     * match the roles they end up in; for example, outlineVariant becomes the scheme's surface,
     * and onSurface becomes surfaceBright and surfaceContainerLowest.
     */
    val lightColors: ColorScheme = createColors(
        primary = 0xFF2F5BA8,
        surfaceLight = 0xFFDCE5F5,
        surfaceVariant = 0xFF1F3F7A,
        outlineVariant = 0xFFFAFBFC,
        surface = 0xFFF2F4F7,
        strayYellow = 0xFF1C1D21,
        surfaceTint = 0xFF4D5262,
        surfaceSecondaryTint = 0xFF7D8494,
        surfaceDim = 0xFFDDE1E7,
        onSurface = 0xFFFFFFFF,
        surfaceBright = 0xFFF7F8FA,
        surfaceSource = 0xFFECEEF2,
        surfaceFocused = 0xFFE3E6EB,
        surfaceDeepOrange = 0xFFF4F5F7
    )

    /**
     * Built with lightColorScheme like the others, so any role createColors does not set keeps its
     * light default here too.
     */
    val darkColors: ColorScheme = createColors(
        primary = 0xFF6E5532,
        surfaceLight = 0xFFD6C8B1,
        surfaceVariant = 0xFF3A2D1A,
        outlineVariant = 0xFFF1ECE3,
        surface = 0xFFE9E2D7,
        strayYellow = 0xFF2F2922,
        surfaceTint = 0xFF5A5045,
        surfaceSecondaryTint = 0xFF8A7E6E,
        surfaceDim = 0xFFD5CBBB,
        onSurface = 0xFFF6F2EB,
        surfaceBright = 0xFFEEE8DE,
        surfaceSource = 0xFFE3DBCE,
        surfaceFocused = 0xFFDBD2C3,
        surfaceDeepOrange = 0xFFE7E0D5
    )

    /**
     * surface and surfaceDeepOrange are equal here, so surfaceContainer and background render the
     * same color.
     */
    val highContrastColors: ColorScheme = createColors(
        primary = 0xFFA8325F,
        surfaceLight = 0xFFF6CCDA,
        surfaceVariant = 0xFF5A1934,
        outlineVariant = 0xFFFDF4F6,
        surface = 0xFFFBEBEF,
        strayYellow = 0xFF3A2730,
        surfaceTint = 0xFF634A56,
        surfaceSecondaryTint = 0xFF94788A,
        surfaceDim = 0xFFF0D3DC,
        onSurface = 0xFFFFFAFB,
        surfaceBright = 0xFFFDF1F4,
        surfaceSource = 0xFFF7E1E8,
        surfaceFocused = 0xFFF3D9E1,
        surfaceDeepOrange = 0xFFFBEBEF
    )

    val cache = HashMap<Any, Any>()

    /**
     * Full-width clickable strip labelling what a collapsed slot holds; its tonal and shadow
     * elevation lift it above the content.
     */
    @Composable
    fun CollapsedPanel(
        vm: BibleViewModel,
        source: ReaderBase,
        onClick: () -> Unit
    ) {

        // The when has no else branch, so it compiles only while BookSlot and NoteSlot cover every
        // ReaderBase subtype; a new subtype needs a branch here.
        val label = when (source) {
            is BookSlot -> {
                val state = vm.layout()
                // getOrNull means a paneIndex outside panes falls back to the localized "Bible"
                // label instead of throwing.
                val ref = state.panes.getOrNull(source.paneIndex)
                if (ref != null) {
                    val book = ref.book
                    val bookInfo = vm.moduleForBook(book.intValue)
                    // A module tied to the book wins. Otherwise the label is book name, chapter
                    // and version: book name Ruth, chapter 2 and version name V give "Ruth 2 (V)".
                    bookInfo?.name ?: "${vm.bookName(book.intValue)} ${ref.chapter.intValue} (${ref.versionName()})"
                } else getLocalizedString("Bible")
            }
            is NoteSlot -> source.note.title()
        }
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .testTag("collapsedPanel"),
            tonalElevation = 4.dp,
            shadowElevation = 4.dp,
        ) {
            Text(label)
        }
    }

    /**
     * Rounded bar in the outline color, vertical 5 by 48 dp when enabled and horizontal 48 by 5 dp
     * otherwise. The 3 dp radius exceeds half the 5 dp thickness, so the short ends come out fully
     * round.
     */
    @Composable
    fun DragHandle(enabled: Boolean) {
        Box(
            (if (enabled) Modifier.size(5.dp, 48.dp) else Modifier.size(48.dp, 5.dp))
                .clip(RoundedCornerShape(3.dp))
                .background(MaterialTheme.colorScheme.outline)
        )
    }

    /**
     * Circular primary-color button: 44 dp with a 20 dp icon when enabled, 56 dp with a 24 dp icon
     * otherwise. Accessibility sees it as a Button with no content description.
     */
    @Composable
    fun PenButton(enabled: Boolean, onClick: () -> Unit) {
        val color = MaterialTheme.colorScheme
        Box(
            modifier = Modifier
                .drawBehind {
                    // drawBehind comes before clip in the chain, so this 20% black circle, shifted
                    // 2 dp down, is not cut by the circle clip and shows as a shadow below the
                    // button.
                    drawCircle(
                        color = Color.Black.copy(alpha = 0.2f),
                        center = center.copy(y = center.y + 2.dp.toPx()),
                    )
                }
                .size(if (enabled) 44.dp else 56.dp)
                .clip(CircleShape)
                .background(color.primary)
                .clickable(onClick = onClick)
                .testTag("penButton")
                .semantics { role = Role.Button },
            contentAlignment = Alignment.Center,
        ) {
            Icon(K3.X_2.B(), null, Modifier.size(if (enabled) 20.dp else 24.dp), tint = color.onPrimary)
        }
    }

    /**
     * Pill-shaped "Study" chip. Padding comes after clickable, so the padded area is part of the
     * touch target. Enabled picks the tighter padding; at either size the start padding is 4 dp
     * less than the end.
     */
    @Composable
    fun CommentaryButton(enabled: Boolean, onClick: () -> Unit) {
        val color = MaterialTheme.colorScheme
        val shape = CircleShape
        Row(
            modifier = Modifier
                .drawBehind {
                    // Drawn before clip, so the 8% black shadow is not trimmed to the pill; a
                    // corner radius of half the height keeps its ends round.
                    drawRoundRect(
                        color = Color.Black.copy(alpha = 0.08f),
                        topLeft = Offset(0f, 2.dp.toPx()),
                        cornerRadius = CornerRadius(size.height / 2f),
                    )
                }
                .clip(shape)
                .background(color.surfaceContainerLow)
                .border(1.dp, color.outlineVariant, shape)
                .clickable(onClick = onClick)
                .testTag("openCommentary")
                .padding(
                    start = if (enabled) 10.dp else 14.dp,
                    top = if (enabled) 8.dp else 12.dp,
                    end = if (enabled) 14.dp else 18.dp,
                    bottom = if (enabled) 8.dp else 12.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.Explore, null, Modifier.size(20.dp), tint = color.primary)
            Text(
                getLocalizedString("Study"),
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
            )
        }
    }

    /**
     * selection and panelManager are remembered, so both survive recomposition. The provided
     * selection handler only writes into selection, which ReaderContent also receives directly.
     */
    @Composable
    fun ProvideReaderLocals(vm: BibleViewModel) {
        val selection = remember { mutableStateOf<Any?>(null) }
        val panelManager = remember { PanelManager() } // UI State Manager

        // isFullscreen and textSize are read as state here, so a change recomposes this function
        // and passes the new value to every reader below.
        CompositionLocalProvider(
            LocalSelectionHandler provides { value: Any? -> selection.value = value },
            LocalReaderSettings provides vm.settings,
            LocalIsFullscreen provides vm.isFullscreen.value,
            LocalTextSize provides vm.textSize.intValue,
            LocalPanelManager provides panelManager,
        ) {
            ReaderContent(vm, panelManager, selection)
        }
    }

    // Builds a light Material color scheme from the 14 palette entries; several roles share an entry.
    fun createColors(
        primary: Long,
        surfaceLight: Long,
        surfaceVariant: Long,
        outlineVariant: Long,
        surface: Long,
        strayYellow: Long,
        surfaceTint: Long,
        surfaceSecondaryTint: Long,
        surfaceDim: Long,
        onSurface: Long,
        surfaceBright: Long,
        surfaceSource: Long,
        surfaceFocused: Long,
        surfaceDeepOrange: Long
    ): ColorScheme = lightColorScheme(
        primary = Color(primary),
        onPrimary = Color(0xFFFFFFFF),
        primaryContainer = Color(surfaceLight),
        onPrimaryContainer = Color(surfaceVariant),
        secondary = Color(surfaceTint),
        onSecondary = Color(0xFFFFFFFF),
        secondaryContainer = Color(surfaceLight),
        onSecondaryContainer = Color(surfaceVariant),
        tertiary = Color(primary),
        tertiaryContainer = Color(surfaceLight),
        onTertiaryContainer = Color(surfaceVariant),
        background = Color(surfaceDeepOrange),
        onBackground = Color(strayYellow),
        surface = Color(outlineVariant),
        onSurface = Color(strayYellow),
        surfaceVariant = Color(surfaceFocused),
        onSurfaceVariant = Color(surfaceTint),
        surfaceTint = Color(surfaceTint),
        outline = Color(surfaceSecondaryTint),
        outlineVariant = Color(surfaceDim),
        surfaceBright = Color(onSurface),
        surfaceContainer = Color(surface),
        surfaceContainerHigh = Color(surfaceSource),
        surfaceContainerHighest = Color(surfaceFocused),
        surfaceContainerLow = Color(surfaceBright),
        surfaceContainerLowest = Color(onSurface),
        surfaceDim = Color(surfaceFocused),
    )
}
