/*
 * Builds the first-run screens in Compose: a welcome screen with a pictures setting, a waiting
 * screen, and a paged intro that shows six story slides between an opening page and a closing
 * page. introScreen owns one PagerState and one coroutine scope. Every page change goes through
 * launchPageEffect, whether it comes from a button, a tap on a slide's reference or the system
 * back key. The current page picks the palette and decides whether the bottom bar and the Skip
 * button show. The intro ends through the view model's finishIntro or startWithMatthew, and the
 * welcome screen through finishWelcome. Shared helpers set the text styles, the width-capped
 * content column and the cropped illustrations, which load asynchronously.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bible.ui.getLocalizedString
import com.tortabex.app.ui.GlassAlertDialog
import androidx.activity.compose.BackHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Default palette, used by the opening page, the welcome and waiting screens, and slides whose
 * alternate flag is true. The screens read background, text, title, accent, muted and onAccent
 * from it. Each Color is built from a packed ARGB Long.
 */
val introPalette = IntroColors(Color(4280031778L), Color(4293912796L), Color(4291806904L), Color(4293048422L), Color(4280031778L), Color(4280952627L), Color(4283057493L))

/**
 * Second palette, used by the closing page and by slides whose alternate flag is false.
 * introScreen picks the same palette for its bottom bar, so the bar matches the page above it.
 */
val alternatePalette = IntroColors(Color(4294702828L), Color(4280951840L), Color(4283056441L), Color(4287583248L), Color.White, Color(4294043603L), Color(4292463538L))

/**
 * The six story slides, shown in list order on pager pages 1 to 6. image is an asset path passed
 * to loadIllustration and alt becomes the image's content description. offset is the horizontal
 * crop bias, from -1 (left edge) to 1 (right edge). alternate switches the slide to introPalette.
 * Only the third slide sets a callout. Adding or removing a slide changes the page count, the dots
 * and the Skip target, because all of them derive from slides.size.
 */
val slides: kotlin.collections.List<IntroSlide> = listOf(IntroSlide(title = "In the beginning", subtitle = "You were made for God", body = "God made the world, and everything in it was good. He made people in his own likeness, to know him, to love him and to walk with him as friends.", callout = null, verse = "So God created man in His own image; in the image of God He created him.", reference = "Genesis 1:27", image = "illustrations/1-2-8.webp", alt = "The garden of Eden: rivers, fruit trees and animals at peace", alternate = false, offset = 0.0f), IntroSlide(title = "What went wrong", subtitle = "We all turned away", body = "The first man, Adam, chose his own way instead of God\u2019s. Sin came into the world, and every one of us has followed him. Sin cuts us off from God, it leads to death, and we cannot free ourselves.", callout = null, verse = "Sin entered the world through one man, and death through sin, so also death was passed on to all men, because all sinned.", reference = "Romans 5:12", alternate = true, image = "illustrations/1-3-21.webp", alt = "Adam and Eve walking out of the garden at dusk, an angel guarding the gate behind them", offset = 0.1f), IntroSlide(title = "God shows the way back", subtitle = "A lamb in their place", body = "Long ago, judgement was coming on Egypt. God told each family of his people to kill a lamb and put its blood on their doorframe. That night, death passed over every house marked by the blood.", callout = "The lamb died so the family could live.", verse = "When I see the blood, I will pass over you.", reference = "Exodus 12:13", offset = 0.55f, alternate = true, image = "illustrations/2-12-21.webp", alt = "At dusk a father marks his doorframe with the lamb\u2019s blood while his family watches"), IntroSlide(title = "Centuries later", subtitle = "The Lamb of God", body = "God sent his own Son. Jesus became a man and lived the life we never could, without a single sin. When John the Baptist saw him coming, he told the crowd who Jesus really was.", callout = null, verse = "Look, the Lamb of God, who takes away the sin of the world!", reference = "John 1:29", offset = -0.1f, image = "illustrations/43-1-29.webp", alt = "John the Baptist at the Jordan pointing to Jesus walking along the riverbank", alternate = false), IntroSlide(title = "The cross", subtitle = "He died in our place", body = "Like the Passover lamb, Jesus died so that we could live. On the cross he took the punishment our sin deserved. Our sin was not ignored; it was paid for in full, by God himself, out of love.", callout = null, verse = "We all like sheep have gone astray, each one has turned to his own way; and the LORD has laid upon Him the iniquity of us all.", reference = "Isaiah 53:6", offset = 0.0f, alternate = true, image = "intros/the-cross.webp", alt = "Seen from behind the cross: Jesus between two criminals, looking out over Jerusalem, his mother Mary, John and the women below"), IntroSlide(title = "Three days later", subtitle = "He is alive", body = "Jesus rose from the dead, and death could not hold him. He offers forgiveness and new life as a free gift. You can\u2019t earn it: you receive it by turning to him and trusting him.", callout = null, verse = "If you confess with your mouth, \u201cJesus is Lord,\u201d and believe in your heart that God raised Him from the dead, you will be saved.", reference = "Romans 10:9", offset = 0.4f, image = "illustrations/43-20-1.webp", alt = "Peter and John running at sunrise from the open tomb, its stone rolled away", alternate = false))

