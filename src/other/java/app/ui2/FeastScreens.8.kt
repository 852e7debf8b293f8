package app.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import app.core.InfoDialogData
import app.bible.UsageTracker
import app.util.CheckboxState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The tribes page composable, and the helper that selects or clears a tribe
// and scrolls the list to it when it opens.

val accentColor = Color(0xFF7FB069)

// Opens the info dialog of the tribes page; assigned while the page is composed.
lateinit var showInfoDialog: (InfoDialogData) -> Unit

@Composable
fun TribesPage(vm: BibleViewModel, modifier: Modifier) {
    val langCode = Localization.getLanguage()
    // Keyed on the language, so the tribes reload when it changes; the list is empty until the
    // first load finishes.
    val tribesState = produceState(emptyList<String>(), langCode) { value = vm.loadTribes() }
    LaunchedEffect(Unit) { }
    // Saveable, so the open tribe survives configuration changes.
    val selectedTribeState = rememberSaveable { mutableStateOf<String?>(null) }
    val dialogState = remember { mutableStateOf<InfoDialogData?>(null) }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    InfoDialog(vm, dialogState.value, vm.uiState().label(), { dialogState.value = null }, { vm.onInfoDialogAction() })
    // Reassigned on every recomposition, so it always targets this composition's dialog state.
    showInfoDialog = { dialogState.value = it }
    val localValue = androidx.compose.material3.MaterialTheme.colorScheme
    val root = modifier.testTag("tribesPage")

    CheckboxState(
        m = root,
        bool = listState,
        scrollElevationTokens = null,
        checkedViewfn2 = false,
        scrollMaxValue = null,
        screeFun = null,
        paramString = null,
        fun2union = false,
        paramUri = {
            tribeItems(vm, localValue, tribesState, selectedTribeState, coroutineScope, listState, dialogState)
        }
    )
}

fun toggleTribe(coroutineScope: CoroutineScope, selectedTribeState: MutableState<String?>, listState: LazyListState, tribesState: MutableState<List<String>>, tribe: String, bool: Boolean) {
    val current = selectedTribeState.value
    // Choosing the tribe that is already selected clears the selection; any other tribe replaces
    // it.
    selectedTribeState.value = if (current == tribe) null else tribe
    if (selectedTribeState.value == tribe) {
        UsageTracker.trackEvent("Tribe opened", mapOf("tribe" to tribe))
    }
    if (bool && selectedTribeState.value == tribe) {
        coroutineScope.launch {
            // The index is read when the coroutine runs, so it uses the list as loaded then; -1
            // (e.g. the list still empty) skips the scroll.
            val index = tribesState.value.indexOf(tribe)
            if (index >= 0) listState.animateScrollToItem(index)
        }
    }
}
