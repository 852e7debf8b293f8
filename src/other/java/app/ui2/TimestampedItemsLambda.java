package app.ui2;

import java.util.List;
import androidx.compose.runtime.Composer;
import app.ui.util.PageUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes the labels row with the captured items and timestamp and the updated change flags.
public final class TimestampedItemsLambda implements Function2 {

	public final List items;
	public final long timestamp;
	public final int index;
	public TimestampedItemsLambda(List items, long timestamp, int index) {
		this.items = items;
		this.timestamp = timestamp;
		this.index = index;
	}
	@Override
	public final Object invoke(Object obj, Object obj2) {
		((Number) obj2).intValue();
		// There is no mode. The timestamp is passed back unchanged, and only index has its low bit
		// set.
		PageUtils.LabelsRow(this.items, this.timestamp, (Composer) obj, M.d_2.i0(this.index | 1));
		return Unit.INSTANCE;
	}
}
