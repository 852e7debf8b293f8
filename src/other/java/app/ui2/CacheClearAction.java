/*
 * Performs one view-model action for a stored integer and a shared MutableState, picked by
 * variant. Variants 0 and 1 clear the state and move the item by -1 or +1, and 2 clears it and
 * removes the item. Variant 3 selects the item and passes true to DialogStateKt.setState, 4 and 5
 * select it and set TRUE directly, and 6 applies a ReadingMapper update and then sets FALSE. Any
 * other variant treats the integer as a cache-days count: it sets the state false, clamps the
 * count, writes it to the view model and SharedPreferences, and may start a load.
 */
package app.ui2;

import app.io.PrefsEditorWrapper;
import android.content.SharedPreferences;

public final class CacheClearAction
implements kotlin.jvm.functions.Function0 {
    public final BibleViewModel owner;
    public final androidx.compose.runtime.MutableState state;
    public final int variant;
    public final int days;

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int days = this.days;
        BibleViewModel bibleViewModel = this.owner;
        androidx.compose.runtime.MutableState state = this.state;
        switch (variant) {
            case 0: {
                state.setValue(null);
                bibleViewModel.move(days, -1);
                return unit;
            }
            case 1: {
                state.setValue(null);
                bibleViewModel.move(days, 1);
                return unit;
            }
            case 2: {
                state.setValue(null);
                bibleViewModel.remove(days);
                return unit;
            }
            case 3: {
                bibleViewModel.select(days);
                DialogStateKt.setState(state, true);
                return unit;
            }
            case 4: {
                bibleViewModel.select(days);
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 5: {
                bibleViewModel.select(days);
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 6: {
                bibleViewModel.getClass();
                ReadingMapper readingMapper = new ReadingMapper(days, 2);
                bibleViewModel.update(readingMapper);
                state.setValue(Boolean.FALSE);
                return unit;
            }
        }
        androidx.compose.runtime.ProvidableCompositionLocal local = SettingsLocals.local;
        state.setValue(Boolean.FALSE);
        bibleViewModel.getClass();
        // Negative counts become 0, so -3 is stored as 0 and 14 stays 14.
        int clamped = days < 0 ? 0 : days;
        androidx.compose.runtime.MutableIntState scrollState = bibleViewModel.cacheDays;
        scrollState.setIntValue(clamped);
        SharedPreferences sharedPreferences = (SharedPreferences)bibleViewModel.settings.store;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        PrefsEditorWrapper prefsEditorWrapper = new PrefsEditorWrapper(editor);
        // The saved value is read back from scrollState after setIntValue(), not taken from clamped.
        int position = scrollState.getIntValue();
        prefsEditorWrapper.editor.putInt("cacheDays", position);
        // apply() commits the edit in the background and reports no failure; the view model's int
        // state already holds the new value either way.
        editor.apply();
        int storedDays = scrollState.getIntValue();
        // A count of zero, including a clamped negative, starts no VisitCountLoader.
        if (storedDays > 0) {
            VisitCountLoader visitCountLoader = new VisitCountLoader(bibleViewModel, storedDays, null);
            // The load runs in the view model's viewModelScope, so it is cancelled when the view
            // model is cleared.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(bibleViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, visitCountLoader);
        }
        return unit;
    }

    public CacheClearAction(BibleViewModel bibleViewModel, int days, androidx.compose.runtime.MutableState mutableState, int variant) {
        this.variant = variant;
        this.owner = bibleViewModel;
        this.days = days;
        this.state = mutableState;
    }
}
