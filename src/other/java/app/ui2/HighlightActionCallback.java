/*
 * Callback that applies one change keyed by the captured index, chosen by mode. Most modes pass
 * the index, or a value computed from it, to a view model method or colour selector; modes 2 and 7
 * add logic of their own.
 */
package app.ui2;

import java.util.Set;
import app.bible.model.ColourLabel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Index-based reader actions: selecting verses, tabs, slots, expanded flags and pen colours.
public final class HighlightActionCallback implements Function0 {

	public final int mode;

	public final BibleViewModel viewModel;
	public final int index;
	public HighlightActionCallback(BibleViewModel viewModel, int index, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
		this.index = index;
	}
	@Override
	public final Object invoke() {
		int mode = this.mode;
		switch (mode) {
			case 0:
				this.viewModel.selectVerse(this.index);
				// Selecting a verse here also switches the text source to the Bible.
				this.viewModel.setMode(TextSource.BIBLE);
				Unit unit = Unit.INSTANCE;
				return unit;
			case 1:
				// The index is mirrored, so 0 selects side 1 and 1 selects side 0.
				this.viewModel.panelSide.select(1 - this.index);
				Unit unit2 = Unit.INSTANCE;
				return unit2;
			case 2:
				// Tapping the selected verse again clears the selection
				Integer current = this.viewModel.getSelectedVerse();
				// Example: index 4 with verse 4 selected stores null; with verse 5 or none
				// selected it stores 4.
				Integer selected = current == null || current.intValue() != this.index ? Integer.valueOf(this.index) : null;
				this.viewModel.selectedVerseState.setValue(selected);
				// Read back after the write, so the highlights sheet is opened only when a verse
				// remains selected.
				if (this.viewModel.getSelectedVerse() != null) {
					EditCallback highlights = EditCallback.HIGHLIGHTS;
					this.viewModel.sheetState.setValue(highlights);
				}
				Unit unit3 = Unit.INSTANCE;
				return unit3;
			case 3:
				this.viewModel.selectVerse(this.index);
				Unit unit4 = Unit.INSTANCE;
				return unit4;
			case 4:
				this.viewModel.setActiveTab(this.index);
				boolean panelClosed = !this.viewModel.isPanelOpen();
				// isPanelOpen is read after the tab change, and its negation becomes the secondary
				// flag.
				this.viewModel.readerState().setSecondaryFlag(panelClosed);
				Unit unit5 = Unit.INSTANCE;
				return unit5;
			case 5:
				Set set = BibleViewModel.defaultSet;
				BibleViewModel viewModel = this.viewModel;
				viewModel.moveSlot(this.index, 1, viewModel.readerState().leadingSubitems, viewModel.readerState().trailingSubitems);
				Unit unit6 = Unit.INSTANCE;
				return unit6;
			case 6:
				Set set2 = BibleViewModel.defaultSet;
				BibleViewModel viewModel2 = this.viewModel;
				// Mode 6 passes the same two lists as mode 5 in the opposite order.
				viewModel2.moveSlot(this.index, 1, viewModel2.readerState().trailingSubitems, viewModel2.readerState().leadingSubitems);
				Unit unit7 = Unit.INSTANCE;
				return unit7;
			case 7:
				// Grow the flag list with expanded entries up to the index, then toggle it
				ReaderSectionState studySlot = this.viewModel.readerState();
				while (true) {
					int size = studySlot.expandedFlags.size();
					androidx.compose.runtime.snapshots.SnapshotStateList flags = studySlot.expandedFlags;
					if (size > this.index) {
						// Example: size 2 and index 4 add true three times to reach size 5, then
						// entry 4 flips to false; a negative index skips the growth and fails in
						// set.
						flags.set(this.index, !((Boolean) flags.get(this.index)).booleanValue());
						Unit unit8 = Unit.INSTANCE;
						return unit8;
					}
					flags.add(Boolean.TRUE);
				}
			case 8:
				BibleViewModel bibleViewModel = this.viewModel;
				// The pen tool is set before the secondary colour is picked.
				bibleViewModel.setDrawingTool(ColourLabel.PEN);
				bibleViewModel.secondaryColor.select(this.index);
				Unit unit9 = Unit.INSTANCE;
				return unit9;
			case 9:
				// Modes 9 and 11 pick the secondary colour; 10 and any unlisted mode pick the
				// primary colour.
				this.viewModel.secondaryColor.select(this.index);
				Unit unit10 = Unit.INSTANCE;
				return unit10;
			case 10:
				this.viewModel.primaryColor.select(this.index);
				Unit unit11 = Unit.INSTANCE;
				return unit11;
			case 11:
				this.viewModel.secondaryColor.select(this.index);
				Unit unit12 = Unit.INSTANCE;
				return unit12;
				default:
					this.viewModel.primaryColor.select(this.index);
					Unit unit13 = Unit.INSTANCE;
					return unit13;
				}
	}
}
