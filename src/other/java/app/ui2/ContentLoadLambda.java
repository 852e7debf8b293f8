/*
 * Two-argument callback that calls FeastScreens.QuoteText with the captured view model, settings
 * and options, the composer from the first argument, a flags value built from index, and count.
 * Both mode branches make the identical call, so mode does not change the result.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.bible.QuoteSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes the quote text composable with its captured arguments and the updated change flags.
public final class ContentLoadLambda implements Function2 {

	public final int mode;

	public final BibleViewModel viewModel;
	public final QuoteSettings settings;
	public final Y.q_2 options;
	public final int index;
	public final int count;
	public ContentLoadLambda(BibleViewModel viewModel, QuoteSettings settings, Y.q_2 options, int index, int count, int mode) {
		this.mode = mode;
		this.viewModel = viewModel;
		this.settings = settings;
		this.options = options;
		this.index = index;
		this.count = count;
	}
	@Override
	public final Object invoke(Object o1, Object o2) {
		int mode = this.mode;
		switch (mode) {
			case 0:
				((Number) o2).getClass();
				FeastScreens.QuoteText(this.viewModel, this.settings, this.options, (Composer) o1, M.d_2.i0(this.index | 1), this.count);
				return Unit.INSTANCE;
				default:
					((Number) o2).getClass();
					FeastScreens.QuoteText(this.viewModel, this.settings, this.options, (Composer) o1, M.d_2.i0(this.index | 1), this.count);
					return Unit.INSTANCE;
				}
	}
}
