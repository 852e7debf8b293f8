/*
 * No-argument callback that writes a fixed value into one Compose mutable state, chosen by an
 * integer action code given at construction. Most codes store TRUE, FALSE, null or an empty list.
 * Codes 0, 18 and 19 go through setFlag helpers instead, and code 13 adds to the current number.
 */
package app.ui2;

public final class StateSetter2 implements kotlin.jvm.functions.Function0 {
    /**
     * Callers pick the code, and several codes share the same effect; any code below 0 or above 28
     * falls to the default.
     */
    public final int action;
    public final androidx.compose.runtime.MutableState state;

    /**
     * The type the state holds must match the code used: a boolean, a nullable value, a list, or a
     * Number for code 13.
     */
    public StateSetter2(androidx.compose.runtime.MutableState state, int n) {
        this.action = n;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState state = this.state;
        switch (this.action) {
            case 0:
                // Clears the flag through ComposeRunner.setFlag rather than writing the state
                // directly.
                ComposeRunner.setFlag(state, false);
                return unit;
            case 1: {
                // Reading snapshotKey makes sure ComposeRunner is initialized.
                androidx.compose.runtime.CompositionLocal snapshotKey = ComposeRunner.snapshotKey;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 2: {
                androidx.compose.runtime.CompositionLocal snapshotKey = ComposeRunner.snapshotKey;
                state.setValue(null);
                return unit;
            }
            case 3: {
                androidx.compose.runtime.CompositionLocal snapshotKey = ComposeRunner.snapshotKey;
                state.setValue(null);
                return unit;
            }
            case 4: {
                androidx.compose.runtime.CompositionLocal snapshotKey = ComposeRunner.snapshotKey;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 5: {
                // Stores Kotlin's shared empty list instance, so afterwards the state holds a list
                // with no elements rather than null.
                kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
                androidx.compose.runtime.CompositionLocal snapshotKey = ComposeRunner.snapshotKey;
                state.setValue(emptyList);
                return unit;
            }
            case 6: {
                androidx.compose.runtime.CompositionLocal snapshotKey = ComposeRunner.snapshotKey;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 7: {
                androidx.compose.runtime.CompositionLocal snapshotKey = ComposeRunner.snapshotKey;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 8: {
                androidx.compose.runtime.CompositionLocal snapshotKey = ComposeRunner.snapshotKey;
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 9: {
                androidx.compose.runtime.CompositionLocal snapshotKey = ComposeRunner.snapshotKey;
                state.setValue(null);
                return unit;
            }
            case 10: {
                androidx.compose.runtime.CompositionLocal snapshotKey = ComposeRunner.snapshotKey;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 11: {
                androidx.compose.runtime.CompositionLocal snapshotKey = ComposeRunner.snapshotKey;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 12: {
                androidx.compose.runtime.CompositionLocal snapshotKey = ComposeRunner.snapshotKey;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 13:
                // Adds 300, so a state holding 600 becomes 900. A non-Number value throws
                // ClassCastException before any write, and an Int near its maximum wraps to a
                // negative value.
                state.setValue(Integer.valueOf(((Number) state.getValue()).intValue() + 300));
                return unit;
            // Codes 14 to 28 write directly, without reading ComposeRunner.snapshotKey.
            case 14:
                state.setValue(Boolean.TRUE);
                return unit;
            case 15:
                state.setValue(Boolean.FALSE);
                return unit;
            case 16:
                state.setValue(Boolean.FALSE);
                return unit;
            case 17:
                state.setValue(Boolean.TRUE);
                return unit;
            case 18:
                // Codes 18 and 19 set and clear the flag through CanvasRenderer.setFlag.
                v4.CanvasRenderer.setFlag(state, true);
                return unit;
            case 19:
                v4.CanvasRenderer.setFlag(state, false);
                return unit;
            case 20:
                state.setValue(null);
                return unit;
            case 21:
                state.setValue(null);
                return unit;
            case 22:
                state.setValue(null);
                return unit;
            case 23:
                state.setValue(null);
                return unit;
            case 24:
                state.setValue(Boolean.TRUE);
                return unit;
            case 25:
                state.setValue(Boolean.FALSE);
                return unit;
            case 26:
                state.setValue(null);
                return unit;
            case 27:
                state.setValue(null);
                return unit;
            case 28:
                state.setValue(Boolean.TRUE);
                return unit;
            default:
                // Unknown codes clear the state to null, the same as codes 2, 3, 9, 20 to 23, 26
                // and 27.
                state.setValue(null);
                return unit;
        }
    }
}