/**
 * Serif family shared by headingText, the waiting screen's status line and the opening page's
 * quote.
 */
val bodyFont: FontFamily = FontFamily.Serif

/**
 * Per-language lookup keyed first by language code ("es", "zh-Hans", "zh-Hant") and then by the
 * exact English source string. A key that differs by a single character misses and falls back in
 * localize. Values that hold "{0}" keep the placeholder so localize can substitute into it.
 */
val translations: kotlin.collections.Map<String, kotlin.collections.Map<String, String>> = kotlin.collections.mapOf("es" to kotlin.collections.mapOf<String, String>("Welcome to Ink & Word" to "Te damos la bienvenida a Ink & Word", "A study Bible you can write in." to "Una Biblia de estudio en la que puedes escribir.", "Language" to "Idioma", "Pictures of the Bible's stories" to "Im\u00e1genes de las historias de la Biblia", "Recommended" to "Recomendado", "Over 1,000 paintings, right in the text. Best on Wi-Fi." to "M\u00e1s de 1.000 pinturas, en el mismo texto. Mejor con wifi.", "Get started" to "Empezar", "Getting {0} ready\u2026" to "Preparando {0}\u2026", "Continue in English" to "Continuar en ingl\u00e9s"), "zh-Hans" to kotlin.collections.mapOf<String, String>("Welcome to Ink & Word" to "\u6b22\u8fce\u4f7f\u7528 Ink & Word", "A study Bible you can write in." to "\u4e00\u672c\u53ef\u4ee5\u4e66\u5199\u7684\u7814\u8bfb\u5723\u7ecf\u3002", "Language" to "\u8bed\u8a00", "Pictures of the Bible's stories" to "\u5723\u7ecf\u6545\u4e8b\u63d2\u56fe", "Recommended" to "\u63a8\u8350", "Over 1,000 paintings, right in the text. Best on Wi-Fi." to "\u4e00\u5343\u591a\u5e45\u63d2\u56fe\uff0c\u5c31\u5728\u7ecf\u6587\u4e2d\u3002\u5efa\u8bae\u4f7f\u7528 Wi-Fi\u3002", "Get started" to "\u5f00\u59cb", "Getting {0} ready\u2026" to "\u6b63\u5728\u51c6\u5907{0}\u2026", "Continue in English" to "\u7ee7\u7eed\u4f7f\u7528\u82f1\u6587"), "zh-Hant" to kotlin.collections.mapOf<String, String>("Welcome to Ink & Word" to "\u6b61\u8fce\u4f7f\u7528 Ink & Word", "A study Bible you can write in." to "\u4e00\u672c\u53ef\u4ee5\u66f8\u5beb\u7684\u7814\u8b80\u8056\u7d93\u3002", "Language" to "\u8a9e\u8a00", "Pictures of the Bible's stories" to "\u8056\u7d93\u6545\u4e8b\u63d2\u5716", "Recommended" to "\u63a8\u85a6", "Over 1,000 paintings, right in the text. Best on Wi-Fi." to "\u4e00\u5343\u591a\u5e45\u63d2\u5716\uff0c\u5c31\u5728\u7d93\u6587\u4e2d\u3002\u5efa\u8b70\u4f7f\u7528 Wi-Fi\u3002", "Get started" to "\u958b\u59cb", "Getting {0} ready\u2026" to "\u6b63\u5728\u6e96\u5099{0}\u2026", "Continue in English" to "\u7e7c\u7e8c\u4f7f\u7528\u82f1\u6587"))

