package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Mode 0 removes the study item when more than one is open, otherwise opens it without a phase;
// other modes open it in the study phase.
public final class StudyPanelCallback implements Function0 {

	public final int mode;

	public final BibleViewModel viewModel;
	public final StudyPosition item;
	public StudyPanelCallback(BibleViewModel viewModel, StudyPosition item, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
		this.item = item;
	}
	@Override
	public final Object invoke() {
		int mode = this.mode;
		switch (mode) {
			case 0:
				BibleViewModel bibleViewModel = this.viewModel;
				// The last remaining item is never removed. It is opened with no phase instead.
				if (bibleViewModel.readerState().count() > 1) {
					bibleViewModel.removeItem(this.item);
				} else {
					bibleViewModel.openItem(this.item, (Phase) null);
				}
				return Unit.INSTANCE;
				default:
					Phase studyPhase = Phase.STUDY;
					this.viewModel.openItem(this.item, studyPhase);
					return Unit.INSTANCE;
				}
	}
}
