/*
 * Wraps the app in its theme, points the system bars' icons to suit it, and registers the
 * activity-result launchers for exports, pictures, import, backup and restore, handing the view
 * model the callbacks that start them. Above the main scaffold it layers the dialogs and sheets
 * that the view model's boolean and panel states switch on, so these screens open and close by
 * setting state rather than by navigating. MainScaffoldContent picks the first screen whose
 * condition holds, and themeColorScheme maps a theme to a colour scheme and caches the custom
 * ones. A PDF layer export only works if the layer id is stored in pdfExportState before the
 * launcher starts, because the launcher's callback reads it back.
 */
package app.ui2

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.bible.ui.getLocalizedString
import app.io.PickedFile
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.callbacks.EdgeToEdgeSetup
import app.ui.ExploreOptions
import app.ui.HomeScreen
import com.tortabex.app.MainActivity
import com.tortabex.app.ui.LocalGlassEnabled
import com.tortabex.app.ui.LocalGlassTranslucency
import kotlinx.coroutines.CoroutineScope

/** The app's root: the theme around the scaffold, the snackbar and help. */
@Composable
fun AppRoot(viewModel: BibleViewModel, activity: MainActivity) {
    // Both arguments are read from state on each recomposition, so changing the theme or the
    // typography state restyles the whole tree.
    MaterialTheme(
        colorScheme = themeColorScheme(viewModel.currentTheme()),
        typography = AppTypography.typographyState.value,
    ) {
        // There are no remember keys and this sits outside the language key below, so one loader
        // lasts for as long as AppRoot stays composed, across theme and language changes.
        val illustrations = remember { IllustrationLoader(viewModel.context) }
        // Dark bars' icons on a light theme, light ones on a dark theme.
        val dark = MaterialTheme.colorScheme.surface.luminance() < 0.5f
        // The key is only the light/dark flag, so the edge-to-edge setup runs again only when the
        // surface luminance crosses 0.5 (switching from LIGHT to DARK, say), not on every theme
        // change.
        LaunchedEffect(dark) {
            // The setup is run as a suspend block with this effect's scope as its receiver, so it
            // is cancelled when the key changes or AppRoot leaves the composition.
            @Suppress("UNCHECKED_CAST")
            (EdgeToEdgeSetup(activity, dark, null) as suspend CoroutineScope.() -> Unit)(this)
        }
        // This is remembered so queued messages survive recomposition; the same state feeds the
        // SnackbarHost drawn last in the Box below.
        val snackbarHostState = remember { SnackbarHostState() }
        val sheet = viewModel.openSheet
        // Each new snackbarMessage value cancels the running handler and starts a new one; setting
        // the same value again does not restart it, because the key is equal.
        LaunchedEffect(viewModel.snackbarMessage.value) {
            UndoSnackbarHandler(viewModel, snackbarHostState).run()
        }
        // Everything inside, including the dialogs and sheets, reads these values; the glass
        // values come from state, so their readers recompose when Settings changes them.
        CompositionLocalProvider(
            LocalIllustrations provides illustrations,
            LocalOpenHelp provides { viewModel.openHelp(it) },
            LocalGlassEnabled provides viewModel.glassStyle.value,
            LocalGlassTranslucency provides viewModel.glassClear.floatValue,
        ) {
            // The create-document launchers for PDF and PNG, as ImportScreenContent registers them. The
            // PDF one exports the layer the export dialog chose (pdfExportState), or the page when none.
            val pdfExportState = remember { mutableStateOf<Long?>(null) }
            // The uri is null when the user cancels. The layer id is cleared in either case so
            // that a later page export doesn't pick up a stale layer.
            val createPdf = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/pdf")) { uri ->
                if (uri != null) viewModel.requestExport(ExportRequest(PickedFile(uri.toString()), true, pdfExportState.value))
                // This reset runs after requestExport has already received the value read above.
                pdfExportState.value = null
            }
            // PNG exports always cover the page, so no layer id is passed.
            val createPng = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("image/png")) { uri ->
                if (uri != null) viewModel.requestExport(ExportRequest(PickedFile(uri.toString()), false, null))
            }
            // The picture sources of the writing tray, as ImportScreenContent registers them: the
            // photo picker and the camera, which writes into a file of the cache that the app then reads.
            val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                if (uri != null) viewModel.onImagePicked(PickedFile(uri.toString()))
            }
            // TakePicture hands back only whether a photo was taken, so the file's uri is kept
            // here, set just before the launch, and read again in the callback.
            val cameraPhoto = remember { mutableStateOf<android.net.Uri?>(null) }
            // If the camera reports no photo, the stored uri is dropped and nothing is imported.
            val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
                cameraPhoto.value?.takeIf { taken }?.let { viewModel.onImagePicked(PickedFile(it.toString())) }
            }
            // A launch that no file app takes becomes a message.
            val launchOrTell = { start: () -> Unit -> if (runCatching(start).isFailure) viewModel.showMessage(getLocalizedString("No file app is available.")) }
            // The PDF and picture exports (ActionHandler kind 6, SearchResultsContent kind 3).
            val launch = { pdf: Boolean, name: String -> launchOrTell { (if (pdf) createPdf else createPng).launch(name) } }
            // Import a Bible, backup and restore: the open-document, create-zip and restore
            // launchers, as ImportScreenContent registers them, handed to the view model for Settings.
            val openDocument = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                if (uri != null) viewModel.importFile(PickedFile(uri.toString()))
            }
            // The backup runs in the view model's scope, so it goes on after this composable
            // leaves the composition.
            val createZip = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
                if (uri != null) viewModel.viewModelScope.launch { BackupSaver(viewModel, PickedFile(uri.toString())) }
            }
            // The restore launcher is started only from the restore dialog's confirm button below.
            val openRestoreDocument = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                if (uri != null) viewModel.restoreBackup(PickedFile(uri.toString()))
            }
            // One handler for the sources the code hands it (ImportSourceHandler): 0 the photo picker, 1 the
            // camera (margin images), else the document types to open (import).
            viewModel.importSourceHandler = { source ->
                when (source) {
                    // An Intent failure from launch becomes the "No file app" message through
                    // launchOrTell.
                    0 -> launchOrTell { pickImage.launch("image/*") }
                    // This case has its own message instead of launchOrTell's, because a failure
                    // here means no camera app.
                    1 -> {
                        // The target uri is stored before the launch so that the TakePicture
                        // callback can find the file.
                        cameraPhoto.value = android.net.Uri.fromFile(viewModel.cameraFile())
                        // cameraPhoto was assigned on the line above, so the !! operator finds a
                        // value.
                        if (runCatching { takePicture.launch(cameraPhoto.value!!) }.isFailure) viewModel.showMessage(getLocalizedString("No camera app is available."))
                    }
                    else -> launchOrTell { openDocument.launch((source as List<*>).map { it.toString() }.toTypedArray()) }
                }
            }
            // This and importSourceHandler are assigned again on every recomposition, so the view
            // model always holds closures over the launchers that are currently registered.
            viewModel.startZipExport = { BackupExportAction(4) { name -> launchOrTell { createZip.launch(name as String) } }.invoke() }
            // A new app language draws every screen again in it.
            androidx.compose.runtime.key(viewModel.languageState.value) { Box(Modifier.fillMaxSize()) {
                // Children of the Box draw in order, so everything after the scaffold appears
                // above it, and the SnackbarHost appears above them all.
                MainScaffoldContent(viewModel, sheet)
                // The form stays up while any picked import files are waiting.
                if (viewModel.importFiles.value.isNotEmpty()) ImportVersionForm(viewModel)
                // The dismiss lambda and the confirm slot are empty, so the user can't close this
                // dialog; it goes away only once isImporting() returns false.
                if (viewModel.isImporting()) {
                    AlertDialog({}, confirmButton = {}, text = {
                        Column {
                            // Without a status message, a generic localized line is shown.
                            Text(viewModel.importStatus.value ?: getLocalizedString("Importing\u2026"))
                            LinearProgressIndicator(Modifier.padding(top = 12.dp))
                        }
                    })
                }
                // Dismissing and cancelling only clear the flag; no launcher is started.
                if (viewModel.restoreDialogOpen.value) {
                    AlertDialog(
                        onDismissRequest = { viewModel.restoreDialogOpen.value = false },
                        title = { Text(getLocalizedString("Restore from backup?")) },
                        text = { Text(getLocalizedString("The notes, highlights, ink and pictures in the backup take the place of the ones here.")) },
                        confirmButton = {
                            TextButton({
                                // The dialog is closed before the picker opens, so it is not left
                                // behind the document picker.
                                viewModel.restoreDialogOpen.value = false
                                // The callback receives the document types as a list and turns
                                // them into the string array that OpenDocument takes.
                                BackupExportAction(2) { types -> openRestoreDocument.launch((types as List<*>).map { it.toString() }.toTypedArray()) }.invoke()
                            }, Modifier.testTag("restoreConfirm")) { Text(getLocalizedString("Choose the backup…")) }
                        },
                        dismissButton = { TextButton({ viewModel.restoreDialogOpen.value = false }) { Text(getLocalizedString("Cancel")) } },
                    )
                }
                // The dialog has three outcomes: a layer (the first lambda), dismissal (the
                // second) or the page (the trailing lambda); each one clears pdfExportOpen first.
                if (viewModel.pdfExportOpen.value) {
                    PdfExportDialog(viewModel, { layerId ->
                        viewModel.pdfExportOpen.value = false
                        // This must be set before launch, because the createPdf callback reads it
                        // to know which layer to export.
                        pdfExportState.value = layerId
                        // If the id matches no layer, the generic word "layer" names the file.
                        val layerName = viewModel.layers.firstOrNull { it.id == layerId }?.name ?: getLocalizedString("layer")
                        // With a title of "John" and a layer named "Notes", this would suggest a
                        // file name such as "John - Notes.pdf".
                        launch(true, getLocalizedString("{0} - {1}.pdf", viewModel.documentTitle(), layerName))
                    }, { viewModel.pdfExportOpen.value = false }) { pdf ->
                        viewModel.pdfExportOpen.value = false
                        // The extension is chosen along with the launcher, so a PDF request
                        // suggests ".pdf" and a PNG request ".png".
                        launch(pdf, viewModel.exportFileName() + if (pdf) ".pdf" else ".png")
                    }
                }
                // The Explore list that the home page's doors open (openList), over the screen.
                ExploreList(viewModel)
                // The help panel is drawn over the screen but below Settings and the messages.
                if (viewModel.helpOpen.value) {
                    HelpPanel(viewModel)
                }
                // Settings and About, over the screen.
                if (sheet.value == PanelKind.SETTINGS || sheet.value == PanelKind.ABOUT) {
                    // About and Settings share one full-screen surface, tagged "settings"; both
                    // receive the same sheet state, which they can use to close themselves.
                    Surface(Modifier.fillMaxSize().testTag("settings")) {
                        Box(Modifier.padding(horizontal = 24.dp)) {
                            // For Settings the third argument is null.
                            if (sheet.value == PanelKind.ABOUT) AboutSheet(sheet) else SettingsSheet(viewModel, sheet, null)
                        }
                    }
                }
                // The app language's dialog, which Settings → Language opens.
                if (viewModel.languageAskOpen.value) LanguageAsk(viewModel)
                // The messages, over all of these, Settings' own among them.
                SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter).systemBarsPadding())
            } }
        }
    }
}