/**
 * Body text at 17sp with 25sp line height. bold is used for callouts and emphasized lines.
 */
@Composable
fun drawLabel(text: String, color: Color, bold: Boolean = false) {
  Text(text = text, color = color, fontSize = 17.sp, fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal, lineHeight = 25.sp)
}

/**
 * Full-screen waiting view with the app title, a status line and an indeterminate progress bar.
 */
@Composable
fun gettingReadyScreen(visible: Boolean) {
  // The argument is read only on first composition, because remember has no key. If visible is
  // false, the content stays hidden until the delayed effect below turns it on.
  val shown: MutableState<Boolean> = remember { mutableStateOf(value = visible) }
  // Keyed on Unit, so the effect runs once each time this screen enters composition. A screen that
  // leaves within 300 ms never shows its content.
  LaunchedEffect(key1 = Unit) {
    delay(300)
    shown.value = true
  }
  // Background and test tag show straight away, even while the content is still hidden.
  Box(modifier = Modifier.fillMaxSize().background(color = introPalette.background, shape = RectangleShape).then(other = Modifier.testTag(tag = "gettingReady")), contentAlignment = Alignment.Center) {
    if (shown.value) {
      // Caps the block at 360dp wide so it stays centered on wide screens.
      Column(modifier = Modifier.widthIn(max = 360.dp).padding(all = 32.dp), verticalArrangement = Arrangement.spacedBy(space = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Uses size 34, so the heading's line height is 34 × 1.15 = 39.1sp.
        headingText(text = getLocalizedString("Ink & Word"), palette = introPalette, size = 34)
        Text(text = getLocalizedString("Getting the Bible ready\u2026"), color = introPalette.text, fontSize = 18.sp, fontStyle = FontStyle.Italic, fontFamily = bodyFont)
        // Without a progress value this is the indeterminate, looping bar. The 3dp clip rounds the
        // 6dp-high track into a pill.
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth(fraction = 1.0f).height(height = 6.dp).clip(shape = RoundedCornerShape(size = 3.dp)), color = introPalette.accent, trackColor = introPalette.muted)
      }
    }
  }
}

/**
 * Paged intro with slides.size + 2 pages: page 0 is the opening page, pages 1 to slides.size are
 * the slides, and the last page offers Matthew, a prayer or leaving.
 */
