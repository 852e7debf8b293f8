/*
 * Dispatches one call to one of eleven behaviours chosen by kind. Kinds 0, 8 and 9 fill list
 * scopes with rows. Kinds 1 and 2 search for and select a person. Kinds 3 and 5 turn touch
 * positions into a timeline scroll or a nearest-corner index. Kind 4 builds an OpenNodeTask, kind
 * 6 exports a file, kind 7 draws the canvas, and any other kind forwards an HTTP response. The
 * fields items, host and value hold whatever the chosen branch casts them to, so a constructor
 * call must supply the types its kind expects or invoke fails with a cast error.
 */
package app.ui2

import app.bible.GenealogyIndex
import app.bible.PersonSort
import app.bible.ReferenceSummary
import app.bible.Topic
import app.bible.model.ColourLabel
import app.core.DrawTool
import app.core.PageSide
import app.ui2.ListIndexLookup
import focus.ListActionLambda
import com.anthropic.core.RequestOptions
import com.anthropic.core.http.HttpRequest
import com.anthropic.core.http.HttpResponse
import com.anthropic.internal.core.http.AuthorizingHttpClient

import java.util.Locale

/**
 * Implements Function1, so an instance can be passed wherever a one-argument lambda is expected,
 * with arg cast per kind inside invoke.
 */