/** The first screen that applies: welcome, getting ready, the intro, then the top-level screen. */
@Composable
fun MainScaffoldContent(viewModel: BibleViewModel, sheet: MutableState<PanelKind?>) {
    // Back from a screen other than home goes home, once the screen has nothing else to go back to.
    BackHandler(viewModel.screen.value != Screen.HOME) { viewModel.setScreen(Screen.HOME) }
    // The content is padded by the scaffold's insets so that it does not sit under its bars.
    Scaffold { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Order decides: an unfinished setup shows the welcome screen even while preparation
            // or the intro is pending, and the intro waits until preparation ends.
            when {
                !viewModel.setupDone.value -> welcomeScreen(viewModel)
                viewModel.isPreparing.value -> gettingReadyScreen(false)
                !viewModel.introSeen.value -> introScreen(viewModel)
                else -> when (viewModel.screen.value) {
                    // The Home branch also hosts the dialogs that Home opens, so they close
                    // whenever the screen changes.
                    Screen.HOME -> {
                        // The same lambda is given to both Home and ExploreOptions, so both open
                        // the study screen the same way.
                        val onOpenStudy = { viewModel.openScreen(CommentaryKind.STUDY) }
                        HomeScreen(
                            viewModel,
                            onOpenWeek = { viewModel.planOpen.value = true },
                            onOpenStudy = onOpenStudy,
                            onExploreMore = { viewModel.optionsShown.value = true },
                            onOpenSearch = { viewModel.openScreen(CommentaryKind.SEARCH) },
                            onHelp = { viewModel.openHelp(null) },
                            onAbout = { sheet.value = PanelKind.ABOUT },
                        )
                        if (viewModel.optionsShown.value) ExploreOptions(viewModel, onOpenStudy)
                        // Closing the dialog only clears its flag; a running focus time keeps
                        // going.
                        if (viewModel.focusDialogOpen.value) app.ui.sketch.FocusTimeDialog(viewModel) { viewModel.focusDialogOpen.value = false }
                        if (viewModel.planOpen.value) {
                            PlanSheet(viewModel, { reading ->
                                viewModel.planOpen.value = false
                                // The start packs the location as book × 1000000 + chapter × 1000
                                // + verse: 43003016 gives book 43, chapter 3, verse 16.
                                val start = reading.firstStart()
                                viewModel.openVerse(start / 1000000, start / 1000 % 1000, start % 1000)
                            }, { viewModel.readingPlanProgress() })
                        }
                    }
                    // BoxWithConstraints supplies the scope that the feasts content receives as
                    // its receiver.
                    Screen.BIBLE -> BoxWithConstraints(Modifier.fillMaxSize()) {
                        // The content lambda is created again only when the view model or the
                        // sheet state changes.
                        val content = remember(viewModel, sheet) { FeastsContent(viewModel, sheet, 2) }
                        // It is called directly with this box's scope, the current composer and 0,
                        // so it composes in place inside the box.
                        content.invoke(this, currentComposer, 0)
                        // The picker, the layers sheet and the stats dialog come after the
                        // content, so they draw above it.
                        if (sheet.value == PanelKind.PICKER) ChapterPickerSheet(viewModel, sheet)
                        if (viewModel.layersOpen.value) LayersSheet(viewModel)
                        if (viewModel.statsOpen.value) renderStatsDialog(viewModel) { viewModel.statsOpen.value = false }
                    }
                    else -> {}
                }
            }
            // The downloads screen that the home page's Downloads row and Settings → Downloads open (downloadsOpen),
            // over either screen; installing from a file takes the file the open-document launcher hands back.
            val openPack = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                if (uri != null) viewModel.installFile(PickedFile(uri.toString()))
            }
            // The downloads dialog is outside the screen `when`, so it can show over Home or the
            // Bible screen.
            if (viewModel.downloadsOpen.value) {
                // packVersion is passed as an int value; reading it here makes the dialog
                // recompose when it changes.
                DownloadDialogContent({ viewModel.downloadsOpen.value = false }, viewModel.packVersion.intValue, viewModel) {
                    if (runCatching { openPack.launch(arrayOf("*/*")) }.isFailure) {
                        viewModel.showMessage(getLocalizedString("No file app is available."))
                    }
                }
            }
        }
    }
}