@Composable
fun introScreen(vm: BibleViewModel) {
  // The first page introduces the slides and the page after them closes the intro.
  val pagerState: PagerState = rememberPagerState(pageCount = { slides.size + 2 })
  // Tied to this composable's lifetime, so page animations started by launchPageEffect are
  // cancelled when the intro leaves composition.
  val scope: CoroutineScope = rememberCoroutineScope()
  // Controls only the prayer dialog, despite the name. The closing page sets it and the dialog's
  // dismiss clears it.
  val visible: MutableState<Boolean> = remember { mutableStateOf(value = false) }
  // System back steps one page back with animation. Only on page 0 does it end the intro.
  BackHandler(enabled = true, onBack = {
    if (pagerState.currentPage > 0) launchPageEffect(scope, pagerState, pagerState.currentPage - 1) else vm.finishIntro()
  })
  // Recomputed on every recomposition. Palette, bar visibility and dot state all follow the
  // pager's current page.
  val step: Int = pagerState.currentPage
  // True only for slide pages; false for the opening page (0) and the closing page (slides.size +
  // 1).
  val inRange: Boolean = step in 1..slides.size
  // On a slide page the slide's flag decides: alternate true gives introPalette, false gives
  // alternatePalette. Off the slides, page 0 gives introPalette and the closing page gives
  // alternatePalette. For example, step 2 reads slides[1], whose flag is true, so introPalette.
  // This mirrors the choice inside verseCard and backgroundFrame, so the bottom bar matches the
  // page.
  val palette: IntroColors = if (if (inRange) !slides[step - 1].alternate else step != 0) alternatePalette else introPalette
  // The empty tap detector gives the root box its own tap handling over the whole screen. Single
  // taps on it do nothing.
  Box(modifier = Modifier.fillMaxSize().background(color = palette.background, shape = RectangleShape).then(other = Modifier.testTag(tag = "intro")).pointerInput(Unit) {
    detectTapGestures { }
  }) {
    // Insets keep the pager and the bottom bar clear of the status and navigation bars.
    Column(modifier = Modifier.fillMaxSize().windowInsetsPadding(insets = WindowInsets.systemBars)) {
      // Weight 1 lets the pager take all the height left after the bottom bar.
      HorizontalPager(state = pagerState, modifier = Modifier.weight(weight = 1.0f, fill = true).fillMaxWidth(fraction = 1.0f)) { page ->
        when {
          // Continue goes to the first slide (page 1). Not now ends the intro at once.
          page == 0 -> gradientFrame(onPrimary = { launchPageEffect(scope, pagerState, 1) }, onSecondary = { vm.finishIntro() })
          // Page p shows slides[p - 1], and tapping its reference moves to p + 1. On the last
          // slide that is the closing page.
          page <= slides.size -> verseCard(slide = slides[page - 1], onContinue = { launchPageEffect(scope, pagerState, page + 1) })
          else -> backgroundFrame(onPrimary = { visible.value = true }, onSecondary = { vm.finishIntro() }, onRead = { vm.startWithMatthew() })
        }
      }
      // The bottom bar exists only on slide pages, so the opening and closing pages use their own
      // buttons.
      if (inRange) {
        Row(modifier = Modifier.fillMaxWidth(fraction = 1.0f).background(color = palette.background, shape = RectangleShape).padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 20.dp), verticalAlignment = Alignment.CenterVertically) {
          // On step 1 this goes back to the opening page (0).
          TextButton(onClick = {
            launchPageEffect(scope, pagerState, step - 1)
          }, modifier = Modifier.testTag(tag = "introBack")) {
            Text(getLocalizedString("Back"), color = palette.title)
          }
          // The whole dot row is read by screen readers as one label, such as "3 / 6". The dots
          // themselves carry no semantics.
          Row(modifier = Modifier.weight(weight = 1.0f, fill = true).semantics { contentDescription = "$step / ${slides.size}" }, horizontalArrangement = Arrangement.spacedBy(space = 6.dp, alignment = Alignment.CenterHorizontally)) {
            // One dot per slide. The current one is 22dp wide and the others 8dp. Dots up to and
            // including the current step use accent and later ones muted. For step 3: dots 1 to 3
            // are accent, dot 3 is wide, dots 4 to 6 are muted.
            for (i in 1..slides.size) {
              Box(modifier = Modifier.size(width = if (i == step) 22.dp else 8.dp, height = 8.dp).clip(shape = CircleShape).background(color = if (i <= step) palette.accent else palette.muted, shape = RectangleShape))
            }
          }
          // On the last slide, step + 1 is the closing page.
          Button(onClick = {
            launchPageEffect(scope, pagerState, step + 1)
          }, modifier = Modifier.height(height = 52.dp).testTag(tag = "introNext"), colors = ButtonDefaults.buttonColors(containerColor = palette.accent, contentColor = palette.onAccent)) {
            Text(getLocalizedString("Next"))
          }
        }
      }
    }
    // Drawn after the Column inside the same Box, so it sits on top of the illustration at the
    // top-right corner.
    if (inRange) {
      // Jumps straight to the closing page, the last index slides.size + 1.
      TextButton(onClick = {
        launchPageEffect(scope, pagerState, slides.size + 1)
      }, modifier = Modifier.align(alignment = Alignment.TopEnd).windowInsetsPadding(insets = WindowInsets.systemBars).padding(all = 12.dp).testTag(tag = "introSkip"), colors = ButtonDefaults.textButtonColors(containerColor = Color(2568229400L), contentColor = Color.White)) {
        Text(getLocalizedString("Skip"))
      }
    }
  }
  // Placed outside the Box and shown only while the flag is set. Both of the dialog's close paths
  // clear the flag.
  if (visible.value) {
    prayerSection(onDismiss = { visible.value = false })
  }
}

