/*
 * Two-argument callback that redraws a reader panel composable for the captured view model and
 * item: mode 0 calls SlotPanelControls, mode 1 and every other mode call showNavButtons. The
 * composer comes from the first argument and the flags from position.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.ui.panel.ComposeUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes a panel composable with the captured view model and item and the updated change flags.
public final class DispatchLambda implements Function2 {

	public final int mode;

	public final BibleViewModel viewModel;
	public final ReaderBase item;
	public final int position;
	public DispatchLambda(BibleViewModel viewModel, ReaderBase item, int position, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
		this.item = item;
		this.position = position;
	}
	@Override
	public final Object invoke(Object o1, Object o2) {
		int mode = this.mode;
		switch (mode) {
			case 0:
				((Number) o2).intValue();
				// position | 1 sets the lowest bit, so position 4 is passed on as 5 before
				// M.d_2.i0 is applied.
				ComposeUtilsKt.SlotPanelControls(this.viewModel, this.item, (Composer) o1, M.d_2.i0(this.position | 1));
				return Unit.INSTANCE;
			case 1:
				((Number) o2).intValue();
				ReaderNavButtons.showNavButtons(this.viewModel, this.item, (Composer) o1, M.d_2.i0(this.position | 1));
				return Unit.INSTANCE;
				default:
					((Number) o2).intValue();
					ReaderNavButtons.showNavButtons(this.viewModel, this.item, (Composer) o1, M.d_2.i0(this.position | 1));
					return Unit.INSTANCE;
				}
	}
}
