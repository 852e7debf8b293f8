/*
 * Holds an abstract kotlinx.serialization decoder base and a companion of standalone helpers. The
 * decoder acts as its own composite decoder, so each element read ignores its descriptor and index
 * and takes the next value from the subclass, in the order the deserializer asks. The companion
 * adds Compose screens for help pages and passage popups, icon vectors built once and cached in
 * companion fields, and binary helpers for varints, a stream header and CRC32 checks. It also
 * holds IPv6 and host-name normalization, index and range checks, null-tolerant comparators and an
 * emoji font setup. The helpers share no state except the cached icons.
 */
package app.help.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.BitmapFactory
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DensityWithConverter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LinearFontScaleConverter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import app.bible.Passage
import app.codec.InvalidHeaderException
import app.codec.InvalidVarintException
import codec.StreamDecoder
import app.bible.ui.getLocalizedString as localized
import app.icons.expandLessIcon
import app.icons.expandMoreIcon
import app.icons.noteIcon
import app.io.AssetFiles
import app.layout.InsetSize
import app.layout.InsetTarget
import app.ui.HelpBook
import app.ui.HelpPage
import app.ui.HelpSection
import app.ui.LocalAppContainer
import app.ui.MoreDetailLine
import app.ui.PassagePopupRequest
import app.ui2.BibleViewModel
import app.ui.moreDetails
import app.ui.renderInlineMarkdown
import com.tortabex.app.ui.panelBorder
import com.tortabex.app.ui.panelColor
import com.tortabex.app.ui.panelCorners
import com.tortabex.app.ui.panelElevation
import com.tortabex.app.ui.panelModifier
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import okhttp3.internal.parseHexDigit
import okio.Buffer
import okio.buffer
import okio.use
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.zip.CRC32
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Subclasses supply decodeInt, decodeLong, decodeByte and decodeShort. They also supply whatever
 * the two interfaces leave abstract and this class does not define, such as decodeElementIndex and
 * decodeEnum. Because beginStructure and decodeInline return this object and endStructure does
 * nothing, nested structures and inline values are read from the same sequential source with no
 * framing of their own.
 */
abstract class BaseDecoder : Decoder, CompositeDecoder {

