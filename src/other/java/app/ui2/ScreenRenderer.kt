/*
 * Builds many different pieces of Compose UI from a single object: dialog frames, a family-tree
 * sheet, a full-screen picture viewer, a welcome screen, kingdom tabs, download and option rows, a
 * text-selection toolbar and several dialog buttons. Each ScreenRenderer holds five untyped slots
 * plus a kind code. The secondary constructors reorder their typed arguments into those slots, and
 * invoke() switches on kind and casts each slot back to the type its branch expects before
 * emitting UI. Click handlers are created inside remember, keyed on the values they capture, and
 * handed to Material buttons, chips and tabs. Visible text goes through tr or welcomeText, so it
 * follows the selected language.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callbacks.OptionAction
import app.callbacks.ZoomLayer
import app.data.Feedback
import app.data.Kingdoms
import app.data.LanguagePack
import app.data.Passage
import app.data.Picture
import app.family.FamilyTree
import app.panels.MenuPanel
import app.pictures.PictureLegend
import app.pictures.PictureMarks
import app.bible.ui.getLocalizedString as tr
import com.tortabex.app.ui.dialogBorder
import com.tortabex.app.ui.dialogFrame
import com.tortabex.app.ui.dialogShadow
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * Works as a reusable composable lambda: the five slots are untyped so one class can serve every
 * branch of invoke(), and kind selects the branch. What each slot holds depends on kind. The
 * unchecked casts in invoke() are why UNCHECKED_CAST is suppressed. A slot holding an object of
 * the wrong class is not caught when the renderer is built; it throws ClassCastException only when
 * that branch is composed.
 */
