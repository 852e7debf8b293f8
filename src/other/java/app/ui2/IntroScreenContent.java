/*
 * Draws the body of one of two intro pages as a composable lambda: $classId 0 gives the Where to
 * start page about Matthew, and any other id gives the New to the Bible? page with a quoted verse.
 * Both pages show a label, a heading and a paragraph, then two calls to J.W1, the first (b)
 * receiving $tone and the second (m) receiving $script, each with a fixed tag string. Every
 * visible text goes through BibleComposables.getLocalizedString with its English wording as the
 * key. The IntroPalette held in $navigator supplies the text, accent and onAccent colours.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.bible.ui.BibleComposables;

public final class IntroScreenContent
implements Function2 {
    public final int $classId;
    public final IntroPalette $navigator;
    public final Function0 $tone;
    public final Function0 $script;

    public IntroScreenContent(IntroPalette palette, Function0 tone, Function0 script, int classId) {
        this.$classId = classId;
        this.$navigator = palette;
        this.$tone = tone;
        this.$script = script;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Y.n_2 modifier = Y.n_2.a;
        IntroPalette palette = this.$navigator;
        switch (this.$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Drawing is skipped only when the low two bits of the changed flags equal 2 and
                // the composer reports skipping: a flag of 6 can skip, while 7 or 4 always
                // redraws. The lambda returns Unit either way.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // palette and $navigator are the same IntroPalette, so the helpers below get
                    // one colour source however they refer to it.
                    IntroScreensKt.sectionLabel(BibleComposables.getLocalizedString("Where to start"), palette, composer, 48);
                    IntroScreensKt.headingText(BibleComposables.getLocalizedString("Start with Matthew"), this.$navigator, 0, composer, 48, 4);
                    IntroScreensKt.drawLabel(BibleComposables.getLocalizedString("Matthew tells the life of Jesus: his birth, his teaching and miracles, his death and his rising again."), palette.text, false, composer, 48, 4);
                    // Three rows each pair a localized title with a localized detail line and a
                    // value from a.a_2.u(), a.a_2.t() or P4.a_2.B(), all with the same flag 3072.
                    IntroScreensKt.iconLabelRow(a.a_2.u(), BibleComposables.getLocalizedString("28 chapters."), BibleComposables.getLocalizedString("One a day takes four weeks."), this.$navigator, composer, 3072);
                    IntroScreensKt.iconLabelRow(a.a_2.t(), BibleComposables.getLocalizedString("Chapter 1 opens with a family tree."), BibleComposables.getLocalizedString("It shows Jesus is the King God promised. The story begins at verse 18."), this.$navigator, composer, 3072);
                    IntroScreensKt.iconLabelRow(P4.a_2.B(), BibleComposables.getLocalizedString("Questions as you read?"), BibleComposables.getLocalizedString("Tap a verse, then Details."), this.$navigator, composer, 3072);
                    r.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 4));
                    // The first modifier chain applies d with 1.0F, then f with 54, then attaches
                    // the tag introReadMatthew; the second chain leaves out the 54 step and uses
                    // introExplore.
                    Y.q_2 readTag = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(modifier, 1.0F), 54), "introReadMatthew");
                    r.i0_2 padding = J.s_2.a;
                    // Colours come from the palette's accent and onAccent and go only to the first
                    // call; the second call passes null in that position.
                    J.r_2 colors = J.s_2.a(palette.accent, palette.onAccent, composer);
                    U.a_2 readLabel = IntroLabels.readMatthewLabel;
                    // The first label is the shared IntroLabels.readMatthewLabel, while the second
                    // is built here by U.f_2.b from a fixed key and IntroButtonText(palette, 1),
                    // so it is tied to the current palette.
                    J.W1.b(this.$tone, readTag, false, null, colors, null, null, null, null, readLabel, composer, 805306416, 492);
                    Y.q_2 exploreTag = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.d(modifier, 1.0F), "introExplore");
                    U.a_2 exploreLabel = U.f_2.b(146587878, new IntroButtonText(palette, 1), composer);
                    J.W1.m(this.$script, exploreTag, false, null, null, null, null, null, null, exploreLabel, composer, 805306416, 508);
                    String hint = BibleComposables.getLocalizedString("You can see this again from \u22ee \u2192 Who is Jesus?");
                    long hintSize = A6.i_2.R(13);
                    Y.q_2 hintModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0F);
                    P0.i_2 hintAlign = new P0.i_2(3);
                    J.S3_2.b(hint, hintModifier, palette.text, hintSize, null, null, null, 0L, null, hintAlign, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 130544);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    IntroScreensKt.sectionLabel(BibleComposables.getLocalizedString("New to the Bible?"), palette, composer, 48);
                    IntroScreensKt.headingText(BibleComposables.getLocalizedString("Who is Jesus Christ?"), this.$navigator, 38, composer, 432, 0);
                    IntroScreensKt.drawLabel(BibleComposables.getLocalizedString("The story at the heart of the whole Bible, told simply in six short pages. It takes about two minutes."), palette.text, false, composer, 48, 4);
                    // The quote is assembled in the builder: the verse text is appended plain, the
                    // reference is appended inside a style built from the accent colour, size 13,
                    // a weight and a style value, and h() then produces the text passed to
                    // J.S3_2.c.
                    E0.c_2 builder = new E0.c_2();
                    builder.d(BibleComposables.getLocalizedString("\u201cThese are written so that you may believe that Jesus is the Christ, the Son of God.\u201d  "));
                    J0.l_2 referenceFamily = J0.o_2.c;
                    long referenceSize = A6.i_2.R(13);
                    J0.z_2 referenceWeight = J0.z_2.n;
                    J0.v_2 referenceStyle = new J0.v_2(0);
                    long accent = palette.accent;
                    int styleIndex = builder.g(new E0.E(accent, referenceSize, referenceWeight, referenceStyle, null, referenceFamily, null, 0L, null, null, null, 0L, null, null, 65488));
                    // builder.f receives the index returned by builder.g from a finally block, so
                    // it runs even if the lookup of John 20:31 throws; only that reference is
                    // appended between the two calls.
                    try {
                        builder.d(BibleComposables.getLocalizedString("John 20:31"));
                    } finally {
                        builder.f(styleIndex);
                    }
                    E0.f_2 quote = builder.h();
                    J0.B_2 quoteFamily = IntroScreensKt.quoteFontFamily;
                    long quoteSize = A6.i_2.R(16);
                    // The whole quote is drawn at size 16 with line height 23 in
                    // IntroScreensKt.quoteFontFamily, and the reference inside it carries the size
                    // 13 and accent colour added above.
                    long quoteLineHeight = A6.i_2.R(23);
                    J0.v_2 quoteStyle = new J0.v_2(1);
                    J.S3_2.c(quote, null, palette.text, quoteSize, quoteStyle, null, quoteFamily, 0L, null, null, quoteLineHeight, 0, false, 0, 0, null, null, null, composer, 1576320, 6, 261026);
                    r.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 6));
                    Y.q_2 startTag = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(modifier, 1.0F), 54), "introStart");
                    r.i0_2 padding = J.s_2.a;
                    J.r_2 colors = J.s_2.a(palette.accent, palette.onAccent, composer);
                    U.a_2 startLabel = IntroLabels.startLabel;
                    J.W1.b(this.$tone, startTag, false, null, colors, null, null, null, null, startLabel, composer, 805306416, 492);
                    Y.q_2 skipTag = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.d(modifier, 1.0F), "introSkipStory");
                    U.a_2 skipLabel = U.f_2.b(-1072801050, new IntroButtonText(palette, 3), composer);
                    J.W1.m(this.$script, skipTag, false, null, null, null, null, null, null, skipLabel, composer, 805306416, 508);
                }
                return unit;
            }
        }
    }
}
