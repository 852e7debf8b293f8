/*
 * Renders one of two composable blocks, picked by kind. With kind 0 it builds a layer options
 * menu: three fixed items, a row of seven colour swatches, a row of four opacity chips, a custom
 * colour item and a last item that depends on how many layers vm has. With any other kind it
 * builds a column. The column holds a header box (the banner or a plain fill, then an overlay with
 * a title and an optional verse quote), an intro paragraph and a row of name chips. The two
 * constructors fill the same fields with different types, and invoke casts them back according to
 * kind, so kind must match the constructor that set the fields. Each click action and the chips
 * builder is read from composer.K() and replaced through composer.e0() only when an input is
 * reported changed or the stored value is M.l_2.a.
 */
package app.ui2

import app.bible.model.Layer
import app.images.AssetImages

class NamesOptionsContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set to 0 by the first constructor and to 1 by the second. invoke runs the first block for 0
     * and the second block for every other value.
     */
    val kind: Int
    val vm: BibleViewModel
    /**
     * Holds a Layer when kind is 0 and the J.Y_2 colours when kind is 1. invoke casts it to the
     * type its block expects, so a mismatched pairing fails with a ClassCastException.
     */
    val layer: Any?
    val onSetColor: Any?
    val selectedShade: M.c0_2
    /**
     * Used alongside selectedShade, in the same two places.
     */
    val standaloneShade: M.c0_2
    /**
     * Holds the custom-colour M.c0_2 state in kind 0 and the names list in kind 1. customColor
     * likewise holds an M.c0_2 in kind 0 and the s.y_2 list state in kind 1.
     */
    val useCustomColor: Any?
    val customColor: Any?

    constructor(
        vm: BibleViewModel,
        layer: Layer,
        onSetColor: Function1<*, *>,
        selectedShade: M.c0_2,
        standaloneShade: M.c0_2,
        useCustomColor: M.c0_2,
        customColor: M.c0_2
    ) {
        // Layer mode: every argument lands in the field of the same name.
        kind = 0
        this.vm = vm
        this.layer = layer
        this.onSetColor = onSetColor
        this.selectedShade = selectedShade
        this.standaloneShade = standaloneShade
        this.useCustomColor = useCustomColor
        this.customColor = customColor
    }

    /**
     * Names mode reuses the kind 0 fields: colors goes into layer, scope into onSetColor, names
     * into useCustomColor and listState into customColor.
     */
    constructor(
        vm: BibleViewModel,
        colors: J.Y_2,
        selectedShade: M.c0_2,
        standaloneShade: M.c0_2,
        scope: R5.c_2,
        names: List<*>,
        listState: s.y_2
    ) {
        kind = 1
        this.vm = vm
        this.layer = colors
        this.selectedShade = selectedShade
        this.standaloneShade = standaloneShade
        this.onSetColor = scope
        this.useCustomColor = names
        this.customColor = listState
    }

    /**
     * p2 is the composer and p3 an Int of change bits. p1 is only cast and otherwise unused, and
     * the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as r.z_2
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                // Only the bits 0x11 are tested. With changed = 16 they equal 16, and if
                // composer.B() is true the block emits nothing but composer.O(). With changed = 17
                // or 0 the full menu is built.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val firstText = NamesMenuSingletons.firstItemText
                    composer.U(-1633490746)
                    val viewModel = vm
                    val vmChanged = composer.h(viewModel)
                    val layerModel = layer as Layer
                    val firstInvalid = vmChanged or composer.f(layerModel)
                    var onFirst = composer.K()
                    val empty = M.l_2.a
                    // The stored action is reused unless composer.h(viewModel) or
                    // composer.f(layerModel) reports a change, or the stored value is the M.l_2.a
                    // marker. In that case a new LayerIndexedAction with index 4 is built and
                    // stored through e0.
                    if (firstInvalid || onFirst === empty) {
                        onFirst = LayerIndexedAction(viewModel, layerModel, 4)
                        composer.e0(onFirst)
                    }
                    val firstClick = onFirst as () -> Unit
                    composer.p(false)
                    // Each fixed item receives its text, its click action and an icon from
                    // NamesMenuSingletons, and passes false as its sixth argument.
                    J.p_2.b(firstText, firstClick, null, NamesMenuSingletons.firstItemIcon, null, false, null, null, null, composer, 3078, 500)

                    val secondText = NamesMenuSingletons.secondItemText
                    composer.U(-1633490746)
                    val secondInvalid = composer.h(viewModel) or composer.f(layerModel)
                    var onSecond = composer.K()
                    if (secondInvalid || onSecond === empty) {
                        // Same caching rule as the first item, but this action carries index 5.
                        onSecond = LayerIndexedAction(viewModel, layerModel, 5)
                        composer.e0(onSecond)
                    }
                    val secondClick = onSecond as () -> Unit
                    composer.p(false)
                    J.p_2.b(secondText, secondClick, null, NamesMenuSingletons.secondItemIcon, null, false, null, null, null, composer, 3078, 500)

                    val thirdText = NamesMenuSingletons.thirdItemText
                    composer.U(-1224400529)
                    // The third action is rebuilt only when layerModel is reported changed.
                    // selectedShade, standaloneShade and the custom-colour state are taken in when
                    // it is built.
                    val layerChanged = composer.f(layerModel)
                    var onThird = composer.K()
                    // The cast holds only because kind 0 stores an M.c0_2 in useCustomColor. The
                    // same value is reused for the custom and last items below.
                    val useCustomColorState = useCustomColor as M.c0_2
                    if (layerChanged || onThird === empty) {
                        onThird = LayerStateAction(layerModel, selectedShade, standaloneShade, useCustomColorState)
                        composer.e0(onThird)
                    }
                    val thirdClick = onThird as () -> Unit
                    composer.p(false)
                    J.p_2.b(thirdText, thirdClick, null, NamesMenuSingletons.thirdItemIcon, null, false, null, null, null, composer, 3078, 500)

                    // Colour swatches
                    val colourTitle = r6.l_2.S("Colour")
                    val colourStyle = (composer.k(J.Z3_2.a) as J.Y3_2).n
                    val base = Y.n_2.a
                    val horizontalPad = 16f
                    val topPad = 8f
                    // The title modifier takes horizontalPad (16) and topPad (8). The opacity
                    // title reuses the same values, so the two sections line up.
                    val colourTitleModifier = androidx.compose.foundation.layout.a_2.o(base, horizontalPad, topPad, 0.0f, 0.0f, 12)
                    J.S3_2.b(colourTitle, colourTitleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, colourStyle, composer,
                        48, 0, 65532)
                    val rowHorizontalPad = 12f
                    val rowVerticalPad = 4f
                    val colourRowModifier = androidx.compose.foundation.layout.a_2.l(base, rowHorizontalPad, rowVerticalPad)
                    val spacing = 6f
                    val spacedBy = r.m_2.g(spacing)
                    val centerVertically = Y.b_2.q
                    // The row uses spacing 6 and Y.b_2.q. The opacity row below builds the same
                    // policy from the same values.
                    val colourRowPolicy = r.n0_2.b(spacedBy, centerVertically, composer, 6)
                    val colourRowHash = composer.P
                    val colourRowLocals = composer.m()
                    val colourRowMaterialized = Y.a_2.d(composer, colourRowModifier)
                    val colourRowFactory = v0.j_2.b
                    // The row node is emitted here. composer.l(factory) runs when composer.O is
                    // true and composer.h0() otherwise. Then the policy, the locals and the
                    // materialized modifier are set through M.d_2.e0, in the same order as for
                    // every other node in this class.
                    composer.Y()
                    if (composer.O) {
                        composer.l(colourRowFactory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, colourRowPolicy, v0.j_2.f)
                    M.d_2.e0(composer, colourRowLocals, v0.j_2.e)
                    val colourRowSetHash = v0.j_2.g
                    // The hash setter runs only when composer.O is true or the value from
                    // composer.K() differs from colourRowHash.
                    if (composer.O || composer.K() != colourRowHash) {
                        M.i0_2.y(colourRowHash, composer, colourRowHash, colourRowSetHash)
                    }
                    M.d_2.e0(composer, colourRowMaterialized, v0.j_2.d)
                    composer.U(1628852441)
                    val palette = LayerColors.palette
                    // The loop reads exactly seven palette entries by index, so the palette must
                    // hold at least seven. Any further entries are not shown.
                    for (index in 0 until 7) {
                        val color = palette[index]
                        val swatchSize = androidx.compose.foundation.layout.c_2.l(base, 28f)
                        val circle = y.e_2.a
                        // Each swatch is sized with 28f, shaped by y.e_2.a and given its palette
                        // colour through f0.L_2.c(color).
                        val swatch = androidx.compose.foundation.a_2.b(U3.o_2.O(swatchSize, circle), f0.L_2.c(color), f0.L_2.a)
                        composer.U(1628859370)
                        // The layer's current colour gets a border
                        val border: Y.q_2 = if (color == layerModel.color) {
                            // Built from 3f, field q of composer.k(J.a0_2.a) and the swatch's own
                            // circle shape. Unmatched swatches use the bare base modifier.
                            a.a_2.h(base, 3f, (composer.k(J.a0_2.a) as J.Y_2).q, circle)
                        } else {
                            base
                        }
                        composer.p(false)
                        val swatchModifier = swatch.g(border)
                        composer.U(-1746271574)
                        // Besides viewModel and layerModel, composer.d(color) is part of the
                        // check, so each swatch keeps its own SetLayerColorAction for its colour.
                        val swatchInvalid = composer.h(viewModel) or composer.f(layerModel) or composer.d(color)
                        var onPick = composer.K()
                        if (swatchInvalid || onPick === empty) {
                            onPick = SetLayerColorAction(viewModel, layerModel, color)
                            composer.e0(onPick)
                        }
                        val pickClick = onPick as () -> Unit
                        composer.p(false)
                        // The swatch modifier is wrapped by a_2.e with pickClick and applied to an
                        // r.r_2.a element that has no children.
                        r.r_2.a(androidx.compose.foundation.a_2.e(swatchModifier, false, null, null, pickClick, 7), composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)

                    // Opacity choices
                    val opacityTitle = r6.l_2.S("Opacity")
                    val opacityStyle = (composer.k(J.Z3_2.a) as J.Y3_2).n
                    J.S3_2.b(opacityTitle, androidx.compose.foundation.layout.a_2.o(base, horizontalPad, topPad, 0.0f, 0.0f, 12), 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, opacityStyle, composer, 48, 0, 65532)
                    // Built the same way as the colour row, with the same padding, spacing and
                    // alignment values.
                    val opacityRowModifier = androidx.compose.foundation.layout.a_2.l(base, rowHorizontalPad, rowVerticalPad)
                    val opacityRowPolicy = r.n0_2.b(r.m_2.g(spacing), centerVertically, composer, 6)
                    val opacityRowHash = composer.P
                    val opacityRowLocals = composer.m()
                    val opacityRowMaterialized = Y.a_2.d(composer, opacityRowModifier)
                    val opacityRowFactory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(opacityRowFactory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, opacityRowPolicy, v0.j_2.f)
                    M.d_2.e0(composer, opacityRowLocals, v0.j_2.e)
                    val opacityRowSetHash = v0.j_2.g
                    if (composer.O || composer.K() != opacityRowHash) {
                        M.i0_2.y(opacityRowHash, composer, opacityRowHash, opacityRowSetHash)
                    }
                    M.d_2.e0(composer, opacityRowMaterialized, v0.j_2.d)
                    composer.U(1344008470)
                    // The chips appear in the order 1.0, 0.75, 0.5, 0.25.
                    for (level in k5.o_2.j0(arrayOf(1.0f, 0.75f, 0.5f, 0.25f))) {
                        val alpha = (level as Number).toFloat()
                        // A chip is selected when the layer opacity lies within 0.01 of its level.
                        // An opacity of 0.745 selects the 0.75 chip (difference 0.005). An opacity
                        // of 0.7 selects none, since its nearest level is 0.05 away.
                        val selected = Math.abs(layerModel.opacity - alpha) < 0.01f
                        composer.U(-1746271574)
                        // composer.c(alpha) adds the level to the check, so each chip keeps its
                        // own SetLayerOpacityAction.
                        val chipInvalid = composer.h(viewModel) or composer.f(layerModel) or composer.c(alpha)
                        var onSelect = composer.K()
                        if (chipInvalid || onSelect === empty) {
                            onSelect = SetLayerOpacityAction(viewModel, layerModel, alpha)
                            composer.e0(onSelect)
                        }
                        val selectClick = onSelect as () -> Unit
                        composer.p(false)
                        // The chip label comes from OpacityLabel(alpha), wrapped by U.f_2.b with
                        // the composer.
                        J.X_2.c(selected, selectClick, U.f_2.b(1709940719, OpacityLabel(alpha), composer), null, false, null, null,
                            null, null, null, null, null, composer, 384, 0, 4088)
                    }
                    composer.p(false)
                    composer.p(true)
                    J.W1.h(androidx.compose.foundation.layout.a_2.m(base, 0.0f, rowVerticalPad, 1), 0.0f, 0L, composer, 6, 6)

                    // The custom item has no icon. Its text comes from LayerItemText(layerModel,
                    // 4).
                    val customText = U.f_2.b(-1552794616, LayerItemText(layerModel, 4), composer)
                    composer.U(-1746271574)
                    val onSetColorFn = onSetColor as Function1<*, *>
                    // The check covers the onSetColor callback and layerModel. The action receives
                    // both, plus the custom-colour state, with selector 1.
                    val customInvalid = composer.f(onSetColorFn) or composer.f(layerModel)
                    var onCustom = composer.K()
                    if (customInvalid || onCustom === empty) {
                        onCustom = LayerCallback(onSetColorFn, layerModel, useCustomColorState, 1)
                        composer.e0(onCustom)
                    }
                    val customClick = onCustom as () -> Unit
                    composer.p(false)
                    J.p_2.b(customText, customClick, null, null, null, false, null, null, null, composer, 6, 508)

                    // With one layer, size is 1 and this is false; with two or more it is true. It
                    // goes in the sixth argument, where the other items pass a fixed false.
                    val hasSeveralLayers = viewModel.layers.size > 1
                    val lastText = NamesMenuSingletons.lastItemText
                    composer.U(-1746271574)
                    val lastInvalid = composer.f(layerModel)
                    var onLast = composer.K()
                    if (lastInvalid || onLast === empty) {
                        // Rebuilt only when layerModel changes. customColor is cast to M.c0_2
                        // here, which holds only in kind 0.
                        onLast = LayerCallback(layerModel, customColor as M.c0_2, useCustomColorState, 2)
                        composer.e0(onLast)
                    }
                    val lastClick = onLast as () -> Unit
                    composer.p(false)
                    J.p_2.b(lastText, lastClick, null, NamesMenuSingletons.lastItemIcon, null, hasSeveralLayers, null, null, null, composer, 3078, 468)
                }
            }
            else -> {
                // This block runs for every kind other than 0. The same 0x11 test as in the first
                // block decides whether anything is emitted.
                p1 as s.d_2
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val base = Y.n_2.a
                    val gap = 12f
                    val columnModifier = androidx.compose.foundation.layout.a_2.o(base, 0.0f, gap, 0.0f, 0.0f, 13)
                    val top = r.m_2.c
                    val start = Y.b_2.t
                    val columnPolicy = r.w_2.a(top, start, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = Y.a_2.d(composer, columnModifier)
                    val nodeFactory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    // The four setter references are kept in locals and reused for the header box
                    // and the overlay column, which are emitted with the same sequence.
                    val setMeasurePolicy = v0.j_2.f
                    M.d_2.e0(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = v0.j_2.e
                    M.d_2.e0(composer, columnLocals, setLocals)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != columnHash) {
                        M.i0_2.y(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = v0.j_2.d
                    M.d_2.e0(composer, columnMaterialized, setModifier)

                    // Header box: banner image with a gradient overlay
                    val viewModel = vm
                    // A null result from AssetImages.load selects the plain-fill branch below
                    // instead of the image.
                    val banner = AssetImages.load(1100, 432, viewModel, composer, "doors/names.jpg")
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    val corner = 14f
                    // The header box spans the full width and is clipped with y.e_2.b(corner). The
                    // same corner value (14) reappears in the overlay's side insets.
                    val clipped = U3.o_2.O(fullWidth, y.e_2.b(corner))
                    val boxPolicy: t0.F = r.r_2.e(Y.b_2.c, false)
                    val boxHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = Y.a_2.d(composer, clipped)
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, boxPolicy, setMeasurePolicy)
                    M.d_2.e0(composer, boxLocals, setLocals)
                    if (composer.O || composer.K() != boxHash) {
                        M.i0_2.y(boxHash, composer, boxHash, setHash)
                    }
                    M.d_2.e0(composer, boxMaterialized, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val colors = layer as J.Y_2
                    // Both branches size their child with full width and 190f, so the header keeps
                    // the same size whether or not the banner loaded. The fallback uses colors.G.
                    if (banner != null) {
                        composer.U(-1804641333)
                        val crop = t0.i_2.a
                        r6.l_2.g(banner, null,
                            androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(base, 1.0f), 190f),
                            null, crop, composer, 25008, 232)
                        composer.p(false)
                    } else {
                        composer.U(-473851541)
                        r.r_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(base,
                            1.0f), 190f), colors.G, f0.L_2.a), composer, 0)
                        composer.p(false)
                    }
                    // The overlay is aligned inside the box by Y.b_2.n and spans the full width.
                    val overlayBase = androidx.compose.foundation.layout.c_2.d(boxScope.a(Y.b_2.n), 1.0f)
                    val transparent = f0.t_2.g
                    // The gradient runs from f0.t_2.g to f0.t_2.b at alpha 0.78, behind the title
                    // and the quote.
                    val dim = f0.t_2.b(0.78f, f0.t_2.b)
                    val gradientStops = arrayOf(f0.t_2(transparent), f0.t_2(dim))
                    // The four values after the gradient are corner (14), 28, corner (14) and gap
                    // (12).
                    val overlayModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.a(overlayBase,
                        f0.K_2.c(k5.o_2.j0(gradientStops))), corner, 28f, corner, gap)
                    val overlayPolicy = r.w_2.a(top, start, composer, 0)
                    val overlayHash = composer.P
                    val overlayLocals = composer.m()
                    val overlayMaterialized = Y.a_2.d(composer, overlayModifier)
                    composer.Y()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, overlayPolicy, setMeasurePolicy)
                    M.d_2.e0(composer, overlayLocals, setLocals)
                    if (composer.O || composer.K() != overlayHash) {
                        M.i0_2.y(overlayHash, composer, overlayHash, setHash)
                    }
                    M.d_2.e0(composer, overlayMaterialized, setModifier)
                    val headerTitle = r6.l_2.S("The names of God")
                    val typography = J.Z3_2.a
                    val headerStyle = (composer.k(typography) as J.Y3_2).f
                    val headerWeight = J0.z_2.n
                    val headerColor = f0.t_2.d
                    J.S3_2.b(headerTitle, null, headerColor, 0L, null, headerWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle, composer,
                        196992, 0, 65498)
                    // verseFor is called with the same arguments here and again for the reference
                    // below.
                    val verse = VerseLookup.verseText(viewModel, VerseLookup.verseFor(viewModel, 20, 18, 10, 10), composer, 0)
                    composer.U(1897787078)
                    // When verseText returns null, the quote line is left out. Otherwise the verse
                    // is put in curly quotes and followed by its reference.
                    if (verse != null) {
                        val quote = r6.l_2.S("\u201c{0}\u201d {1}", verse, VerseLookup.verseFor(viewModel, 20, 18, 10, 10).reference)
                        val quoteStyle = (composer.k(typography) as J.Y3_2).l
                        // The quote uses the header colour at alpha 0.92.
                        J.S3_2.b(quote, null, f0.t_2.b(0.92f, headerColor), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, quoteStyle, composer, 384, 0, 65530)
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)

                    val intro = r6.l_2.S("God makes himself known by his names. Each one shows something of who he is, often given at a moment when his people needed it.")
                    val introStyle = (composer.k(typography) as J.Y3_2).k
                    // The intro text takes its colour from field s of the colours passed in.
                    val introColor = colors.s
                    J.S3_2.b(intro, androidx.compose.foundation.layout.a_2.o(base, 0.0f, 10f, 0.0f, 0.0f, 13), introColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, introStyle, composer, 48, 0, 65528)

                    // Horizontal row of name chips
                    val chipsModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.a_2.o(base,
                        0.0f, 8f, 0.0f, 0.0f, 13), "namesChips")
                    val chipsSpacing = r.m_2.g(6f)
                    // The chips builder is rebuilt when any of its five inputs (both shades,
                    // scope, names, listState) is reported changed.
                    composer.U(-1224400529)
                    val selected = selectedShade
                    val firstChanged = composer.f(selected)
                    val standalone = standaloneShade
                    val statesChanged = firstChanged or composer.f(standalone)
                    val scope = onSetColor as R5.c_2
                    val scopeChanged = statesChanged or composer.h(scope)
                    val names = useCustomColor as List<*>
                    val namesChanged = scopeChanged or composer.h(names)
                    val listState = customColor as s.y_2
                    val chipsInvalid = composer.f(listState) or namesChanged
                    var chipsContent = composer.K()
                    if (chipsInvalid || chipsContent === M.l_2.a) {
                        chipsContent = NamesChipsContent(selected, standalone, scope, names, listState)
                        composer.e0(chipsContent)
                    }
                    val chipsBuilder = chipsContent as (Any?) -> Unit
                    composer.p(false)
                    // The row gets the "namesChips" tagged modifier, spacing 6 and the cached
                    // builder as its content.
                    B5.a_2.b(chipsModifier, null, null, false, chipsSpacing, null, null, false, chipsBuilder, composer, 24582)
                    composer.p(true)
                }
            }
        }
        return Unit
    }
}
