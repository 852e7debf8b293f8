/*
 * Draws a collapsible chapter summary card. Its header row holds an icon, a translated title, a
 * one-line preview and a chevron. When expanded, the full summary text and the chapter details
 * appear below the header. A click anywhere on the card runs a GlanceCardAction built from the
 * view model and the expanded flag. That flag comes from the constructor and is not state held
 * here.
 */
package app.ui2

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bible.ChapterGlance
import app.bible.ui.BibleComposables
import app.icons.GlanceIcons
import app.support.AppUtils
import app.ui.LocalFrostedEnabled
import app.ui.util.PageUtils

class GlanceCardContent(
    val viewModel: BibleViewModel,
    val expanded: Boolean,
    val cardIndex: Int,
    val chapter: ChapterGlance,
    val titleProvider: ChapterSelection,
    val bookIndex: Int,
    val chapterNumber: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Recomposition is skipped only when the masked change flags equal 2 and the composer
        // allows skipping.
        if (changed and 3 != 2 || !composer.skipping) {
            val fullWidth = Modifier.fillMaxWidth(1.0f)
            val isFrosted = LocalFrostedEnabled.current
            // Size changes animate over 200 ms only when LocalFrostedEnabled is true; otherwise
            // the card jumps straight to its new height.
            val sizedModifier = if (isFrosted) fullWidth.animateContentSize(tween(200)) else fullWidth
            // The action is keyed on expanded, so after the card flips the click handler is
            // rebuilt with the new flag rather than keeping the old one.
            val clickAction = remember(viewModel, expanded) {
                GlanceCardAction(viewModel, expanded, 0)
            }
            val clickedModifier = sizedModifier.clickable(onClick = clickAction).padding(horizontal = 20.dp, vertical = 8.dp)
                .testTag("glance$cardIndex")
            val verticalArrangement = Arrangement.Top
            Column(verticalArrangement = verticalArrangement, modifier = clickedModifier) {
                val startArrangement = Arrangement.Start
                Row(horizontalArrangement = startArrangement, verticalAlignment = Alignment.CenterVertically) {
                    val lightbulbIcon = GlanceIcons.lightbulb()
                    Icon(
                        lightbulbIcon, null, Modifier.size(18.dp),
                        MaterialTheme.colorScheme.primary,
                    )
                    val titleText = BibleComposables.translate("At a glance")
                    val titleStyle = MaterialTheme.typography
                    val headerColor = MaterialTheme.colorScheme.primary
                    Text(titleText, Modifier.padding(start = 6.dp, end = 10.dp),
                        color = headerColor, style = titleStyle.labelLarge)
                    // When collapsed, the summary is a one-line ellipsized preview that fills the
                    // space between title and chevron through weight 1. When expanded, the preview
                    // is blank because the full text is drawn below.
                    val bulletText = if (!expanded) chapter.what else ""
                    val bodyStyle = MaterialTheme.typography
                    Text(bulletText, Modifier.weight(1.0f, true),
                        overflow = TextOverflow.Ellipsis, maxLines = 1, style = bodyStyle.bodyMedium)
                    val chevron = if (expanded) PageUtils.foldIcon() else AppUtils.openIcon()
                    val label = if (expanded) BibleComposables.translate("Fold the chapter card") else BibleComposables.translate("Open the chapter card")
                    Icon(chevron, label)
                }
                if (expanded) {
                    // The 24 dp start padding equals the 18 dp icon plus the title's 6 dp start
                    // padding, so the full text lines up under the title.
                    Text(
                        chapter.what,
                        Modifier.padding(start = 24.dp, top = 4.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                if (expanded) {
                    SummaryComposables.chapterDetails(
                        viewModel, titleProvider.title(), bookIndex, chapterNumber, chapter,
                    )
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
