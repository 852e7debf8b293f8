package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import com.tortabex.app.MainActivity

/** The app's root: the theme around the scaffold, the snackbar and the sheets. */
@Composable
fun AppRoot(viewModel: BibleViewModel, activity: MainActivity) {
    MaterialTheme {
        val illustrations = remember { IllustrationLoader(viewModel.context) }
        val snackbarHostState = remember { SnackbarHostState() }
        val sheet = remember { mutableStateOf<PanelKind?>(null) }
        CompositionLocalProvider(LocalIllustrations provides illustrations) {
            Box(Modifier.fillMaxSize()) {
                MainScaffoldContent(viewModel, snackbarHostState, sheet)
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
                    Screen.HOME -> {}
                    else -> {}
                }
            }
        }
    }
}
