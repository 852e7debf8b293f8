/*
 * Composes one reader page inside a Box. A gesture-driven canvas draws the page, a second canvas
 * draws the selection, and overlays, dialogs, margin tabs, note controls, banners and action
 * buttons are stacked above according to view model and navigation state. Many of these are gated
 * on pageIndex matching the view model's active page, the page a menu or request names, or a
 * single-page layout, so several pages driven by one view model do not duplicate controls.
 * Children composed later are drawn over earlier ones, so the order of the blocks is also their
 * stacking order.
 */
package app.ui2

import android.os.Build
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.dp
import app.dialogs.VerseMenuDialog
import app.bible.ui.getLocalizedString as tr
import app.links.LinkDialog
import app.model.InteractionMode
import app.model.MarginSide
import app.overlay.ReaderOverlay
import app.reference.VerseRange
import app.selection.SelectionToolbar
import com.tortabex.app.ui.FadeVisibility
import com.tortabex.app.ui.readerPageStyle
import kotlinx.coroutines.launch

@Composable
fun BoxScope.ReaderScreen(
    pageConfig: ReaderPageConfig,
    navigation: ReaderNavigationState,
    viewModel: BibleViewModel,
    haptics: HapticFeedback,
    layoutMode: LayoutMode,
    pageState: PageState,
    textMeasurer: TextMeasurer,
    chapterStructure: ChapterInfo?,
    pageIndex: Int,
) {
    // Each pointerInput is keyed on navigation, so its detector restarts when a different
    // navigation state is passed; page gestures, verse drags and transforms all listen on this one
    // canvas.
    val pageModifier = Modifier
        .fillMaxSize()
        .readerPageStyle(pageConfig)
        .pointerInput(navigation) { detectPageGestures(navigation, viewModel, haptics) }
        .pointerInput(navigation) { detectVerseDrag(navigation, viewModel) }
        .pointerInput(navigation) { detectPageTransform(navigation) }
    Canvas(pageModifier) { drawPage(layoutMode, navigation, pageState, viewModel, textMeasurer) }

    if (viewModel.overlayEnabled.value) {
        // The overlay is not available under Robolectric.
        if (Build.FINGERPRINT != "robolectric" && !viewModel.isEditing()) {
            ReaderOverlay(Modifier.fillMaxSize()) { event -> navigation.onOverlayEvent(event) }
        }
    }

    // Composed after the page canvas and the overlay, so the selection is painted on top of both.
    Canvas(Modifier.fillMaxSize()) { drawSelection(viewModel, navigation, layoutMode) }

    if (chapterStructure == null) {
        // The spinner stays up until chapter structure has been supplied.
        CircularProgressIndicator(Modifier.align(Alignment.Center).testTag("loading"))
    }

    // The key is built from the page's translation, book and chapter, and is used to find the
    // loaded chapter in navigation.chapters.
    val chapterKey = ReaderNavigationState.chapterKey(
        pageState.translation(),
        pageState.book.intValue,
        pageState.chapter.intValue,
    )
    val chapter = navigation.chapters[chapterKey]
    // The empty-chapter message needs all four conditions: the chapter is loaded, it has zero
    // verses, its translation is a built-in source, and the book has no verse collection.
    if (chapter != null &&
        chapter.verseCount == 0 &&
        BibleViewModel.isBuiltInSource(pageState.translation()) &&
        viewModel.collectionFor(pageState.book.intValue) == null
    ) {
        EmptyChapterMessage(viewModel, pageIndex, Modifier.align(Alignment.Center))
    }

    // Margin tabs need loaded structure and margins in navigation, and a side gets a tab only if
    // the chapter has a margin on that side.
    if (chapterStructure != null && navigation.hasMargins()) {
        // The click callback does not suspend, so this scope is used to run toggleMargin in a
        // coroutine.
        val scope = rememberCoroutineScope()
        val openSide = navigation.openMargin()
        for (side in listOf(MarginSide.LEFT, MarginSide.RIGHT)) {
            if (!chapterStructure.hasMargin(side)) continue
            val isOpen = openSide == side
            val label = if (side == MarginSide.LEFT) {
                if (isOpen) tr("Hide left margin") else tr("Show left margin")
            } else {
                if (isOpen) tr("Hide right margin") else tr("Show right margin")
            }
            // The arrow points the way the margin will move. A closed left tab (false == false)
            // points right, an open left tab points left, a closed right tab points left, and an
            // open right tab points right.
            val pointsRight = (side == MarginSide.RIGHT) == isOpen
            // Only the inner corners are rounded, so each tab sits flat against its screen edge.
            val shape = if (side == MarginSide.LEFT) {
                RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
            } else {
                RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
            }
            // The 16×52 dp tab toggles its margin on click and also accepts drags, keyed on both
            // navigation and side.
            Box(
                Modifier
                    .align(if (side == MarginSide.LEFT) Alignment.CenterStart else Alignment.CenterEnd)
                    .size(16.dp, 52.dp)
                    .clip(shape)
                    .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))
                    .clickable { scope.launch { navigation.toggleMargin(side) } }
                    .pointerInput(navigation, side) { detectMarginDrag(navigation, side) }
                    .testTag("drawerTab"),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    if (pointsRight) Icons.AutoMirrored.Filled.KeyboardArrowRight else Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    label,
                    Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f),
                )
            }
        }
    }

    val selection = navigation.selection()
    // The toolbar appears only in SELECT mode and receives the second element of the selection
    // pair.
    if (selection != null && viewModel.interactionMode() == InteractionMode.SELECT) {
        SelectionToolbar(
            viewModel,
            navigation,
            selection.second,
            Modifier.align(Alignment.TopCenter).padding(top = 8.dp),
        )
    }

    // The menu opens only on the page it names, so other pages sharing the view model do not open
    // a duplicate dialog.
    val verseMenu = viewModel.verseMenu.value?.takeIf { it.pageIndex == pageIndex }
    if (verseMenu != null) {
        VerseMenuDialog(viewModel, verseMenu, { viewModel.dismissVerseMenu() })
    }

    // As with the verse menu, the link dialog appears only on the page the request names.
    val linkRequest = viewModel.linkRequest.value?.takeIf { it.pageIndex == pageIndex }
    if (linkRequest != null) {
        LinkDialog(viewModel, linkRequest, { viewModel.dismissLinkRequest() })
    }

    // A non-null collection marks this page's book as a verse collection, which switches the note,
    // insert and action-button logic below.
    val verseCollection = viewModel.collectionFor(pageState.book.intValue)

    // Find the selected (or focused) note among the chapters shown on this page.
    val noteOwner = navigation.viewModel
    // The selected note id wins over the focused one. Visible chapter slots are searched in order,
    // and the first slot holding a note with that id is paired with the note.
    val noteMatch = (noteOwner.selectedNoteId() ?: navigation.focusedNoteId())?.let { noteId ->
        navigation.visibleChapters().firstNotNullOfOrNull { slot ->
            val slotChapter = slot.content.chapter
            noteOwner.notesFor(slotChapter.book, slotChapter.chapter)
                .firstOrNull { it.id == noteId }
                ?.let { slot to it }
        }
    }
    if (noteMatch != null) {
        val (slot, note) = noteMatch
        // The editor needs the note to be selected, not just focused, and this page to be active
        // or the only page.
        if (viewModel.selectedNoteId() == note.id &&
            (viewModel.activePageIndex() == pageIndex || viewModel.pageLayout().pages.size == 1)
        ) {
            NoteEditor(viewModel, navigation, slot, note)
        }
        // The toolbar is hidden only on a collection page that is being edited while the note has
        // no editing state.
        if (verseCollection == null || !viewModel.isEditing() || viewModel.editingStateFor(note) != null) {
            NoteToolbar(
                viewModel,
                navigation,
                note,
                Modifier.align(Alignment.TopCenter).padding(start = 8.dp, top = 8.dp, end = 8.dp),
            )
        }
    }

    if (verseCollection != null) {
        var insertTarget = viewModel.pendingInsert()
        // A pending verse add counts here only when it belongs to the selected note and this page
        // is active.
        val pendingAdd = viewModel.pendingVerseAdd.value?.takeIf {
            val selectedId = viewModel.selectedNoteId()
            selectedId != null && it.first == selectedId && viewModel.activePageIndex() == pageIndex
        }
        // The insert button goes on the first page other than the source that has a collection.
        // For example, with source 0 and collections on pages 1 and 2, page 1 shows the button and
        // page 2 clears it. If no page qualifies, targetPage is null and every page clears it.
        if (insertTarget != null && pendingAdd == null) {
            // The insert button goes on the first other page that has a collection.
            val sourcePage = insertTarget.first
            val targetPage = viewModel.pageLayout().pages.indices.firstOrNull { index ->
                index != sourcePage &&
                    viewModel.collectionFor(viewModel.pageLayout().pages[index].book.intValue) != null
            }
            if (targetPage != pageIndex) {
                insertTarget = null
            }
        } else {
            insertTarget = null
        }
        // A pending add takes priority over the insert button.
        if (pendingAdd != null) {
            val label = tr("Add the verse: {0}", viewModel.formatReference(pendingAdd.second))
            AddVerseButton(
                label,
                Modifier.align(Alignment.BottomCenter),
                { viewModel.addPendingVerse(pageIndex, pendingAdd, pageState) },
            )
        } else if (insertTarget != null) {
            val sourcePage = insertTarget.first
            val position = insertTarget.second
            // The range starts and ends on the same verse, so it covers exactly one verse.
            val range = VerseRange(position.book, position.chapter, position.verse, position.chapter, position.verse)
            val label = tr("Add {0} to this page", viewModel.formatReference(range))
            AddVerseButton(
                label,
                Modifier.align(Alignment.BottomCenter),
                { viewModel.insertVerse(pageIndex, range, sourcePage) },
            )
        }
    }

    // The drop preview appears on the page where the insert started, and only when that page is
    // not a collection.
    val dropTarget = viewModel.pendingInsert()?.takeIf {
        it.first == pageIndex && viewModel.collectionFor(pageState.book.intValue) == null
    }
    if (dropTarget != null) {
        val position = dropTarget.second
        // The 10 dp offset is converted to pixels with the current density, then the preview's
        // placement is handed to navigation.layoutDropPreview.
        val offsetPx = LocalDensity.current.run { 10.dp.roundToPx() }
        DropPreview(
            viewModel,
            navigation,
            position,
            Modifier
                .align(Alignment.TopCenter)
                .padding(horizontal = 12.dp)
                .layout { measurable, constraints ->
                    navigation.layoutDropPreview(this, measurable, constraints, position, offsetPx)
                },
        )
    }

    // The popup card is shown whenever navigation holds one, with no page check.
    val popup = navigation.popup.value
    if (popup != null) {
        VersePopupCard(
            viewModel,
            navigation,
            popup,
            Modifier.align(Alignment.TopCenter).padding(start = 8.dp, top = 8.dp, end = 8.dp),
        )
    }

    val chapterFilter = viewModel.chapterFilter()
    if (chapterFilter != null) {
        val slots = navigation.visibleChapters()
        // The banner needs at least one visible chapter to match the filter, and this page to be
        // active or the only page.
        if (slots.any { chapterFilter.matches(it.content.chapter) } &&
            (viewModel.activePageIndex() == pageIndex || viewModel.pageLayout().pages.size == 1)
        ) {
            ChapterFilterBanner(
                viewModel,
                navigation,
                Modifier.align(Alignment.TopCenter).padding(start = 8.dp, top = 8.dp, end = 8.dp),
            )
        }
    }

    FadeVisibility(
        viewModel.activePageIndex().coerceIn(0, viewModel.pageLayout().pages.lastIndex) == pageIndex &&
            viewModel.isEditing() &&
            viewModel.draggedVerse.value == null &&
            !viewModel.isSearchOpen() &&
            viewModel.pendingInsert() == null &&
            viewModel.contentType() == ContentType.BIBLE &&
            (verseCollection == null || viewModel.selectedNoteId() == null),
        Modifier.align(Alignment.BottomEnd).padding(if (!viewModel.isCompact()) 16.dp else 12.dp),
    ) {
        PageActions(viewModel, pageState, verseCollection)
    }
}
