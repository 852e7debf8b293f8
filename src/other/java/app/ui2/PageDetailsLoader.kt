/*
 * Builds the model for one page view. It reads layout and feature switches from the view model,
 * runs the layout task, then runs the annotation, sync, pack and title tasks only when their
 * switches allow. Each task is awaited before the next starts, and the chapter from the layout
 * result feeds the later tasks, so layout must come first. Skipped tasks leave empty collections,
 * and every result is passed to PageModels.create.
 */
package app.ui2

import app.bible.model.ChapterData
import app.bible.AidSwitches
import app.bible.LanguageCheck
import app.bible.ui.getLocalizedString
import app.ui.runOnIo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageDetailsLoader(private val viewModel: BibleViewModel, val pageState: ChapterSelection, val annotationScheme: androidx.compose.ui.text.TextMeasurer) {
    suspend fun load(
        pack: String,
        pageNumber: Int,
        pageMode: Int,
        pageStats: Map<*, *>,
    ): Any? {
        val settings = viewModel.pageSettings(pageState)
        val wide = viewModel.wideLayout()
        val dense = viewModel.denseLayout()
        val paired = viewModel.pairedLayout()
        val aids: AidSwitches = viewModel.aidSwitches()
        val syncEnabled = viewModel.syncEnabled()
        val packsEnabled = viewModel.packsEnabled()
        val titleKey: String? = viewModel.titleKey(pageState)
        // The layout result is a Triple of chapter, layout set and layout map.
        val layout = runOnIo(PageLayoutTask(dense, viewModel, pageNumber, pageMode, wide, pack, settings, paired)) as Triple<*, *, *>
        val chapter = layout.first as ChapterData
        val layoutSet = layout.second as Set<*>
        val layoutMap = layout.third as Map<*, *>
        // Annotations load only when at least one of the four aid switches is on.
        val annotations: Map<*, *> = if (aids.hard || aids.names || aids.customs || aids.symbols)
            runOnIo(AnnotationTask(viewModel, pack, pageNumber, pageMode, chapter, aids)) as Map<*, *>
        else
            emptyMap<Any?, Any?>()
        var syncedSet: Set<*> = emptySet<Any?>()
        // Synced verses load only when sync is enabled and the page number is below 40.
        if (syncEnabled && pageNumber < 40) {
            syncedSet = runOnIo(SyncTask(viewModel, pageNumber, pageMode)) as Set<*>
        }
        val packs: List<*> = if (packsEnabled) runOnIo(PackFetchTask(viewModel, pageNumber, pageMode, chapter)) as List<*> else emptyList<Any?>()
        // Titles run on the Default dispatcher and are skipped when the view model returns no
        // title key.
        val titles: Map<*, *> = if (titleKey == null) emptyMap<Any?, Any?>() else withContext(
            Dispatchers.Default,
            TitleFetchTask(viewModel, titleKey, pageNumber, pageMode, chapter)
        ) as Map<*, *>
        val color = PageStyles.resolve(settings.key)
        val title = viewModel.pageLabel(pageNumber, pack)
        val theme = viewModel.theme()
        val scale = settings.scale()
        val label = settings.label()
        // The label becomes the pen asset only when this page's settings differ from those
        // returned for a null selection.
        val penAsset = if (settings != viewModel.pageSettings(null)) label else null
        // A dictionary name is set only in page mode 1 and only when the page has a book
        // introduction.
        val dictName = if (pageMode != 1) null else (if (LanguageCheck.bookIntro(viewModel.context, pageNumber) != null) getLocalizedString("About this book") else null)
        val callbacks = ViewModelCallbacks(viewModel, 16)
        // 32 leaves the sixth argument at its default
        return PageModels.create(annotationScheme, color, title, chapter, theme, null, layoutSet, settings.dark, pageStats, layoutMap, titles, annotations, syncedSet, scale, packs, penAsset, dictName, callbacks, 32)
    }
}
