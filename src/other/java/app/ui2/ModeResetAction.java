/*
 * Small state-reset callbacks. Each instance holds two MutableState objects and an id, and invoke
 * writes a fixed pair of values into them. Depending on the id, the first state receives a
 * Boolean, null or an empty string, or is cleared through EditorPanelsKt.setFlag. The second state
 * receives a Boolean, null or a mode string.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import java.util.HashMap;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class ModeResetAction implements Function0 {
    public final int id;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * The constructor takes state for firstState and state2 for secondState, with the id last.
     */
    public ModeResetAction(MutableState state, MutableState state2, int i) {
        this.id = i;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // The local names are swapped relative to the fields: state is secondState and state2 is
        // firstState. In every case the write to firstState comes first.
        MutableState state = this.secondState;
        MutableState state2 = this.firstState;
        switch (this.id) {
            case 0:
                state2.setValue(Boolean.TRUE);
                state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                state2.setValue(null);
                state.setValue(null);
                return unit;
            case 2: {
                // Field reads below only make sure the owning class is initialized
                Set set = SelectionSets.current;
                state2.setValue("");
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 3: {
                Set set2 = SelectionSets.current;
                state2.setValue(null);
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 4:
                state2.setValue(null);
                state.setValue(Boolean.TRUE);
                return unit;
            // Ids 5, 6 and 7 make identical writes: firstState becomes true and secondState
            // becomes false, the same as id 0.
            case 5: {
                HashMap hashMap = CanvasGestures.cache;
                state2.setValue(Boolean.TRUE);
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 6: {
                HashMap hashMap2 = CanvasGestures.cache;
                state2.setValue(Boolean.TRUE);
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 7: {
                HashMap hashMap3 = CanvasGestures.cache;
                state2.setValue(Boolean.TRUE);
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 8: {
                ProvidableCompositionLocal local = ComposeRunner.instance;
                state2.setValue(Boolean.FALSE);
                state.setValue(Boolean.TRUE);
                return unit;
            }
            // Ids 9 to 11 clear the flag in firstState through setFlag and then store a mode
            // string in secondState. Default handles id 11 and any id not listed, so it writes
            // "sketch".
            case 9:
                EditorPanelsKt.setFlag(state2, false);
                state.setValue("verse");
                return unit;
            case 10:
                EditorPanelsKt.setFlag(state2, false);
                state.setValue("name");
                return unit;
            default:
                EditorPanelsKt.setFlag(state2, false);
                state.setValue("sketch");
                return unit;
        }
    }
}
