/*
 * Draws small pieces of UI content for the app's menus and screens. A single two-argument function
 * class picks one of thirty fixed bodies by its index, and each body is either an icon-and-label
 * menu item or a line of localized text. A caller passes a composer and an integer of change
 * flags. Every body first decides whether it may skip, then either emits its content or moves the
 * composer to the end of its group, and in both cases returns Unit. The companion keeps one shared
 * instance per index, and index 16 is far larger than the rest: it builds the scrolling About page
 * with remembered link actions, a rate button that depends on the store, a credits list and usage
 * tips.
 */
package app.ui2

import app.tasks.DeferredAction
import app.ui.AppComposablesKt
import app.bible.BibleVersions
import app.bible.Passage
import app.callbacks.AppState
import app.callbacks.OpenLinkAction
import content.TextDefaults
import app.help.ui.BaseDecoder
import glyphs.SearchGlyph
import app.io.MineComposables
import layout.Arrangements
import layout.MeasurePolicyHolder
import layout.PaddingInsets
import layout.Spacing
import app.bible.ui.BibleComposables
import material.ChipComposable
import material.MenuItem
import material.TextLine
import material.TextStyles
import material.TextStylesLocal
import node.ComposeSlots
import platform.LinkOpener
import platform.PlatformLocals
import runtime.ComposeContext
import runtime.ComposeUtils
import runtime.ComposerEmpty
import runtime.CompositeKeys
import ui.Alignments
import ui.ModifierFactory
import ui.ModifierRoot
import v4.Scrolling

/**
 * Holds no state but the index fixed at construction, so an instance can be invoked any number of
 * times and two instances with the same index behave the same. p1 must be the composer and p2 a
 * Number, or the casts in invoke throw ClassCastException before anything is drawn.
 */
