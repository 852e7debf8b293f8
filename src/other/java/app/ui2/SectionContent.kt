/*
 * Composes the body of one lazy-list item, picking what to draw from an integer section index.
 * Indexes 0, 1 and 3 draw the same tinted, rounded card with a title, verse text and a
 * cross-reference block. Index 2 draws a labelled list from tribeMaps plus a button that calls
 * game.showTribesMap. Every other index draws a header and one clickable row per StudyMap in
 * tribeMaps, each calling game.openStudyMap. Taps on cross-references go to showPassage, which may
 * be null, and then the tap does nothing.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Map
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString
import app.data.CrossRefParser
import app.data.StudyMap
import v4.SectionHeader

/**
 * SectionContent
 *
 * Lazy-column item content for one of the sections, chosen by [section]:
 * a verse card with cross-references, the tribes block with its map button,
 * or the list of study maps.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LazyItemScope.SectionContent(
    section: Int,
    game: BibleViewModel,
    theme: ColorScheme,
    tribeMaps: MutableState<Any?>,
) {
    // Only 0, 1, 2 and 3 are matched exactly. Any other value, negative or large, falls into the
    // maps branch.
    when (section) {
        // 0 — The Name Above Every Name
        0 -> {
            // Modifier order sets the layout: the first padding is a 16 dp margin outside the
            // card, then clip and background tint the rounded box, and the last 14 dp padding sits
            // inside the tinted area.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(theme.primary.copy(alpha = 0.12f))
                    .padding(14.dp)
                    .testTag("namesEnd"),
            ) {
                Text(
                    text = getLocalizedString("The name above every name"),
                    color = theme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // The verse text comes from game through verseRef rather than from a fixed string,
                // so it follows whatever game supplies.
                verseText(
                    game = game,
                    ref = verseRef(game, 50, 2, 9, 10),
                    modifier = Modifier.padding(top = 4.dp),
                )
                // A clicked reference opens in the popup of the page composed last.
                crossRefsBlock(
                    game = game,
                    refs = listOf(
                        verseRef(game, 50, 2, 9, 11),
                        verseRef(game, 40, 6, 9, 9),
                        verseRef(game, 40, 28, 19, 19),
                    ),
                    onRefClick = { showPassage?.invoke(it) },
                    header = "names of god",
                )
            }
        }

        // 1 — No More Offering For Sin
        1 -> {
            // Same card layout as section 0. Only the test tag and the contents differ.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(theme.primary.copy(alpha = 0.12f))
                    .padding(14.dp)
                    .testTag("offeringsEnd"),
            ) {
                Text(
                    text = getLocalizedString("No more offering for sin"),
                    color = theme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = getLocalizedString(
                        "\u201CFor by one offering he hath perfected for ever them that are sanctified.\u201D " +
                            "\u201CNow where remission of these is, there is no more offering for sin.\u201D"
                    ),
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The references are built by CrossRefParser from bracket markup, not from
                // verseRef. The label inside it uses game.bookName for the current settings
                // language.
                crossRefsBlock(
                    game = game,
                    refs = CrossRefParser.parse(
                        "[[58010010-58010018|${game.bookName(58, game.settings().language())} 10:10\u201318]]"
                    ),
                    onRefClick = { showPassage?.invoke(it) },
                    header = "",
                )
            }
        }

        // 2 — Counted Twice
        2 -> {
            // This branch has no card styling. It is a plain column of label, list, button and
            // label.
            Column {
                Text(
                    text = sectionLabel(getLocalizedString("Counted twice")),
                    modifier = Modifier.padding(top = 16.dp, bottom = 6.dp),
                    color = theme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                // Requires tribeMaps to hold a List when this section is composed. A null or
                // non-list value makes the cast throw during composition.
                CountedTwiceList(tribeMaps.value as List<*>)
                // Positional arguments: the lambda is onClick and the Modifier is the button's
                // modifier.
                OutlinedButton(
                    { game.showTribesMap() },
                    Modifier
                        .padding(top = 10.dp)
                        .testTag("tribesMap"),
                ) {
                    Text(getLocalizedString("Tribes Map"))
                }
                // This label is placed last in the item, after the button.
                Text(
                    text = sectionLabel(getLocalizedString("The tribes")),
                    modifier = Modifier.padding(top = 16.dp, bottom = 2.dp),
                    color = theme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }

        // 3 — Sealed of Every Tribe
        3 -> {
            // Same card layout as sections 0 and 1. Here two separate verseText calls sit above
            // the cross-references.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(theme.primary.copy(alpha = 0.12f))
                    .padding(14.dp)
                    .testTag("tribesEnd"),
            ) {
                Text(
                    text = getLocalizedString("Sealed of every tribe"),
                    color = theme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                verseText(
                    game = game,
                    ref = verseRef(game, 66, 7, 4, 4),
                    modifier = Modifier.padding(top = 4.dp),
                )
                // The second verse gets 6 dp of top padding against 4 dp for the first, which
                // separates the two verses.
                verseText(
                    game = game,
                    ref = verseRef(game, 66, 21, 12, 12),
                    modifier = Modifier.padding(top = 6.dp),
                )
                // Tapping one of these references follows the same showPassage path as in the
                // other cards.
                crossRefsBlock(
                    game = game,
                    refs = listOf(
                        verseRef(game, 66, 7, 4, 9),
                        verseRef(game, 66, 21, 10, 14),
                    ),
                    onRefClick = { showPassage?.invoke(it) },
                    header = "",
                )
            }
        }

        // 4 — Maps
        else -> {
            SectionHeader(
                theme = theme,
                label = getLocalizedString("Maps"),
            )
            // The cast to List<StudyMap> does not check elements. The list itself must be
            // non-null, and an element that is not a StudyMap fails only when its title or click
            // is used. An empty list draws just the header.
            for (map in tribeMaps.value as List<StudyMap>) {
                // clickable comes before padding, so the 8 dp vertical padding is part of the tap
                // area. Every row shares the "studyMap" test tag, so a lookup by that tag matches
                // one node per map.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { game.openStudyMap(map) }
                        .padding(vertical = 8.dp)
                        .testTag("studyMap"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icons have null contentDescription, so accessibility services read only
                    // the title text.
                    Icon(
                        imageVector = Icons.Filled.Map,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = theme.primary,
                    )
                    // weight(1f) gives the title all the width the two icons leave, which pushes
                    // the arrow to the row's end edge.
                    Text(
                        text = map.title,
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .weight(1f),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // The auto-mirrored arrow flips to point left in right-to-left layouts.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = theme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}
