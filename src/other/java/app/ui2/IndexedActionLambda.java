/*
 * Two-argument callback that redraws one parameterless composable chosen by mode (a divider, a
 * credit, the offerings screen, or a spacer for any other mode) with a flags value built from
 * index.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.support2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes a parameterless composable with the updated change flags.
public final class IndexedActionLambda implements Function2 {

	public final int mode;

	public final int index;
	public IndexedActionLambda(int index, int mode) {
		this.mode = mode;
		this.index = index;
	}
	@Override
	public final Object invoke(Object o1, Object o2) {
		int mode = this.mode;
		switch (mode) {
			case 0:
				((Number) o2).intValue();
				Composer composer = (Composer) o1;
				// index | 1 turns on the lowest bit before M.d_2.i0; these calls take the flags
				// before the composer.
				BookDetailScreensKt.Divider(M.d_2.i0(this.index | 1), composer);
				return Unit.INSTANCE;
			case 1:
				((Number) o2).intValue();
				Composer composer2 = (Composer) o1;
				AppUtils.StepBibleCredit(M.d_2.i0(this.index | 1), composer2);
				return Unit.INSTANCE;
			case 2:
				((Number) o2).intValue();
				Composer composer3 = (Composer) o1;
				FeastScreens.OfferingsScreen(M.d_2.i0(this.index | 1), composer3);
				return Unit.INSTANCE;
				default:
					((Number) o2).intValue();
					Composer composer4 = (Composer) o1;
					EditorPanelsKt.spacer(M.d_2.i0(this.index | 1), composer4);
					return Unit.INSTANCE;
				}
	}
}