/** What to export: the page as PDF or PNG ([onPage] with true for PDF), or a layer as PDF ([onConfirm] with its id). */
@Composable
fun PdfExportDialog(viewModel: BibleViewModel, onConfirm: (Long) -> Unit, onDismiss: () -> Unit, onPage: (Boolean) -> Unit) {
    // confirmButton is empty; each choice in the list both confirms and picks what to export.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(getLocalizedString("Export")) },
        text = {
            Column {
                // The Boolean tells onPage which format to use: true for PDF, false for PNG.
                TextButton({ onPage(true) }, Modifier.testTag("exportPage:pdf")) { Text(getLocalizedString("This page as PDF")) }
                TextButton({ onPage(false) }, Modifier.testTag("exportPage:png")) { Text(getLocalizedString("This page as PNG")) }
                // There is one button per layer, tagged with the layer's name; with no layers,
                // only the two page exports are offered.
                viewModel.layers.forEach { layer ->
                    TextButton({ onConfirm(layer.id) }, Modifier.testTag("exportLayer:" + layer.name)) {
                        Text(getLocalizedString("Layer {0} as PDF", layer.name))
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onDismiss, Modifier.testTag("closeExport")) { Text(getLocalizedString("Cancel")) } },
    )
}

/** The book picker over the Bible screen, for the active tab; it closes on back or once the tab moves. */
@Composable
fun ChapterPickerSheet(viewModel: BibleViewModel, sheet: MutableState<PanelKind?>) {
    // With no tab at the active index, nothing is drawn and the sheet stays open.
    val tab = viewModel.tabs.getOrNull(viewModel.activeTabIndex()) ?: return
    // This remembers the location at the time the picker opened, so any later navigation can be
    // detected.
    val opened = remember { Triple(tab.book.intValue, tab.chapter.intValue, viewModel.targetVerse.value) }
    // Once the book, chapter or target verse differs from that snapshot, the sheet closes; the
    // state is written from an effect rather than during composition.
    if (Triple(tab.book.intValue, tab.chapter.intValue, viewModel.targetVerse.value) != opened) {
        LaunchedEffect(Unit) { sheet.value = null }
    }
    // Back closes only the picker here, before the screen-level back handler that goes home.
    BackHandler { sheet.value = null }
    Surface(Modifier.fillMaxSize().testTag("picker")) {
        Box(Modifier.padding(horizontal = 16.dp)) {
            // The scratch state passed here is fresh and remembered, so the browser's highlights,
            // tags and pending choices begin empty each time the picker opens.
            BookBrowser(
                onBack = { sheet.value = null },
                viewModel = viewModel,
                currentBookId = tab.book.intValue,
                highlights = remember { mutableStateOf(null) },
                tagNames = remember { LinkedHashMap() },
                tagOrder = remember { ArrayList() },
                currentChapter = tab.chapter.intValue,
                pendingVerseState = remember { mutableStateOf(null) },
                versionId = tab.translation(),
                colorIndex = 0,
                bookIdState = remember { mutableStateOf(null) },
                chapterState = remember { mutableStateOf(null) },
            )
        }
    }
}

/** The help panel over the screen, at the topic asked for or at the topic list. */
@Composable
fun HelpPanel(viewModel: BibleViewModel) {
    // The index is rebuilt when the app language changes, so topics follow the new language.
    val helpIndex = remember(currentLanguageCode()) { viewModel.helpIndex() }
    // A new requested topic replaces the selection; if find returns nothing, the panel opens at
    // the topic list.
    val selectedTopic = remember(viewModel.helpTopic.value) {
        mutableStateOf(viewModel.helpTopic.value?.let { helpIndex.find(it) })
    }
    // The open section is reset whenever a different topic is selected.
    val sectionState = remember(selectedTopic.value) { mutableStateOf<String?>(null) }
    val searchListState = rememberLazyListState()
    val query = remember { mutableStateOf("") }
    // Back first leaves an open topic for the list; only a second back closes the panel.
    BackHandler { if (selectedTopic.value != null) selectedTopic.value = null else viewModel.helpOpen.value = false }
    Surface(Modifier.fillMaxSize().testTag("help")) {
        Box(Modifier.padding(horizontal = 24.dp)) {
            // helpContent returns a composable that is invoked at once, inside this padded box.
            helpContent(
                { viewModel.helpOpen.value = false }, helpIndex, helpIndex.topics, sectionState, selectedTopic,
                searchListState, query,
            )()
        }
    }
}

/** The colour scheme of [theme]: fixed for light, dark and sepia, else built from its colours once. */
fun themeColorScheme(theme: AppTheme): ColorScheme = when (theme) {
    // The three built-in themes use fixed schemes and never touch the cache.
    AppTheme.LIGHT -> ThemeColors.lightScheme
    AppTheme.DARK -> ThemeColors.darkScheme
    AppTheme.SEPIA -> ThemeColors.sepiaScheme
    else -> ThemeColors.schemeCache.getOrPut(theme) {
        // getOrPut builds a scheme only on the first request for a theme; later calls return the
        // cached one, even if the theme's colours have changed since.
        val isDark = theme.isDark
        val base = theme.backgroundColor
        val text = theme.textColor
        val primary = theme.primaryColor
        val accent = theme.accentColor
        val panel = theme.panelColor
        // Containers mix the primary colour into the background: 32% for dark themes and 22% for
        // light ones.
        val container = lerp(base, primary, if (isDark) 0.32f else 0.22f)
        // When the primary colour's luminance is above 0.4, near-black text is used on it;
        // otherwise white.
        val onPrimary = if (primary.luminance() > 0.4f) Color(0xFF111111) else Color.White
        // Surface containers step toward the text colour in multiples of this value: on dark
        // themes Container, High and Highest are 5%, 10% and 15% of the way there.
        val step = if (isDark) 0.05f else 0.035f
        // Dark themes also make the lowest container 30% darker than the background toward black,
        // and use the panel colour for the dim surface.
        if (isDark) {
            darkColorScheme(
                primary = primary, onPrimary = onPrimary, primaryContainer = container, onPrimaryContainer = text,
                secondary = accent, onSecondary = panel, secondaryContainer = container, onSecondaryContainer = text,
                tertiary = primary, tertiaryContainer = container, onTertiaryContainer = text,
                background = base, onBackground = text, surface = base, onSurface = text,
                surfaceVariant = lerp(base, text, 3 * step), onSurfaceVariant = accent, surfaceTint = accent,
                outline = lerp(accent, base, 0.35f), outlineVariant = theme.outlineColor,
                surfaceBright = lerp(base, text, 3 * step), surfaceDim = panel,
                surfaceContainer = lerp(base, text, step), surfaceContainerHigh = lerp(base, text, 2 * step),
                surfaceContainerHighest = lerp(base, text, 3 * step), surfaceContainerLow = lerp(base, text, 0.5f * step),
                surfaceContainerLowest = lerp(base, Color.Black, 0.3f),
            )
        } else {
            // Light themes use the background itself as the container, the panel colour as the
            // brightest surface, and a half mix of background and panel as the surface.
            lightColorScheme(
                primary = primary, onPrimary = onPrimary, primaryContainer = container, onPrimaryContainer = text,
                secondary = accent, onSecondary = Color.White, secondaryContainer = container, onSecondaryContainer = text,
                tertiary = primary, tertiaryContainer = container, onTertiaryContainer = text,
                background = base, onBackground = text, surface = lerp(base, panel, 0.5f), onSurface = text,
                surfaceVariant = lerp(base, text, 2 * step), onSurfaceVariant = accent, surfaceTint = accent,
                outline = lerp(accent, base, 0.3f), outlineVariant = theme.outlineColor,
                surfaceBright = panel, surfaceDim = lerp(base, text, 2 * step),
                surfaceContainer = base, surfaceContainerHigh = lerp(base, text, step),
                surfaceContainerHighest = lerp(base, text, 2 * step), surfaceContainerLow = lerp(base, panel, 0.5f),
                surfaceContainerLowest = panel,
            )
        }
    }
}
