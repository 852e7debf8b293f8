/*
 * Composes a book's about section: a localized header, then either a fallback line when there is
 * no introduction or the introduction dialog with a button row beneath it. Tapping a word in the
 * introduction writes a Passage into the shared wordState. While that state is non-null, a
 * focusable popup at the bottom shows the word, and dismissing the popup sets the state back to
 * null. The viewModel, bookId, position and onOpenAbout are handed to the handlers it creates, so
 * link taps, the button and the popup act on the same book and position.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.bible.BookIntro
import app.bible.model.BookInfo
import app.bible.Passage
import app.bible.ui.BibleComposables

class BookIntroContent(
    private val book: BookInfo,
    private val onOpenAbout: (Settings2Route) -> Unit,
    private val introduction: BookIntro?,
    private val viewModel: BibleViewModel,
    private val bookId: Int,
    private val position: Int,
    private val wordState: MutableState<Passage?>,
    private val heading: String,
) : Function2<Composer, Int, Unit> {

    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer may skip, the whole body is
        // skipped and the earlier output stays on screen.
        if ((changed and 0x0003) == 0x0002 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Column {
                SectionHeader(
                    BibleComposables.getLocalizedString("About {0}", this@BookIntroContent.book.name),
                    OpenAboutAction(1, this@BookIntroContent.onOpenAbout),
                    helpTopic = "Getting around",
                )
                val introductionValue = this@BookIntroContent.introduction
                if (introductionValue == null) {
                    Text(BibleComposables.getLocalizedString("No introduction for this book yet."))
                } else {
                    // Weight 1 gives the dialog the Column's remaining height, so the button row
                    // below it keeps its space. The last lambda stores the tapped Passage in
                    // wordState, which makes the popup below appear.
                    BookIntroDialog(
                        this@BookIntroContent.viewModel,
                        this@BookIntroContent.bookId,
                        introductionValue,
                        Modifier.weight(1f),
                        IntroLinkHandler(this@BookIntroContent.viewModel, this@BookIntroContent.onOpenAbout, this@BookIntroContent.position),
                        { this@BookIntroContent.wordState.value = it },
                    )
                    Row(
                        modifier = Modifier.padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        TextButton(
                            onClick = IntroButtonAction(this@BookIntroContent.bookId, this@BookIntroContent.viewModel, this@BookIntroContent.position, this@BookIntroContent.onOpenAbout),
                            content = ComposableSingletons1.introButtonContent,
                        )
                    }
                }
            }
            // The selected word is shown in a popup on top of the introduction.
            val passage2 = this.wordState.value
            // This check sits outside the Column, so the popup depends only on wordState and not
            // on whether an introduction exists.
            if (passage2 != null) {
                Popup(
                    alignment = Alignment.BottomCenter,
                    onDismissRequest = { this.wordState.value = null },
                    properties = PopupProperties(focusable = true),
                ) {
                    // WordPopupContent receives the same wordState that decides whether this popup
                    // is shown.
                    WordPopupContent(this@BookIntroContent.viewModel, passage2, this@BookIntroContent.heading, this@BookIntroContent.position, this@BookIntroContent.onOpenAbout, this@BookIntroContent.wordState)
                }
            }
        }
    }
}
