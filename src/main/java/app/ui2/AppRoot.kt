package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import app.callbacks.EdgeToEdgeSetup
import app.ui.HomeScreen
import kotlinx.coroutines.CoroutineScope
import com.tortabex.app.MainActivity

/** The app's root: the theme around the scaffold, the snackbar and the sheets. */
@Composable
fun AppRoot(viewModel: BibleViewModel, activity: MainActivity) {
    MaterialTheme {
        val illustrations = remember { IllustrationLoader(viewModel.context) }
        // Dark bars' icons on a light theme, light ones on a dark theme.
        val dark = MaterialTheme.colorScheme.surface.luminance() < 0.5f
        LaunchedEffect(dark) {
            @Suppress("UNCHECKED_CAST")
            (EdgeToEdgeSetup(activity, dark, null) as suspend CoroutineScope.() -> Unit)(this)
        }
        val snackbarHostState = remember { SnackbarHostState() }
        val sheet = remember { mutableStateOf<PanelKind?>(null) }
        LaunchedEffect(viewModel.snackbarMessage.value) {
            UndoSnackbarHandler(viewModel, snackbarHostState).run()
        }
        CompositionLocalProvider(
            LocalIllustrations provides illustrations,
            LocalOpenHelp provides { viewModel.openHelp(it) },
        ) {
            Box(Modifier.fillMaxSize()) {
                MainScaffoldContent(viewModel, snackbarHostState, sheet)
                if (viewModel.helpOpen.value) {
                    HelpPanel(viewModel)
                }
            }
        }
    }
}

/** The first screen that applies: welcome, getting ready, the intro, then the top-level screen. */
@Composable
fun MainScaffoldContent(viewModel: BibleViewModel, snackbarHostState: SnackbarHostState, sheet: MutableState<PanelKind?>) {
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            when {
                !viewModel.setupDone.value -> welcomeScreen(viewModel)
                viewModel.isPreparing.value -> gettingReadyScreen(false)
                !viewModel.introSeen.value -> introScreen(viewModel)
                else -> when (viewModel.screen.value) {
                    Screen.HOME -> HomeScreen(
                        viewModel,
                        onOpenWeek = {},
                        onOpenStudy = {},
                        onExploreMore = {},
                        onOpenSearch = { sheet.value = PanelKind.SEARCH },
                        onHelp = { viewModel.openHelp(null) },
                        onAbout = { sheet.value = PanelKind.ABOUT },
                    )
                    else -> {}
                }
            }
        }
    }
}

/** The help panel over the screen, at the topic asked for or at the topic list. */
@Composable
fun HelpPanel(viewModel: BibleViewModel) {
    val helpIndex = remember(currentLanguageCode()) { viewModel.helpIndex() }
    val selectedTopic = remember(viewModel.helpTopic.value) {
        mutableStateOf(viewModel.helpTopic.value?.let { helpIndex.find(it) })
    }
    val sectionState = remember(selectedTopic.value) { mutableStateOf<String?>(null) }
    val searchListState = rememberLazyListState()
    val query = remember { mutableStateOf("") }
    BackHandler { if (selectedTopic.value != null) selectedTopic.value = null else viewModel.helpOpen.value = false }
    Surface(Modifier.fillMaxSize().testTag("help")) {
        Box(Modifier.padding(horizontal = 24.dp)) {
            helpContent(
                { viewModel.helpOpen.value = false }, helpIndex, helpIndex.topics, sectionState, selectedTopic,
                searchListState, query,
            )()
        }
    }
}
