package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// Flow collector that sets the captured flag on a matching interaction (mode 0)
// or clears it when a false value arrives.
public final class FlowFlagCollector implements FlowCollector {

	public final int mode;

	public final MutableState flag;
	public FlowFlagCollector(MutableState flag, int mode) {
		this.mode = mode;
		this.flag = flag;
	}
	@Override
	public final Object emit(Object obj, Continuation continuation) {
		int mode = this.mode;
		switch (mode) {
			case 0:
				androidx.compose.foundation.interaction.Interaction interaction = (androidx.compose.foundation.interaction.Interaction) obj;
				// Mode 0 only ever sets the flag, and only for androidx.compose.foundation.interaction.DragInteraction.Start interactions.
				if (interaction instanceof androidx.compose.foundation.interaction.DragInteraction.Start) {
					kotlin.text.Regex pattern = TextPatterns.pattern;
					this.flag.setValue(Boolean.TRUE);
				}
				return Unit.INSTANCE;
				default:
					// Other modes only ever clear the flag. A true value leaves it unchanged.
					if (!((Boolean) obj).booleanValue()) {
						kotlin.text.Regex pattern2 = TextPatterns.pattern;
						this.flag.setValue(Boolean.FALSE);
					}
					return Unit.INSTANCE;
				}

	}
}