    /**
     * Hands control to the deserializer, which calls back into the decode methods here; nothing is
     * read until it asks.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        return deserializer.deserialize(this)
    }

    /**
     * Boolean, char, string, float and double reads all end here. They raise
     * SerializationException naming the runtime class. A subclass may override this to fail
     * differently, but the Nothing return type means it can never return normally.
     */
    open fun throwUnsupported(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * Like the other element methods below, this ignores descriptor and index, so a field's value
     * depends only on how many values were read before it.
     */
    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    /**
     * Left to subclasses, together with decodeInt, decodeByte and decodeShort; these are the only
     * primitive reads this base does not reject.
     */
    abstract override fun decodeLong(): Long

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    /**
     * Fails unless a subclass overrides it, as do char, string, float and double.
     */
    override fun decodeBoolean(): Boolean {
        throwUnsupported()
    }

    /**
     * Always reports a value as present, so a nullable field is never decoded as null and is read
     * like any other value.
     */
    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeChar(): Char {
        throwUnsupported()
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    /**
     * previousValue is dropped, so a repeated element replaces an earlier value rather than
     * merging with it.
     */
    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)

    /**
     * Looks up the element's own descriptor, though decodeInline below ignores it and returns this
     * decoder.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    abstract override fun decodeInt(): Int

    /**
     * No header or length is consumed when a structure starts, so a class's fields are read back
     * to back from the current position.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    override fun decodeString(): String {
        throwUnsupported()
    }

    override fun decodeFloat(): Float {
        throwUnsupported()
    }

    override fun decodeDouble(): Double {
        throwUnsupported()
    }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    /**
     * Nothing is consumed at the end of a structure, matching beginStructure.
     */
    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    companion object {

        // Null until getKeyboardArrowLeft first builds the icon; every later call reuses the
        // stored vector.
        @JvmField
        var keyboardArrowLeftIcon: ImageVector? = null

        // Filled by getCalendarMonth on its first call.
        @JvmField
        var calendarMonthIcon: ImageVector? = null

        // Filled by getEvent on its first call.
        @JvmField
        var eventIcon: ImageVector? = null

        // Filled by getKeyboardArrowUp on its first call.
        @JvmField
        var keyboardArrowUpIcon: ImageVector? = null

        // Filled by getStickyNote2 on its first call.
        @JvmField
        var stickyNote2Icon: ImageVector? = null

        // Builds a Compose Density from the Android display metrics and the user's font scale, so
        // sp sizes convert with the device's settings.
        @JvmStatic
        fun toDensity(context: Context): Density {
            // Read once and used both as the plain scale factor and to pick the converter.
            val fontScale = context.resources.configuration.fontScale
            // When the factory has no converter for this scale it returns null, and a linear
            // converter with the same factor is used. With a linear converter, a scale of 1.3
            // turns 14sp into 18.2dp.
            return DensityWithConverter(
                context.resources.displayMetrics.density,
                fontScale,
                FontScaleConverterFactory.forScale(fontScale) ?: LinearFontScaleConverter(fontScale),
            )
        }

        // Rejects zero and negative sizes with IllegalArgumentException. Any positive Int is
        // widened unchanged, e.g. 3 gives 3L.
        @JvmStatic
        fun toSpan(size: Int): Long {
            require(size > 0) { "The span value should be higher than 0" }
            return size.toLong()
        }

        // Lists every page of the book as a full-width button in book order; tapping one passes
        // that page to onOpen.
        @Composable
        @JvmStatic
        fun HelpTopicGrid(book: HelpBook, onOpen: (HelpPage) -> Unit) {
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                Column {
                    for (page in book.pages) {
                        HelpTopicButton(page, Modifier.fillMaxWidth(), onClick = { onOpen(page) })
                    }
                }
            }
        }

        // Upper-cases with the root locale, so the heading does not depend on the device language;
        // a Turkish "i" still becomes "I".
        @Composable
        @JvmStatic
        fun SectionTitle(text: String) {
            Text(
                text = text.uppercase(Locale.ROOT),
                modifier = Modifier.padding(top = 10.dp, bottom = 2.dp),
                color = MaterialTheme.colorScheme.outline,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // Lays out one help page from top to bottom: optional image, summary, note, numbered
        // steps, tips box, a "More detail" toggle with its lines, and related-page buttons. The
        // column is capped at 640dp. The caller decides through expanded whether detail lines
        // show; this code only calls onMore when the toggle row is tapped and onOpen when a
        // related page is chosen.
        @OptIn(ExperimentalLayoutApi::class)
        @Composable
        @JvmStatic
        fun HelpPageBody(
            page: HelpPage,
            book: HelpBook,
            sections: List<HelpSection>,
            expanded: Boolean,
            onMore: () -> Unit,
            onOpen: (HelpPage) -> Unit,
        ) {
            val colors = MaterialTheme.colorScheme
            // One spacing value serves column gaps, rounded corners, the step spacer and box
            // padding, so changing it rescales them all together.
            val gap = 12.dp
            Column(
                modifier = Modifier.widthIn(max = 640.dp),
                verticalArrangement = Arrangement.spacedBy(gap),
                horizontalAlignment = Alignment.Start,
            ) {
                // A page with no image, or with a file that cannot be loaded and decoded, shows no
                // picture and no caption.
                val imageFile = page.image
                if (imageFile != null) {
                    val image = rememberHelpImage(imageFile)
                    if (image != null) {
                        val shape = RoundedCornerShape(gap)
                        // The caption is the text paired with this image file in the sections
                        val caption = sections.asSequence()
                            .flatMap { it.pages }
                            .map { it.image to it.title }
                            .firstOrNull { it.first == imageFile }
                            ?.second ?: ""
                        // The aspect ratio comes from the decoded bitmap, so it still matches
                        // after downsampling; a 1200x800 image gets 1.5 and fills up to 520dp
                        // wide. Clipping comes before the border, so both follow the same rounded
                        // shape.
                        Image(
                            bitmap = image,
                            contentDescription = caption,
                            modifier = clipped(
                                Modifier.widthIn(max = 520.dp).fillMaxWidth()
                                    .aspectRatio(image.width.toFloat() / image.height),
                                shape,
                            ).border(1.dp, colors.outlineVariant, shape).testTag("helpPicture"),
                            contentScale = ContentScale.Fit,
                        )
                    }
                }
                // The summary is rendered through the inline markdown helper in the larger title
                // style, above the note and steps.
                Text(renderInlineMarkdown(page.summary), style = MaterialTheme.typography.titleMedium)
                val note = page.note
                // An empty note hides the whole row, icon included.
                if (note.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(noteIcon(), null, Modifier.size(18.dp), tint = colors.primary)
                        Spacer(Modifier.width(6.dp))
                        Text(
                            renderInlineMarkdown(note),
                            color = colors.primary,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                // Steps are numbered from 1 in list order, each number drawn inside a 26dp
                // primary-coloured circle.
                page.steps.forEachIndexed { index, step ->
                    Row(verticalAlignment = Alignment.Top) {
                        Box(
                            modifier = clipped(Modifier.size(26.dp), CircleShape).background(colors.primary),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                (index + 1).toString(),
                                color = colors.onPrimary,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.labelLarge,
                            )
                        }
                        Spacer(Modifier.width(gap))
                        Text(
                            renderInlineMarkdown(step),
                            Modifier.padding(top = 2.dp),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
                // The tips box appears only when at least one tip exists; its heading is localized
                // first and then upper-cased.
                val tips = page.tips
                if (tips.isNotEmpty()) {
                    Column(
                        modifier = clipped(Modifier.fillMaxWidth(), RoundedCornerShape(gap))
                            .background(colors.primary.copy(alpha = 0.09f))
                            .padding(gap),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            localized("Good to know").uppercase(Locale.ROOT),
                            color = colors.primary,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelMedium,
                        )
                        for (tip in tips) {
                            Text(renderInlineMarkdown(tip), style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
                // Detail lines are recomputed only when page or sections change, not each time
                // expanded flips.
                val more = remember(page, sections) { moreDetails(page, sections) }
                if (more.isNotEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onMore)
                            .padding(vertical = 6.dp).testTag("helpMore"),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The arrow follows the caller's expanded flag: collapse arrow when open,
                        // expand arrow when closed.
                        Icon(if (expanded) expandLessIcon() else expandMoreIcon(), null, tint = colors.outline)
                        Spacer(Modifier.width(6.dp))
                        Text(
                            localized("More detail"),
                            color = colors.outline,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // Detail lines render only while expanded is true; the toggle row itself stays
                    // visible whenever there are any lines.
                    if (expanded) {
                        Column(
                            modifier = clipped(Modifier.fillMaxWidth(), RoundedCornerShape(gap))
                                .background(colors.surfaceVariant.copy(alpha = 0.6f))
                                .padding(gap),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            for (line in more) {
                                MoreDetailLine(line)
                            }
                        }
                    }
                }
                // seeAlso ids that findPage cannot resolve are dropped; if none resolve, the "See
                // also" heading is not shown either.
                val related = page.seeAlso.mapNotNull { book.findPage(it) }
                if (related.isNotEmpty()) {
                    SectionTitle(localized("See also"))
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        for (linked in related) {
                            HelpTopicButton(linked, Modifier, onClick = { onOpen(linked) })
                        }
                    }
                }
                // Leaves 8dp after the last block, on top of the 12dp column spacing.
                Spacer(Modifier.height(8.dp))
            }
        }

        // A rounded button showing the page title. Its test tag is "helpTopic:" followed by the
        // page id, so each topic can be found by id.
        @Composable
        @JvmStatic
        fun HelpTopicButton(p: HelpPage, modifier: Modifier, onClick: () -> Unit) {
            val colors = MaterialTheme.colorScheme
            Surface(
                onClick = onClick,
                modifier = modifier.testTag("helpTopic:" + p.id),
                shape = RoundedCornerShape(12.dp),
                color = colors.surfaceVariant,
            ) {
                Text(p.title, color = colors.onSurfaceVariant)
            }
        }

        // Shows a passage's verses in a panel. They come first from local loading and, when that
        // load returns an empty list for a version with fallback text, from a fetch using
        // vm.fallbackKey. Nothing is drawn inside the panel until a non-empty list arrives.
        @Composable
        @JvmStatic
        fun PassagePopupCard(
            vm: BibleViewModel,
            passage: Passage,
            version: String,
            onGoTo: () -> Unit,
            onOpenBeside: () -> Unit,
            onClose: () -> Unit,
            onAction: () -> Unit = { onClose() },
        ) {
            // Null until the load finishes; a change of passage or version starts a new load.
            val verses by produceState<List<Pair<Int, String>>?>(null, passage, version) {
                value = vm.loadVerses(passage, version)
            }
            val currentVerses = verses
            // Nothing stored locally for this passage: ask for it from the fallback source instead
            val fallbackKey = if (currentVerses != null && currentVerses.isEmpty() && BibleViewModel.hasFallbackText(version)) {
                // Reached only when loading has finished with an empty list and the version has
                // fallback text. A still-loading null skips it.
                vm.fallbackKey(version, passage.book, passage.chapter)
            } else {
                null
            }
            // The translation code is read at composition and passed to the fetch below.
            val translation = vm.translationCode()
            // Keyed only on fallbackKey, so the fetch runs once per distinct key. A null key
            // yields null, and the locally loaded verses are used instead.
            val fetched by produceState<List<Pair<Int, String>>?>(null, fallbackKey) {
                value = fallbackKey?.let { vm.fetchVerses(it, passage, translation) }
            }
            val colors = MaterialTheme.colorScheme
            // The same radius feeds the panel corner modifier and the Surface shape, keeping
            // outline and fill aligned.
            val radius = 16.dp
            Surface(
                modifier = panelCorners(panelModifier(Modifier.widthIn(max = 460.dp)), radius),
                shape = RoundedCornerShape(radius),
                color = panelColor(colors.surfaceContainerHigh),
                contentColor = colors.onSurface,
                shadowElevation = panelElevation(10),
                border = panelBorder(),
            ) {
                // A fetched result takes precedence over the local one.
                val lines = fetched ?: verses
                // Both results null or empty leaves the panel with no content, which also keeps
                // PassageText from receiving an empty list.
                if (!lines.isNullOrEmpty()) {
                    PassageText(lines)
                }
            }
        }

        @Composable
        @JvmStatic
        fun PassagePopup(vm: BibleViewModel, fc: PassagePopupRequest, onDismiss: () -> Unit) {
            Popup(
                popupPositionProvider = spacingOf(fc.anchor),
                onDismissRequest = onDismiss,
                properties = PopupProperties(focusable = true),
            ) {
                PassagePopupCard(
                    vm,
                    fc.passage,
                    fc.version,
                    onGoTo = onDismiss,
                    onOpenBeside = onDismiss,
                    onClose = onDismiss,
                )
            }
        }

        @Composable
        @JvmStatic
        fun PassageText(verses: List<Pair<Int, String>>) {
            val numberStyle = SpanStyle(color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold)
            // Verse ids carry the chapter in the thousands and the verse in the units
            var chapter = verses.first().first / 1000 % 1000
            val text = buildAnnotatedString {
                verses.forEachIndexed { index, (id, verseText) ->
                    val verseChapter = id / 1000 % 1000
                    // A chapter change starts a new paragraph; within a chapter, verses after the
                    // first are joined by a single space.
                    if (verseChapter != chapter) {
                        append("\n\n")
                        chapter = verseChapter
                    } else if (index > 0) {
                        append(" ")
                    }
                    withStyle(numberStyle) {
                        // The full chapter:verse label is used for the first verse and for any
                        // verse numbered 1; other verses show only their number.
                        if (index != 0 && id % 1000 != 1) {
                            append("${id % 1000} ")
                        } else {
                            append("$verseChapter:${id % 1000} ")
                        }
                    }
                    append(verseText)
                }
            }
            Text(text, style = MaterialTheme.typography.bodyLarge)
        }

        @Composable
        @JvmStatic
        fun spacingOf(spacing: Long): StreamDecoder {
            val margin = with(LocalDensity.current) { 12.dp.roundToPx() }
            val decoder = StreamDecoder()
            decoder.spacing = spacing
            decoder.margin = margin
            return decoder
        }

        // Valid indexes run from 0 to size - 1; index 5 with size 5 throws
        // IndexOutOfBoundsException.
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        // Unlike checkElementIndex, size itself is allowed as a position after the last element,
        // so size 5 accepts 0 through 5.
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        // Bounds are checked before order, so (-1, 2, 5) throws IndexOutOfBoundsException while
        // (3, 2, 5) throws IllegalArgumentException. An empty range such as (2, 2, 5) passes.
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        // Clips both drawing and content to the shape through a graphics layer, rather than only
        // painting a shaped background.
        @JvmStatic
        fun clipped(modifier: Modifier, shape: Shape): Modifier {
            return modifier.graphicsLayer(shape = shape, clip = true)
        }

        // Same as clipped but with the layer's default rectangle, trimming to the node's bounds.
        @JvmStatic
        fun clippedToBounds(modifier: Modifier): Modifier {
            return modifier.graphicsLayer(clip = true)
        }

        // Compares two items by each selector in turn and returns the first non-zero result, so
        // later selectors only break ties; at least one selector is required. With selectors for
        // length and then text, "b" sorts before "ab", and "ab" before "ac".
        @JvmStatic
        fun <T> compareBySelectors(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
            require(selectors.size > 0)
            return Comparator { a, b ->
                for (selector in selectors) {
                    val diff = compareNullable(selector(a), selector(b))
                    if (diff != 0) {
                        return@Comparator diff
                    }
                }
                0
            }
        }

        // Identical references, including two nulls, compare equal, and null sorts before any
        // non-null value. The unchecked cast means the two values must be mutually comparable at
        // run time; otherwise compareTo throws ClassCastException.
        @JvmStatic
        fun compareNullable(a: Comparable<*>?, b: Comparable<*>?): Int {
            if (a === b) {
                return 0
            }
            if (a == null) {
                return -1
            }
            if (b == null) {
                return 1
            }
            @Suppress("UNCHECKED_CAST")
            return (a as Comparable<Any>).compareTo(b)
        }

        // Looks for content providers answering the emoji font action and takes the first whose
        // app has FLAG_SYSTEM set. That package's signatures become the certificate set of a
        // FontRequest. Returns null when no such provider exists or its package cannot be found.
        @JvmStatic
        fun createEmojiConfig(context: Context): FontRequestEmojiCompatConfig? {
            val packageManager = context.packageManager
            // Throws NullPointerException with this message when the context has no package
            // manager.
            Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            // Only a font provider shipped with the system image is trusted
            var provider: ProviderInfo? = null
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                // Matches that carry no provider info are skipped.
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                if (applicationInfo != null &&
                    (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                ) {
                    provider = info
                    break
                }
            }
            val fontRequest: FontRequest? = if (provider != null) {
                try {
                    val authority = provider.authority
                    val packageName = provider.packageName
                    @Suppress("DEPRECATION")
                    val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                    val certificates = ArrayList<ByteArray>()
                    // All signatures go into one list, which is wrapped as the single certificate
                    // set of the request.
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates))
                } catch (e: PackageManager.NameNotFoundException) {
                    // The missing package is logged at the highest severity instead of being
                    // thrown, so the caller simply gets null.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            return if (fontRequest != null) FontRequestEmojiCompatConfig(context, fontRequest) else null
        }

        // Parses the text between pos and limit into 16 address bytes and returns null, rather
        // than throwing, for malformed input. b counts the bytes written so far; compress
        // remembers where "::" was, so the bytes after it can be shifted right at the end. "::1"
        // writes bytes 2 and 3, then moves them to 14 and 15 and zero-fills the rest.
        @JvmStatic
        fun parseIpv6(input: String, pos: Int, limit: Int): InetAddress? {
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            var i = pos
            while (i < limit) {
                // A ninth group would not fit in 16 bytes.
                if (b == address.size) {
                    return null
                }
                if (i + 2 <= limit && input.startsWith("::", i)) {
                    // A second "::" rejects the address.
                    if (compress != -1) {
                        return null
                    }
                    i += 2
                    // The "::" counts as one zero group here, so it always stands for at least one
                    // group.
                    b += 2
                    compress = b
                    // A trailing "::", as in "1::", ends the input here.
                    if (i == limit) {
                        break
                    }
                } else if (b != 0) {
                    if (input.startsWith(":", i)) {
                        i++
                    } else if (input.startsWith(".", i)) {
                        // A dotted IPv4 tail fills the last four bytes, starting over the group just read
                        var addressOffset = b - 2
                        val ipv4Start = addressOffset
                        var start = groupOffset
                        while (start < limit) {
                            if (addressOffset == 16) {
                                return null
                            }
                            // Each octet after the first must be preceded by a dot.
                            if (addressOffset != ipv4Start) {
                                if (input[start] != '.') {
                                    return null
                                }
                                start++
                            }
                            var octet = 0
                            var end = start
                            while (end < limit) {
                                val c = input[end]
                                if (c < '0' || c > '9') {
                                    break
                                }
                                // A leading zero such as "01" is rejected, while a lone "0" is
                                // accepted.
                                if (octet == 0 && start != end) {
                                    return null
                                }
                                octet = octet * 10 + (c - '0')
                                // An octet such as "256" rejects the whole address.
                                if (octet > 255) {
                                    return null
                                }
                                end++
                            }
                            // An empty octet, as in "1..2", rejects the address.
                            if (end - start == 0) {
                                return null
                            }
                            address[addressOffset++] = octet.toByte()
                            start = end
                        }
                        // Exactly four octets must have been read, ending two bytes past b;
                        // "1.2.3" falls short and is rejected.
                        if (addressOffset != b + 2) {
                            return null
                        }
                        // The dotted tail must end the address, so the loop stops here.
                        b += 2
                        break
                    } else {
                        return null
                    }
                }
                // Reads up to four hex digits as one 16-bit group; parseHexDigit returns -1 at the
                // first non-hex character.
                groupOffset = i
                var value = 0
                while (i < limit) {
                    val hexDigit = input[i].parseHexDigit()
                    if (hexDigit == -1) {
                        break
                    }
                    value = (value shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // An empty group, or five digits such as "12345", rejects the address.
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                // Each group is stored high byte first.
                address[b++] = ((value ushr 8) and 255).toByte()
                address[b++] = (value and 255).toByte()
            }
            // Fewer than 16 bytes is valid only when "::" was seen. The bytes after it move to the
            // end and the gap is zero-filled. For "1::", b and compress are both 4, so nothing
            // moves and bytes 4 to 15 become zero.
            if (b != address.size) {
                if (compress == -1) {
                    return null
                }
                System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
                Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
            }
            // Java returns an Inet4Address here when the 16 bytes form an IPv4-mapped address.
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        fun readHeader(bytes: ByteArray, offset: Int): StreamDecoder {
            if (bytes[offset].toInt() == 0) {
                val value = bytes[offset + 1]
                // Masking with 0xff makes a negative byte read as 128 to 255, so such a byte fails
                // the check.
                if ((value.toInt() and 0xff) < 16) {
                    val decoder = StreamDecoder()
                    decoder.spacing = -1L
                    decoder.margin = value.toInt()
                    return decoder
                }
            }
            throw InvalidHeaderException()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readVarLong(stream: InputStream): Long {
            var byteValue = stream.read()
            if (byteValue == -1) {
                throw EOFException()
            }
            var longValue = byteValue.toLong().and(127)
            var bitOffset = 0
            while ((byteValue.and(128) != 0)) {
                bitOffset += 1
                // At most nine bytes (63 bits) are accepted; a tenth byte throws
                // InvalidVarintException.
                if (bitOffset >= 9) {
                    throw InvalidVarintException()
                }
                byteValue = stream.read()
                if (byteValue == -1) {
                    throw EOFException()
                }
                // A continuation byte of exactly 0 is rejected, so no encoding can end in an
                // all-zero byte.
                if (byteValue == 0) {
                    throw InvalidVarintException()
                }
                longValue = (longValue or ((byteValue.toLong().and(127) shl (bitOffset * 7))))
            }
            return longValue
        }

        // Plain equality of two ints; describeMode compares modes through it.
        @JvmStatic
        fun areIntsEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        // Same comparison as areIntsEqual.
        @JvmStatic
        fun isSameInt(a: Int, b: Int): Boolean {
            return a == b
        }

        // Picks the width to lay text out in. With soft wrap or ellipsis and a bounded width, the
        // limit is the incoming max; otherwise width is unbounded. Unless min and max width are
        // equal, the width shrinks to the text's intrinsic width rounded up within those bounds:
        // bounds 0..300 and intrinsic 120.4 give 121. Height keeps only the incoming max.
        @JvmStatic
        fun finalConstraints(
            constraints: Constraints,
            softWrap: Boolean,
            overflow: TextOverflow,
            maxIntrinsicWidth: Float,
        ): Constraints {
            var maxWidth = if ((softWrap || overflow == TextOverflow.Ellipsis) && constraints.hasBoundedWidth) {
                constraints.maxWidth
            } else {
                Constraints.Infinity
            }
            if (constraints.minWidth != maxWidth) {
                // Rounding up ensures a fractional intrinsic width is never cut short. Coercion
                // lets minWidth widen narrow text and keeps it within maxWidth.
                maxWidth = ceil(maxIntrinsicWidth).roundToInt().coerceIn(constraints.minWidth, maxWidth)
            }
            // fitPrioritizingWidth keeps the chosen width and narrows the height range if both
            // cannot be represented together.
            return Constraints.fitPrioritizingWidth(
                minWidth = 0,
                maxWidth = maxWidth,
                minHeight = 0,
                maxHeight = constraints.maxHeight,
            )
        }

        @JvmStatic
        fun getCalendarMonth(): ImageVector {
            calendarMonthIcon?.let { return it }
            val icon = materialIcon(name = "Filled.CalendarMonth") {
                materialPath {
                    moveTo(19f, 4f)
                    horizontalLineToRelative(-1f)
                    verticalLineTo(2f)
                    horizontalLineToRelative(-2f)
                    verticalLineToRelative(2f)
                    horizontalLineTo(8f)
                    verticalLineTo(2f)
                    horizontalLineTo(6f)
                    verticalLineToRelative(2f)
                    horizontalLineTo(5f)
                    curveTo(3.89f, 4f, 3.01f, 4.9f, 3.01f, 6f)
                    lineTo(3f, 20f)
                    curveToRelative(0f, 1.1f, 0.89f, 2f, 2f, 2f)
                    horizontalLineToRelative(14f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    verticalLineTo(6f)
                    curveTo(21f, 4.9f, 20.1f, 4f, 19f, 4f)
                    close()
                    moveTo(19f, 20f)
                    horizontalLineTo(5f)
                    verticalLineTo(10f)
                    horizontalLineToRelative(14f)
                    verticalLineTo(20f)
                    close()
                    moveTo(9f, 14f)
                    horizontalLineTo(7f)
                    verticalLineToRelative(-2f)
                    horizontalLineToRelative(2f)
                    verticalLineTo(14f)
                    close()
                    moveTo(13f, 14f)
                    horizontalLineToRelative(-2f)
                    verticalLineToRelative(-2f)
                    horizontalLineToRelative(2f)
                    verticalLineTo(14f)
                    close()
                    moveTo(17f, 14f)
                    horizontalLineToRelative(-2f)
                    verticalLineToRelative(-2f)
                    horizontalLineToRelative(2f)
                    verticalLineTo(14f)
                    close()
                    moveTo(9f, 18f)
                    horizontalLineTo(7f)
                    verticalLineToRelative(-2f)
                    horizontalLineToRelative(2f)
                    verticalLineTo(18f)
                    close()
                    moveTo(13f, 18f)
                    horizontalLineToRelative(-2f)
                    verticalLineToRelative(-2f)
                    horizontalLineToRelative(2f)
                    verticalLineTo(18f)
                    close()
                    moveTo(17f, 18f)
                    horizontalLineToRelative(-2f)
                    verticalLineToRelative(-2f)
                    horizontalLineToRelative(2f)
                    verticalLineTo(18f)
                    close()
                }
            }
            calendarMonthIcon = icon
            return icon
        }

        @JvmStatic
        fun getEvent(): ImageVector {
            eventIcon?.let { return it }
            val icon = materialIcon(name = "Filled.Event") {
                materialPath {
                    moveTo(17f, 12f)
                    horizontalLineToRelative(-5f)
                    verticalLineToRelative(5f)
                    horizontalLineToRelative(5f)
                    verticalLineToRelative(-5f)
                    close()
                    moveTo(16f, 1f)
                    verticalLineToRelative(2f)
                    lineTo(8f, 3f)
                    lineTo(8f, 1f)
                    lineTo(6f, 1f)
                    verticalLineToRelative(2f)
                    lineTo(5f, 3f)
                    curveToRelative(-1.11f, 0f, -1.99f, 0.9f, -1.99f, 2f)
                    lineTo(3f, 19f)
                    curveToRelative(0f, 1.1f, 0.89f, 2f, 2f, 2f)
                    horizontalLineToRelative(14f)
                    curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                    lineTo(21f, 5f)
                    curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                    horizontalLineToRelative(-1f)
                    lineTo(18f, 1f)
                    horizontalLineToRelative(-2f)
                    close()
                    moveTo(19f, 19f)
                    lineTo(5f, 19f)
                    lineTo(5f, 8f)
                    horizontalLineToRelative(14f)
                    verticalLineToRelative(11f)
                    close()
                }
            }
            eventIcon = icon
            return icon
        }

        @JvmStatic
        fun getKeyboardArrowLeft(): ImageVector {
            keyboardArrowLeftIcon?.let { return it }
            val icon = materialIcon(name = "AutoMirrored.Filled.KeyboardArrowLeft", autoMirror = true) {
                materialPath {
                    moveTo(15.41f, 16.59f)
                    lineTo(10.83f, 12f)
                    lineToRelative(4.58f, -4.59f)
                    lineTo(14f, 6f)
                    lineToRelative(-6f, 6f)
                    lineToRelative(6f, 6f)
                    lineToRelative(1.41f, -1.41f)
                    close()
                }
            }
            keyboardArrowLeftIcon = icon
            return icon
        }

        @JvmStatic
        fun getKeyboardArrowUp(): ImageVector {
            keyboardArrowUpIcon?.let { return it }
            val icon = materialIcon(name = "Filled.KeyboardArrowUp") {
                materialPath {
                    moveTo(7.41f, 15.41f)
                    lineTo(12f, 10.83f)
                    lineToRelative(4.59f, 4.58f)
                    lineTo(18f, 14f)
                    lineToRelative(-6f, -6f)
                    lineToRelative(-6f, 6f)
                    close()
                }
            }
            keyboardArrowUpIcon = icon
            return icon
        }

        @JvmStatic
        fun getStickyNote2(): ImageVector {
            stickyNote2Icon?.let { return it }
            val icon = materialIcon(name = "Outlined.StickyNote2") {
                materialPath {
                    moveTo(19f, 5f)
                    verticalLineToRelative(9f)
                    lineToRelative(-5f, 0f)
                    lineToRelative(0f, 5f)
                    horizontalLineTo(5f)
                    verticalLineTo(5f)
                    horizontalLineTo(19f)
                    moveTo(19f, 3f)
                    horizontalLineTo(5f)
                    curveTo(3.9f, 3f, 3f, 3.9f, 3f, 5f)
                    verticalLineToRelative(14f)
                    curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                    horizontalLineToRelative(10f)
                    lineToRelative(6f, -6f)
                    verticalLineTo(5f)
                    curveTo(21f, 3.9f, 20.1f, 3f, 19f, 3f)
                    close()
                    moveTo(12f, 14f)
                    horizontalLineTo(7f)
                    verticalLineToRelative(-2f)
                    horizontalLineToRelative(5f)
                    verticalLineTo(14f)
                    close()
                    moveTo(17f, 10f)
                    horizontalLineTo(7f)
                    verticalLineTo(8f)
                    horizontalLineToRelative(10f)
                    verticalLineTo(10f)
                    close()
                }
            }
            stickyNote2Icon = icon
            return icon
        }

        // Counts the 7-bit groups needed to encode value. Unsigned shifts mean negative values use
        // all 64 bits: 0 and 127 need 1 byte, 128 and 300 need 2, and any negative value needs 10.
        @JvmStatic
        fun varIntSize(value: Long): Int {
            var longVal = value
            var bytes = 0
            // The do-while makes zero count as one byte.
            do {
                bytes += 1
                longVal = longVal.ushr(7)
            }
            while ((longVal != 0L))
            return bytes
        }

        @Composable
        @JvmStatic
        fun rememberHelpImage(file: String): ImageBitmap? {
            val container = LocalAppContainer.current
            return remember(file) {
                runCatching {
                    val buffer = Buffer()
                    container.files.open("help/img/$file").use { buffer.writeAll(it) }
                    val bytes = buffer.readByteArray(buffer.size)
                    val bounds = BitmapFactory.Options()
                    // The first pass reads only dimensions without allocating pixels. If it fails,
                    // the sizes stay negative and sampling stays at 1.
                    bounds.inJustDecodeBounds = true
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
                    // Halve the decoded size until the longer side is under 2048 pixels
                    var sampleSize = 1
                    // For example, with a 5000x3000 image, 5000/2 = 2500 is at least 2048, so the
                    // sample size becomes 2. Then 5000/4 = 1250 stops the loop, giving a 2500x1500
                    // bitmap.
                    while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= 2048) {
                        sampleSize *= 2
                    }
                    val options = BitmapFactory.Options()
                    options.inSampleSize = sampleSize
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)?.asImageBitmap()
                }.getOrNull()
            }
        }

        // Computes CRC32 over length bytes from offset and compares it with the four bytes at
        // checksumOffset, lowest byte first. A checksum of 0x12345678 must be stored as 0x78,
        // 0x56, 0x34, 0x12; any mismatch returns false.
        @JvmStatic
        fun checksumMatches(offset: Int, bytes: ByteArray, length: Int, checksumOffset: Int): Boolean {
            val crc = CRC32()
            crc.update(bytes, offset, length)
            val value = crc.value
            for (i in 0 until 4) {
                if ((value ushr (i * 8)).toByte() != bytes[checksumOffset + i]) {
                    return false
                }
            }
            return true
        }

        // Splits the asset text into lines and drops one trailing empty entry left by a final
        // newline. "a\nb\n" gives "a" and "b", and an empty file gives no lines.
        @JvmStatic
        fun readLines(files: AssetFiles, path: String): Sequence<String> {
            val lines = readText(files, path).lines()
            return (if (lines.last() == "") lines.dropLast(1) else lines).asSequence()
        }

        // When the two are equal, a is returned.
        @JvmStatic
        fun minDp(a: Dp, b: Dp): Dp {
            return if (a.compareTo(b) > 0) b else a
        }

        // Clears only the start inset, leaving the end inset as it was.
        @JvmStatic
        fun resetStart(target: InsetTarget) {
            target.setStart(InsetSize.ZERO)
        }

        // Clears only the end inset, leaving the start inset as it was.
        @JvmStatic
        fun resetEnd(target: InsetTarget) {
            target.setEnd(InsetSize.ZERO)
        }

        // Case-sensitive: only the exact strings "GET" and "HEAD" return false; any other method,
        // including "get", returns true.
        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        // Reads the whole asset as UTF-8, and use closes the source even when reading fails.
        @JvmStatic
        fun readText(files: AssetFiles, path: String): String {
            return files.open(path).buffer().use { it.readUtf8() }
        }

        // Returns a canonical host or null if it is not valid. Anything containing ':' is parsed
        // as IPv6, with or without square brackets, and rewritten in shortest form. Other hosts go
        // through IDN to ASCII and are lower-cased; they are rejected if empty or if they contain
        // control, non-ASCII or reserved characters.
        @JvmStatic
        fun String.normalizeHost(): String? {
            val host = this
            if (host.contains(":")) {
                val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
                    parseIpv6(host, 1, host.length - 1)
                } else {
                    parseIpv6(host, 0, host.length)
                }) ?: return null
                val address = inetAddress.address
                if (address.size == 16) {
                    // The longest run of at least two zero groups is written as "::"
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    while (i < address.size) {
                        val runStart = i
                        // Two zero bytes form one zero group; the i < 16 check stops the scan at
                        // the end of the address.
                        while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                            i += 2
                        }
                        val runLength = i - runStart
                        // runLength counts bytes, so 4 means two groups; a single zero group stays
                        // written as "0". When runs are equal, the first one wins:
                        // 2001:db8:0:0:1:0:0:1 becomes "2001:db8::1:0:0:1".
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart
                            longestRunLength = runLength
                        }
                        // Steps over the nonzero group that ended the run, or past the end.
                        i += 2
                    }
                    val result = Buffer()
                    i = 0
                    while (i < address.size) {
                        // A run at the start yields "::" from this colon plus the one written
                        // before the next group. A run at the end writes its second colon below,
                        // and an all-zero address becomes "::".
                        if (i == longestRunOffset) {
                            result.writeByte(':'.code)
                            i += longestRunLength
                            if (i == 16) {
                                result.writeByte(':'.code)
                            }
                        } else {
                            if (i > 0) {
                                result.writeByte(':'.code)
                            }
                            val group = ((address[i].toInt() and 255) shl 8) or (address[i + 1].toInt() and 255)
                            // Groups are written in hex without leading zeros, so 0x0db8 appears
                            // as "db8".
                            result.writeHexadecimalUnsignedLong(group.toLong())
                            i += 2
                        }
                    }
                    return result.readUtf8()
                }
                if (address.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '$host'")
                }
                return inetAddress.hostAddress
            }
            try {
                // Locale.US keeps lower-casing independent of the device language.
                val asciiHost = IDN.toASCII(host).lowercase(Locale.US)
                if (asciiHost.isEmpty()) {
                    return null
                }
                for (c in asciiHost) {
                    if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                        return null
                    }
                }
                return asciiHost
            } catch (_: IllegalArgumentException) {
                return null
            }
        }

        // Names 0, 1 and 2 as "Blocking", "Optional" and "Async". Any other value, such as 7,
        // gives "Invalid(value=7)".
        @JvmStatic
        fun describeMode(mode: Int): String =
            if (areIntsEqual(mode, 0)) {
                "Blocking"
            } else if (areIntsEqual(mode, 1)) {
                "Optional"
            } else if (areIntsEqual(mode, 2)) {
                "Async"
            } else {
                "Invalid(value=$mode)"
            }
    }
}