class ActionMenuLambda(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Dispatches on index to exactly one body. Each branch casts its two arguments, applies the
     * same skip test, emits or skips, and returns Unit, typed as Any to satisfy the function
     * interface.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Indices 0 through 28 have their own branches. Any other value, including 29, negative
        // numbers or values above 29, falls through to the last branch and draws "Copy verse".
        when (index) {
            // Back-navigation item: the arrow icon plus the localized label, with the remaining
            // arguments left at null and zero.
            0 -> { // actionBackToBooks
                val composer = p1 as ComposeContext
                // Skip test shared by every branch: the body is left out only when the low two
                // bits of p2 equal binary 10 and the composer reports that it can skip. For p2 =
                // 6, 6 and 3 gives 2, so with canSkip true the else branch runs. For p2 = 1 the
                // result is 1, which is not 2, so the item is drawn even when canSkip is true.
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    // MenuItem takes the icon first and the label second, and the composer is
                    // passed through so the item is recorded inside this group.
                    MenuItem(
                        MineComposables.getArrowBackIcon(),
                        BibleComposables.getLocalizedString("Back to books"),
                        null, 0L, composer, 0, 12
                    )
                } else {
                    // Leaves the content emitted earlier in place and moves the composer past this
                    // group, so nothing inside it runs again.
                    composer.skipToGroupEnd()
                }
                // The return value carries no data, and every index yields Unit.
                return Unit
            }
            // Plain text in default style. Unlike the captions and headings in index 16, no style
            // argument is passed.
            1 -> { // actionAll1
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("All"), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Draws the same label as index 6. The two are separate instances, so each call site
            // keeps its own object even though the output matches.
            2 -> { // actionAllBooks
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("All books"), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Uses the same removal icon that index 20 shows without a label.
            3 -> { // actionRemoveHighlight
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    MenuItem(
                        AppComposablesKt.getRemoveIcon(),
                        BibleComposables.getLocalizedString("Remove highlight"),
                        null, 0L, composer, 0, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // First of three branches (4, 10 and 14) that draw the same localized "Tags" text.
            4 -> { // actionTags1
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Tags"), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Verse overflow item, using the vertical-dots icon getter from MineComposables.
            5 -> { // actionMoreForVerse
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    MenuItem(
                        MineComposables.getMoreVertIcon(),
                        BibleComposables.getLocalizedString("More for this verse"),
                        null, 0L, composer, 0, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Output is identical to index 2.
            6 -> { // actionAllBooksFilter
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("All books"), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Search item whose icon comes from SearchGlyph rather than from the icon getters used
            // by the other menu items.
            7 -> { // actionSearch1
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    MenuItem(
                        SearchGlyph.icon(),
                        BibleComposables.getLocalizedString("Search"),
                        null, 0L, composer, 0, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Hint text for a layer name. The whole sentence, example included, is the argument to
            // getLocalizedString, so any edit to the wording changes what is passed for
            // translation.
            8 -> { // actionNewLayerName
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("New layer name, e.g. Sermon notes"), null, 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Close item, with the same icon-plus-label shape as the other MenuItem branches.
            9 -> { // actionClose1
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    MenuItem(
                        com.fasterxml.jackson.databind.deser.std.h0_2.v(),
                        BibleComposables.getLocalizedString("Close"),
                        null, 0L, composer, 0, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The companion names this instance TAGS_FILTER, but it draws the same text as indices
            // 4 and 14.
            10 -> { // actionTags2
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Tags"), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Label only: this branch draws text and attaches no click handling of its own.
            11 -> { // actionWriteFullScreen
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Write full screen"), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // First of two "Ask AI" labels; index 26 draws the same text.
            12 -> { // actionAskAi1
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Ask AI"), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The quotes around exact phrase are escaped inside the Kotlin literal, so the text
            // passed on contains plain double quotes.
            13 -> { // actionSearchHint
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Words, \"exact phrase\", or a reference like John 3:16"),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Third branch drawing "Tags", matching indices 4 and 10.
            14 -> { // actionTagsEdit
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Tags"), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Text only; nothing is copied in this branch.
            15 -> { // actionCopyReference
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Copy reference"), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // About page. Unlike the other branches, it opens a layout node itself and must close
            // it with end(true) at the bottom. Each replace group started inside is closed with
            // end(false) in the same nesting order.
            16 -> { // actionAbout
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    // Every child modifier below is derived from this root modifier rather than
                    // from the scrolled one, so only the column carries the scroll.
                    val modifier = ModifierRoot.instance
                    // Wraps the column in vertical scrolling, using a scroll state obtained
                    // through this composer.
                    val scrollModifier = Scrolling.verticalScroll(modifier, Scrolling.rememberState(composer))
                    // Children stack from the top and align to the start edge.
                    val measurePolicy =
                        MeasurePolicyHolder.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                    // The key hash, the local map and the materialized modifier are read before
                    // the node starts. They are written into the node right after it is created or
                    // reused.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, scrollModifier)
                    val nodeFactory = ComposeSlots.nodeFactory
                    // Node bookkeeping order: startReusableNode, then createNode on first
                    // insertion or useNode when the node already exists, then the slot setters.
                    // Running the setters before a node is in place would leave them nothing to
                    // write to.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Each set call stores one value into the node slot named by its third
                    // argument: first the measure policy, then the locals, and after the key hash
                    // the modifier.
                    ComposeUtils.set(composer, measurePolicy, ComposeSlots.measurePolicy)
                    ComposeUtils.set(composer, localMap, ComposeSlots.locals)
                    val keyHashSetter = ComposeSlots.keyHash
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value, so an unchanged hash costs no update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeys.update(keyHash, composer, keyHash, keyHashSetter)
                    }
                    ComposeUtils.set(composer, materialized, ComposeSlots.modifier)
                    // Opening paragraph of the page, drawn in default style.
                    TextLine(
                        BibleComposables.getLocalizedString("Works completely offline. Your notes stay on this tablet unless you make a backup."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    // The link opener is read from a composition local, so both chip actions below
                    // use whichever opener the surrounding tree provides.
                    val linkOpener = composer.consume(PlatformLocals.linkOpener) as LinkOpener
                    // This single zero value feeds all four sides of both chip paddings.
                    val noPadding = 0f
                    val websitePadding = PaddingInsets(noPadding, noPadding, noPadding, noPadding)
                    // The website chip's modifier is built from the root modifier and the tag
                    // string aboutWebsite; the rate chip below uses the tag aboutRate.
                    val websiteModifier = androidx.compose.ui.platform.a_2.a(modifier, "aboutWebsite")
                    // Remember pattern: the website action is rebuilt only when the opener
                    // instance changed or nothing is stored yet. Otherwise the stored action is
                    // reused, so the chip receives the same callback object on every pass.
                    composer.startReplaceGroup(-1633490746)
                    val openerChanged = composer.changedInstance(linkOpener)
                    var websiteAction = composer.rememberedValue()
                    // Comparing the remembered value against this marker detects that no action
                    // has been stored yet. The same marker is reused for the rate check below.
                    val emptyMarker = ComposerEmpty.marker
                    if (openerChanged || websiteAction === emptyMarker) {
                        // DeferredAction wraps the opener together with the constant 26. The cast
                        // below treats the result as a function with no arguments.
                        websiteAction = DeferredAction(linkOpener, 26)
                        composer.updateRememberedValue(websiteAction)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onWebsiteClick = websiteAction as () -> Unit
                    // Closes the replace group opened just above, before the chip itself is
                    // emitted.
                    composer.end(false)
                    // The chip gets the remembered click action, the tagged modifier and zero
                    // padding, and its content comes from TextDefaults.websiteButtonContent.
                    ChipComposable(
                        onWebsiteClick, websiteModifier, false, null, null, null, null, websitePadding, null,
                        TextDefaults.websiteButtonContent, composer, 817889328, 380
                    )
                    // Explanation under the website chip, drawn in the caption style that is read
                    // from the TextStyles local through its key.
                    val descriptionText =
                        BibleComposables.getLocalizedString("The app for every device, what's new in each version, and the privacy policy.")
                    val textStylesKey = TextStylesLocal.key
                    TextLine(
                        descriptionText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(textStylesKey) as TextStyles).caption, composer, 0, 0, 65534
                    )
                    val storeSource = AppState.storeSource
                    // Review page of the store the build comes from; other sources get no rate button
                    val rateUrl: String? = when (storeSource.ordinal) {
                        // Ordinals 1 and 2 are positions in the declaration order of the
                        // storeSource enum, so reordering that enum changes which link is chosen.
                        1 -> "https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME"
                        2 -> "https://apps.apple.com/app/idYOUR_APP_STORE_ID?action=write-review"
                        else -> null
                    }
                    // The rate chip sits in its own replace group, so drawing it or not leaves the
                    // groups around it aligned. The group closes at the end(false) after the if,
                    // on both paths.
                    composer.startReplaceGroup(814507739)
                    if (rateUrl != null) {
                        val ratePadding = PaddingInsets(noPadding, noPadding, noPadding, noPadding)
                        // Built from the root modifier through one more modifier call, after which
                        // the aboutRate tag is applied.
                        val rateModifier = androidx.compose.ui.platform.a_2.a(
                            androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 4f, 0.0f, 0.0f, 13),
                            "aboutRate"
                        )
                        // Inner group that holds only the remembered rate action, mirroring the
                        // website chip's group.
                        composer.startReplaceGroup(-1746271574)
                        // Uses the non-short-circuit or, so both change checks run on every pass.
                        // The action is rebuilt when either the opener or the URL changed: for
                        // example, with the same opener, storeSource moving from ordinal 1 to 2
                        // changes rateUrl and produces a new OpenLinkAction.
                        val rateChanged = composer.changedInstance(linkOpener) or composer.changed(rateUrl)
                        var rateAction = composer.rememberedValue()
                        if (rateChanged || rateAction === emptyMarker) {
                            // The action captures the opener, the constant 4 and the chosen URL,
                            // which is non-null here because of the check above.
                            rateAction = OpenLinkAction(linkOpener, 4, rateUrl)
                            composer.updateRememberedValue(rateAction)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onRateClick = rateAction as () -> Unit
                        // Closes the inner replace group for the remembered rate action.
                        composer.end(false)
                        // Same chip shape as the website chip, but its content comes from
                        // TextDefaults.rateButtonContent.
                        ChipComposable(
                            onRateClick, rateModifier, false, null, null, null, null, ratePadding, null,
                            TextDefaults.rateButtonContent, composer, 817889328, 380
                        )
                    }
                    // Closes the group opened before the null check, whether or not the chip was
                    // drawn.
                    composer.end(false)
                    // The same 12f gap is placed before both the Credits heading and the How to
                    // use heading.
                    val sectionGap = 12f
                    Spacing.add(composer, androidx.compose.foundation.layout.c_2.f(modifier, sectionGap))
                    // Heading style, read again from the text-style local.
                    TextLine(
                        BibleComposables.getLocalizedString("Credits"), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, (composer.consume(textStylesKey) as TextStyles).heading,
                        composer, 0, 0, 65534
                    )
                    // The credits loop is wrapped in a replace group because its number of lines
                    // depends on BibleVersions.all(). An empty result draws nothing between the
                    // heading and the fixed credit lines.
                    composer.startReplaceGroup(814527091)
                    val passageDefaults = Passage.defaults
                    for (version in BibleVersions.all()) {
                        // One bullet per version, with the version's name and credit passed as the
                        // two arguments for the {0} and {1} placeholders in the pattern.
                        TextLine(
                            BibleComposables.getLocalizedString("• {0}: {1}", version.name, version.credit),
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131070
                        )
                    }
                    // Closes the group around the version loop.
                    composer.end(false)
                    // The fixed credit lines follow the version lines in the order written here.
                    // Each is a single localized string drawn in default style.
                    TextLine(
                        BibleComposables.getLocalizedString("• Cross-references: OpenBible.info, licensed CC BY."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    TextLine(
                        BibleComposables.getLocalizedString("• Hebrew and Greek dictionaries: Strong's (1890, public domain), from the Open Scriptures edition, licensed CC BY-SA."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    TextLine(
                        BibleComposables.getLocalizedString("• Strong's numbers for each word: the KJV, BSB and WEB editions at eBible.org (public domain). Imported Bibles are tagged on the tablet by matching each word to these and to the Hebrew and Greek of its verse."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    TextLine(
                        BibleComposables.getLocalizedString("• People and places: STEPBible.org TIPNR, licensed CC BY 4.0. Where places are today, other sites, outlines and place photos: OpenBible.info Bible Geocoding Data, CC BY 4.0; outlines partly © OpenStreetMap contributors (ODbL); each photo by its named photographer under its own open licence, mostly from Wikimedia Commons, and satellite views containing modified Copernicus Sentinel data. Map outline, countries and towns: Natural Earth (public domain)."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    TextLine(
                        BibleComposables.getLocalizedString("• Bible timeline: Theographic Bible Metadata (theographic.com, Robert Rouse), CC BY-SA 4.0, with dates from Floyd Nolen Jones' chronology moved to the traditional dates the app uses throughout (the Exodus in 1446 BC, 430 years in Egypt, Thiele's dates for the kings)."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    TextLine(
                        BibleComposables.getLocalizedString("• Hebrew and Greek word by word: STEPBible.org TAHOT and TAGNT (Tyndale House, Cambridge), licensed CC BY 4.0. Only the columns shown are kept."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    TextLine(
                        BibleComposables.getLocalizedString("• Easton's Bible Dictionary (1897), Nave's Topical Bible (1896) and Matthew Henry's Concise Commentary: public domain, from the Christian Classics Ethereal Library."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    // Each of these long credit texts is one argument to getLocalizedString, so
                    // editing any part of it changes the whole string passed for translation.
                    TextLine(
                        BibleComposables.getLocalizedString("• Commentaries (public domain): Matthew Henry's Complete, Jamieson-Fausset-Brown, Wesley, the Geneva notes, Barnes, Adam Clarke, Keil & Delitzsch, Robertson's Word Pictures, Calvin, Spurgeon's Treasury of David, the Scofield Reference Notes and John Lightfoot, from the CrossWire Bible Society's SWORD library; John Gill, Joseph Benson, Ellicott's Commentary, Matthew Poole, the Pulpit Commentary and Bengel's Gnomon, from Bible Hub; John Trapp, J. C. Ryle's Expository Thoughts and Spurgeon's Expositions, from SermonIndex."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    TextLine(
                        BibleComposables.getLocalizedString("• Tyndale Open Study Notes: Copyright © 2022 Tyndale House Publishers, CC BY-SA 4.0, tyndaleopenresources.com. The Quill & Scroll Commentary draws on them, so it is adapted from Tyndale Open Study Notes and shared under the same licence."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    TextLine(
                        BibleComposables.getLocalizedString("• Writing sounds: “Pencil”, “Marker circle” and “Drawing” by freesound_community, from Pixabay (Pixabay Content License)."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    TextLine(
                        BibleComposables.getLocalizedString("• Bible text font: Gentium Book Plus © SIL International, SIL Open Font License."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    TextLine(
                        BibleComposables.getLocalizedString("• Menu font: Inter © The Inter Project Authors, SIL Open Font License."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    // Second section gap, placed ahead of the How to use heading.
                    Spacing.add(composer, androidx.compose.foundation.layout.c_2.f(modifier, sectionGap))
                    // Reads TextStylesLocal.key directly instead of the textStylesKey value saved
                    // earlier; both refer to the same key.
                    TextLine(
                        BibleComposables.getLocalizedString("How to use"), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null,
                        (composer.consume(TextStylesLocal.key) as TextStyles).heading, composer, 0, 0, 65534
                    )
                    // The usage tips follow as default-style bullet lines until the column closes.
                    TextLine(
                        BibleComposables.getLocalizedString("• Pen: draws with the selected tool. Fingers: scroll, pinch to zoom, tap a verse for notes and cross-references."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    TextLine(
                        BibleComposables.getLocalizedString("• Text never rewraps: zoom changes the size, so your ink always stays on the right words."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    TextLine(
                        BibleComposables.getLocalizedString("• Margin notes follow their verse. Ink on the words belongs to the version you drew it on."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                    // Ends the node started by startReusableNode. It passes true, while the
                    // replace groups above were closed with false.
                    composer.end(true)
                } else {
                    // When skipped, none of the About content runs, including the remembered
                    // actions and the version loop.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Label for the option covering all Bible versions.
            17 -> { // actionAllVersions
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("All versions"), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Text-only heading for the version information.
            18 -> { // actionAboutVersions
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("About these versions"), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Same arrow icon as index 0, with a chapters label instead of a books label.
            19 -> { // actionBackToChapters
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    MenuItem(
                        MineComposables.getArrowBackIcon(),
                        BibleComposables.getLocalizedString("Back to chapters"),
                        null, 0L, composer, 0, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // The only branch whose MenuItem receives null for the label and a nonzero value in
            // the argument after the composer. Otherwise it matches the removal item of index 3.
            20 -> { // actionDeleteAction
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    MenuItem(
                        AppComposablesKt.getRemoveIcon(),
                        null,
                        null, 0L, composer, 48, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Warning text only; this branch draws no buttons.
            21 -> { // actionDeleteLayerWarning
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Everything drawn on this layer, on every page, will be deleted. This can't be undone."),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Text-only label; playback is not started here.
            22 -> { // actionReadAloudHere
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Read aloud from here"), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Rename label in default style.
            23 -> { // actionRename
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Rename"), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Move down label, with no matching move-up branch in this class.
            24 -> { // actionMoveDown
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Move down"), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Sorting label drawn as plain text.
            25 -> { // actionBibleOrder
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Bible order"), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Same text as index 12; the companion exposes this instance as ASK_AI_NOTES.
            26 -> { // actionAskAi2
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Ask AI"), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Plain text label for the user's notes.
            27 -> { // actionMyNotes1
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("My notes"), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Icon taken from BaseDecoder rather than from the composable icon getters used by the
            // other menu items.
            28 -> { // actionWordBefore
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    MenuItem(
                        BaseDecoder.wordBeforeIcon(),
                        BibleComposables.getLocalizedString("The word before"),
                        null, 0L, composer, 0, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> { // actionCopyVerse
                // Reached by index 29 (the COPY_VERSE instance) and by any index outside 0 to 28.
                val composer = p1 as ComposeContext
                if ((p2 as Number).toInt() and 0b11 != 0b10 || !composer.canSkip()) {
                    TextLine(
                        BibleComposables.getLocalizedString("Copy verse"), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
    companion object {
        @JvmField val BACK_TO_BOOKS = ActionMenuLambda(0)
        @JvmField val ALL = ActionMenuLambda(1)
        @JvmField val ALL_BOOKS = ActionMenuLambda(2)
        @JvmField val REMOVE_HIGHLIGHT = ActionMenuLambda(3)
        @JvmField val TAGS = ActionMenuLambda(4)
        @JvmField val MORE_FOR_VERSE = ActionMenuLambda(5)
        @JvmField val ALL_BOOKS_FILTER = ActionMenuLambda(6)
        @JvmField val SEARCH = ActionMenuLambda(7)
        @JvmField val NEW_LAYER_NAME = ActionMenuLambda(8)
        @JvmField val CLOSE = ActionMenuLambda(9)
        /**
         * Named TAGS_FILTER, but its output is the same as that of TAGS and TAGS_EDIT.
         */
        @JvmField val TAGS_FILTER = ActionMenuLambda(10)
        @JvmField val WRITE_FULL_SCREEN = ActionMenuLambda(11)
        @JvmField val ASK_AI = ActionMenuLambda(12)
        @JvmField val SEARCH_HINT = ActionMenuLambda(13)
        @JvmField val TAGS_EDIT = ActionMenuLambda(14)
        @JvmField val COPY_REFERENCE = ActionMenuLambda(15)
        @JvmField val ABOUT = ActionMenuLambda(16)
        @JvmField val ALL_VERSIONS = ActionMenuLambda(17)
        @JvmField val ABOUT_VERSIONS = ActionMenuLambda(18)
        @JvmField val BACK_TO_CHAPTERS = ActionMenuLambda(19)
        @JvmField val DELETE_ACTION = ActionMenuLambda(20)
        @JvmField val DELETE_LAYER_WARNING = ActionMenuLambda(21)
        @JvmField val READ_ALOUD = ActionMenuLambda(22)
        @JvmField val RENAME = ActionMenuLambda(23)
        @JvmField val MOVE_DOWN = ActionMenuLambda(24)
        @JvmField val BIBLE_ORDER = ActionMenuLambda(25)
        /**
         * Draws the same "Ask AI" text as ASK_AI.
         */
        @JvmField val ASK_AI_NOTES = ActionMenuLambda(26)
        @JvmField val MY_NOTES = ActionMenuLambda(27)
        @JvmField val WORD_BEFORE = ActionMenuLambda(28)
        /**
         * Index 29 has no branch of its own and relies on the else case of invoke.
         */
        @JvmField val COPY_VERSE = ActionMenuLambda(29)
    }
}
