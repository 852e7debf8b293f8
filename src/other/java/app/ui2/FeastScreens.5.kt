package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bible.GodName
import app.bible.ItemState
import app.bible.Offering
import app.bible.Passage2
import app.bible.ui.getLocalizedString
import app.bible.ui.offeringPlaceholderIcon
import app.icons.collapsedIcon
import app.icons.expandedIcon

object FeastScreens {

  // Opens a passage in the popup of the page composed last.
  var showPassage: ((Passage2) -> Unit)? = null

  val accentColor = Color(0xFF7FB069)

  @Composable
  fun namesPage(vm: BibleViewModel, modifier: Modifier) {
    // Starts as an empty list and reloads whenever the language changes, so the first frames show
    // no rows.
    val dataState = produceState(emptyList<GodName>(), Localization.language) { value = vm.loadGodNames() }
    LaunchedEffect(Unit) {}
    // The expanded item survives configuration changes. The selected passage uses plain remember
    // and does not.
    val expanded = rememberSaveable { mutableStateOf<String?>(null) }
    val selected = remember { mutableStateOf<Passage2?>(null) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val found = selected.value
    val namesText = vm.currentTranslation().shortName()

    PassagePopup.Show(vm, found, namesText, { selected.value = null }, { vm.openReader() })
    // Reassigned on every composition, so it always targets the page composed most recently, and
    // the lambda writes into that page's own selected state.
    showPassage = { selected.value = it }

    val theme = MaterialTheme.colorScheme
    // Rows keyed "g:<group>" for a group header and "n:<name>" for a name.
    val byGroup = remember(dataState.value) {
      // Rows are keyed "g:<group>" for a group header and "n:<name>" for a name. A header is added
      // only when the group differs from the previous name's group, so names must arrive ordered
      // by group. For example, groups A, A, B give g:A, n:…, n:…, g:B, n:…. lastGroup starts
      // empty, so leading names with an empty group get no header.
      buildList<Pair<String, GodName?>> {
        var lastGroup = ""
        dataState.value.forEach { n ->
          if (n.group != lastGroup) {
            lastGroup = n.group
            add("g:$lastGroup" to null)
          }
          add("n:${n.name}" to n)
        }
      }
    }

    LazyColumn(modifier.testTag("namesPage"), state = listState) {
      namesList(vm, theme, dataState, expanded, selected, scope, byGroup, listState)
    }
  }

  @Composable
  fun offeringCard(vm: BibleViewModel, o: Offering, open: Boolean, onToggle: () -> Unit, onReadOffering: (Passage2) -> Unit) {
    val theme = MaterialTheme.colorScheme
    val strongs = strongsLabel(vm, picture = o.picture)
    Column(
      Modifier
        .padding(top = 10.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(theme.surfaceContainerHighest, RectangleShape)
        .padding(start = 12.dp, end = 12.dp, bottom = 10.dp),
    ) {
      Row(
        Modifier
          .fillMaxWidth()
          .clickable(onClick = onToggle)
          .padding(top = 8.dp)
          .testTag("offering:${o.name}"),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The small thumbnail appears only while collapsed. When open, the full-width image below
        // replaces it, and the text column drops its start padding to match.
        if (!open) {
          Box(
            Modifier
              .size(44.dp)
              .clip(RoundedCornerShape(10.dp))
              .background(theme.primary.copy(alpha = 0.14f), RectangleShape),
            contentAlignment = Alignment.Center,
          ) {
            // Falls back to the placeholder icon when strongsLabel returns null.
            if (strongs != null) Image(strongs, null, Modifier.size(44.dp), contentScale = ContentScale.Crop)
            else Icon(offeringPlaceholderIcon(), null, tint = theme.primary)
          }
        }
        Column(Modifier.weight(1f).padding(start = if (open) 0.dp else 10.dp)) {
          Text(o.name, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleMedium)
          // The Hebrew line is left out entirely when empty.
          if (o.hebrew.isNotEmpty()) {
            Text(o.hebrew, color = theme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
          }
        }
        Icon(if (open) expandedIcon() else collapsedIcon(), null, tint = theme.outline)
      }
      if (!open) {
        // Collapsed cards show only the reason. Expanded cards repeat it under the "Why" label.
        Text(o.why, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium)
      } else {
        if (strongs != null) {
          Image(
            strongs,
            null,
            Modifier.padding(top = 8.dp).fillMaxWidth().height(170.dp).clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
          )
        }
        infoRow(getLocalizedString("What was offered"), o.offered, theme.onSurfaceVariant)
        infoRow(getLocalizedString("Why"), o.why, theme.onSurfaceVariant)
        infoRow(getLocalizedString("How it was offered"), o.how, theme.onSurfaceVariant)
        infoRow(getLocalizedString("Points to Christ"), o.christ, theme.primary)
        OfferingsTable(vm, o.read, onReadOffering, o.readTitle)
        // Feedback is identified by the "offerings" category plus the offering name.
        FeedbackPrompt(vm, ItemState("offerings", o.name, getLocalizedString("Offerings and sacrifices · {0}", o.name)))
        // Shown only when the offering has a feast. The button opens the feasts page without
        // passing o.feast.
        if (o.feast.isNotEmpty()) {
          TextButton(
            { vm.openFeasts() },
            Modifier.padding(top = 4.dp).testTag("offeringFeast"),
          ) {
            Text(getLocalizedString("Feast"))
          }
        }
      }
    }
  }

  @Composable
  fun offeringsPage(vm: BibleViewModel, modifier: Modifier) {
    val dataState = produceState(emptyList<Offering>(), Localization.language) { value = vm.loadOfferings() }
    LaunchedEffect(Unit) {}
    val expanded = rememberSaveable { mutableStateOf<String?>(null) }
    val selected = remember { mutableStateOf<Passage2?>(null) }

    PassagePopup.Show(vm, selected.value, vm.currentTranslation().shortName(), { selected.value = null }, { vm.openReader() })
    showPassage = { selected.value = it }

    val sectionOptions = mapOf(
      "five" to getLocalizedString("The five offerings · Leviticus 1–7"),
      "with" to getLocalizedString("Given with them"),
      "daily" to getLocalizedString("Every day and every year"),
      "special" to getLocalizedString("At special times"),
    )
    val theme = MaterialTheme.colorScheme

    LazyColumn(modifier.testTag("offeringsPage")) {
      offeringsList(vm, theme, dataState, sectionOptions, expanded, selected)
    }
  }

  @Composable
  fun infoRow(label: String, value: String, labelColor: Color) {
    // Labels are displayed uppercased, so they are passed in their normal case.
    Text(
      label.uppercase(),
      Modifier.padding(top = 10.dp),
      color = labelColor,
      fontWeight = FontWeight.SemiBold,
      style = MaterialTheme.typography.labelSmall,
    )
    Text(value, Modifier.padding(top = 2.dp), style = MaterialTheme.typography.bodyMedium)
  }
}
