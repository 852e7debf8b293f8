/*
 * Maps integer ids to small pieces of Compose UI: icons with localized descriptions, localized
 * text lines, and one row and one column built from several elements. Each instance holds only its
 * id, and calling it inside a composition picks the matching branch of invoke() and renders it.
 * Every shown string passes through getLocalizedString first. The companion binds readable names
 * to ids, and any id outside 0..28 falls back to the Tags text.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material.icons.filled.ZoomOut
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bible.ui.getLocalizedString

/**
 * Keeps no state besides id, so one shared instance per id from the companion is enough, and two
 * instances with the same id render the same content.
 */
internal class PictureScreenTexts(val id: Int) {
    /**
     * Must be called from a composable scope; every branch emits exactly one top-level element,
     * e.g. searchButton() with id 0 emits a single Icon.
     */
    @Composable
    operator fun invoke() {
        when (id) {
            0 -> Icon(Icons.Filled.Search, getLocalizedString("Search"))
            1 -> Text(getLocalizedString("Text and page"))
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it; the image comes from K3.X_2.D().
            2 -> Icon(K3.X_2.D(), null)
            // Reuses the close glyph but announces it as Later to screen readers.
            3 -> Icon(Icons.Filled.Close, getLocalizedString("Later"))
            4 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, getLocalizedString("Back"))
            5 -> Text(getLocalizedString("Over 1,000 paintings of the Bible's stories, right in the text. Best on Wi-Fi."))
            // Pads 10dp sideways and 4dp vertically and centers a 16dp check icon against the
            // label; the label starts with a space, which is the only gap between icon and words.
            6 -> Row(modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.CheckCircle, null, modifier = Modifier.size(16.dp))
                Text(getLocalizedString(" On this device"), style = MaterialTheme.typography.labelMedium)
            }
            7 -> Text(getLocalizedString("Add the Bible's pictures?"))
            8 -> Text(getLocalizedString("It frees the space on this device. Your notes, highlights and writing stay. You can download it again at any time."))
            9 -> Text(getLocalizedString("What should it say? A verse or a source helps us check it."))
            10 -> Text(getLocalizedString("Tell us what\u2019s not right"))
            11 -> Text(getLocalizedString("Focus time"))
            // Ids 12 and 13 draw the same icon with the same description, so closeButton and
            // closeDialogButton look and read the same.
            12 -> Icon(Icons.Filled.Close, getLocalizedString("Close"))
            13 -> Icon(Icons.Filled.Close, getLocalizedString("Close"))
            14 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, getLocalizedString("All topics"))
            15 -> Text(getLocalizedString("What do you want to do?"))
            // Search glyph with no description; the companion reaches it through checkIcon.
            16 -> Icon(Icons.Filled.Search, null)
            // The white tint replaces the theme's default content color for this glyph only.
            17 -> Icon(Icons.Filled.Close, getLocalizedString("Close the picture"), tint = Color.White)
            18 -> Text(getLocalizedString("Crop"))
            // Scrolls vertically with its own remembered state and spaces its three texts 12dp
            // apart; only the middle text gets italic 17sp type from AppFonts.textFamily with 25sp
            // line height.
            19 -> Column(modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                Text(getLocalizedString("There are no special words. God hears you when you mean it. You could pray something like this:"))
                val prayer = getLocalizedString("God, I have sinned and gone my own way. Thank you for sending Jesus to die in my place and for raising him from the dead. I turn to you now and trust Jesus as my Lord. Please forgive me and make me yours. Amen.")
                Text(prayer, fontSize = 17.sp, fontStyle = FontStyle.Italic, fontFamily = AppFonts.textFamily, lineHeight = 25.sp)
                Text(getLocalizedString("A good next step: tell a Christian friend, find a church that teaches the Bible, and keep reading Matthew."))
            }
            20 -> Text(getLocalizedString("Talk to God"))
            21 -> Text(getLocalizedString("All"))
            22 -> Text(getLocalizedString("This replaces all ink, highlights, images, notes, sketch pages and layers on this tablet with the ones in the backup file."))
            23 -> Text(getLocalizedString("Restore from a backup?"))
            24 -> Icon(Icons.AutoMirrored.Filled.ArrowBack, getLocalizedString("Back to the maps"))
            25 -> Icon(Icons.Filled.ZoomIn, getLocalizedString("Zoom in"))
            26 -> Icon(Icons.Filled.ZoomOut, getLocalizedString("Zoom out"))
            27 -> Text(getLocalizedString("Back up and sync"))
            // Id 28 is the last explicit case; any other value, whether 29, larger or negative,
            // reaches the else branch below and shows Tags.
            28 -> Icon(Z4.b_2.C(), null)
            else -> Text(getLocalizedString("Tags"))
        }
    }

    /**
     * What each name shows is decided only by the when branch for its id, so read that branch
     * before reusing a name, e.g. zoomIcon is id 28 and draws the icon from Z4.b_2.C().
     */
    companion object {
        internal val allFilter = PictureScreenTexts(21)
        internal val allTopicsButton = PictureScreenTexts(14)
        internal val backButton = PictureScreenTexts(4)
        internal val backIcon = PictureScreenTexts(2)
        internal val backToMapsButton = PictureScreenTexts(24)
        internal val backupSyncLabel = PictureScreenTexts(27)
        internal val checkIcon = PictureScreenTexts(16)
        internal val closeButton = PictureScreenTexts(12)
        internal val closeDialogButton = PictureScreenTexts(13)
        internal val closePictureButton = PictureScreenTexts(17)
        internal val cropButton = PictureScreenTexts(18)
        internal val focusTimeLabel = PictureScreenTexts(11)
        internal val freeSpaceNotice = PictureScreenTexts(8)
        internal val laterButton = PictureScreenTexts(3)
        internal val onThisDeviceLabel = PictureScreenTexts(6)
        internal val paintingsDescription = PictureScreenTexts(5)
        internal val prayerIntro = PictureScreenTexts(19)
        internal val reportProblemPrompt = PictureScreenTexts(10)
        internal val restoreBackupPrompt = PictureScreenTexts(23)
        internal val restoreWarning = PictureScreenTexts(22)
        internal val searchButton = PictureScreenTexts(0)
        /**
         * 29 has no branch of its own, so this instance renders through else.
         */
        internal val tagsLabel = PictureScreenTexts(29)
        internal val talkToGodButton = PictureScreenTexts(20)
        internal val textAndPageLabel = PictureScreenTexts(1)
        internal val whatToDoPrompt = PictureScreenTexts(15)
        internal val whatToSayPrompt = PictureScreenTexts(9)
        internal val zoomIcon = PictureScreenTexts(28)
        internal val zoomInButton = PictureScreenTexts(25)
        internal val zoomOutButton = PictureScreenTexts(26)
        internal val addPicturesPrompt = PictureScreenTexts(7)
    }
}
