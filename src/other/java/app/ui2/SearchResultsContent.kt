/*
 * Bundles several list builders and click handlers into one function value. Kinds 0, 2, 4, 5 and
 * every other unlisted kind take a LazyListScope and add items to it. Kind 1 handles a tap on an
 * OriginalWord, and kind 3 handles a chosen layer id by passing a PDF file name to a callback. The
 * four stored values are untyped and are cast back in invoke according to kind, so each
 * constructor's argument order must match what its branch expects, or the casts fail when the
 * function runs.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.bible.SmartSummary
import app.bible.VerseWord
import app.common.getLocalizedString
import app.layers.ContentLayer
import app.layers.IdSelector
import app.listkeys.ListKeyLambda
import app.listkeys.ListTypeLambda
import app.listtypes.ContentTypeLambda
import kotlin.jvm.functions.Function1

// One class for several list builders and click handlers; kind selects which one runs.
class SearchResultsContent private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : Function1<Any?, kotlin.Unit> {

    /**
     * Builds kind 3. The view model goes into second, and the states go into first and third.
     */
    constructor(
        viewModel: BibleViewModel,
        first: MutableState<*>,
        third: MutableState<*>,
        fourth: (String) -> kotlin.Unit
    ) : this(3, first, viewModel, third, fourth)

    /**
     * Builds kind 2, with the grouped data in first and the query in third.
     */
    constructor(
        query: String,
        data: GroupedItems,
        myListOpen: MutableState<*>,
        favs: List<*>
    ) : this(2, data, myListOpen, query, favs)

    /**
     * Builds kind 6, which is handled by the else branch.
     */
    constructor(
        items: List<*>,
        smartSummary: SmartSummary,
        viewModel: BibleViewModel,
        myListOpen: MutableState<*>
    ) : this(6, items, viewModel, smartSummary, myListOpen)

    /**
     * In this form the caller picks kind and must pass values in the order that branch casts them.
     */
    constructor(
        list: List<*>?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int
    ) : this(kind, list, second, third, fourth)

    /**
     * arg must be a LazyListScope, except for kind 1, which takes an OriginalWord, and kind 3,
     * which takes a Long layer id.
     */
    override fun invoke(arg: Any?): kotlin.Unit {
        when (kind) {
            // Adds one row per element of first, each drawn by BookmarkItemContent with the view
            // model, the title in third and the delete callback in fourth.
            0 -> {
                val lazyListScope = arg as LazyListScope
                val keySelector = IdSelector(22)
                val items = first as List<*>
                val viewModel = second as BibleViewModel
                val bookTitle = third as String
                val onDelete = fourth as ((Int) -> kotlin.Unit)
                lazyListScope.items(
                    items.size,
                    ListKeyLambda(keySelector, 14, items),
                    ListTypeLambda(items, 5),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        BookmarkItemContent(items, viewModel, bookTitle, onDelete)
                    )
                )
            }
            // If the word has a strong number that an entry in first shares, the transliteration
            // goes to second and the first matching index goes to third; for example, a match at
            // the third entry sets 2. With no number, no list or no match, clickedIndex stays -1
            // and the word is stored in fourth instead.
            1 -> {
                val word = arg as OriginalWord
                val strongNumber0 = word.strong.strongNumber()
                var clickedIndex = -1
                if (strongNumber0 != null) {
                    val list = first as List<VerseWord>?
                    if (list != null) {
                        clickedIndex = list.indexOfFirst { it.strong.strongNumber() == strongNumber0 }
                    }
                }
                if (clickedIndex >= 0) {
                    (second as MutableState<String?>).value = word.transliteration
                    (third as MutableIntState).intValue = clickedIndex
                } else
                    (fourth as MutableState<OriginalWord?>).value = word
            }
            2 -> {
                val lazyListScope = arg as LazyListScope
                val data = first as GroupedItems
                val myListOpen = second as MutableState<*>
                val query = third as String
                val favs = fourth as List<*>
                // Blank pieces are dropped, so "a  b" gives the words a and b. A query of only
                // spaces gives no words; all() is then true for every item, so every item lands in
                // exact.
                val words = query.split(' ').filter { it.isNotBlank() }
                if (query.length == 0) {
                    lazyListScope.item(
                        content = composableLambdaInstance(
                            -505614929,
                            true,
                            RecipeSectionsBlock(5, data, myListOpen, false)
                        )
                    )
                    lazyListScope.item(content = SearchListSingletons.emptyQueryFooter)
                } else {
                    // exact holds items whose title contains every word, ignoring case.
                    val exact =
                        data.items.filter { item -> words.all { item.title.contains(it, true) } }
                    // Items already in exact are skipped. The remaining items are tested on the
                    // title and searchableLines joined by newlines, so one word may match the
                    // title and another a line.
                    val contains = data.items.filter {
                        !exact.contains(it) && words.all { word: String ->
                            (it.title + "\n" + searchableLines(
                                it,
                                favs
                            ).joinToString("\n")).contains(word, true)
                        }
                    }
                    // The contains matches come first and the title matches last.
                    val items = contains + exact
                    // With no matches, a notice is added, and items still runs below with a count
                    // of zero.
                    if (items.isEmpty()) {
                        lazyListScope.item(
                            content = composableLambdaInstance(-629034088, true, EmptySearchResult(query, 1))
                        )
                    }
                    lazyListScope.items(
                        items.size,
                        ListKeyLambda(KeySelector(9), 20, items),
                        ContentTypeLambda(6, items),
                        composableLambdaInstance(-632812321, true, ResultRowItem(items, myListOpen, 1))
                    )
                }
            }
            // Clears first and stores the layer id in third before saving. A layer id not found in
            // viewModel.layers falls back to the localized word "layer", giving for example "Title
            // - layer.pdf".
            3 -> {
                val onSaved = fourth as ((String) -> kotlin.Unit)
                val layerId = arg as Long
                (first as MutableState<Any?>).value = null
                (third as MutableState<Long?>).value = layerId
                val viewModel =
                    second as BibleViewModel
                val layer = viewModel.layers.firstOrNull { it.id == layerId }
                val layerName = layer?.name ?: getLocalizedString("layer")
                // An exception from onSaved is caught and shown as a message; the state changes
                // above stay in place.
                val saveResult = runCatching {
                    onSaved(getLocalizedString("{0} - {1}.pdf", viewModel.documentTitle(), layerName))
                }
                if (saveResult.exceptionOrNull() != null) {
                    viewModel.showMessage(getLocalizedString("No file app is available."))
                }
            }
            // The header and smart rows appear only when first is non-empty. The divider and the
            // plain list held in fourth are always added.
            4 -> {
                val lazyListScope = arg as LazyListScope
                val smartTranslations = first as ArrayList<*>
                val viewModel = second as BibleViewModel
                if (smartTranslations.isNotEmpty()) {
                    lazyListScope.item(
                        content = composableLambdaInstance(
                            656654236,
                            true,
                            SearchHeader(viewModel, third as SearchHeaderState, 1)
                        )
                    )
                    lazyListScope.items(
                        smartTranslations.size,
                        ListKeyLambda(KeySelector(20), 27, smartTranslations),
                        ContentTypeLambda(9, smartTranslations),
                        composableLambdaInstance(
                            -632812321,
                            true,
                            SearchResultRow(smartTranslations, viewModel, 2)
                        )
                    )
                }
                lazyListScope.item(content = TranslationListSingletons.divider)
                val plainTranslations = (fourth as MutableState<List<*>>).value
                lazyListScope.items(
                    plainTranslations.size,
                    ListKeyLambda(KeySelector(21), 28, plainTranslations),
                    ItemLambda(14, plainTranslations),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        TranslationResultRow(plainTranslations, viewModel, 1)
                    )
                )
            }
            // Adds one row per HighlightOptions entry, then optional chip sections built from the
            // entries in first.
            5 -> {
                val lazyListScope = arg as LazyListScope
                val pages = HighlightOptions.all.toList()
                val pageTitle = first as List<PageEntry>
                val onClose = third as (() -> kotlin.Unit)
                val colorScheme = fourth as ColorScheme
                val viewModel = second as BibleViewModel
                lazyListScope.items(
                    pages.size,
                    null,
                    ItemLambda(15, pages),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        PageItemContent(pages, pageTitle, viewModel, onClose, colorScheme, 2)
                    )
                )
                // Tags come from tagsByKey for each entry key, with missing keys giving none, and
                // are then deduplicated and sorted.
                val allTags =
                    pageTitle.flatMap { viewModel.tagsByKey[it.key] ?: emptySet() }
                        .distinct()
                        .sortedWith(ItemComparator(10))
                // tagsCount holds the distinct non-null page numbers; for example, 1, 1, 3 gives
                // [1, 3], which is enough to show the colours section.
                val tagsCount = pageTitle.mapNotNull { it.pageNumber }.distinct()
                // Only layers whose id is some entry's startId are kept, in viewModel.layers
                // order.
                val layerIds = pageTitle.mapNotNull { item -> item.startId }.toSet()
                val layerList =
                    viewModel.layers.filter { listElement: ContentLayer -> layerIds.contains(listElement.id) }
                // Fixed keys keep each optional section's identity stable as the other sections
                // appear or vanish.
                if (allTags.isNotEmpty())
                    lazyListScope.item(
                        key = "tags",
                        content = composableLambdaInstance(-208398770, true, TagChipsContent(allTags, viewModel, 1))
                    )
                if (tagsCount.size > 1)
                    lazyListScope.item(
                        key = "colours",
                        content = composableLambdaInstance(1571521157, true, TagChipsContent(tagsCount, viewModel, 3))
                    )
                if (layerList.size > 1)
                    lazyListScope.item(
                        key = "layers",
                        content = composableLambdaInstance(
                            1211061446,
                            true,
                            ContentSectionsLambda(layerList, viewModel, 2)
                        )
                    )
            }
            else -> {
                // Kind 6 and any unhandled kind add a header, one row per item and a footer; the
                // header and footer appear even when items is empty.
                val lazyListScope = arg as LazyListScope
                val myListOpen = fourth as MutableState<*>
                val smartSummary = third as SmartSummary
                val viewModel = second as BibleViewModel
                val items = first as List<*>
                lazyListScope.item(
                    content = composableLambdaInstance(
                        -379023961,
                        true,
                        SearchResultsHeader(7, viewModel, smartSummary, items, myListOpen)
                    )
                )
                lazyListScope.items(
                    items.size,
                    ItemLambda(KeySelector(29), items),
                    ItemLambda(17, items),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ItemContentRenderer(2, viewModel, myListOpen, items)
                    )
                )
                lazyListScope.item(content = ResultListSingletons.footer)
            }
        }
    }
}
