/*
 * Callback that runs one view model action chosen by mode and then the captured onDone: 0 sets the
 * Bible source, 1 hides search, 2 resets the reader, 4 closes the sheet, and any other value
 * except 3 sets tab 0.
 */
package app.ui2;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Performs one view model action and runs the follow-up callback (after it, except in mode 3).
public final class ChainedActionCallback implements Function0 {

	public final int mode;

	public final BibleViewModel viewModel;
	public final Function0 onDone;
	public ChainedActionCallback(BibleViewModel viewModel, Function0 onDone, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
		this.onDone = onDone;
	}
	/**
	 * This constructor always uses mode 3.
	 */
	public ChainedActionCallback(Function0 function0, BibleViewModel bibleViewModel) {
		this.mode = 3;
		this.onDone = function0;
		this.viewModel = bibleViewModel;
	}
	@Override
	public final Object invoke() {
		int mode = this.mode;
		switch (mode) {
			case 0:
				this.viewModel.setMode(TextSource.BIBLE);
				this.onDone.invoke();
				Unit unit = Unit.INSTANCE;
				return unit;
			case 1:
				Set set = BibleViewModel.defaultSet;
				this.viewModel.setSearchVisible(false);
				this.onDone.invoke();
				Unit unit2 = Unit.INSTANCE;
				return unit2;
			case 2:
				this.viewModel.resetReader();
				this.onDone.invoke();
				Unit unit3 = Unit.INSTANCE;
				return unit3;
			case 3:
				// Mode 3 reverses the order: onDone runs before the study kind is set to parallel,
				// so onDone still sees the earlier kind.
				this.onDone.invoke();
				this.viewModel.setStudyKind(Phase.PARALLEL);
				Unit unit4 = Unit.INSTANCE;
				return unit4;
			case 4:
				this.viewModel.closeSheet();
				this.onDone.invoke();
				Unit unit5 = Unit.INSTANCE;
				return unit5;
				// Mode 5 and any unlisted mode land here.
				default:
					this.viewModel.setActiveTab(0);
					this.onDone.invoke();
					Unit unit6 = Unit.INSTANCE;
					return unit6;
				}
	}
}