@Suppress("UNCHECKED_CAST")
class ScreenRenderer(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : @Composable () -> Unit {

    /**
     * Fills the slots for the else branch of invoke() (kind 12): id in first, passage in second,
     * viewModel in third, onDone in fourth and items in fifth, which is exactly the order that
     * branch casts them back.
     */
    constructor(
        passage: Passage?,
        viewModel: BibleViewModel,
        items: MutableState<List<Any?>>,
        id: String,
        onDone: () -> Unit
    ) : this(id, passage, viewModel, onDone, items, 12)

    /**
     * Lays out the slots for welcome() (kind 5): downloading goes in first and colors in second,
     * with the language and pictures states in fourth and fifth. So welcome() reads the palette
     * from second and the language code being downloaded from first.
     */
    constructor(
        colors: WelcomeColors,
        downloading: String?,
        viewModel: BibleViewModel,
        language: MutableState<String>,
        pictures: MutableState<Boolean>
    ) : this(downloading, colors, viewModel, language, pictures, 5)

    /**
     * Lays out the slots for branch 1: name in first, viewModel in second, state in third, onDone
     * in fourth and otherState in fifth.
     */
    constructor(
        viewModel: BibleViewModel,
        name: String,
        onDone: () -> Unit,
        state: MutableState<*>,
        otherState: MutableState<*>
    ) : this(name, viewModel, state, onDone, otherState, 1)

    /**
     * The caller chooses kind. viewModel lands in first and onClose in fourth, which matches where
     * branches 4, 7 and 11 read their view model and their close or done callback.
     */
    constructor(
        viewModel: BibleViewModel,
        onClose: () -> Unit,
        function: Function<*>,
        value: Any?,
        otherValue: Any?,
        kind: Int
    ) : this(viewModel, function, value, onClose, otherValue, kind)

    /**
     * Keeps first and second in place, puts action in fourth and the two states in third and
     * fifth. The caller chooses kind.
     */
    constructor(
        first: Any?,
        second: Any?,
        action: () -> Unit,
        state: MutableState<*>,
        otherState: MutableState<*>,
        kind: Int
    ) : this(first, second, state, action, otherState, kind)

    /**
     * Shifts the three plain values into first to third and puts action in fourth and state in
     * fifth. As in the other callback-taking constructors, the callback ends up in the fourth
     * slot.
     */
    constructor(
        action: () -> Unit,
        first: Any?,
        second: Any?,
        third: Any?,
        state: MutableState<*>,
        kind: Int
    ) : this(first, second, third, action, state, kind)

    /**
     * Runs on every recomposition and picks one branch by kind; any kind other than 0 to 11 falls
     * through to else. Each branch reads only the slots its constructor filled, so one slot can
     * hold a String in one branch and a view model in another.
     */
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                val shape = RoundedCornerShape(24.dp)
                val shadow = dialogShadow(24.dp)
                val border = dialogBorder()
                // Width is 94% of what is available, capped at 600dp, and height is capped at
                // 720dp. For example, a 400dp-wide window gives a 376dp surface and a 1000dp
                // window gives 600dp. first becomes the test tag, and the other four slots pass
                // unchanged into DialogBody.
                Surface(
                    modifier = dialogFrame(
                        Modifier.fillMaxWidth(0.94f).widthIn(max = 600.dp).heightIn(max = 720.dp)
                    ).testTag(first as String),
                    shape = shape,
                    tonalElevation = 6.dp,
                    shadowElevation = shadow,
                    border = border,
                    content = {
                        DialogBody(
                            second as String,
                            third as @Composable () -> Unit,
                            fourth as () -> Unit,
                            fifth as @Composable () -> Unit,
                            2
                        ).invoke()
                    }
                )
            }

            // Single done button whose label comes from SettingsLabels.done.
            1 -> {
                val viewModel = second as BibleViewModel
                val name = first as String
                val onDone = fourth as () -> Unit
                // The action is rebuilt only when viewModel, name or onDone changes; otherwise the
                // instance from the first composition is reused.
                val action = remember(viewModel, name, onDone) {
                    DialogAction(viewModel, name, onDone, third as MutableState<*>, fifth as MutableState<*>)
                }
                TextButton(onClick = action, content = SettingsLabels.done)
            }

            // Family-tree sheet with a header, a scrolling tree and a footer row holding a colour
            // legend and two buttons.
            2 -> Column {
                val shownPerson = first as MutableState<Person?>
                val current = shownPerson.value
                // With a person shown, the name fills {0}, giving "Family of " followed by that
                // name; with none, the generic title is used.
                val title = if (current != null) tr("Family of {0}", current.name) else tr("Family tree")
                val onClose = fourth as () -> Unit
                SheetHeader(title = title, onClose = onClose, subtitle = "Names and places")
                Text(
                    tr("Tap anyone to see their family."),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall
                )
                val person = shownPerson.value
                val history = fifth as MutableState<*>
                val viewModel = third as BibleViewModel
                // weight(1f) gives this box all the height left between header and footer, so a
                // tall tree scrolls inside it instead of pushing the buttons off the sheet.
                Box(
                    Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState())
                        .padding(vertical = 12.dp)
                ) {
                    // With no person set, the box stays empty but still takes its share of height.
                    if (person != null) {
                        val scope = second as CoroutineScope
                        // The tap handler gets the coroutine scope from second and the history
                        // state, and is kept across recompositions while scope and viewModel stay
                        // the same.
                        val onPersonClick = remember(scope, viewModel) { ScopedCallback(scope, viewModel, history, 4) }
                        FamilyTree(person, onPersonClick)
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) on the legend lets it wrap and pushes both buttons to the row's
                    // end.
                    Text(
                        tr("Gold: the person \u00b7 Pink: married to \u00b7 Blue: family"),
                        Modifier.weight(1f),
                        style = MaterialTheme.typography.bodySmall
                    )
                    // The back action gets the same history state as the tree's tap handler,
                    // together with onClose.
                    val back = remember(viewModel, onClose) { PairAction(1, viewModel, history, onClose) }
                    TextButton(onClick = back, content = { PersonLabel(person, 3).invoke(this) })
                    val open = remember(person, viewModel, onClose) { BoundAction(9, viewModel, person, onClose) }
                    // Open is disabled while no person is shown. Its handler is keyed on person,
                    // so it is rebuilt for each newly shown person rather than keeping an earlier
                    // one.
                    Button(onClick = open, enabled = person != null, content = FamilyLabels.openPerson)
                }
            }

            3 -> {
                val message = third as MutableState<String>
                // isBlank treats both "" and "   " as empty, so whitespace alone leaves the send
                // button disabled.
                val canSend = !message.value.isBlank()
                val feedback = first as Feedback
                val viewModel = second as BibleViewModel
                val onDone = fourth as () -> Unit
                // The message state and the int state from fifth go into DialogAction, but only
                // feedback, viewModel and onDone are remember keys.
                val send = remember(feedback, viewModel, onDone) {
                    DialogAction(feedback, viewModel, onDone, fifth as MutableIntState, message)
                }
                TextButton(
                    onClick = send,
                    modifier = Modifier.testTag("feedbackSend"),
                    enabled = canSend,
                    content = FeedbackLabels.send
                )
            }

            // Full-screen viewer. The close button is declared after the Column, so it is drawn on
            // top of it at the top end.
            4 -> Box(
                Modifier.fillMaxSize().background(Color(0xF0101010), RectangleShape).testTag("pictureViewer")
            ) {
                val onClose = fourth as () -> Unit
                Column(
                    Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val picture = second as Picture
                    val viewModel = first as BibleViewModel
                    // When pictureImage returns null, the image is skipped and only the region
                    // marks are drawn.
                    val image = viewModel.pictureImage(picture)
                    val scale = third as MutableFloatState
                    val offset = fifth as MutableState<*>
                    // PictureGestures and ZoomLayer below are both built from the same scale and
                    // offset states.
                    val gestures = remember(scale, offset) { PictureGestures(scale, offset, null) }
                    // The aspect ratio is 1100 divided by the picture height; a height of 550
                    // gives 2.0, a box twice as wide as tall. fill = false lets the box stay
                    // smaller than the remaining space. pointerInput is keyed on picture and
                    // gestures, so input handling restarts when either changes.
                    Box(
                        Modifier.weight(1f, fill = false).fillMaxWidth()
                            .aspectRatio(1100f / picture.height)
                            .pointerInput(picture, gestures)
                    ) {
                        val layer = remember(scale, offset) { ZoomLayer(scale, 1, offset) }
                        // graphicsLayer(layer) applies one layer to both the image and the marks,
                        // so they stay aligned with each other.
                        Box(Modifier.fillMaxSize().graphicsLayer(layer)) {
                            if (image != null) {
                                Image(
                                    bitmap = image,
                                    contentDescription = picture.title,
                                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp)),
                                    contentScale = ContentScale.Fit
                                )
                            }
                            PictureMarks(picture.regions)
                        }
                    }
                    Text(
                        picture.title,
                        Modifier.padding(top = 14.dp),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The legend is only shown when the picture has at least one region.
                    if (picture.regions.isNotEmpty()) {
                        PictureLegend(picture.regions, Color(0xFFE8E2D6))
                    }
                    val lookFor = picture.lookFor
                    // verse ids are book * 1000000 + chapter * 1000 + verse
                    run {
                        // Example: book 1, start 2:8, end 2:10 give ids 1002008 and 1002010.
                        val bookBase = picture.book * 1000000
                        val reference = viewModel.referenceLabel(
                            picture.startChapter * 1000 + bookBase + picture.startVerse,
                            picture.endChapter * 1000 + bookBase + picture.endVerse
                        )
                        Text(reference, color = Color(0xFFBDB6A8), style = MaterialTheme.typography.bodyMedium)
                    }
                    // An empty lookFor string hides the whole line.
                    if (lookFor.length > 0) {
                        // The same id is passed as both start and end, so referenceLabel gets a
                        // single-verse range.
                        val verse = picture.lookForChapter * 1000 + picture.book * 1000000 + picture.lookForVerse
                        val label = tr("Look for: {0} ({1})", lookFor, viewModel.referenceLabel(verse, verse))
                        // The handler is keyed on onClose, viewModel and picture, and the second
                        // padding(8.dp) after clickable enlarges the tap area around the text.
                        val openVerse = remember(onClose, viewModel, picture) { BoundAction(onClose, viewModel, picture, 11) }
                        Text(
                            label,
                            Modifier.padding(top = 6.dp).clickable(onClick = openVerse).padding(8.dp)
                                .testTag("pictureLookFor"),
                            color = AppColors.link,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge.copy(fontStyle = FontStyle.Italic)
                        )
                    }
                }
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
                    content = PictureLabels.close
                )
            }

            5 -> welcome()

            // One Tab per entry of Kingdoms.names, in that order. A tab is selected when its name
            // equals the current value of the state in first.
            6 -> {
                for (kingdom in Kingdoms.names) {
                    val selected = first as MutableState<String>
                    val isSelected = kingdom == selected.value
                    val kingdomState = second as MutableState<*>
                    val otherState = third as MutableState<*>
                    // Remember calls inside the loop are tracked by position, so each tab keeps
                    // its own KingdomSelect; it is rebuilt when that tab's name or any of the
                    // three states changes.
                    val onClick = remember(selected, kingdom, kingdomState, otherState) {
                        KingdomSelect(kingdom, selected, kingdomState, otherState, 3)
                    }
                    val labelState = fifth as MutableState<*>
                    // The test tag is "kingdom:" followed by the name. fourth is passed through to
                    // KingdomTabLabel uncast.
                    Tab(
                        selected = isSelected,
                        onClick = onClick,
                        modifier = Modifier.testTag("kingdom:" + kingdom),
                        text = { KingdomTabLabel(fourth, kingdom, labelState, 4).invoke() }
                    )
                }
            }

            // The slots go to MenuPanel in the order first, fourth, second, third, fifth, so the
            // fourth slot becomes MenuPanel's second argument.
            7 -> MenuPanel(
                first as BibleViewModel,
                fourth as () -> Unit,
                second as () -> Unit,
                third as (Any?) -> Unit,
                fifth as () -> Unit
            )

            8 -> selectionToolbar()

            // Row of download-pack buttons. Either button, both or neither may appear.
            9 -> Row {
                val pending = third as MutableState<*>
                val counts = first as Pair<*, *>?
                val pack = second as LanguagePack
                // The clear button needs a non-null pair whose first element is above zero. For
                // example, Pair(3, x) shows it, while Pair(0, x) or null hides it.
                if (counts != null && (counts.first as Number).toInt() > 0) {
                    // remember has no keys here, so the action is created once for this call site
                    // and keeps the first pending and fifth states it saw.
                    val clear = remember { StateAction(pending, fifth as MutableState<*>, 8) }
                    TextButton(
                        onClick = clear,
                        modifier = Modifier.testTag("clearOnline-" + pack.id),
                        content = DownloadLabels.clear
                    )
                }
                // The update button appears only when the pack reports canUpdate. Its action is
                // rebuilt only when onUpdate changes.
                if (pack.canUpdate) {
                    val onUpdate = fourth as () -> Unit
                    val update = remember(onUpdate) { CallbackAction(onUpdate, pending, 6) }
                    TextButton(onClick = update, content = DownloadLabels.update)
                }
            }

            // Labelled option row: a fixed-width label followed by horizontally scrolling filter
            // chips.
            10 -> Row(
                Modifier.fillMaxWidth().padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A fixed 170dp label width makes the chips in stacked rows start at the same x
                // position.
                Text(first as String, Modifier.width(170.dp))
                Row(
                    Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each element of the list in second gets one chip. A chip is selected when
                    // the option equals third under equals, so at most the equal entries light up.
                    for (option in second as List<*>) {
                        val isSelected = option == third
                        val onSelect = fourth as (Any?) -> Unit
                        // The click handler is cached per chip and rebuilt when onSelect or that
                        // option changes. Labels come from the function in fifth through
                        // OptionLabel.
                        val onClick = remember(onSelect, option) { OptionAction(onSelect, 27, option) }
                        val labelOf = fifth as (Any?) -> Any?
                        FilterChip(
                            selected = isSelected,
                            onClick = onClick,
                            label = { OptionLabel(labelOf, 13, option).invoke() }
                        )
                    }
                }
            }

            11 -> applyButton()

            else -> {
                // The button is enabled only with a non-null passage and a non-empty list; a
                // passage with an empty list, or null with items, both leave it disabled.
                val items = fifth as MutableState<List<*>>
                val passage = second as Passage?
                val enabled = passage != null && !items.value.isEmpty()
                val viewModel = third as BibleViewModel
                val id = first as String
                val onDone = fourth as () -> Unit
                // All five captured values are keys, so any change rebuilds the action.
                val action = remember(passage, viewModel, id, items, onDone) {
                    DialogAction(passage, viewModel, items, id, onDone)
                }
                TextButton(onClick = action, enabled = enabled, content = DialogLabels.confirm)
            }
        }
    }

    /**
     * First-run screen: title, tagline, language choices, a pictures toggle card, and then either
     * a progress section while a language downloads or a start button. A null downloading value
     * means no download is running. Every text goes through welcomeText with language.value, so
     * reading that state here makes the screen recompose in the newly chosen language.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun welcome() {
        val palette = second as WelcomeColors
        val language = fourth as MutableState<String>
        val viewModel = third as BibleViewModel
        val downloading = first as String?
        val pictures = fifth as MutableState<Boolean>
        Column(
            Modifier.widthIn(max = 520.dp).fillMaxWidth().padding(horizontal = 28.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            WelcomeTitle(welcomeText(language.value, "Welcome to Ink & Word", null), palette, 34)
            Text(
                welcomeText(language.value, "A study Bible you can write in.", null),
                color = palette.mutedText,
                fontSize = 18.sp,
                fontStyle = FontStyle.Italic,
                fontFamily = welcomeSerif
            )
            Spacer(Modifier.height(6.dp))
            WelcomeSection(welcomeText(language.value, "Language", null), palette)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // LanguageChoices gets downloading and the language state, and emits its items
                // into the FlowRow scope so they wrap onto new lines.
                LanguageChoices(viewModel, palette, downloading, language, 3).invoke(this)
            }
            Spacer(Modifier.height(6.dp))
            // The whole card toggles pictures but is disabled while a download is running, as is
            // the switch below. ToggleAction is remembered without keys, so it is built once.
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(palette.card, RectangleShape)
                    .clickable(enabled = downloading == null, onClick = remember { ToggleAction(pictures, 27) })
                    .padding(14.dp)
                    .testTag("welcomePictures"),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier.size(58.dp).clip(RoundedCornerShape(14.dp))
                        .background(Color(0xFF2A2420), RectangleShape)
                ) {
                    // When rememberWelcomeImage returns null, the box shows only its background
                    // colour.
                    val art = rememberWelcomeImage("illustrations/1-2-8.webp")
                    if (art != null) {
                        Image(
                            bitmap = art,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        welcomeText(language.value, "Pictures of the Bible's stories", null),
                        color = palette.text,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Uppercasing with Locale.ROOT keeps the badge the same on every device
                    // locale; under Turkish rules, for example, "i" would become a dotted capital.
                    Text(
                        welcomeText(language.value, "Recommended", null).uppercase(Locale.ROOT),
                        Modifier.clip(RoundedCornerShape(6.dp)).background(palette.accent, RectangleShape)
                            .padding(horizontal = 7.dp, vertical = 2.dp),
                        color = palette.onAccent,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.8.sp
                    )
                    Text(
                        welcomeText(language.value, "Over 1,000 paintings, right in the text. Best on Wi-Fi.", null),
                        color = palette.mutedText,
                        fontSize = 14.sp,
                        lineHeight = 19.sp
                    )
                }
                // The switch and the card click both act on the same pictures state; the setter is
                // remembered once, without keys.
                Switch(
                    checked = pictures.value,
                    onCheckedChange = remember { StateSetter(pictures, 27) },
                    enabled = downloading == null,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = palette.onAccent,
                        checkedTrackColor = palette.accent
                    )
                )
            }
            Spacer(Modifier.height(8.dp))
            if (downloading != null) {
                Column(
                    Modifier.testTag("welcomeWaiting"),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Looks up the display name by matching each pair's first element to the
                    // downloading code. If nothing matches, the raw code is shown instead.
                    val entry = BibleViewModel.languages().firstOrNull { it.first == downloading }
                    val languageName = entry?.second ?: downloading
                    Text(
                        welcomeText(language.value, "Getting {0} ready\u2026", languageName),
                        color = palette.text,
                        fontSize = 16.sp
                    )
                    val progress = viewModel.downloadProgress[downloading]
                    val barModifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp))
                    // With an entry in downloadProgress for this language, the bar is determinate;
                    // without one it falls back to the indeterminate animation.
                    if (progress != null) {
                        LinearProgressIndicator(
                            progress = remember(progress) { ValueProvider(progress, 3) },
                            modifier = barModifier,
                            color = palette.accent,
                            trackColor = palette.track
                        )
                    } else {
                        LinearProgressIndicator(
                            modifier = barModifier,
                            color = palette.accent,
                            trackColor = palette.track
                        )
                    }
                    // Cancel is built from ViewModelAction over the view model and is centred
                    // under the bar.
                    TextButton(
                        onClick = remember(viewModel) { ViewModelAction(viewModel, 0) },
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        content = { CancelLabel(6, palette, language, false).invoke(this) }
                    )
                }
            } else {
                // Shown only when nothing is downloading. StartAction receives the language and
                // pictures states, and is rebuilt only when viewModel changes.
                Button(
                    onClick = remember(viewModel) { StartAction(1, viewModel, language, pictures) },
                    modifier = Modifier.fillMaxWidth().height(56.dp).testTag("welcomeStart"),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = palette.accent,
                        contentColor = palette.onAccent
                    ),
                    content = { StartLabel(language, 1).invoke(this) }
                )
            }
        }
    }

    /**
     * Toolbar for a text selection, scrolling horizontally. In order it shows the selection text,
     * copy and ask, then highlight controls, note, optional extras and close. The highlight
     * controls are a single highlight button when the selection has no highlight, and one colour
     * swatch per colour plus a remove button when it does.
     */
    @Composable
    private fun selectionToolbar() {
        Row(
            Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // reader comes from first and viewModel from fifth. Both are BibleViewModel but need
            // not be the same object, so each call below goes to the one shown.
            val reader = first as BibleViewModel
            val selection = second as TextSelection
            Text(reader.selectionText(selection), style = MaterialTheme.typography.labelLarge)
            // third is passed to BoundAction uncast.
            val clipboard = third
            val copy = remember(clipboard, reader, selection) { BoundAction(clipboard, reader, selection, 24) }
            TextButton(onClick = copy, content = SelectionLabels.copy)
            val onAsk = fourth as (Any?) -> Unit
            val ask = remember(onAsk, reader, selection) { BoundAction(onAsk, reader, selection, 25) }
            TextButton(onClick = ask, content = SelectionLabels.ask)
            val viewModel = fifth as BibleViewModel
            val highlight = selection.highlight
            if (highlight == null) {
                val add = remember(viewModel, selection, reader) { SelectionCommand(viewModel, selection, reader) }
                TextButton(onClick = add, content = SelectionLabels.highlight)
            } else {
                // One 26dp circle per entry of HighlightColors.values. The entry equal to the
                // highlight's colour gets a 3dp primary border; every other entry gets 1dp in the
                // outline colour.
                for (color in HighlightColors.values) {
                    val chosen = color == highlight.color
                    val borderColor = if (chosen) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.outline
                    }
                    // The semantics builder and the pick handler are cached per swatch and rebuilt
                    // when the colour or the highlight object changes.
                    val describe = remember(color, highlight) { SwatchSemantics(color, 2, highlight) }
                    val pick = remember(viewModel, highlight, color, reader) {
                        ColorPick(viewModel, highlight, color, reader, 7)
                    }
                    Box(
                        Modifier.size(26.dp).clip(CircleShape).background(Color(color), RectangleShape)
                            .border(if (chosen) 3.dp else 1.dp, borderColor, CircleShape)
                            .semantics(mergeDescendants = false, properties = describe)
                            .clickable(onClick = pick)
                    )
                }
                // Remove is offered only in the highlighted case, next to the swatches.
                val remove = remember(viewModel, highlight, reader) { BoundAction(viewModel, highlight, reader, 26) }
                TextButton(onClick = remove, content = SelectionLabels.removeHighlight)
            }
            // The note button is always shown, whatever the highlight state.
            val note = remember(selection, viewModel, reader) { SelectionCommand(selection, viewModel, reader) }
            TextButton(onClick = note, content = SelectionLabels.note)
            // Extras appear only when selectionExtras() reports availability; this is checked
            // again on each recomposition.
            if (viewModel.selectionExtras().isAvailable()) {
                val extras = remember(viewModel, reader, selection) { SelectionCommand(viewModel, reader, selection) }
                TextButton(onClick = extras, content = SelectionLabels.extras)
            }
            // The bound reference calls clearTextSelect on the reader from first, not on the view
            // model from fifth.
            IconButton(onClick = reader::clearTextSelect, content = SelectionLabels.close)
        }
    }

    /**
     * Apply button for branch 11. The action captures the view model from first, onSelect from
     * second and the two states from third and fifth, and is rebuilt only when viewModel, onDone
     * or onSelect changes.
     */
    @Composable
    private fun applyButton() {
        val viewModel = first as BibleViewModel
        val onDone = fourth as () -> Unit
        val onSelect = second as (Any?) -> Unit
        val action = remember(viewModel, onDone, onSelect) {
            DialogAction(viewModel, onDone, onSelect, third as MutableState<*>, fifth as MutableState<*>)
        }
        TextButton(onClick = action, content = DialogLabels.apply)
    }
}
