/*
 * Click action that toggles a single-character selection held in a MutableState, comparing the
 * current value with the stored character and writing either that character or null.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CharToggleAction implements Function0 {

    public final char character;
    public final MutableState state;

    public CharToggleAction(char c2, MutableState mutableState) {
        this.character = c2;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 transform = FeastScreens.feastsContent;
        MutableState state = this.state;
        // The state holds a nullable Character, where null means nothing is selected. Example:
        // state 'B' with character 'A' becomes 'A', and state 'A' with character 'A' becomes null.
        Character value = (Character) state.getValue();
        char c2 = this.character;
        // Selecting the already selected character clears the selection
        state.setValue(value == null || value.charValue() != c2 ? Character.valueOf(c2) : null);
        return Unit.INSTANCE;
    }
}
