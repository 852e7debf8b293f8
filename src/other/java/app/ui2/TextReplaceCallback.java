/*
 * Callback that clears the captured state to false, builds a note from the chapter label for index
 * and the captured text, stores it with the verse range that verseRange gives for the same index
 * and text, and then calls onDone. Both mode branches run the identical steps.
 */
package app.ui2;

import java.util.Set;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Closes the dialog, adds a note labelled "<chapter> (<text>)" with the matching verse range,
// then runs the follow-up callback.
public final class TextReplaceCallback implements Function0 {

	public final int mode;

	public final BibleViewModel viewModel;
	public final int index;
	public final String text;
	public final Function0 onDone;
	public final MutableState state;
	public TextReplaceCallback(BibleViewModel viewModel, int index, String text, Function0 onDone, MutableState state, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
		this.index = index;
		this.text = text;
		this.onDone = onDone;
		this.state = state;
	}
	@Override
	public final Object invoke() {
		int mode = this.mode;
		switch (mode) {
			case 0:
				Unit unit = Unit.INSTANCE;
				BibleViewModel viewModel = this.viewModel;
				MutableState state = this.state;
				int index = this.index;
				String str = this.text;
				Function0 function0 = this.onDone;
				Set prepositions = BookDetailScreensKt.prepositions;
				// The state is set to false before the note is added, so the dialog closes even if
				// addNote throws.
				state.setValue(false);
				Set set = BibleViewModel.defaultSet;
				// chapterLabel is given index as both bounds; example: label L and text grace give
				// the note title L (grace).
				viewModel.addNote(viewModel.chapterLabel(index, index) + " (" + str + ")", viewModel.verseRange(index, str));
				function0.invoke();
				return unit;
				default:
					Unit unit2 = Unit.INSTANCE;
					BibleViewModel viewModel2 = this.viewModel;
					MutableState state2 = this.state;
					int index2 = this.index;
					String str2 = this.text;
					Function0 function02 = this.onDone;
					Set prepositions2 = BookDetailScreensKt.prepositions;
					state2.setValue(false);
					Set set2 = BibleViewModel.defaultSet;
					viewModel2.addNote(viewModel2.chapterLabel(index2, index2) + " (" + str2 + ")", viewModel2.verseRange(index2, str2));
					function02.invoke();
					return unit2;
				}

	}
}
