/*
 * Two-argument callback that redraws TimelineScreenKt.TimelineChart with all seven captured values
 * in constructor order, the composer from the first argument, and a flags value built from the
 * captured flags. The captured onDone is only handed to the chart, never called here.
 */
package app.ui2;

import java.util.List;
import androidx.compose.runtime.Composer;
import app.bible.PersonSummary;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes the timeline chart with its captured arguments and the updated change flags.
public final class ReaderContentLambda implements Function2 {
	public final LayoutState parent;

	public final List items;
	public final TimelineState source;

	public final Object extra;
	public final PersonSummary config;

	public final boolean enabled;
	public final Function1 onDone;
	public final int flags;
	public ReaderContentLambda(LayoutState parent, List items, TimelineState source, Object extra, PersonSummary config, boolean enabled, Function1 onDone, int flags) {
		this.parent = parent;
		this.items = items;
		this.source = source;
		this.extra = extra;
		this.config = config;
		this.enabled = enabled;
		this.onDone = onDone;
		this.flags = flags;
	}
	@Override
	public final Object invoke(Object obj, Object obj2) {
		((Number) obj2).intValue();
		Composer composer = (Composer) obj;
		LayoutState state = this.parent;
		List list = this.items;
		TimelineState timelineState = this.source;
		Object obj3 = this.extra;
		PersonSummary summary = this.config;
		boolean enabled = this.enabled;
		Function1 callback = this.onDone;
		// flags | 1 sets the lowest bit before M.d_2.i0, so 4 becomes 5 and 5 stays 5.
		int changedFlags = M.d_2.i0(this.flags | 1);
		TimelineScreenKt.TimelineChart(state, list, timelineState, obj3, summary, enabled, callback, composer, changedFlags);
		return Unit.INSTANCE;
	}
}
