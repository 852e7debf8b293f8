/*
 * Renders one of several small pieces of UI content, chosen by an integer case, after casting the
 * untyped data to the type that case expects. Callers must pair each caseIndex with data of that
 * type. Any index outside 0–12 falls through to the Strongs footer. The scope argument is read
 * only by case 5, which needs BoxWithConstraintsScope for its measured size.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.CachedEntry
import app.bible.OriginalWord
import app.bible.Phrase
import app.bible.ReadLink
import app.bible.SmartResult
import app.bible.StudyEntry
import app.bible.TagFilter
import app.bible.Topic
import app.bible.ui.getLocalizedString as tr
import app.bible.ui.getPluralString as trPlural

// Shared content renderer; `caseIndex` selects which piece of content is drawn for `data`.
class SectionItemRenderer(val data: Any?, val caseIndex: Int) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (caseIndex) {
            0 -> {
                // A null filter means no tag is active, and gives the plain "A to Z" header.
                val tag = data as TagFilter?
                SectionSubheader(if (tag == null) tr("A to Z") else tr("{0}, A to Z", tag.label()))
            }
            1 -> {
                val topic = data as Topic
                // Entries are split into people and places. For example, 3 people and 0 places
                // picks the people-only plural, while 2 people and 1 place combines both counts in
                // one phrase.
                val people = topic.entries.count { !it.isPlace }
                val places = topic.entries.size - people
                SectionSubheader(
                    if (places == 0) trPlural(people, "{0} person called {1}", "{0} people called {1}", people, topic.name)
                    else if (people == 0) trPlural(places, "{0} place called {1}", "{0} places called {1}", places, topic.name)
                    else tr(
                        "{0} and {1} called {2}",
                        trPlural(people, "{0} person", "{0} people", people),
                        trPlural(places, "{0} place", "{0} places", places),
                        topic.name
                    )
                )
            }
            2 -> WordSubheaderSectionContent(data as OriginalWord)
            // A null item still renders, with an empty name.
            3 -> Text(tr("About {0}", (data as NamedItem?)?.name ?: ""))
            4 -> {
                val selection = data as MutableIntState
                // Shows one chip per problem name, and the selected chip is the one whose index
                // equals the shared int state.
                feedbackProblems.forEachIndexed { index, name ->
                    val selected = selection.intValue == index
                    // The lambda is remembered per index, so each chip keeps the same click
                    // handler across recompositions.
                    val onClick = remember(index) { { selection.intValue = index } }
                    FilterChip(
                        selected = selected,
                        onClick = onClick,
                        label = { Text(name) },
                        modifier = Modifier.testTag("feedbackProblem:" + name)
                    )
                }
            }
            // Each phrase becomes a numbered 22dp marker whose centre sits at the phrase's
            // fractional x and y within the box. For example, x = 0.5 on a 200dp-wide box gives an
            // offset of 100dp − 11dp = 89dp.
            5 -> with(scope as BoxWithConstraintsScope) {
                (data as List<Phrase>).forEachIndexed { index, phrase ->
                    val size = 22.dp
                    Box(
                        modifier = Modifier
                            .offset(maxWidth * phrase.x - size / 2, maxHeight * phrase.y - size / 2)
                            .size(size)
                            .background(Color(0xFFB3261E), CircleShape)
                            .border(1.5.dp, Color.White, CircleShape)
                            .testTag("pictureLabel"),
                        contentAlignment = Alignment.Center
                    ) {
                        // Markers are numbered from 1 in list order.
                        Text(
                            (index + 1).toString(),
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            6 -> {
                Icon(Icons.AutoMirrored.Filled.MenuBook, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(6.dp))
                Text((data as ReadLink).label)
            }
            7 -> {
                // Only 0.75, 1.25 and 1.5 get their own label, and any other speed shows as 1×;
                // 1.25 shows as 1¼×.
                val speed = (data as ReadAloudController).speed.floatValue
                Text(
                    if (speed == 0.75f) "\u00be\u00d7"
                    else if (speed == 1.25f) "1\u00bc\u00d7"
                    else if (speed == 1.5f) "1\u00bd\u00d7"
                    else "1\u00d7"
                )
            }
            8 -> {
                // The version name stays on one unwrapped line beside the drop-down arrow.
                Text(
                    (data as ReaderState).versionName(),
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                Icon(Icons.Filled.ArrowDropDown, contentDescription = tr("Change Bible version"))
            }
            // Two or more results switch the prompt to asking for a fuller answer.
            9 -> Text(
                if ((data as SmartResult).results.size >= 2) tr("Ask the AI chat for a fuller answer")
                else tr("Ask AI about this")
            )
            // Runs composable content supplied by the caller directly.
            10 -> (data as @Composable () -> Unit)()
            11 -> {
                val entry = data as CachedEntry
                // Follows the entry's name with whether it is a place or a person.
                Text(tr("About {0} ({1})", entry.name, if (entry.isPlace) "place" else "person"))
            }
            12 -> Text(tr("\u201c{0}\u201d in Bible A\u2013Z", (data as StudyEntry).term))
            else -> StrongsFooterSectionContent(data as StrongsFooterData)
        }
    }
}
