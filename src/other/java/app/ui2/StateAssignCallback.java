/*
 * Callback that writes the captured illustration into the view model's illustration state; the
 * mode is stored, but both branches do the same write, so every mode behaves alike.
 */
package app.ui2;

import app.bible.Illustration;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Stores the captured illustration in the view model's illustration state.
public final class StateAssignCallback implements Function0 {

	public final int mode;

	public final BibleViewModel viewModel;
	public final Illustration value;
	public StateAssignCallback(BibleViewModel viewModel, Illustration value, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
		this.value = value;
	}
	@Override
	public final Object invoke() {
		int mode = this.mode;
		switch (mode) {
			case 0:
				this.viewModel.illustrationState.setValue(this.value);
				return Unit.INSTANCE;
				// Any mode other than 0 lands here with the same effect.
				default:
					this.viewModel.illustrationState.setValue(this.value);
					return Unit.INSTANCE;
				}
	}
}
