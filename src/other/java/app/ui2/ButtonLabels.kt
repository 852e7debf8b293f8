/*
 * Maps a numeric kind to the content of a Compose button or list slot, most often a localized text
 * label. Each instance holds only its kind, and the companion object creates one shared instance
 * for each kind from 0 to 29. When a caller composes an instance through its invoke operator, a
 * when on kind chooses one of three outputs: a styled Text, a bare Spacer, or an icon followed by
 * a gap and a Text.
 */
package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bible.ui.getLocalizedString
import app.help.ui.BaseDecoder
import app.ui.getAutoStoriesIcon
import app.ui.getMapIcon

/**
 * The kind value is never validated; invoke alone gives it meaning, through its when branches.
 */
class ButtonLabels(val kind: Int) {

    companion object {
        /**
         * The companion's numbering must match the branch numbers in invoke, because each constant
         * is identified only by the Int passed here.
         */
        val copyToSketchButton = ButtonLabels(0)
        val sendButton = ButtonLabels(1)
        val cancelButton = ButtonLabels(2)
        val untilStopButton = ButtonLabels(3)
        val notNowButton = ButtonLabels(4)
        val endFocusButton = ButtonLabels(5)
        val allowDndButton = ButtonLabels(6)
        val internetOffButton = ButtonLabels(7)
        val familyTimelineButton = ButtonLabels(8)
        val moreNamesButton = ButtonLabels(9)
        val itemSpacer = ButtonLabels(10)
        val doneButton = ButtonLabels(11)
        val cropButton = ButtonLabels(12)
        /**
         * Kinds 2, 13 and 28 all render the same Cancel text and differ only in their kind value.
         */
        val confirmCancelButton = ButtonLabels(13)
        val wholePictureButton = ButtonLabels(14)
        val turnButton = ButtonLabels(15)
        val deleteImageButton = ButtonLabels(16)
        val wordStudyButton = ButtonLabels(17)
        val readMatthewButton = ButtonLabels(18)
        val skipButton = ButtonLabels(19)
        val closeButton = ButtonLabels(20)
        val nextButton = ButtonLabels(21)
        val showMeButton = ButtonLabels(22)
        val landOfTribesButton = ButtonLabels(23)
        val bibleAtoZButton = ButtonLabels(24)
        val feastsButton = ButtonLabels(25)
        val continueEnglishButton = ButtonLabels(26)
        val continueButton = ButtonLabels(27)
        val dismissCancelButton = ButtonLabels(28)
        val chooseBackupButton = ButtonLabels(29)
    }

    // scope is the button's row, or the list item for kind 10
    @Composable
    operator fun invoke(scope: Any) {
        // Kind 29, and any value outside 0 to 28, falls through to the else branch and shows the
        // backup-file label.
        when (kind) {
            0 -> Text(text = getLocalizedString("Copy to sketch page"))
            1 -> Text(text = getLocalizedString("Send"))
            2 -> Text(text = getLocalizedString("Cancel"))
            3 -> Text(text = getLocalizedString("Until I stop"))
            4 -> Text(text = getLocalizedString("Not now"))
            5 -> Text(text = getLocalizedString("End focus time"))
            6 -> Text(text = getLocalizedString("Allow Do Not Disturb"))
            7 -> Text(text = getLocalizedString("Internet off\u2026"))
            8 -> Text(text = getLocalizedString("Show their family on the timeline"))
            9 -> Text(text = getLocalizedString("More in Names & places"))
            // Kind 10 emits no text, only a spacer whose 16 dp bottom padding adds space below the
            // list item.
            10 -> Spacer(modifier = Modifier.padding(bottom = 16.dp))
            11 -> Text(text = getLocalizedString("Done"))
            12 -> Text(text = getLocalizedString("Crop"))
            13 -> Text(text = getLocalizedString("Cancel"))
            14 -> Text(text = getLocalizedString("Whole picture"))
            15 -> Text(text = getLocalizedString("Turn"))
            16 -> Text(text = getLocalizedString("Delete image"))
            17 -> Text(text = getLocalizedString("Word study"))
            // Larger 17 sp semibold text, the same styling that kind 22 uses.
            18 -> Text(
                text = getLocalizedString("Read Matthew 1"),
                fontSize = 17.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
            )
            19 -> Text(text = getLocalizedString("Skip"), fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold)
            20 -> Text(text = getLocalizedString("Close"))
            // Next has 8 dp of padding on each side and 16 sp semibold text, so its button is
            // wider than plain labels.
            21 -> Text(
                text = getLocalizedString("Next"),
                modifier = Modifier.padding(horizontal = 8.dp),
                fontSize = 16.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
            )
            22 -> Text(
                text = getLocalizedString("Show me"),
                fontSize = 17.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
            )
            // Kinds 23 to 25 emit three children in sequence: an 18 dp icon with no content
            // description, a 6 dp gap, and then the text. Because the gap sets only width, they
            // rely on the surrounding row to place the children side by side.
            23 -> {
                Icon(
                    getMapIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = getLocalizedString("The land of the twelve tribes"))
            }
            // Same icon, gap and text layout as kind 23, with a different icon.
            24 -> {
                Icon(
                    getAutoStoriesIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = getLocalizedString("Bible A\u2013Z"))
            }
            // The icon here comes from BaseDecoder.getEvent rather than from the app.ui icon
            // getters.
            25 -> {
                Icon(
                    BaseDecoder.getEvent(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(text = getLocalizedString("Feasts of Israel"))
            }
            26 -> Text(text = getLocalizedString("Continue in English"))
            27 -> Text(text = getLocalizedString("Continue"))
            28 -> Text(text = getLocalizedString("Cancel"))
            else -> Text(text = getLocalizedString("Choose backup file"))
        }
    }
}