/**
 * Starts the scroll in the given scope so click handlers, which cannot suspend, can animate the
 * pager. The call returns before the animation ends.
 */
fun launchPageEffect(scope: CoroutineScope, pagerState: PagerState, page: Int) {
  scope.launch {
    pagerState.animateScrollToPage(page)
  }
}

/**
 * Small bold heading in the accent color. uppercase() ignores the device locale, so the same text
 * gives the same capitals everywhere.
 */
@Composable
fun sectionLabel(text: String, palette: IntroColors) {
  Text(text = text.uppercase(), color = palette.accent, fontSize = 13.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.3.sp)
}

@Composable
fun contentBox(content: @Composable () -> Unit) {
  // The outer full-width Box centers the column once the 560dp cap takes effect on wide screens.
  Box(modifier = Modifier.fillMaxWidth(fraction = 1.0f), contentAlignment = Alignment.TopCenter) {
    // Children are stacked with 12dp gaps. The padding is inside the width cap.
    Column(modifier = Modifier.widthIn(max = 560.dp).fillMaxWidth(fraction = 1.0f).padding(horizontal = 26.dp, vertical = 22.dp), verticalArrangement = Arrangement.spacedBy(space = 12.dp)) {
      content.invoke()
    }
  }
}

/**
 * Confirm and dismiss both call the same onDismiss, so Amen and closing the dialog act the same
 * way.
 */
@Composable
fun prayerSection(onDismiss: () -> Unit) {
  GlassAlertDialog(onDismissRequest = onDismiss, confirmButton = {
    TextButton(onClick = onDismiss) {
      Text(getLocalizedString("Amen"))
    }
  }, modifier = Modifier.testTag(tag = "introPrayer"), title = {
    Text(getLocalizedString("A prayer"))
  }, text = {
    Text(getLocalizedString("Lord Jesus, I turn to you and put my trust in you."))
  })
}

/**
 * Closing intro page, always in alternatePalette. It lays out Matthew's cover and reading tips,
 * with buttons to read, pray or leave.
 */
