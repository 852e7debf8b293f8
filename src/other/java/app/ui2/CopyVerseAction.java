package app.ui2;

import androidx.compose.runtime.MutableState;
import app.bible.ui.BibleComposables;
import app.semantics.Clipboard;
import app.semantics.ClipboardWriter;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import text.ClipEntry;

/**
 * This callback closes the menu, then copies one verse's text to the clipboard and reports the
 * outcome. Both ids run identical steps.
 */
public final class CopyVerseAction implements Function0 {
    public final int id;
    public final BibleViewModel viewModel;
    public final String source;
    public final int verse;
    public final Clipboard clipboard;
    public final MutableState openState;

    public CopyVerseAction(BibleViewModel bibleViewModel, String str, int i, Clipboard clipboard, MutableState mutableState, int i2) {
        this.id = i2;
        this.viewModel = bibleViewModel;
        this.source = str;
        this.verse = i;
        this.clipboard = clipboard;
        this.openState = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Clipboard clipboard = this.clipboard;
        int i = this.verse;
        String str = this.source;
        BibleViewModel bibleViewModel = this.viewModel;
        MutableState mutableState = this.openState;
        switch (this.id) {
            case 0: {
                // Read only so that the owning class is initialized
                Set set = SelectionSets.current;
                // The menu is closed before the lookup, so it closes even when no text is found.
                mutableState.setValue(Boolean.FALSE);
                String str2 = bibleViewModel.findVerseText(i, str);
                // A null result shows the loading message and leaves the clipboard untouched.
                if (str2 == null) {
                    bibleViewModel.showMessage(BibleComposables.getLocalizedString("The verse is still loading. Try again in a moment."));
                } else {
                    // The clipboard passed to the constructor must also be a ClipboardWriter.
                    // Otherwise the cast below throws ClassCastException, after the menu has
                    // already been closed.
                    ClipEntry clipEntry = new ClipEntry(6, str2, null);
                    ((ClipboardWriter) clipboard).setClip(clipEntry);
                    // The {0} placeholder is filled with verseLabel's result, which is given the
                    // same verse number for both arguments.
                    bibleViewModel.showMessage(BibleComposables.getLocalizedString("Copied {0}.", bibleViewModel.verseLabel(i, i)));
                }
                return unit;
            }
            default: {
                Set set2 = SelectionSets.current;
                mutableState.setValue(Boolean.FALSE);
                String str3 = bibleViewModel.findVerseText(i, str);
                if (str3 == null) {
                    bibleViewModel.showMessage(BibleComposables.getLocalizedString("The verse is still loading. Try again in a moment."));
                } else {
                    ClipEntry clipEntry2 = new ClipEntry(6, str3, null);
                    ((ClipboardWriter) clipboard).setClip(clipEntry2);
                    bibleViewModel.showMessage(BibleComposables.getLocalizedString("Copied {0}.", bibleViewModel.verseLabel(i, i)));
                }
                return unit;
            }
        }
    }
}
