/*
 * Implements one single-argument callback whose body is chosen by a fixed integer kind given at
 * construction. The five untyped fields carry a different set of objects for each kind. invoke
 * casts each field back to the types that kind expects. Kinds 0, 2, 3, 4, 5 and 6 build lists
 * through the s.h_2 scope they receive. Kind 1 applies the first suggestion, kind 7 acts on a
 * ClickAction, and any other kind, including 8, paints pages through the h0.d_2 argument.
 */
package app.ui2

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import app.bible.Feast
import app.bible.HeadingData
import app.bible.PhraseLists
import app.bible.Suggestion
import app.bible.model.Anchor
import app.bible.model.EntryKeys
import app.io.PickedFile
import app.lists.IndexedKey
import app.rows.IndexedTypeLookup
import java.io.File
import java.io.IOException

/**
 * Shared callback for several screens; [kind] selects which body [invoke] runs
 * (lazy list contents, the image source picker or the page canvas).
 */
class PanelBuilder private constructor(
    val kind: Int,
    val state: Any?,
    val items: Any?,
    val owner: Any?,
    val callback: Any?,
    val holder: Any?,
) : y5.l_2<Any?, Any?> {

    /**
     * Fixes kind 8, which invoke sends to the else branch that paints pages; the field order here
     * must match the casts made there.
     */
    constructor(state: PageColors, items: ChapterList, callback: ChapterSelection, owner: BibleViewModel, holder: E0.L_2) : this(
        8,
        state, items, owner, callback, holder
    )

    /**
     * Fixes kind 3, the saved entries list; state, items and holder are the observable values
     * handed to each row, and callback is the row callback.
     */
    constructor(owner: BibleViewModel, state: M.c0_2<Any?>, items: M.c0_2<Any?>, callback: y5.l_2<Any?, Any?>, holder: M.c0_2<Any?>) : this(
        3,
        state,
        items,
        owner,
        callback,
        holder
    )

    /**
     * Fixes kind 5, the sectioned feast list; the map in state is only forwarded to the section
     * titles, while items holds the observable feast list.
     */
    constructor(owner: BibleViewModel, items: M.c0_2<Any?>, state: Map<*, *>, callback: M.c0_2<Any?>, holder: M.c0_2<Any?>) : this(
        5,
        state,
        items,
        owner,
        callback,
        holder
    )

    /**
     * Fixes kind 6, the day list; state must hold a List value because invoke reads the days from
     * it on each call.
     */
    constructor(state: M.c0_2<Any?>, owner: M.c0_2<Any?>, callback: R5.c_2, items: List<*>, holder: s.y_2) : this(
        6,
        state,
        items,
        owner,
        callback,
        holder
    )

    /**
     * General form for kinds without a typed constructor; the only difference from the next
     * constructor is the declared type of callback, and both store every argument unchanged.
     */
    constructor(state: Any?, owner: Any?, items: Any?, callback: M.c0_2<Any?>, holder: Any?, kind: Int) : this(
        kind,
        state,
        items,
        owner,
        callback,
        holder
    )

    /**
     * Accepts any kind, so a mismatch between kind and the field types only shows up as a
     * ClassCastException inside invoke.
     */
    constructor(state: Any?, items: Any?, owner: Any?, callback: Any?, holder: Any?, kind: Int) : this(
        kind,
        state,
        items,
        owner,
        callback,
        holder
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts p1 and the fields to what its kind needs, so calling a kind with the
        // wrong argument type fails at the first cast, not here.
        when (kind) {
            0 -> {
                val scope = p1 as s.h_2
                val vm = owner as BibleViewModel
                // The "here" heading and rows appear only when state is non-empty, and the
                // "allHeading" entry is tied to them; the all-items rows that follow are passed to
                // scope.Y in every case.
                if (!(state as Collection<*>).isEmpty()) {
                    val selection = callback as ChapterSelection
                    s.h_2.X(scope, "hereHeading", U.a_2(1934280339, ChapterList_highlightedStorage(vm, selection, 0), true), 2)
                    val hereItems = state as List<*>
                    scope.Y(
                        hereItems.size,
                        IndexedKey(EntryKeys(8), 6, hereItems),
                        HereItemType(hereItems, 0),
                        U.a_2(-632812321, HereItemContent(hereItems, vm, 0), true)
                    )
                    val heading = holder as HeadingData
                    s.h_2.X(scope, "allHeading", U.a_2(1470238524, AllHeadingContent(heading, 0), true), 2)
                }
                // With both lists empty, scope.Y still gets a count of zero for the all-items
                // rows.
                val allItems = items as List<*>
                scope.Y(
                    allItems.size,
                    IndexedKey(EntryKeys(9), 7, allItems),
                    IndexedContentType(1, allItems),
                    U.a_2(-632812321, AllItemContent(allItems, vm, 0), true)
                )
                return Unit
            }

            1 -> {
                // p1 is ignored; only the first suggestion is used, and an empty list leaves all
                // four observables unchanged.
                val suggestions = state as M.c0_2<Any?>
                val picked = (suggestions.value as List<*>).firstOrNull() as Suggestion?
                if (picked != null) {
                    // The selection reset runs before the query in holder and the suggestion list
                    // are cleared.
                    resetSelection(items as ViewportState, owner as M.c0_2<Any?>, callback as M.c0_2<Any?>, picked)
                    (holder as M.c0_2<Any?>).value = ""
                    suggestions.value = emptyList<Any?>()
                }
                return Unit
            }

            2 -> {
                val scope = p1 as s.h_2
                val chat = state as ChatState
                val messages = chat.messages
                // A placeholder entry is added ahead of the rows only when there are no messages;
                // the rows call below still runs, with a count of zero.
                if (messages.isEmpty()) {
                    s.h_2.X(scope, null, U.a_2(814555900, ChatPlaceholderContent(chat, 0), true), 3)
                }
                // No key builder is passed here, unlike the other list kinds.
                scope.Y(
                    messages.size,
                    null,
                    IndexedContentType(2, messages),
                    U.a_2(
                        -1091073711,
                        ListItemContent(messages, chat, owner as BibleViewModel, items as M.c0_2<Any?>, callback as M.c0_2<Any?>, holder as M.c0_2<Any?>),
                        true
                    )
                )
                // A second placeholder, built with variant 1 instead of 0, follows the messages
                // while chat reports a pending reply.
                if (chat.isPending()) {
                    s.h_2.X(scope, null, U.a_2(-1210601563, ChatPlaceholderContent(chat, 1), true), 3)
                }
                return Unit
            }

            3 -> {
                val scope = p1 as s.h_2
                val vm = owner as BibleViewModel
                // toList copies savedEntries, so the count and the item lambdas share one list
                // even if the view model changes afterwards.
                val entries = vm.savedEntries.toList()
                scope.Y(
                    entries.size,
                    IndexedKey(RowKeys(5), 16, entries),
                    IndexedContentType(6, entries),
                    U.a_2(
                        -632812321,
                        ListItemContent(entries, vm, state as M.c0_2<Any?>, items as M.c0_2<Any?>, callback as y5.l_2<Any?, Any?>, holder as M.c0_2<Any?>),
                        true
                    )
                )
                return Unit
            }

            4 -> {
                val scope = p1 as s.h_2
                // Passes a single content entry with no key, built from all five fields and
                // variant 2.
                val content = GuideContent(
                    state as StudyGuideLookup,
                    owner as GroupedItems,
                    items as List<*>,
                    callback as M.c0_2<Any?>,
                    holder as M.c0_2<Any?>,
                    2
                )
                s.h_2.X(scope, null, U.a_2(2002700719, content, true), 3)
                return Unit
            }

            5 -> {
                val scope = p1 as s.h_2
                val vm = owner as BibleViewModel
                val feasts = items as M.c0_2<Any?>
                // The fixed keys "head" and "end" frame the sections.
                s.h_2.X(scope, "head", U.a_2(101991468, SectionHeadContent(vm, feasts, 1), true), 2)

                // Sections appear in the order of PhraseLists.timeWords, and a feast whose section
                // matches none of them is never listed. Each section scans the whole feast list,
                // so the cost is sections times feasts.
                for (section in PhraseLists.timeWords as List<String>) {
                    val inSection = ArrayList<Any?>()
                    for (entry in feasts.value as List<*>) {
                        if ((entry as Feast).section == section) {
                            inSection.add(entry)
                        }
                    }
                    // Empty sections add neither a title nor rows; a title's key is built from "s"
                    // and the section name.
                    if (!inSection.isEmpty()) {
                        s.h_2.X(scope, M.i0_2.D("s", section), U.a_2(1902584522, SectionTitleContent(state, 8, section), true), 2)
                        scope.Y(
                            inSection.size,
                            IndexedKey(FeastKeys(feasts, 1), 21, inSection),
                            IndexedTypeLookup(7, inSection),
                            U.a_2(
                                -632812321,
                                FeastItemContent(0, vm, callback as M.c0_2<Any?>, feasts, holder as M.c0_2<Any?>, inSection),
                                true
                            )
                        )
                    }
                }

                s.h_2.X(scope, "end", U.a_2(-1484434219, SectionEndContent(vm, 2), true), 2)
                return Unit
            }

            6 -> {
                val scope = p1 as s.h_2
                // The days are read from state on each call, not kept in this object.
                val days = (state as M.c0_2<Any?>).value as List<*>
                scope.Y(
                    days.size,
                    IndexedKey(RowKeys(15), 23, days),
                    IndexedContentType(11, days),
                    U.a_2(
                        -632812321,
                        DayItemContent(days, owner as M.c0_2<Any?>, callback as R5.c_2, items as List<*>, holder as s.y_2, 1),
                        true
                    )
                )
                return Unit
            }

            7 -> {
                val onCapture = holder as y5.l_2<Any?, Any?>
                val source = p1 as ClickAction
                val ordinal = source.ordinal
                if (ordinal != 0) {
                    val vm = owner as BibleViewModel
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw B1.c_2()
                            }

                            val context = vm.store.context as Context
                            val clipboard = context.getSystemService("clipboard") as ClipboardManager
                            val primaryClip = clipboard.primaryClip
                            var picked: PickedFile? = null
                            if (primaryClip != null) {
                                // Only the first clip item is checked, and only for a URI, so a
                                // clip holding text alone leads to the message below.
                                val data = if (primaryClip.itemCount > 0) primaryClip else null
                                if (data != null) {
                                    val item = data.getItemAt(0)
                                    if (item != null) {
                                        val uri = item.uri
                                        // Accept the clip when its description or the resolved content type is an image
                                        if (uri != null && (primaryClip.description.hasMimeType("image/*")
                                                    || context.contentResolver.getType(uri)?.startsWith("image/") == true)
                                        ) {
                                            picked = PickedFile(uri.toString())
                                        }
                                    }
                                }
                            }

                            // An empty or non-image clipboard gives a message instead of a call to
                            // onImagePicked.
                            if (picked == null) {
                                vm.showMessage(r6.l_2.S("There's no picture on the clipboard. Copy an image first, then paste."))
                            } else {
                                vm.onImagePicked(picked)
                            }
                        } else {
                            (items as y5.l_2<Any?, Any?>).invoke(B5.a_2.M("image/*"))
                        }
                    } else {
                        val store = vm.store
                        val context = store.context as Context
                        // Every file already in cache/camera is deleted before the new one is
                        // named, so at most one capture target is left from the previous photo.
                        val cameraDir = File(context.cacheDir, "camera")
                        cameraDir.mkdirs()
                        val oldFiles = cameraDir.listFiles()
                        if (oldFiles != null) {
                            for (oldFile in oldFiles) {
                                oldFile.delete()
                            }
                        }

                        // The timestamp in the name keeps each capture URI distinct, for example
                        // photo-1700000000000.jpg.
                        val photo = File(cameraDir, "photo-" + System.currentTimeMillis() + ".jpg")
                        // The content URI is built by hand from the returned strategy: its field b
                        // supplies the named roots and its field a supplies the authority.
                        val strategy = FileProvider.c(context, context.packageName + ".files")

                        val canonicalPath: String
                        try {
                            // The canonical path is used so the root comparison below works on
                            // resolved paths.
                            canonicalPath = photo.canonicalPath
                        } catch (e: IOException) {
                            throw IllegalArgumentException("Failed to resolve canonical path for " + photo)
                        }

                        // Pick the longest configured root that contains the photo
                        var root: Map.Entry<*, *>? = null
                        // Keeps a candidate only when Y0.a_2.a accepts the canonical path with
                        // that root's path and the root is longer than the best so far.
                        for (candidate in strategy.b.entries) {
                            val path = (candidate.value as File).path
                            if (Y0.a_2.a(canonicalPath, path) && (root == null
                                        || path.length > (root.value as File).path.length)
                            ) {
                                root = candidate
                            }
                        }
                        // Finding no matching root is an error, not a fallback, so the camera
                        // launch never happens.
                        if (root == null) {
                            throw IllegalArgumentException(M.i0_2.D("Failed to find configured root that contains ", canonicalPath))
                        }

                        val rootPath = (root.value as File).path
                        // The separator after the root is skipped unless the root already ends in
                        // "/"; for example root "/x/cache" and photo "/x/cache/camera/photo-5.jpg"
                        // give "camera/photo-5.jpg".
                        val relativePath = if (rootPath.endsWith("/")) canonicalPath.substring(rootPath.length)
                        else canonicalPath.substring(rootPath.length + 1)
                        // The root's name becomes the first path segment, and slashes in the
                        // relative part stay unencoded, for example "cache/camera/photo-5.jpg".
                        val encodedPath = Uri.encode(root.key as String) + "/" + Uri.encode(relativePath, "/")
                        val photoUri = Uri.Builder()
                            .scheme("content")
                            .authority(strategy.a)
                            .encodedPath(encodedPath)
                            .build()
                            .toString()
                        val photoFile = PickedFile(photoUri)
                        (callback as M.c0_2<Any?>).value = photoUri
                        // Any exception thrown by onCapture is caught and reported as a missing
                        // camera app, not rethrown.
                        val result = runCatching { onCapture.invoke(photoFile) }
                        if (result.exceptionOrNull() != null) {
                            vm.showMessage(r6.l_2.S("No camera app is available."))
                        }
                    }
                } else {
                    (state as y5.a_2<Any?>).invoke()
                }

                return Unit
            }

            else -> {
                val selection = callback as ChapterSelection
                val scale = selection.pageScale
                val drawScope = p1 as h0.d_2
                val colors = state as PageColors
                // The background is painted before the visible-page check, so it appears even when
                // no pages exist.
                h0.d_2.N(drawScope, colors.background, 0L, 0L, null, 126)
                val chapterList = items as ChapterList
                val pages = chapterList.neighborPages()
                if (!pages.isEmpty()) {
                    val panel = chapterList.panel
                    // Visible area in page coordinates
                    val left = -panel.pageOffset.h() / panel.pageScale.h()
                    val top = -panel.zoom.h() / panel.pageScale.h()
                    val right = panel.nightAlpha.h() / panel.pageScale.h() + left
                    val bottom = panel.wordSpacing.h() / panel.pageScale.h() + top
                    val drawContext = drawScope.F()
                    // The value read here is handed back through M.i0_2.A in the outer finally, so
                    // it is restored even when a page draw throws.
                    val previousSize = drawContext.n()
                    drawContext.i().k()
                    try {
                        val transform = drawContext.i_3 as F4.i_2
                        // The selection's offset and scale go to transform once; each page below
                        // adds only its own vertical offset.
                        transform.y(selection.pageOffset.h(), selection.zoom.h())
                        transform.w(scale.h(), scale.h(), 0L)
                        val vm = owner as BibleViewModel
                        val layout = holder as E0.L_2

                        for (page in pages) {
                            // A page is skipped when it ends above top or starts below bottom, so
                            // only overlapping pages are drawn.
                            if (page.totalOffset() < top) {
                                continue
                            }
                            val offset = page.offset
                            if (offset > bottom) {
                                continue
                            }

                            (drawScope.F().i_3 as F4.i_2).y(0.0F, offset)
                            try {
                                // The visible rectangle is moved by -offset so drawPage gets it in
                                // the page's own coordinates.
                                val clip = e0.d_2(left + 0.0F, top + -offset, right + 0.0F, bottom + -offset)
                                CanvasGestures.drawPage(
                                    drawScope, vm, chapterList, page, colors,
                                    clip, layout, vm.drawFlag.value as Boolean
                                )
                            } finally {
                                (drawScope.F().i_3 as F4.i_2).y(-0.0F, -offset)
                            }
                        }

                        // A second pass draws the left and then the right margin region over the
                        // pages; an anchor whose regionOffset is zero draws nothing.
                        for (anchor in listOf(Anchor.LEFT, Anchor.RIGHT)) {
                            val shift = chapterList.regionOffset(anchor)
                            if (shift == 0.0F) {
                                continue
                            }

                            for (page in pages) {
                                if (page.totalOffset() < top) {
                                    continue
                                }
                                val offset = page.offset
                                if (offset > bottom) {
                                    continue
                                }

                                val metrics = page.anchor
                                val height = metrics.height
                                // The left region runs from 0 to leftMargin; the right region runs
                                // from rightMarginStart to rightMarginEnd.
                                val margins = if (anchor != Anchor.LEFT) {
                                    Pair(metrics.rightMarginStart, metrics.rightMarginEnd)
                                } else {
                                    Pair(0.0F, metrics.leftMargin)
                                }
                                val start = (margins.first as Number).toFloat()
                                val end = (margins.second as Number).toFloat()
                                (drawScope.F().i_3 as F4.i_2).y(shift, offset)
                                // The divider sits on the inner edge: the end of the left region
                                // or the start of the right one.
                                val lineX = if (anchor == Anchor.LEFT) end else start

                                try {
                                    // Shadow strip beside the margin edge
                                    h0.d_2.N(
                                        drawScope, f0.t_2.b(0.18F, f0.t_2.b),
                                        B5.a_2.c(if (anchor == Anchor.LEFT) end else start - 10.0F, 0.0F),
                                        k5.F.f(10.0F, height), null, 120
                                    )
                                    // The rectangle from start to end over the page height is
                                    // passed to j, and the page is then drawn again moved by
                                    // shift, with the visible rectangle offset by both shift and
                                    // offset.
                                    val clipHeight = metrics.height
                                    val clipContext = drawScope.F()
                                    val clipSize = clipContext.n()
                                    clipContext.i().k()
                                    try {
                                        (clipContext.i_3 as F4.i_2).j(start, 0.0F, end, clipHeight, 1)
                                        val dx = -shift
                                        val dy = -offset
                                        val clip = e0.d_2(left + dx, top + dy, right + dx, bottom + dy)
                                        CanvasGestures.drawPage(
                                            drawScope, vm, chapterList, page, colors,
                                            clip, layout, vm.drawFlag.value as Boolean
                                        )
                                    } finally {
                                        // This inner finally undoes the j step and restores the
                                        // saved value, so the next page is not limited to this
                                        // margin.
                                        clipContext.i().i()
                                        clipContext.B(clipSize)
                                    }
                                    // The divider is 1.5 wide and spans the page height, drawn
                                    // after the shifted page so it stays on top.
                                    h0.d_2.x0(
                                        drawScope, colors.divider, B5.a_2.c(lineX, 0.0F),
                                        B5.a_2.c(lineX, height), 1.5F, 0, null, 496
                                    )
                                } finally {
                                    (drawScope.F().i_3 as F4.i_2).y(-shift, -offset)
                                }
                            }
                        }
                    } finally {
                        // Runs after both passes, or after a failure in either, so later drawing
                        // uses the value saved before transform changed.
                        M.i0_2.A(drawContext, previousSize)
                    }
                }
                // Returns Unit even when the page list is empty and only the background was
                // painted.
                return Unit
            }
        }
    }
}
