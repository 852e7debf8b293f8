/*
 * Keeps a small cache of laid-out reader pages around the current selection. prefetchPages first
 * builds a settings string and wipes the cache when it changes. It then either installs a title
 * placeholder for the chapter returned by chapterInfo and stops, or loads the current page and its
 * neighbours one and two steps away through fetchChapterData and trims the cache to seven pages.
 * fetchChapterData calls the supplied loader only for missing or stale entries and always hands
 * the page to store.preparePage. Both functions mutate the shared pages and measured maps of
 * PageCache.
 */
package app.ui2

import app.bible.model.ChapterData
import app.bible.model.ReaderSettings
import app.bible.model.Verse

suspend fun prefetchPages(
    selection: VerseRef,
    store: BibleViewModel,
    cache: PageCache,
    textMeasurer: androidx.compose.ui.text.TextMeasurer,
    loader: suspend (String, Int, Int, Map<*, *>) -> PageLayout,
) {
    val page = selection.pageState
    val chapter = selection.chapterState
    val bookId = selection.bookId()
    val textSize = store.textSize()
    val theme = store.theme()
    val font = store.font()
    val settings = store.settingsFor(selection)
    val isDarkTheme = store.isDarkTheme()
    val isLeftHanded = settings.cacheKey()
    val textAlignment = store.textAlignment()
    val isDaltonismEnabled = store.daltonism()
    val isStudyMode = store.isStudyMode()
    val isStudyAidSelectionMode = store.isStudyAidSelectionMode()
    val isHelpMode = store.helpModeState.intValue
    val isTopBannerVisible = store.topBanner(selection)
    val isBottomGestureActive = environmentKey()
    // Every layout-affecting value is joined with "|", so a change in any one of them counts as a
    // settings change.
    val cacheContext =
        "$theme|$isDarkTheme|$textSize|$isLeftHanded|$textAlignment|$isDaltonismEnabled|$isStudyMode|$isStudyAidSelectionMode|$isHelpMode|$isTopBannerVisible|$isBottomGestureActive"
    // Зміна налаштувань відображення робить усі зверстані сторінки недійсними
    if (cache.settingsKey != cacheContext) {
        // A null key means the cache was never filled, so restorePosition runs only on a real
        // settings change, not on first use.
        if (cache.settingsKey != null) {
            val snapshot = selection.positionState.intValue
            selection.restorePosition(snapshot)
        }
        cache.settingsKey = cacheContext
        cache.pages.clear()
        // Because pages was just cleared, the retained set is empty and every measured entry is
        // removed as well.
        cache.measured.keys.retainAll(cache.pages.values.toSet())
    }
    // The current page comes first, then the pages at offsets 1 and -1; filterNotNull drops
    // offsets that adjacentPage cannot resolve.
    val pagesToPrefetchNext = arrayOf(
        Pair(chapter.intValue, page.intValue),
        store.adjacentPage(chapter.intValue, page.intValue, 1),
        store.adjacentPage(chapter.intValue, page.intValue, -1),
    ).filterNotNull()
    val nextChapterInfo = store.chapterInfo(chapter.intValue)
    if (nextChapterInfo != null) {
        val nextChapterPlaceholderKey = PageCache.keyOf(bookId, nextChapterInfo.number(), 1)
        val existingNextChapterPlaceholder = cache.pages[nextChapterPlaceholderKey]
        // This is null when there is no placeholder yet or its layout chain has no text.
        val nextChapterPlaceholderVerse = existingNextChapterPlaceholder?.layout?.layoutInput?.text?.text

        // The placeholder is rebuilt only when it is missing or shows a different title, so
        // repeated calls do not lay it out again.
        if (nextChapterPlaceholderVerse != nextChapterInfo.title) {
            val nextChapterNamePrefix = textStyleFor(font)
            // A single empty verse 1 means the page shows only the chapter title.
            val placeholderData = ChapterData(
                bookId,
                nextChapterInfo.number(),
                1,
                listOf(Verse(1, "")),
                emptyList(),
            )
            val chapterTitle = nextChapterInfo.title
            cache.pages[nextChapterPlaceholderKey] = layoutChapterPage(
                textMeasurer,
                nextChapterNamePrefix,
                chapterTitle,
                placeholderData,
                label = chapterTitle,
            )
        }
        // The callback drops the placeholder from pages once preparePage invokes it.
        store.preparePage(bookId, nextChapterInfo.number(), 1, store.settingsFor(null)) {
            cache.pages.remove(nextChapterPlaceholderKey)
        }
        // Returning here skips neighbour loading and the trim below for this call.
        return
    }
    for (pair in pagesToPrefetchNext) {
        val (chapterNumber, pageNumber) = pair
        fetchChapterData(
            cache = cache,
            bookId = bookId,
            store = store,
            loader = loader,
            settings = settings,
            textMeasurer = textMeasurer,
            chapter = chapterNumber,
            page = pageNumber,
        )
    }
    val prevChapterPage = store.adjacentPage(chapter.intValue, page.intValue, 1)
    // A page two steps away is requested only when hasPage reports its one-step neighbour; e.g.
    // with current (3,5) and (3,6) cached, the target is adjacentPage(3,6,1).
    val prevChapter = if (prevChapterPage != null && cache.hasPage(prevChapterPage)) {
        store.adjacentPage(prevChapterPage.first, prevChapterPage.second, 1)
    } else {
        null
    }
    val nextPage = store.adjacentPage(chapter.intValue, page.intValue, -1)
    val nextChapter = if (nextPage != null && cache.hasPage(nextPage)) {
        store.adjacentPage(nextPage.first, nextPage.second, -1)
    } else {
        null
    }

    val pagesToPrefetchPrev = arrayOf(prevChapter, nextChapter).filterNotNull()

    // Послідовно завантажуємо сторінки через одну від поточної
    for (pair in pagesToPrefetchPrev) {
        val (chapterNumber, pageNumber) = pair
        fetchChapterData(
            cache = cache,
            bookId = bookId,
            store = store,
            loader = loader,
            settings = settings,
            textMeasurer = textMeasurer,
            chapter = chapterNumber,
            page = pageNumber,
        )
    }

    // Очищення кешу
    if (cache.pages.size > 7) {
        // At most five pages are protected, the current one plus four neighbours, so at least size
        // − 5 candidates remain and exactly size − 7 are removed, leaving seven pages.
        val allPrefetched = pagesToPrefetchPrev + pagesToPrefetchNext
        // Keys are built with PageCache.keyOf exactly as fetchChapterData builds them, so they
        // match the stored entries.
        val requiredBaseKeys = allPrefetched.mapTo(HashSet()) {
            PageCache.keyOf(bookId, it.first, it.second)
        }

        // Видаляємо найстаріші ключі, що не є критично необхідними
        val pages = cache.pages
        // Count is fixed before removal, e.g. 10 pages gives take(3) of the unprotected keys in
        // pages.keys order.
        pages.keys
            .filterNot { it in requiredBaseKeys }
            .take(pages.size - 7)
            .forEach { oldKey ->
                pages.remove(oldKey)
            }

        // Залишаємо лише записи для сторінок, що лишилися в кеші
        cache.measured.keys.retainAll(pages.values.toSet())
    }
}

