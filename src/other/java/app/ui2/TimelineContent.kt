/*
 * Builds the timeline screen: a person search with a suggestion dropdown, a sideways-scrolling row
 * of filter chips and chapter-people shortcuts, a period bar, the timeline canvas with zoom
 * buttons, a detail card for the current selection and, on wide screens, a note on the dating.
 * Nearly all state lives outside in MutableState holders, TimelineState and the view model; the
 * screen itself only remembers the search text, its results and whether the narrow-screen search
 * is open. Choosing a person from the search, a suggestion, a chapter chip or a card writes
 * focusedPerson and selectedItem, then calls timelineState.centerOn. Whenever the focus, zoom or
 * offset changes, a LaunchedEffect asks the layout to arrange the people again.
 */
package app.ui2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AssistChip
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.bible.PeopleIndex
import app.bible.PersonSummary
import app.bible.TimelineEntry
import com.tortabex.app.ui.SuggestionsDropdown
import app.bible.ui.getLocalizedString as tr

/**
 * Holds the inputs for one timeline render and draws them when invoked. The focused value given
 * here is what the canvas and the arrange effect use, separately from the focusedPerson holder
 * that selections write to.
 */
class TimelineContent(
    private val entries: List<TimelineEntry>,
    private val timelineState: TimelineState,
    private val focusedPerson: MutableState<PersonSummary>,
    private val peopleIndex: PeopleIndex,
    private val selectedItem: MutableState<Any?>,
    private val viewModel: BibleViewModel,
    private val chapterPeople: List<PersonSummary>,
    private val readerState: ReaderState,
    private val showEmpires: MutableState<Boolean>,
    private val showRulers: MutableState<Boolean>,
    private val showProphets: MutableState<Boolean>,
    private val showWorld: MutableState<Boolean>,
    private val showChurch: MutableState<Boolean>,
    private val showEveryone: MutableState<Boolean>,
    private val layout: TimelineLayout,
    private val focused: PersonSummary,
    private val people: List<PersonSummary>,
    private val openPassage: MutableState<Any?>
) {
    /**
     * Called from a BoxWithConstraints so that the available width can decide between the narrow
     * and wide arrangement.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // For example, a 400.dp-wide box counts as narrow, so the search hides behind the find
        // chip and the dating note is left out, while a 600.dp box shows both.
        val narrow = scope.maxWidth < 560.dp
        var showSearch by remember { mutableStateOf(false) }
        Column(Modifier.fillMaxSize().testTag("bibleTimeline")) {
            // Remembered outside the if below, so hiding and reshowing the field on a narrow
            // screen keeps the typed text and any pending suggestions.
            val query = remember { mutableStateOf("") }
            val results = remember { mutableStateOf(emptyList<PersonSummary>()) }
            // On narrow screens the search field only appears after tapping the find chip
            if (!narrow || showSearch) {
                Box {
                    // Each keystroke runs peopleIndex.search directly in the change handler, and
                    // the dropdown opens or closes based on the new result list.
                    OutlinedTextField(
                        value = query.value,
                        onValueChange = { text ->
                            query.value = text
                            results.value = peopleIndex.search(text)
                        },
                        modifier = Modifier.fillMaxWidth().padding(top = 6.dp).testTag("genealogySearch"),
                        label = TimelineSlots.searchLabel,
                        leadingIcon = TimelineSlots.searchIcon,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = {
                            results.value.firstOrNull()?.let { person ->
                                focusedPerson.value = person
                                // The keyboard's search action takes the first suggestion, if
                                // there is one, and otherwise focuses nobody, but in both cases it
                                // clears the query and the list.
                                selectedItem.value = person
                                timelineState.centerOn(person)
                            }
                            query.value = ""
                            results.value = emptyList()
                        }),
                        singleLine = true
                    )
                    // Stays open only while results are non-empty, so clearing the list is what
                    // closes it; dismissing it clears the results but leaves the typed text in the
                    // field.
                    SuggestionsDropdown(
                        expanded = results.value.isNotEmpty(),
                        onDismiss = { results.value = emptyList() }
                    ) {
                        // Each suggestion does the same as the keyboard search action, but for the
                        // person the user tapped.
                        results.value.forEach { person ->
                            DropdownMenuItem(
                                text = { Text(person.name) },
                                onClick = {
                                    focusedPerson.value = person
                                    selectedItem.value = person
                                    timelineState.centerOn(person)
                                    query.value = ""
                                    results.value = emptyList()
                                }
                            )
                        }
                    }
                }
            }
            // Scrolls sideways, so the chips plus up to twenty chapter people can be wider than
            // the screen.
            Row(
                Modifier.horizontalScroll(rememberScrollState()).padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Present only on narrow screens, where each tap shows or hides the search field.
                if (narrow) {
                    AssistChip(
                        onClick = { showSearch = !showSearch },
                        label = TimelineSlots.findLabel,
                        modifier = Modifier.testTag("timelineFind"),
                        leadingIcon = TimelineSlots.findIcon
                    )
                }
                // Each filter's on or off value sits in a MutableState passed in from outside, and
                // the view model flips it through that holder.
                FilterChip(
                    selected = showEmpires.value,
                    onClick = { viewModel.toggle(showEmpires) },
                    label = TimelineSlots.empiresLabel,
                    modifier = Modifier.testTag("empiresChip")
                )
                FilterChip(
                    selected = showRulers.value,
                    onClick = { viewModel.toggle(showRulers) },
                    label = TimelineSlots.rulersLabel,
                    modifier = Modifier.testTag("rulersChip")
                )
                FilterChip(
                    selected = showProphets.value,
                    onClick = { viewModel.toggle(showProphets) },
                    label = TimelineSlots.prophetsLabel,
                    modifier = Modifier.testTag("prophetsChip")
                )
                FilterChip(
                    selected = showWorld.value,
                    onClick = { viewModel.toggle(showWorld) },
                    label = TimelineSlots.worldLabel,
                    modifier = Modifier.testTag("worldChip")
                )
                // The only filter that also recenters the timeline; its value is also passed to
                // PeriodBar and TimelineCanvas below, which the other filters are not.
                FilterChip(
                    selected = showChurch.value,
                    onClick = {
                        viewModel.toggle(showChurch)
                        timelineState.recenter()
                    },
                    label = TimelineSlots.churchLabel,
                    modifier = Modifier.testTag("churchChip")
                )
                FilterChip(
                    selected = showEveryone.value,
                    onClick = { viewModel.toggle(showEveryone) },
                    label = TimelineSlots.everyoneLabel,
                    modifier = Modifier.testTag("everyoneChip")
                )
                // Quick links to the people of the chapter being read
                if (chapterPeople.isNotEmpty()) {
                    // The translated template fills {0} with the book's display name from the view
                    // model and {1} with the chapter number from the reader state.
                    Text(
                        tr("In {0} {1}:", viewModel.bookName(readerState.book.value), readerState.chapter.value),
                        style = MaterialTheme.typography.labelLarge
                    )
                    // At most the first twenty people of the chapter get chips; the rest are left
                    // out.
                    for (person in chapterPeople.take(20)) {
                        AssistChip(
                            onClick = {
                                focusedPerson.value = person
                                selectedItem.value = person
                                timelineState.centerOn(person)
                            },
                            label = { Text(person.name) }
                        )
                    }
                }
            }
            // Only entries whose kind is "period" reach the bar, while the canvas gets the full
            // list.
            PeriodBar(entries.filter { it.kind == "period" }, timelineState, showChurch.value)
            // Weight 1 gives the canvas area whatever height is left once the search, chips,
            // period bar and note are laid out.
            Box(Modifier.weight(1f).fillMaxWidth().padding(top = 6.dp)) {
                // A tap on the canvas only changes selectedItem, which picks the card shown
                // further down; it does not refocus or recenter.
                TimelineCanvas(
                    layout,
                    entries,
                    timelineState,
                    selectedItem.value,
                    focused,
                    showChurch.value,
                    onSelect = { selectedItem.value = it }
                )
                // Passed as a plain float so the layout can turn dp into pixels when it arranges
                // people.
                val density = LocalDensity.current.density
                // Runs again, cancelling any earlier run, whenever the focused person, the scale,
                // the scroll offset or the layout object changes, so positions follow zooming and
                // panning.
                LaunchedEffect(focused, timelineState.scale, timelineState.offset.value, layout) {
                    layout.arrange(people, timelineState, density)
                }
                // Placed at the top-right corner, below the period bar by its height plus 4.dp, so
                // the zoom buttons do not cover it.
                Column(
                    Modifier.align(Alignment.TopEnd).padding(top = PeriodBarHeight + 4.dp, end = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    FilledTonalIconButton(onClick = { timelineState.zoomIn() }, content = TimelineSlots.zoomInIcon)
                    FilledTonalIconButton(onClick = { timelineState.zoomOut() }, content = TimelineSlots.zoomOutIcon)
                }
                // A PersonSummary gets a person card and a TimelineEntry gets an event card; null
                // or any other value shows no card.
                when (val selected = selectedItem.value) {
                    is PersonSummary -> PersonCard(
                        viewModel,
                        peopleIndex,
                        selected,
                        Modifier.align(Alignment.BottomCenter).padding(8.dp),
                        onSelectPerson = { selectedItem.value = it },
                        onOpenPassage = { openPassage.value = it },
                        onClose = { selectedItem.value = null },
                        // Offered only when the card shows someone other than the focused person
                        onShowOnTimeline = if (selected.id != focused.id) {
                            { person ->
                                focusedPerson.value = person
                                selectedItem.value = person
                                timelineState.centerOn(person)
                            }
                        } else {
                            // With no callback, the card gets no way to refocus the person who is
                            // already in focus.
                            null
                        }
                    )
                    is TimelineEntry -> EventCard(
                        viewModel,
                        selected,
                        Modifier.align(Alignment.BottomCenter).padding(8.dp),
                        onOpenPassage = { openPassage.value = it },
                        onClose = { selectedItem.value = null }
                    )
                    else -> {}
                }
            }
            // Shown only on wide screens, where there is room for a line of small text under the
            // canvas.
            if (!narrow) {
                Text(
                    tr("People's dates are approximate, from a traditional chronology (the Exodus in 1446 BC, Thiele's dates for the kings); empires, prophets and world history have historians' dates, which before about 1000 BC differ from it."),
                    Modifier.padding(vertical = 2.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