@Composable
fun backgroundFrame(onPrimary: () -> Unit, onSecondary: () -> Unit, onRead: () -> Unit) {
  val palette: IntroColors = alternatePalette
  // BoxWithConstraints supplies maxHeight so the cover can be sized from the available height.
  BoxWithConstraints(modifier = Modifier.fillMaxSize().background(color = palette.background, shape = RectangleShape)) {
    // The "Start with Matthew" page (IntroScreenContent, class 0) under Matthew's cover.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
      // The cover is 34% of the available height, kept between 160dp and 340dp. For a 700dp
      // height: 700 × 0.34 = 238dp. Bias 0.5 keeps the right-of-center part of the crop.
      illustrationCard(path = "covers/40.webp", description = "Jesus teaching a crowd on a hillside by the Sea of Galilee", height = toDp(this@BoxWithConstraints.maxHeight.value, 0.34f, 340), bias = 0.5f)
      contentBox {
        sectionLabel(text = getLocalizedString("Where to start"), palette = palette)
        headingText(text = getLocalizedString("Start with Matthew"), palette = palette)
        drawLabel(text = getLocalizedString("Matthew tells the life of Jesus: his birth, his teaching and miracles, his death and his rising again."), color = palette.text)
        // The two lines must agree: 28 chapters at one a day is 28 days, or four weeks.
        iconLabelRow(icon = Icons.Filled.Schedule, label = getLocalizedString("28 chapters."), detail = getLocalizedString("One a day takes four weeks."), palette = palette)
        // Icons are decorative; iconLabelRow sets their content description to null.
        iconLabelRow(icon = Icons.Filled.AccountTree, label = getLocalizedString("Chapter 1 opens with a family tree."), detail = getLocalizedString("It shows Jesus is the King God promised. The story begins at verse 18."), palette = palette)
        iconLabelRow(icon = Icons.AutoMirrored.Filled.HelpOutline, label = getLocalizedString("Questions as you read?"), detail = getLocalizedString("Tap a verse, then Details."), palette = palette)
        // onRead is wired by introScreen to vm.startWithMatthew().
        Button(onClick = onRead, modifier = Modifier.fillMaxWidth().height(54.dp).testTag("introReadMatthew"), colors = ButtonDefaults.buttonColors(containerColor = palette.accent, contentColor = palette.onAccent)) {
          Text(getLocalizedString("Read Matthew 1"), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        }
        // In introScreen, onPrimary opens the prayer dialog. The button's content comes from
        // OnboardingButtons with index 2, and the explore button below uses index 1.
        TextButton(onClick = onPrimary, modifier = Modifier.fillMaxWidth().testTag("introPray"), content = { OnboardingButtons(palette, 2)(this) })
        // onSecondary ends the intro without opening a chapter.
        TextButton(onClick = onSecondary, modifier = Modifier.fillMaxWidth().testTag("introExplore"), content = { OnboardingButtons(palette, 1)(this) })
        Text(getLocalizedString("You can see this again from \u22ee \u2192 Who is Jesus?"), modifier = Modifier.fillMaxWidth(), color = palette.text, fontSize = 13.sp, textAlign = TextAlign.Center)
      }
    }
  }
}

/**
 * One story slide. It has an illustration, then title, subtitle, body, an optional bold callout
 * and the verse. The tappable reference at the bottom advances the pager.
 */
@Composable
fun verseCard(slide: IntroSlide, onContinue: () -> Unit) {
  // Inverse mapping on purpose: alternate true selects introPalette. introScreen's bottom bar uses
  // the same rule.
  val palette: IntroColors = if (slide.alternate) introPalette else alternatePalette
  BoxWithConstraints(modifier = Modifier.fillMaxSize().background(color = palette.background, shape = RectangleShape)) {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
      // 45% of the available height, kept between 160dp and 420dp. For an 800dp height: 360dp. For
      // 1200dp: 540dp, capped to 420dp. The slide's offset chooses the crop's horizontal position.
      illustrationCard(path = slide.image, description = slide.alt, height = toDp(this@BoxWithConstraints.maxHeight.value, 0.45f, 420), bias = slide.offset)
      contentBox {
        sectionLabel(text = slide.title, palette = palette)
        headingText(text = slide.subtitle, palette = palette)
        drawLabel(text = slide.body, color = palette.text)
        // Copied to a local so the null check smart-casts it to String.
        val callout: String? = slide.callout
        if (callout != null) {
          drawLabel(text = callout, color = palette.title, bold = true)
        }
        drawLabel(text = slide.verse, color = palette.title)
        // The reference doubles as a continue control and calls onContinue when tapped.
        TextButton(onClick = onContinue) {
          Text(slide.reference, color = palette.accent)
        }
      }
    }
  }
}

/**
 * Decorative 22dp icon beside one Text. The label is bold in the title color, followed by a space
 * and the detail in the text color, so both wrap as a single paragraph.
 */
@Composable
fun iconLabelRow(icon: ImageVector, label: String, detail: String, palette: IntroColors) {
  Row(horizontalArrangement = Arrangement.spacedBy(space = 12.dp)) {
    Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(size = 22.dp), tint = palette.accent)
    Text(text = buildAnnotatedString {
      withStyle(style = SpanStyle(color = palette.title, fontWeight = FontWeight.Bold)) {
        append(label)
      }
      append(" ")
      append(detail)
    }, color = palette.text, fontSize = 15.sp, lineHeight = 22.sp)
  }
}