/**
 * Loads one page into the cache if needed, then always registers it with store.preparePage.
 */
private suspend fun fetchChapterData(
    cache: PageCache,
    bookId: String,
    store: BibleViewModel,
    loader: suspend (String, Int, Int, Map<*, *>) -> PageLayout,
    settings: ReaderSettings,
    textMeasurer: androidx.compose.ui.text.TextMeasurer,
    chapter: Int,
    page: Int,
) {
    val key = PageCache.keyOf(bookId, chapter, page)
    val chapterTitle = store.chapterTitle(chapter, bookId)

    // Порожній плейсхолдер завантажується наново, якщо книга цього вимагає
    val existing = cache.pages[key]
    // A cached entry counts as stale only when its status is 0 and needsReload(bookId) is true;
    // any other cached page is reused without calling loader.
    val isStalePlaceholder = existing != null && existing.status == 0 && BibleViewModel.needsReload(bookId)

    if (cache.pages[key] == null || isStalePlaceholder) {
        // The extras stored for this key are passed to loader, or an empty map when none exist.
        val extras = cache.extras[key] ?: emptyMap<Any?, Any?>()
        cache.pages[key] = loader(bookId, chapter, page, extras)
    }
    // This runs even for pages served from the cache, each time with a new ChapterContentFactory.
    store.preparePage(
        bookId,
        chapter,
        page,
        settings,
        ChapterContentFactory(textMeasurer, chapterTitle, bookId, chapter, page, store)
    )
}
