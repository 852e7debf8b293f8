/*
 * Draws one of three screens from a single function object: a grid of tiles for choosing a sketch
 * colour, a header row whose open state can be toggled, or a column of entry details. The generic
 * fields carry the inputs for the chosen body, so their real types depend on variant, and each
 * branch casts them back. Every branch reads the composer, decides from the changed bits whether
 * to skip, and otherwise emits layout nodes in a fixed order. Click handlers and derived text are
 * stored through composer.e0 and reused until their inputs change. Each composer.U call is matched
 * by a later composer.p(false).
 */
package app.ui2

import lexicon.LexiconEntry
import lexicon.ReadMoreEntry
import lexicon.ReadMoreLink
import prefs.SketchSettings
import widgets.Sections

/**
 * Composable bodies that share one class. [variant] selects the body:
 * 0 draws the sketch colour choices, 1 draws a section header that may fold,
 * any other value draws the entry details.
 */
class DetailContent(
    @JvmField val flag: Boolean,
    @JvmField val subject: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the details body: subject holds the entry, first the actions, second the model and
     * third the dismiss callback. Note that model comes before actions in this parameter list but
     * is stored in second. Variant 2 is handled by the else branch of invoke.
     */
    constructor(
        flag: Boolean,
        entry: LexiconEntry,
        model: DetailModel,
        actions: DetailActions,
        onDismiss: () -> Unit,
    ) : this(flag, entry, actions, model, onDismiss, 2)

    /**
     * The third argument must be a Number, because every branch calls toInt on it. Each branch
     * returns Unit, so the declared Any? result carries no data.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = scopeArg as r.T_2
                val composer = composerArg as M.p_2
                val changed = (changedArg as Number).toInt()
                // The body is skipped only when the masked bits equal 16 and composer.B() also
                // returns true. For example, changed 0x10 masked with 0x11 gives 16 and may skip,
                // while 0x11 gives 17 and always draws.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // One tile is emitted per SketchColour entry, in declaration order, so the
                    // layout follows the enum order.
                    for (colour in SketchColour.entries) {
                        // A tile is marked only when flag is false and its colour equals subject.
                        // A null subject matches no colour, so nothing is marked.
                        val highlighted = !flag && colour == subject as SketchColour?
                        val base = Y.n_2.a
                        val tile = U3.o_2.O(androidx.compose.foundation.layout.c_2.p(base, 76f), y.e_2.b(10f))
                        composer.U(-1224400529)
                        // The handler is rebuilt when any input check reports true or the stored
                        // value is M.l_2.a. Kotlin's or does not short-circuit, so every check,
                        // including the one on the ordinal, runs on every pass.
                        val actions = first as DetailActions
                        var invalid = composer.h(actions)
                        val settings = second as SketchSettings
                        invalid = invalid or composer.f(settings)
                        val onDismiss = third as () -> Unit
                        invalid = invalid or composer.f(onDismiss)
                        invalid = composer.d(colour.ordinal) or invalid
                        var onClick = composer.K()
                        if (invalid || onClick === M.l_2.a) {
                            // The handler captures the colour together with the actions, settings
                            // and dismiss callback, so one click can act on all of them.
                            onClick = UiAction(colour, actions, settings, onDismiss, 8)
                            composer.e0(onClick)
                        }
                        composer.p(false)
                        // The test tag is "sketchColour-" followed by the enum constant name, so
                        // renaming a constant changes its tag.
                        val tagged = androidx.compose.ui.platform.a_2.a(
                            androidx.compose.foundation.layout.a_2.k(
                                androidx.compose.foundation.a_2.e(tile, false, null, null, onClick as () -> Unit, 7),
                                4f,
                            ),
                            "sketchColour-" + colour.name,
                        )
                        // The column node is set up in this order: policy, locals, the optional
                        // hash write, then modifier. The box below uses the same order and the
                        // same setter objects.
                        val columnPolicy = r.w_2.a(r.m_2.c, Y.b_2.u, composer, 48)
                        val columnHash = composer.P
                        val columnLocals = composer.m()
                        val columnModifier = Y.a_2.d(composer, tagged)
                        val factory = v0.j_2.b
                        composer.Y()
                        // composer.O decides whether composer.l(factory) or composer.h0() is
                        // called for the new node; the same choice is repeated for every node in
                        // this class.
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        val setPolicy = v0.j_2.f
                        M.d_2.e0(composer, columnPolicy, setPolicy)
                        val setLocals = v0.j_2.e
                        M.d_2.e0(composer, columnLocals, setLocals)
                        val setHash = v0.j_2.g
                        // The hash setter runs only when composer.O is true or the value read back
                        // differs from columnHash, so an unchanged hash is not written again.
                        if (composer.O || composer.K() != columnHash) {
                            M.i0_2.y(columnHash, composer, columnHash, setHash)
                        }
                        val setModifier = v0.j_2.d
                        M.d_2.e0(composer, columnModifier, setModifier)
                        // The swatch is 64 by 46, and the same radius of 8 is used for both the
                        // clip and the border, so the border follows the clipped corners.
                        val swatchSize = androidx.compose.foundation.layout.c_2.m(base, 64f, 46f)
                        val radius = 8f
                        val swatch = androidx.compose.foundation.a_2.b(
                            U3.o_2.O(swatchSize, y.e_2.b(radius)),
                            colour.background,
                            f0.L_2.a,
                        )
                        // A marked tile gets a border width of 3 instead of 1, and its border
                        // colour comes from the theme colours instead of colour.border.
                        val borderWidth = if (highlighted) 3f else 1f
                        composer.U(930118956)
                        val borderColour = if (highlighted) {
                            (composer.k(J.a0_2.a) as J.Y_2).a
                        } else {
                            colour.border
                        }
                        composer.p(false)
                        val bordered = a.a_2.h(swatch, borderWidth, borderColour, y.e_2.b(radius))
                        val boxPolicy = r.r_2.e(Y.b_2.l, false)
                        val boxHash = composer.P
                        val boxLocals = composer.m()
                        val boxModifier = Y.a_2.d(composer, bordered)
                        composer.Y()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        M.d_2.e0(composer, boxPolicy, setPolicy)
                        M.d_2.e0(composer, boxLocals, setLocals)
                        if (composer.O || composer.K() != boxHash) {
                            M.i0_2.y(boxHash, composer, boxHash, setHash)
                        }
                        M.d_2.e0(composer, boxModifier, setModifier)
                        // The sample text "Aa" is drawn in the colour's own text colour, so each
                        // swatch shows how text looks on that background.
                        val sample = r6.l_2.S("Aa")
                        val typography = J.Z3_2.a
                        val sampleStyle = (composer.k(typography) as J.Y3_2).h
                        J.S3_2.b(
                            sample, null, colour.textColour, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, sampleStyle, composer, 0, 0, 65530,
                        )
                        // This closes the box node; the composer.p(true) after the label closes
                        // the column that holds both the box and the label.
                        composer.p(true)
                        // The label string goes through r6.l_2.S with an empty argument array, so
                        // it is used without any placeholder values.
                        val label = r6.l_2.S(colour.label, arrayOf<Any?>())
                        val labelStyle = (composer.k(typography) as J.Y3_2).o
                        J.S3_2.b(
                            label, androidx.compose.foundation.layout.a_2.o(base, 0f, 2f, 0f, 0f, 13), 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, labelStyle, composer, 48, 3120,
                            55292,
                        )
                        composer.p(true)
                    }
                }
                return Unit
            }

            1 -> {
                val scope = scopeArg as s.d_2
                val composer = composerArg as M.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val key = first as String
                    val expanded = subject as W.w_2
                    // open is false only when flag is set and the map entry for key is not true.
                    // For example, with flag true and the key missing, get gives null and the
                    // section starts closed. With flag false the section is always open.
                    val open = !(flag && expanded.get(key) != true)
                    val base = Y.n_2.a
                    val filled = androidx.compose.foundation.layout.c_2.d(base, 1f)
                    val colours = J.a0_2.a
                    val background = androidx.compose.foundation.a_2.b(
                        filled,
                        (composer.k(colours) as J.Y_2).G,
                        f0.L_2.a,
                    )
                    composer.U(-1219455588)
                    val toggle: Y.q_2
                    // Only a foldable header (flag true) gets a click handler; otherwise the plain
                    // base modifier is used and the row does not respond to clicks.
                    if (flag) {
                        composer.U(-1746271574)
                        // The toggle is rebuilt when the map, the key or the current open value
                        // changes. SectionToggle gets the open value read during this pass.
                        val invalid = composer.f(expanded) or composer.f(key) or composer.g(open)
                        var onClick = composer.K()
                        if (invalid || onClick === M.l_2.a) {
                            onClick = SectionToggle(expanded, key, open)
                            composer.e0(onClick)
                        }
                        composer.p(false)
                        toggle = androidx.compose.foundation.a_2.e(base, false, null, null, onClick as () -> Unit, 7)
                    } else {
                        toggle = base
                    }
                    composer.p(false)
                    val combined = background.g(toggle)
                    val padding = 8f
                    val padded = androidx.compose.foundation.layout.a_2.l(combined, padding, padding)
                    composer.U(1849434622)
                    var semantics = composer.K()
                    // The semantics transform is created once and then reused, because only the
                    // M.l_2.a check guards it and no input is tested.
                    if (semantics === M.l_2.a) {
                        semantics = UiTransform(0)
                        composer.e0(semantics)
                    }
                    composer.p(false)
                    val merged = C0.l_2.a(padded, false, semantics as (Any?) -> Unit)
                    val rowPolicy = r.n0_2.b(r.m_2.a, Y.b_2.r, composer, 48)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowModifier = Y.a_2.d(composer, merged)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, rowPolicy, v0.j_2.f)
                    M.d_2.e0(composer, rowLocals, v0.j_2.e)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != rowHash) {
                        M.i0_2.y(rowHash, composer, rowHash, setHash)
                    }
                    M.d_2.e0(composer, rowModifier, v0.j_2.d)
                    val rowScope = r.q0_2.a
                    // third is read as an optional count. When a count is present, a suffix is
                    // built from it and an em dash; otherwise the suffix is empty. The title is
                    // then built from second, which may be null, and that suffix.
                    val count = third as Int?
                    val suffix = count?.let { M.i0_2.f(it, " \u2014 ") } ?: ""
                    val title = M.i0_2.p(StringBuilder(), second as String?, suffix)
                    val titleStyle = (composer.k(J.Z3_2.a) as J.Y3_2).i
                    val titleColour = (composer.k(colours) as J.Y_2).s
                    J.S3_2.b(
                        title, rowScope.a(base, 1f, true), titleColour, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 0, 0, 65528,
                    )
                    composer.U(-449077735)
                    // The fold icon is drawn only for foldable headers. Its image and its text
                    // ("Fold" or "Unfold") both follow open, so they always agree.
                    if (flag) {
                        J.P0_2.a(
                            if (open) Z4.b_2.z() else a.a_2.r(),
                            if (open) r6.l_2.S("Fold") else r6.l_2.S("Unfold"),
                            null,
                            0L,
                            composer,
                            0,
                            12,
                        )
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }

            else -> {
                val scope = scopeArg as r.v_2
                val composer = composerArg as M.p_2
                val changed = (changedArg as Number).toInt()
                var dirty = changed
                // When bits 1 and 2 of changed are both clear, dirty gets 4 or 2 depending on
                // composer.f(scope). For example, changed 16 with composer.f false gives dirty 18,
                // which matches the skip mask below, while changed 0 gives 2 and always draws.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.f(scope)) 4 else 2)
                }
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.O()
                } else {
                    // compact is true below a width of 480. Both compact and the raw width are
                    // passed to the word family grid.
                    val compact = scope.b() < 480f
                    val maxWidth = scope.b()
                    val spacing = r.m_2.g(4f)
                    val base = Y.n_2.a
                    val columnPolicy = r.w_2.a(spacing, Y.b_2.t, composer, 6)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = Y.a_2.d(composer, base)
                    val factory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.h0()
                    }
                    val setPolicy = v0.j_2.f
                    M.d_2.e0(composer, columnPolicy, setPolicy)
                    val setLocals = v0.j_2.e
                    M.d_2.e0(composer, columnLocals, setLocals)
                    val setHash = v0.j_2.g
                    if (composer.O || composer.K() != columnHash) {
                        M.i0_2.y(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = v0.j_2.d
                    M.d_2.e0(composer, columnModifier, setModifier)
                    composer.U(1889476979)
                    val entry = subject as LexiconEntry
                    // The lemma row, with the lemma and its transliteration, is drawn only when
                    // flag is set; the meaning section is drawn in either case.
                    if (flag) {
                        val rowPolicy = r.n0_2.b(r.m_2.g(12f), Y.b_2.s, composer, 54)
                        val rowHash = composer.P
                        val rowLocals = composer.m()
                        val rowModifier = Y.a_2.d(composer, base)
                        composer.Y()
                        if (composer.O) {
                            composer.l(factory)
                        } else {
                            composer.h0()
                        }
                        M.d_2.e0(composer, rowPolicy, setPolicy)
                        M.d_2.e0(composer, rowLocals, setLocals)
                        if (composer.O || composer.K() != rowHash) {
                            M.i0_2.y(rowHash, composer, rowHash, setHash)
                        }
                        M.d_2.e0(composer, rowModifier, setModifier)
                        val lemma = entry.lemma
                        val lemmaStyle = E0.N_2(0L, A6.i_2.R(34), null, null, null, 0L, 0, 0L, 16777213)
                        J.S3_2.b(
                            lemma, androidx.compose.ui.platform.a_2.a(base, "lemma"), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, lemmaStyle, composer, 48, 1572864, 65532,
                        )
                        J.S3_2.b(
                            n0.c_2.Q(entry.transliteration), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, (composer.k(J.Z3_2.a) as J.Y3_2).g, composer, 0, 0, 65534,
                        )
                        composer.p(true)
                    }
                    composer.p(false)
                    Sections.header(r6.l_2.S("Meaning"), composer, 0)
                    // The meaning is trimmed first, so an all-space meaning becomes empty and the
                    // length check keeps index 0 from being read on an empty string.
                    var meaning = entry.meaning.trim()
                    if (meaning.length > 0) {
                        // Capitalise the first letter only.
                        meaning = meaning[0].uppercase() + meaning.substring(1)
                    }
                    J.S3_2.b(
                        meaning, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(J.Z3_2.a) as J.Y3_2).j, composer, 0, 0, 65534,
                    )
                    composer.U(1889492976)
                    val etymology = entry.etymology
                    val model = second as DetailModel
                    // The etymology section is drawn only when the text is not blank. The built
                    // text is stored and rebuilt only when the etymology changes or the stored
                    // value is M.l_2.a.
                    if (!etymology.isBlank()) {
                        composer.U(5004770)
                        val invalid = composer.f(etymology)
                        var text = composer.K()
                        if (invalid || text === M.l_2.a) {
                            val builder = E0.c_2()
                            builder.d(r6.l_2.S("Comes "))
                            var start = 0
                            // Each Hebrew or Greek reference number becomes a clickable link.
                            for (match in Regex("[HG]\\d+").findAll(etymology)) {
                                val before = etymology.substring(start, match.range.first)
                                builder.d(before)
                                val buffer = builder.c
                                // linkStart is taken before the match is appended, so the
                                // annotation covers exactly the reference text and none of the
                                // text around it.
                                val linkStart = buffer.length
                                builder.d(match.value)
                                builder.a(
                                    E0.k_2(
                                        match.value,
                                        E0.K_2(
                                            E0.E(
                                                Palette.link, 0L, null, null, null, null, null, 0L, null, null, null,
                                                0L, P0.j_2.c, null, 61438,
                                            ),
                                            null,
                                            null,
                                            null,
                                        ),
                                        LinkListener(model, 3, match),
                                    ),
                                    linkStart,
                                    buffer.length,
                                )
                                // start moves past the last character of the match, so the next
                                // substring starts right after the reference. After the final
                                // match, the rest is appended.
                                start = match.range.last + 1
                            }
                            val rest = etymology.substring(start)
                            builder.d(rest)
                            text = builder.h()
                            composer.e0(text)
                        }
                        val annotated = text as E0.f_2
                        composer.p(false)
                        val etymologyStyle = (composer.k(J.Z3_2.a) as J.Y3_2).k
                        J.S3_2.c(
                            annotated, null, (composer.k(J.a0_2.a) as J.Y_2).s, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, etymologyStyle, composer, 0, 0, 131066,
                        )
                    }
                    composer.p(false)
                    // Translations take precedence. When the list is present and not empty, the
                    // KJV usage below is not shown at all.
                    val translations = model.translations.value as List<*>?
                    if (translations != null && !translations.isEmpty()) {
                        composer.U(-1553893282)
                        // The first pair gets its own header naming its source, plus up to five
                        // renderings. Every later pair is drawn as a single line of styled text.
                        val firstTranslation = translations.first() as Pair<*, *>
                        val args = arrayOf<Any?>(firstTranslation.first as String?)
                        val firstRenderings = firstTranslation.second as List<*>
                        Sections.header(r6.l_2.S("How the {0} translates it", args), composer, 0)
                        Sections.renderings(firstRenderings.take(5), composer, 0)
                        for (item in translations.drop(1)) {
                            val translation = item as Pair<*, *>
                            val source = translation.first as String?
                            val words = translation.second as List<*>
                            composer.U(1889544827)
                            val builder = E0.c_2()
                            val weight = J0.z_2.o
                            val colours = J.a0_2.a
                            val accent = (composer.k(colours) as J.Y_2).a
                            val styleIndex = builder.g(
                                E0.E(
                                    accent, 0L, weight, null, null, null, null, 0L, null, null, null, 0L, null, null,
                                    65530,
                                ),
                            )
                            // builder.f always closes the style opened by builder.g, so the accent
                            // styling covers only the source name and its two trailing spaces.
                            try {
                                builder.d(source + "  ")
                            } finally {
                                builder.f(styleIndex)
                            }
                            // At most five words are joined with ", ". If there are more, an
                            // ellipsis is added; for example, 7 words show the first five followed
                            // by ", …".
                            val shown = words.take(5)
                            composer.U(1849434622)
                            var transform = composer.K()
                            if (transform === M.l_2.a) {
                                // The word transform is created once and reused, because no input
                                // is checked before it is rebuilt.
                                transform = UiTransform(18)
                                composer.e0(transform)
                            }
                            composer.p(false)
                            builder.d(
                                shown.joinToString(", ", transform = transform as (Any?) -> CharSequence) +
                                    (if (words.size > 5) ", \u2026" else ""),
                            )
                            val text = builder.h()
                            composer.p(false)
                            val renderingStyle = (composer.k(J.Z3_2.a) as J.Y3_2).l
                            val renderingColour = (composer.k(colours) as J.Y_2).s
                            J.S3_2.c(
                                text,
                                androidx.compose.ui.platform.a_2.a(
                                    androidx.compose.foundation.layout.a_2.o(base, 0f, 2f, 0f, 0f, 13),
                                    "renderings",
                                ),
                                renderingColour, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                renderingStyle, composer, 48, 0, 131064,
                            )
                        }
                        composer.p(false)
                    } else {
                        // This runs only when there are no translations. A blank KJV usage draws
                        // nothing, but the group open and close calls still run.
                        val kjvUsage = entry.kjvUsage
                        if (!kjvUsage.isBlank()) {
                            composer.U(-1553050454)
                            Sections.header(r6.l_2.S("Translated in the KJV as"), composer, 0)
                            J.S3_2.b(
                                I5.r_2.r1(kjvUsage, '.'), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, (composer.k(J.Z3_2.a) as J.Y3_2).k, composer, 0, 0, 65534,
                            )
                            composer.p(false)
                        } else {
                            composer.U(-1552899577)
                            composer.p(false)
                        }
                    }
                    composer.U(1889573660)
                    // The word family value is cast to a non-null list, so the section appears
                    // only when that list has at least one item.
                    if (!(model.wordFamily.value as List<*>).isEmpty()) {
                        Sections.header(r6.l_2.S("Word family"), composer, 0)
                        r.L_2.a(
                            androidx.compose.ui.platform.a_2.a(base, "wordFamily"), r.m_2.g(6f), null, 0, 0, null,
                            U.f_2.b(-318478302, WordFamilyGrid(model, compact, maxWidth), composer), composer,
                            1572918, 60,
                        )
                    }
                    composer.p(false)
                    val readMoreEntry = model.readMoreEntry.value as ReadMoreEntry?
                    val readMoreLink = model.readMoreLink.value as ReadMoreLink?
                    composer.U(1889599047)
                    // The Read more section appears when either value is present. Both values are
                    // passed on even when one of them is null, along with the actions and the
                    // dismiss callback.
                    if (readMoreEntry != null || readMoreLink != null) {
                        Sections.header(r6.l_2.S("Read more"), composer, 0)
                        r.L_2.a(
                            null, r.m_2.g(8f), null, 0, 0, null,
                            U.f_2.b(
                                -489317759,
                                UiContent(readMoreEntry, readMoreLink, first as DetailActions, third as () -> Unit, 11),
                                composer,
                            ),
                            composer, 1572912, 61,
                        )
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
