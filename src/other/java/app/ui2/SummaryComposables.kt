/*
 * Compose pieces that show what a BibleViewModel knows about a selected verse range: a detail
 * card, a row of loaded text lists with a tappable summary, lists of event accounts, and small
 * label helpers. Data comes from suspend calls on the view model through produceState, so each
 * piece first draws with empty or null values and redraws when the load finishes or its keys
 * change. Expand and fold state is kept with remember keyed on lo and hi, so it resets whenever
 * the range changes. Range labels everywhere come from vm.rangeLabel, and taps on them go back to
 * the caller through openHi.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.AccountGroup
import app.bible.ChapterGlance
import app.bible.Passage
import app.bible.SameEvent
import app.bible.ui.getLocalizedString as localized

	val stopWords = setOf("feast","worship","life","group","rome","verse")

	/** Titles of the given events in a wrapping row. */
	@OptIn(ExperimentalLayoutApi::class)
	@Composable fun showSummary(data: ArrayList<SameEvent>) {
		FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
			for (d in data) Text(d.title)
		}
	}

	/** Card for the selected range of a chapter, shown once its glance has loaded. */
	@Composable fun showDetailCard(vm: BibleViewModel, chapter: Int) {
		// getOrNull returns null for a chapter index outside the selections list, and the card is
		// then not drawn at all.
		val selection = vm.chapterState().selections.getOrNull(chapter) ?: return
		// Nothing is drawn while details are switched off, or when the start value is 1000 or
		// above.
		if (!vm.showDetails.value || selection.start.intValue >= 1000) return
		val startPassage = selection.start.intValue
		val endPassage = selection.end.intValue

		// The load restarts whenever start or end changes; until it returns, the value is null and
		// the early return leaves the card out.
		val glance = produceState<ChapterGlance?>(null, startPassage, endPassage) {
			value = vm.chapterGlance(startPassage, endPassage)
		}.value ?: return
		val infoMode = vm.infoMode.value
		Surface(color = vm.theme().cardColor, contentColor = vm.theme().textColor.copy(alpha = 0.72f)) {
			Column(modifier = Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
				// The passage label heading appears only in info mode; the account row gets the
				// label either way.
				if (infoMode) Text(glance.passageLabel, style = MaterialTheme.typography.titleSmall)
				showAccountRow(vm, glance.passageLabel, startPassage, endPassage, glance)
			}
		}
	}

	/** Writes 1 row with what is loaded for a range of a ChapterGlance, with an editor for the chosen passage. */
	@Composable fun showAccountRow(vm: BibleViewModel, label:String, verseStart:Int, verseEnd:Int, t: ChapterGlance) {
		// Each list loads on its own and stays empty until its call returns, so the lists can
		// appear one after another.
		val events by produceState<List<String>>(emptyList(), verseStart, verseEnd) { value = vm.events(verseStart, verseEnd) }
		val matches by produceState<List<String>>(emptyList(), verseStart, verseEnd, label) { value = vm.matches(verseStart, verseEnd, label) }
		val notes by produceState<List<String>>(emptyList(), verseStart, verseEnd) { value = vm.notes(verseStart, verseEnd) }
		// The current language is a key here and in the commentary line, so these two lists reload
		// when it changes.
		val translations by produceState<List<String>>(emptyList(), verseStart, verseEnd, currentLanguage()) { value = vm.translations(verseStart, verseEnd) }
		val commentary by produceState<List<String>>(emptyList(), verseStart, verseEnd, currentLanguage()) { value = vm.commentary(verseStart, verseEnd) }
		// sel holds the passage picked by tapping the summary; the edit button gets a lambda that
		// sets it back to null.
		var sel: Passage? by remember { mutableStateOf<Passage?>(null) }
		showPassageEditButton(vm, sel, label, { sel = null })
		// same encoding as an account's lo and hi, plus the glance's offset
		val v = verseEnd * 1000 + 1000000 * verseStart + t.offset
		val sv by produceState("", v, label) { value = vm.summary(v, label) }
		BoxWithConstraints {
			Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
				// Tapping the summary looks up the passage for the same encoded value that the
				// summary was loaded with.
				Text(sv, Modifier.clickable { sel = vm.passageAt(v) }, style = MaterialTheme.typography.bodyMedium)
				// The lists are drawn in this fixed order, each line as a separate small text.
				for (lines in listOf(events, matches, notes, translations, commentary)) {
					for (line in lines) Text(line, style = MaterialTheme.typography.bodySmall)
				}
			}
		}
	}

	/** Show titles of the events that describe a single range; more than 3 are cut to 2 until expanded. */
	@OptIn(ExperimentalLayoutApi::class)
	@Composable fun showAccountList(vm: BibleViewModel, accounts: List<SameEvent>, lo:Int, hi:Int, openHi: (IntRange) -> Unit) {
		val expanded = remember(lo, hi) { mutableStateOf(false) }
		// With 5 groups collapsed, only 2 are drawn and the footer reads "3 more"; with 3 or
		// fewer, all are drawn and there is no footer.
		val shown = if (!expanded.value && accounts.size > 3) accounts.take(2) else accounts
		Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
			for (g in shown) {
				Column {
					Text(g.title, style = MaterialTheme.typography.bodyMedium)
					FlowRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
						for (a in g.accounts) showEntryLabel(vm, a.lo, a.hi, openHi)
					}
				}
			}
			if (shown.size < accounts.size) {
				Text(localized("{0} more", accounts.size - shown.size), Modifier.clickable { expanded.value = !expanded.value }, color = cBasic, style = MaterialTheme.typography.bodyMedium)
			}
		}
	}

	/** Each group as a clickable summary line that unfolds into the ranges of all its accounts. */
	@Composable fun showAccountGroupsVerseGroups(vm: BibleViewModel, groups: List<AccountGroup>, lo:Int, hi:Int, openHi: (IntRange) -> Unit) {
		// Holds the id of the one group that is unfolded, or null when none is, so at most one
		// group is open at a time.
		val showExtra = remember(lo, hi) { mutableStateOf<Int?>(null) }
		Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
			for (g_ in groups) {
				// first account in the same chapter whose verses hold hi
				val here = g_.accounts.firstOrNull { g -> g.lo / 1_000_000 == lo && hi <= g.hi / 1000 % 1000 && g.lo / 1000 % 1000 <= hi }
				// This is compared by identity, so the summary line lists every account except the
				// matched one; when nothing matches, all accounts are listed.
				val rest = g_.accounts.filter { j -> j !== here }
				// A tap on any row closes whichever group is open; if none is open, it opens this
				// one.
				Row(modifier = Modifier.fillMaxWidth()
					.clickable { showExtra.value = if (showExtra.value != null) null else g_.id }
					, verticalAlignment = Alignment.CenterVertically
				) {
					Text(g_.title + ": " + rest.joinToString(", ") { g2 -> vm.rangeLabel(g2.lo, g2.hi) }, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
					Icon(if (showExtra.value != g_.id) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
						if (showExtra.value != g_.id) localized("What each account adds") else localized("Fold"))
				}
				if (showExtra.value == g_.id) {
					Column(modifier = Modifier.padding(start = 12.dp, bottom = 4.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
						for (g in g_.accounts) {
							Column {
								Row(verticalAlignment = Alignment.CenterVertically) {
									showEntryLabel(vm, g.lo, g.hi, openHi)
									// The matched account is marked here, while it is left out of
									// the folded summary line.
									if (g === here) Text(localized("  (here)"), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
								}
								// Accounts with an empty adds text show only their range label.
								if (g.adds.isNotEmpty()) Text(g.adds, style = MaterialTheme.typography.bodyMedium)
							}
						}
					}
				}
			}
		}
	}

	/** Show 1 entry label; clicking it opens its range. */
	@Composable fun showEntryLabel(vm: BibleViewModel, lo:Int, hi:Int, openHi: (IntRange) -> Unit) {
		val txt = vm.rangeLabel(lo, hi)
		// The callback gets the inclusive range from lo to hi.
		Text(txt, Modifier.clickable { openHi(lo..hi) }, color = cBasic, style = MaterialTheme.typography.bodyMedium)
	}

	/** Label with its content, stacked or with the label in a fixed-width column beside it. */
	@Composable fun showLabeledContent(label: String, isVertical: Boolean, modifier: Modifier = Modifier, extraTopPadding: Boolean = false, content: @Composable () -> Unit) {
		// The label is wrapped once as a composable so that both layouts draw it the same way.
		val labelText = @Composable { Text(label, style = MaterialTheme.typography.labelMedium) }
		if (isVertical) Column(
			modifier = modifier.fillMaxWidth(),
			verticalArrangement = Arrangement.spacedBy(2.dp)
		) {
			labelText()
			content()
		} else Row(modifier = modifier.fillMaxWidth()) {
			// The label column has a fixed width of 110 dp, and its top padding is 14 dp instead
			// of 2 dp when extraTopPadding is set.
			Box(modifier = Modifier.width(110.dp).padding(top = if (extraTopPadding) 14.dp else 2.dp)) { labelText() }
			// The content takes all the width left over beside the label column.
			Box(modifier = Modifier.weight(1f)) { content() }
		}
	}