class ActionHandler : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke: values 0 to 9 have their own branches and any other value
     * reaches the HTTP response branch.
     */
    val kind: Int
    val value: Any?
    val items: Any?
    val host: Any?

    constructor(kind: Int, host: BibleViewModel, items: Any?, value: Any?) {
        this.kind = kind
        this.host = host
        this.items = items
        this.value = value
    }

    /**
     * Always sets kind 8, the chapter list branch, which reads the chapters from value and the
     * open callback from items.
     */
    constructor(value: M.c0_2<Any?>, host: BibleViewModel, items: Function0<Any?>) {
        this.kind = 8
        this.value = value
        this.host = host
        this.items = items
    }

    constructor(items: Any?, host: Any?, value: Any?, kind: Int) {
        this.kind = kind
        this.items = items
        this.host = host
        this.value = value
    }

    /**
     * Unlike the other constructors, this one stores the host argument in the value field and the
     * value argument in the host field, so callers pass them in that swapped order.
     */
    constructor(items: Any?, host: Any?, value: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.items = items
        this.value = host
        this.host = value
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg as s.h_2
                val topic = items as Topic
                val names = topic.names
                // The heading row is added only for topics with more than one name; a topic with
                // one or no names starts directly with the name rows.
                if (names.size > 1) {
                    val header = OriginalWordHeader(topic, 1)
                    s.h_2.X(scope, "namesHeading", U.a_2(-515311578, header, true), 2)
                }
                // Each of the four sections follows one pattern: a ColourLabel key source, a
                // ListIndexLookup and a ListActionLambda built over the section's list, and a row
                // builder, all passed to scope.Y with the list size, so sections are added in the
                // order names, items, passages, links.
                val nameKey = ColourLabel(4)
                val nameCount = names.size
                val nameKeys = ListIndexLookup(nameKey, 10, names)
                val nameTypes = ListActionLambda(3, names)
                val controller = host as BibleViewModel
                val nameRow = PersonRow(names, controller, 0)
                scope.Y(nameCount, nameKeys, nameTypes, U.a_2(-632812321, nameRow, true))
                val topicItems = topic.items
                val itemKey = ColourLabel(5)
                val itemCount = topicItems.size
                val itemKeys = ListIndexLookup(itemKey, 11, topicItems)
                val itemTypes = ListActionLambda(4, topicItems)
                val itemRow = PersonRow(topicItems, controller, 1)
                scope.Y(itemCount, itemKeys, itemTypes, U.a_2(-632812321, itemRow, true))
                val passages = topic.passages
                val passageKey = ColourLabel(6)
                val passageCount = passages.size
                val passageKeys = ListIndexLookup(passageKey, 8, passages)
                val passageTypes = ListActionLambda(1, passages)
                // Passage and link rows receive the same state object from value and differ only
                // by PassageRow mode 0 or 1.
                val state = value as M.c0_2<Any?>
                val passageRow = PassageRow(0, controller, state, passages)
                scope.Y(passageCount, passageKeys, passageTypes, U.a_2(-632812321, passageRow, true))
                val links = topic.links
                val linkKey = ColourLabel(7)
                val linkCount = links.size
                val linkKeys = ListIndexLookup(linkKey, 9, links)
                val linkTypes = ListActionLambda(2, links)
                val linkRow = PassageRow(1, controller, state, links)
                scope.Y(linkCount, linkKeys, linkTypes, U.a_2(-632812321, linkRow, true))
                return Unit
            }

            1 -> {
                // The raw text is stored in value's holder before trimming, so value keeps the
                // untrimmed input while the search uses the normalised query.
                val it = arg as String
                (value as M.c0_2<Any?>).value = it
                val index = items as GenealogyIndex
                // Example: "  Jo " becomes "jo"; Locale.ROOT keeps lowercasing independent of the
                // device locale, matching the lowercase calls on names and titles below.
                val query = it.trim().lowercase(Locale.ROOT)
                val q: List<Any?>
                // A query that is empty after trimming, including all-space input, yields an empty
                // list without scanning the index.
                if (query.length == 0) {
                    q = emptyList()
                } else {
                    // Prefix matches on name or title, then name-substring matches after them,
                    // de-duplicated by person and capped at 12.
                    val first = ArrayList<Any?>()
                    val names = index.passages
                    for (p in names) {
                        val summary = p as ReferenceSummary
                        val locale = Locale.ROOT
                        if (summary.name.lowercase(locale).startsWith(query, false) ||
                            summary.title.lowercase(locale).startsWith(query, false)
                        ) {
                            first.add(p)
                        }
                    }
                    val matches = first.sortedWith(PersonSort(12))
                    val second = ArrayList<Any?>()
                    for (p in names) {
                        if ((p as ReferenceSummary).name.lowercase(Locale.ROOT).contains(query, false)) {
                            second.add(p)
                        }
                    }
                    // Prefix matches come first. A name that starts with the query also
                    // contains it, so it appears in both lists.
                    val combined = matches + second.sortedWith(PersonSort(13))
                    // Only the first entry per personId is kept, so a person found twice stays at
                    // their prefix position. Title-only prefix matches stay ahead of all
                    // substring matches.
                    val seen = HashSet<Any?>()
                    val unique = ArrayList<Any?>()
                    for (p in combined) {
                        if (seen.add((p as ReferenceSummary).personId)) {
                            unique.add(p)
                        }
                    }
                    // Example: with 20 distinct people matching, the first 12 after de-duplication
                    // are published; with 3, all 3 are.
                    q = unique.take(12)
                }
                (host as M.c0_2<Any?>).value = q
                return Unit
            }

            2 -> {
                val person = arg as ReferenceSummary
                // Passes the timeline state from items, the two holders from value and host, and
                // the chosen ReferenceSummary from arg to selectPerson.
                selectPerson(
                    items as TimelineState,
                    value as M.c0_2<Any?>,
                    host as M.c0_2<Any?>,
                    person
                )
                return Unit
            }

            3 -> {
                val x = e0.c_2.e((arg as e0.c_2).a)
                // The width is the upper 32 bits of value's packed D, read as an Int, and host
                // maps that width to the scale factor.
                val width: Float = ((value as p0.F).D shr 32).toInt().toFloat()
                val scale = ((host as Function1<Any?, Any?>).invoke(width) as Number).toFloat()
                // Converts the touch x into content units. For example, x = 100 with scale 0.5
                // gives 200 − 4199 = −3999.
                val contentX = x / scale + -4199
                val timelineState = items as TimelineState
                // The scroll target is contentX minus half the viewport width divided by
                // pixelsPerYear; clampScroll then runs on the position just set.
                timelineState.scrollTo(contentX - timelineState.viewportWidth() / 2 / timelineState.pixelsPerYear())
                timelineState.clampScroll()
                return Unit
            }

            4 -> {
                val item = arg as TreeNode
                val person = value as M.c0_2<Any?>
                val controller = host as BibleViewModel
                val content = OpenNodeTask(item, controller, person, null)
                // The task holding the tapped node, the controller and the person holder is handed
                // to M5.y_2.s together with items.
                M5.y_2.s(items as R5.c_2, null, null, content, 3)
                return Unit
            }

            5 -> {
                val contentOffset = arg as e0.c_2
                val rect = (value as M.c0_2<Any?>).value as e0.d_2
                // The corners are built from rect in this fixed order, so the index written to
                // items is 0 to 3 in the same order.
                val corners = listOf(
                    e0.c_2(rect.i()),
                    e0.c_2(B5.a_2.c(rect.c, rect.b)),
                    e0.c_2(rect.c()),
                    e0.c_2(B5.a_2.c(rect.a, rect.d)),
                )
                // The list always holds four entries, so minBy never sees an empty range; when two
                // corners are equally near, minBy keeps the lower index.
                val scaled = ArrayList<e0.c_2>(corners.size)
                for (corner in corners) {
                    // The first component of each corner is multiplied by the Int in the upper 32
                    // bits of host's D, and the value from e0.c_2.f by the lower 32 bits. For D
                    // holding 200 and 100, (0.5, 0.25) becomes (100, 25).
                    val packed = corner.a
                    val cornerX = e0.c_2.e(packed)
                    val size = host as p0.F
                    scaled.add(
                        e0.c_2(
                            B5.a_2.c(
                                cornerX * (size.D shr 32).toInt(),
                                e0.c_2.f(packed) * (size.D and 0xffffffffL).toInt()
                            )
                        )
                    )
                }
                // Index of the corner nearest to the touch point.
                val nearest = scaled.indices.minBy { e0.c_2.d(e0.c_2.h(scaled[it].a, contentOffset.a)) }
                (items as kotlin.jvm.internal.Ref.IntRef).element = nearest
                // The result leaves this branch only through the IntRef in items; invoke itself
                // returns Unit.
                return Unit
            }

            6 -> {
                val isPdf = arg as Boolean
                val controller = host as BibleViewModel
                // The name is built by M.i0_2.i from exportFileName and the extension for the
                // chosen format.
                val file = M.i0_2.i(
                    controller.exportFileName(),
                    if (isPdf) ".pdf" else ".png"
                )
                // items is used for PDF and value for PNG, and each receives only the file name.
                val launcher = (if (isPdf) items else value) as Function1<String, Any?>
                val out = runCatching { launcher.invoke(file) }
                // runCatching catches anything the launcher throws, so that failure becomes a user
                // message instead of propagating. A launcher that returns normally produces no
                // message, whatever it returns.
                if (out.exceptionOrNull() != null) {
                    controller.showMessage(r6.l_2.S("No file app is available."))
                }
                return Unit
            }

            7 -> {
                val scope = arg as h0.d_2
                val canvas = items as CanvasState
                val controller = host as BibleViewModel
                val settings = value as DrawSettings
                // The page is first drawn once unshifted, and the loop then draws it again over
                // that pass for each side whose offset is non-zero.
                drawPage(scope, controller, canvas, settings)
                val pointer = canvas.pointerPosition.value as e0.c_2?
                val view = canvas.view
                // Redraw each shifted page clipped to its own column.
                for (side in listOf(PageSide.LEFT, PageSide.RIGHT)) {
                    val offset = canvas.pageOffset(side)
                    val layout = canvas.layout()
                    // A side is skipped when there is no layout or its offset is exactly zero, so
                    // with no offsets only the single pass above is drawn.
                    if (layout == null || offset == 0.0F) continue

                    // The left page spans 0 to leftEnd and the right page spans rightStart to
                    // rightEnd, in layout units before view scaling.
                    val range = if (side == PageSide.LEFT) {
                        Pair(0.0F, layout.leftEnd)
                    } else {
                        Pair(layout.rightStart, layout.rightEnd)
                    }
                    val start = range.first
                    val end = range.second
                    val scale = view.scale.h()
                    val offsetX = view.offsetX
                    // Example: offsetX 10, start 0, end 100, offset 20 and scale 2 give left 10 +
                    // 20 × 2 = 50 and right 10 + 120 × 2 = 250.
                    val left = offsetX.h() + (start + offset) * scale
                    val right = offsetX.h() + (end + offset) * scale
                    val height = e0.f_2.b(scope.c())
                    val drawContext = scope.F()
                    // previousSize is read before the clip so the outer finally can pass it back
                    // to M.i0_2.A even when drawing throws.
                    val previousSize = drawContext.n()
                    drawContext.i().k()
                    try {
                        (drawContext.i_3 as F4.i_2).j(left, 0.0F, right, height, 1)
                        // The shift is the page offset times scale, and the inner finally undoes
                        // it before the outer finally runs, so cleanup unwinds in reverse order of
                        // setup.
                        val shift = offset * scale
                        (scope.F().i_3 as F4.i_2).y(shift, 0.0F)
                        try {
                            drawPage(scope, controller, canvas, settings)
                        } finally {
                            (scope.F().i_3 as F4.i_2).y(-shift, -0.0F)
                        }
                    } finally {
                        M.i0_2.A(drawContext, previousSize)
                    }
                }

                // Preview of the active tool under the pointer.
                if (pointer != null && !controller.hidesPointer()) {
                    val scale = view.scale.h()
                    // Eraser mode overrides the tool the controller reports, so the eraser preview
                    // is used whenever eraserMode holds true.
                    val tool = if (canvas.eraserMode.value as Boolean) DrawTool.ERASER else controller.selectedTool()
                    val position = pointer.a
                    when (tool.ordinal) {
                        0 -> {
                            // The radius comes from P4.a_2.o with half the scaled pen width and
                            // 2.5. The first call uses the pen colour at alpha 0.55, and the
                            // second uses radius + 1.5 at alpha 0.8, both at the pointer position.
                            val radius = P4.a_2.o(controller.toolWidth(false) * scale / 2.0F, 2.5F)
                            h0.d_2.T(
                                scope,
                                f0.t_2.b(0.55F, f0.L_2.c(withAlpha(controller.penColor(), controller.penAlpha.h()))),
                                radius,
                                position,
                                null,
                                120
                            )
                            h0.d_2.T(
                                scope,
                                f0.t_2.b(0.8F, f0.t_2.d),
                                radius + 1.5F,
                                position,
                                h0.h_2(1.5F, 0.0F, 0, 0, null, 30),
                                104
                            )
                        }

                        1 -> {
                            // The scaled width sets both the offset and the size. Example: width
                            // 20 subtracts 3 from the e component and 10 from the f component, and
                            // passes 6 and 20 to k5.F.f.
                            val width = controller.toolWidth(true) * scale
                            h0.d_2.N(
                                scope,
                                f0.t_2.b(0.35F, f0.L_2.c(controller.highlighterColor.h())),
                                B5.a_2.c(e0.c_2.e(position) - 0.15F * width, e0.c_2.f(position) - width / 2.0F),
                                k5.F.f(0.3F * width, width),
                                null,
                                120
                            )
                        }

                        2 -> {
                            // The screen radius equals max(8 × scale, 20). Scale 2 gives 20, scale
                            // 0.5 gives 20 and scale 4 gives 32, so it never falls below 20 and
                            // grows only above scale 2.5.
                            val radius = Math.max(8.0F, 20.0F / scale) * scale
                            val outline = f0.t_2.c
                            h0.d_2.T(scope, f0.t_2.b(0.18F, outline), radius, position, null, 120)
                            h0.d_2.T(scope, outline, radius, position, h0.h_2(1.5F, 0.0F, 0, 0, null, 30), 104)
                        }

                        else -> {
                            // Any other tool ordinal gets a fixed radius of 3.0 at alpha 0.6, not
                            // affected by scale.
                            h0.d_2.T(scope, f0.t_2.b(0.6F, f0.t_2.c), 3.0F, position, null, 120)
                        }
                    }
                }
                return Unit
            }

            8 -> {
                val scope = arg as s.h_2
                // The chapter list is read from value's holder on each call, so every invocation
                // uses the list current at that moment, and each row gets onOpen from items
                // through ReadChaptersList.
                val chapters = (value as M.c0_2<Any?>).value as List<Any?>
                val keyFactory = Verse(15)
                val count = chapters.size
                val keys = ListIndexLookup(keyFactory, 29, chapters)
                val types = ContentTypeLambda(18, chapters)
                val controller = host as BibleViewModel
                val onOpen = items as Function0<Any?>
                val row = ReadChaptersList(chapters, controller, onOpen, 0)
                scope.Y(count, keys, types, U.a_2(-632812321, row, true))
                return Unit
            }

            9 -> {
                val lazy = arg as s.h_2
                s.h_2.X(lazy, null, Button2.header, 3)

                val controller = host as BibleViewModel
                val content = BibleScreenContent(controller, 8)
                s.h_2.X(lazy, null, U.a_2(-1535075283, content, true), 3)

                val mine = items as List<Any?>
                // The empty hint is added only when the first list is empty; its scope.Y call
                // below still runs, with a count of zero.
                if (mine.isEmpty()) {
                    s.h_2.X(lazy, null, Button2.emptyHint, 3)
                }

                val mineKey = EntryKey(1)
                val mineCount = mine.size
                val presence = IndexKeyLookup(mineKey, 4, mine)
                val mineTypes = ContentTypeLambda(22, mine)
                val mineRow = ListItemContent2(mine, controller, 2)
                lazy.Y(mineCount, presence, mineTypes, U.a_2(-632812321, mineRow, true))

                s.h_2.X(lazy, null, Button2.sectionHeader, 3)

                val otherKey = EntryKey(2)
                // value holds the second list, whose rows use ListItemContent2 mode 3, while the
                // first list's rows use mode 2.
                val items1 = value as List<Any?>
                val otherCount = items1.size
                val otherKeys = IndexKeyLookup(otherKey, 5, items1)
                val otherTypes = ContentTypeLambda(23, items1)
                val otherRow = ListItemContent2(items1, controller, 3)
                lazy.Y(otherCount, otherKeys, otherTypes, U.a_2(-632812321, otherRow, true))
                return Unit
            }

            else -> {
                // Any kind outside 0 to 9 lands here, and this is the only branch whose result is
                // not Unit: it returns what AuthorizingHttpClient.n gives for the client in items,
                // the request in host and the options in value.
                val response = arg as HttpResponse
                return AuthorizingHttpClient.n(
                    items as AuthorizingHttpClient,
                    host as HttpRequest,
                    value as RequestOptions,
                    response
                )
            }
        }
    }
}
