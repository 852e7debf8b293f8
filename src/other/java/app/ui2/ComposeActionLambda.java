/*
 * Two-argument callback that renders one list composable chosen by mode, passing the captured
 * items and a flags value derived from the captured index. Modes 0 and 1 draw a chip row, 2 the
 * month grid, 3 and 4 the census view, 5 a verse list, and 6 or any other mode the renderings
 * list.
 */
package app.ui2;

import java.util.List;
import androidx.compose.runtime.Composer;
import app.ui.util.PageUtils;
import app.tortabex.wordstudy.WordStudyUi;
import app.help.ui.BaseDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes a list composable with the captured items and the updated change flags.
public final class ComposeActionLambda implements Function2 {

	public final int mode;

	public final int index;
	public final List items;
	public ComposeActionLambda(List items, int index, int mode) {
		this.mode = mode;
		this.items = items;
		this.index = index;
	}
	@Override
	public final Object invoke(Object o1, Object o2) {
		int mode = this.mode;
		switch (mode) {
			case 0:
				((Number) o2).intValue();
				Composer composer = (Composer) o1;
				// index | 1 forces the lowest bit on before M.d_2.i0 is applied, for example 6
				// becomes 7 and 7 stays 7.
				PageUtils.ChipRow(this.items, composer, M.d_2.i0(this.index | 1));
				return Unit.INSTANCE;
			case 1:
				((Number) o2).intValue();
				Composer composer2 = (Composer) o1;
				PageUtils.ChipRow(this.items, composer2, M.d_2.i0(this.index | 1));
				return Unit.INSTANCE;
			case 2:
				((Number) o2).intValue();
				Composer composer3 = (Composer) o1;
				FeastScreens.hebrewMonthGrid(this.items, composer3, M.d_2.i0(this.index | 1));
				return Unit.INSTANCE;
			case 3:
				((Number) o2).intValue();
				Composer composer4 = (Composer) o1;
				FeastScreens.renderCensus(this.items, composer4, M.d_2.i0(this.index | 1));
				return Unit.INSTANCE;
			case 4:
				((Number) o2).intValue();
				Composer composer5 = (Composer) o1;
				FeastScreens.renderCensus(this.items, composer5, M.d_2.i0(this.index | 1));
				return Unit.INSTANCE;
			case 5:
				((Number) o2).intValue();
				Composer composer6 = (Composer) o1;
				BaseDecoder.VerseList(this.items, composer6, M.d_2.i0(this.index | 1));
				return Unit.INSTANCE;
			case 6:
				((Number) o2).intValue();
				Composer composer7 = (Composer) o1;
				WordStudyUi.renderingsList(this.items, composer7, M.d_2.i0(this.index | 1));
				return Unit.INSTANCE;
			// Any mode above 6 falls through to the same call as mode 6.
			default:
				((Number) o2).intValue();
				Composer composer8 = (Composer) o1;
				WordStudyUi.renderingsList(this.items, composer8, M.d_2.i0(this.index | 1));
				return Unit.INSTANCE;
		}
	}
}