// Scales a size by a fraction and keeps the result between 160.dp and the given maximum.
fun toDp(size: Float, fraction: Float, max: Int): Dp {
  // size is a raw dp number such as maxHeight.value. For 300 × 0.45 = 135, the result is raised to
  // 160dp. coerceIn throws if max is below 160, so every caller must pass at least 160.
  return Dp(size * fraction).coerceIn(Dp(160f), Dp(max.toFloat()))
}

/**
 * Returns null until loading finishes, and again whenever path changes, because path keys the
 * produced state. Callers must draw a placeholder for null.
 */
@Composable
fun loadIllustration(path: String): ImageBitmap? {
  // Read from a composition local, so each caller must sit under a provider of LocalIllustrations.
  val illustrations = LocalIllustrations.current
  return produceState<ImageBitmap?>(initialValue = null, path) {
    // Runs in a coroutine tied to composition. It is cancelled if the caller leaves or path
    // changes first.
    value = illustrations.load(path)
  }.value
}

@Composable
fun headingText(text: String, palette: IntroColors, size: Int = 32) {
  // Line height scales with size at 1.15 times. The default 32 gives 36.8sp and 38 gives 43.7sp.
  Text(text, color = palette.title, fontSize = size.sp, fontWeight = FontWeight.Bold, fontFamily = bodyFont, lineHeight = (size * 1.15).sp)
}

// English and the app's own language come from the regular string lookup; other languages use the table above.
fun localize(language: String, key: String, argument: String?): String {
  // The table is used only for a language other than English and other than currentLanguageCode().
  // A missing language or key then falls back to getLocalizedString. For example, "es" with "Get
  // started" while the app runs in another language gives the Spanish table entry. "fr" is not in
  // the table and takes the regular lookup.
  val text: String = if (language != "en" && language != currentLanguageCode()) translations[language]?.get(key) ?: getLocalizedString(key) else getLocalizedString(key)
  // Replaces every "{0}" with the argument. With null the text stays unchanged, placeholder
  // included.
  return if (argument != null) text.replace("{0}", argument) else text
}

@Composable
fun illustrationCard(path: String, description: String, height: Dp, bias: Float) {
  // The fixed background color shows as a placeholder until the bitmap arrives, and also when
  // loading returns null.
  Box(modifier = Modifier.fillMaxWidth(fraction = 1.0f).height(height = height).background(color = Color(4280951840L), shape = RectangleShape)) {
    val bitmap: ImageBitmap? = loadIllustration(path = path)
    if (bitmap != null) {
      // Crop fills the box and trims the overflow. The bias chooses which horizontal slice stays
      // visible: -1 is the left edge, 0 the center and 1 the right edge. The vertical bias is
      // fixed at the center.
      Image(bitmap = bitmap, contentDescription = description, modifier = Modifier.fillMaxSize(), alignment = BiasAlignment(horizontalBias = bias, verticalBias = 0.0f), contentScale = ContentScale.Crop)
    }
  }
}

/**
 * Opening intro page, always in introPalette, leading into the slides.
 */
