/*
 * Lays out the settings screen: a top bar, a search field shown only on the top-level list, and
 * the content for that list or for one open page. settingsState holds the open page, and null
 * means the list. The trimmed query reaches the content both as an argument and through
 * LocalSettingsQuery.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString as tr

@Composable
fun SettingsScreen(
    onDismiss: () -> Unit,
    settingsState: MutableState<SettingsPage?>,
    searchQueryState: MutableState<String>,
    viewModel: BibleViewModel,
    focusState: MutableState<Boolean>,
    hintState: MutableState<String>,
    pageState: MutableState<Int>,
    onSearch: (String) -> Unit,
    onClear: (String) -> Unit,
    onNavigate: () -> Unit,
    onRefresh: () -> Unit,
    onSelect: () -> Unit,
    keywordState: MutableState<String>,
    onOpen: () -> Unit,
    resultState: MutableState<Int>,
    visibleState: MutableState<Boolean>
)
{
    Column {
        val cardValue = settingsState.value
        val title = if (cardValue != null) tr(cardValue.title) else tr("Settings")
        // Page actions go in the top bar only while a page is open; on the list the bar gets null.
        val actions: (@Composable () -> Unit)? = if (cardValue == null) null else {
            { SettingsPageActions(settingsState) }
        }
        ScreenTopBar(title, onDismiss, actions, "Settings")
        // Back is intercepted only while a page is open, and it returns to the list. The lambda is
        // remembered so it keeps the same identity across recompositions.
        PageBackHandler(cardValue != null, remember { { settingsState.value = null } })
        if (cardValue == null) {
            OutlinedTextField(
                searchQueryState.value,
                remember { { query: String -> searchQueryState.value = query } },
                Modifier.fillMaxWidth().padding(bottom = 4.dp).testTag("settingsSearch"),
                placeholder = SettingsComposables.searchPlaceholder,
                leadingIcon = SettingsComposables.searchIcon,
                singleLine = true
            )
        }
        // Inside a page an empty query is passed even if searchQueryState still holds text; on the
        // list, "  font " becomes "font".
        val currentQuery = if (cardValue == null) searchQueryState.value.trim() else ""
        CompositionLocalProvider(LocalSettingsQuery provides currentQuery) {
            SettingsContent(cardValue, currentQuery, viewModel, focusState, onDismiss, hintState, pageState, onSearch, onClear, onNavigate, onRefresh, onSelect, keywordState, onOpen, resultState, settingsState, visibleState)
        }
    }
}
