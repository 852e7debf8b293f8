/*
 * Closes a verse menu and copies the verse it was opened for. The constructor captures the view
 * model, the verse source, the verse number, the clipboard and the menu's open flag. invoke sets
 * that flag to false and asks the view model for the verse text. It then either copies the text or
 * shows a localized message that the verse is still loading.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import app.bible.ui.BibleComposables;
import androidx.compose.ui.platform.ClipboardManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Used as a no-argument callback; invoke always returns Unit, whatever happens during the copy.
 */
public final class CopyVerseAction implements Function0 {
    public final int id;
    public final BibleViewModel viewModel;
    public final String source;
    public final int verse;
    public final ClipboardManager clipboard;
    /**
     * Set to false on every call, before the verse lookup, so the menu closes even when the text
     * turns out to be unavailable.
     */
    public final MutableState openState;

    public CopyVerseAction(BibleViewModel bibleViewModel, String source, int verse, ClipboardManager clipboard, MutableState mutableState, int id) {
        this.id = id;
        this.viewModel = bibleViewModel;
        this.source = source;
        this.verse = verse;
        this.clipboard = clipboard;
        this.openState = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ClipboardManager clipboard = this.clipboard;
        int verse = this.verse;
        String source = this.source;
        BibleViewModel bibleViewModel = this.viewModel;
        MutableState mutableState = this.openState;
        // Case 0 and every other id run exactly the same steps, so the value of id does not change
        // the outcome.
        switch (this.id) {
            case 0: {
                mutableState.setValue(Boolean.FALSE);
                String verseText = bibleViewModel.findVerseText(verse, source);
                // A null result from findVerseText is treated as text not yet loaded: nothing is
                // copied, and the user sees a localized request to try again.
                if (verseText == null) {
                    bibleViewModel.showMessage(BibleComposables.getLocalizedString("The verse is still loading. Try again in a moment."));
                } else {
                    bibleViewModel.copyVerse(verseText, verse, clipboard);
                }
                return unit;
            }
            default: {
                mutableState.setValue(Boolean.FALSE);
                String verseText = bibleViewModel.findVerseText(verse, source);
                if (verseText == null) {
                    bibleViewModel.showMessage(BibleComposables.getLocalizedString("The verse is still loading. Try again in a moment."));
                } else {
                    bibleViewModel.copyVerse(verseText, verse, clipboard);
                }
                return unit;
            }
        }
    }
}