@Composable
fun gradientFrame(onPrimary: () -> Unit, onSecondary: () -> Unit) {
  val palette: IntroColors = introPalette
  BoxWithConstraints(modifier = Modifier.fillMaxSize().background(color = palette.background, shape = RectangleShape)) {
    // The "Who is Jesus Christ?" page (IntroScreenContent, class 1).
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
      // 42% of the available height, kept between 160dp and 440dp.
      illustrationCard(path = "illustrations/43-1-1.webp", description = "A beam of light breaking through the dark over the hills", height = toDp(this@BoxWithConstraints.maxHeight.value, 0.42f, 440), bias = 0.2f)
      contentBox {
        sectionLabel(text = getLocalizedString("New to the Bible?"), palette = palette)
        headingText(text = getLocalizedString("Who is Jesus Christ?"), palette = palette, size = 38)
        drawLabel(text = getLocalizedString("The story at the heart of the whole Bible, told simply in six short pages. It takes about two minutes."), color = palette.text)
        // Only "John 20:31" takes the reference style, not the quote before it.
        Text(text = buildAnnotatedString {
          append(getLocalizedString("\u201cThese are written so that you may believe that Jesus is the Christ, the Son of God.\u201d  "))
          withStyle(style = SpanStyle(color = palette.accent, fontSize = 13.sp, fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal, fontFamily = FontFamily.SansSerif)) {
            append(getLocalizedString("John 20:31"))
          }
        }, color = palette.text, fontSize = 16.sp, fontStyle = FontStyle.Italic, fontFamily = bodyFont, lineHeight = 23.sp)
        // In introScreen, onPrimary animates to page 1, the first slide.
        Button(onClick = onPrimary, modifier = Modifier.fillMaxWidth().height(54.dp).testTag("introStart"), colors = ButtonDefaults.buttonColors(containerColor = palette.accent, contentColor = palette.onAccent)) {
          Text(getLocalizedString("Continue"))
        }
        // onSecondary ends the intro straight from the opening page.
        TextButton(onClick = onSecondary, modifier = Modifier.fillMaxWidth().testTag("introSkipStory")) {
          Text(getLocalizedString("Not now"), color = palette.text)
        }
      }
    }
  }
}

/**
 * First-run welcome. It collects a pictures preference and then calls finishWelcome. While a
 * translation is being prepared, it shows a progress line instead of the button.
 */
@Composable
fun welcomeScreen(vm: BibleViewModel) {
  // Set once when the screen first composes. Later changes in needsLanguageChoice() do not update
  // it.
  val languageLabel: MutableState<Boolean> = remember { mutableStateOf(value = BibleViewModel.needsLanguageChoice()) }
  // Starts on. The value is read only when Get started is pressed and passed to finishWelcome.
  val pictures: MutableState<Boolean> = remember { mutableStateOf(value = true) }
  // Non-null only while vm.isPreparing is true, and reading it subscribes this screen to that
  // state. The Get started button is hidden for that whole time, so finishWelcome cannot be called
  // mid-preparation.
  val preparingName: String? = if (vm.isPreparing.value) vm.preparingTranslationName() else null
  Box(modifier = Modifier.fillMaxSize().background(color = introPalette.background, shape = RectangleShape).then(other = Modifier.testTag(tag = "welcome")).pointerInput(Unit) {
    detectTapGestures { }
  }) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
      // Each string below goes through localize with the current language code.
      val code: String = currentLanguageCode()
      contentBox {
        headingText(text = localize(code, "Welcome to Ink & Word", null), palette = introPalette)
        drawLabel(text = localize(code, "A study Bible you can write in.", null), color = introPalette.text)
        if (languageLabel.value) {
          sectionLabel(text = localize(code, "Language", null), palette = introPalette)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
          Column(modifier = Modifier.weight(weight = 1.0f, fill = true)) {
            drawLabel(text = localize(code, "Pictures of the Bible's stories", null), color = introPalette.title, bold = true)
            drawLabel(text = localize(code, "Over 1,000 paintings, right in the text. Best on Wi-Fi.", null), color = introPalette.text)
          }
          // Only local state changes here. Nothing is saved until Get started.
          Switch(checked = pictures.value, onCheckedChange = { pictures.value = it })
        }
        if (preparingName != null) {
          // The translation's name fills the "{0}" slot, for example "Getting X ready…" for a
          // translation named X.
          drawLabel(text = localize(code, "Getting {0} ready\u2026", preparingName), color = introPalette.text)
        } else {
          // Sends the switch's value at the time of the press.
          Button(onClick = { vm.finishWelcome(pictures.value) }, colors = ButtonDefaults.buttonColors(containerColor = introPalette.accent, contentColor = introPalette.onAccent)) {
            Text(localize(code, "Get started", null))
          }
        }
      }
    }
  }
}
