/*
 * Composable content for a passage row that switches on mode. In mode 0 the callback is a
 * one-argument function and extra is a mutable state; in every other mode both are no-argument
 * functions. Each branch remembers two action objects keyed on the view model, passage, index and
 * callbacks, so recompositions reuse them until a key changes. It then hands them, with the title,
 * to PassageScreen.
 */
package app.ui2;

public final class ItemRowContent implements y5.Function2 {
    /**
     * Only 0 is special; every other value takes the second branch.
     */
    public final int mode;
    public final BibleViewModel viewModel;
    public final C3.Passage data;
    public final String title;
    public final int index;
    /**
     * The expected function type depends on mode, so a mismatch fails with ClassCastException at
     * the cast.
     */
    public final j5.Any callback;
    public final Object extra;

    public ItemRowContent(
            BibleViewModel bibleViewModel,
            C3.Passage passage,
            String string,
            int n0,
            j5.Any any,
            Object object,
            int n1
    ) {
        this.mode = n1;
        this.viewModel = bibleViewModel;
        this.data = passage;
        this.title = string;
        this.index = n0;
        this.callback = any;
        this.extra = object;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (mode == 0) {
            M.Composer composer = (M.Composer) obj;
            // When the low two bits equal 2, no parameters changed, and if the composer is also
            // skipping, the whole body is skipped.
            if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd();
            } else {
                composer.startReplaceGroup(-1224400529);
                BibleViewModel bibleViewModel = this.viewModel;
                boolean z = composer.changedInstance(
                        bibleViewModel
                );
                C3.Passage passage = this.data;
                boolean z2 = z | composer.changed(passage);
                int n2 = this.index;
                boolean z3 = z2 | composer.changed(n2);
                y5.Function1 action = (y5.Function1) this.callback;
                boolean z4 = z3 | composer.changed(
                        action
                );
                Object obj3 = composer.rememberedValue();
                M.ComposerEmptyKey empty = M.ComposerEmpty.empty;
                // The remembered slot is rebuilt when any key changed, or on first composition
                // when the slot still holds the empty marker; otherwise the earlier action object
                // is reused.
                if (z4 || obj3 == empty) {
                    obj3 = new DeferredToggleAction(
                            bibleViewModel, passage, n2, action, 0
                    );
                    composer.updateRememberedValue(obj3);
                }
                y5.Function0 function0 = (y5.Function0) obj3;
                // Second cached action, variant 1, read from the next remembered slot; slots must
                // be read in the same order on every composition.
                boolean z5 = C.HashUtils.rememberKey(composer, false, -1224400529, bibleViewModel)
                        | composer.changed(passage) | composer.changed(n2) | composer.changed(action);
                Object obj4 = composer.rememberedValue();
                if (z5 || obj4 == empty) {
                    obj4 = new DeferredToggleAction(
                            bibleViewModel, passage, n2, action, 1
                    );
                    composer.updateRememberedValue(obj4);
                }
                y5.Function0 function01 = (y5.Function0) obj4;
                // This group opened with startReplaceGroup, and each start here is matched by
                // exactly one end before PassageScreen is called.
                composer.endReplaceableGroup(false);
                composer.startReplaceGroup(5004770);
                M.MutableState state = (M.MutableState) this.extra;
                boolean z6 = composer.changed(state);
                Object obj5 = composer.rememberedValue();
                if (z6 || obj5 == empty) {
                    // Keyed only on the state, so this setter survives changes to the passage or
                    // the callbacks.
                    obj5 = new FlagSetterAction(state, 6);
                    composer.updateRememberedValue(obj5);
                }
                y5.Function0 function02 = (y5.Function0) obj5;
                composer.endReplaceableGroup(false);
                U3.BaseDecoder.PassageScreen(
                        this.viewModel, passage, this.title, function0, function01, function02, null, composer, 0
                );
            }
            return j5.Unit.INSTANCE;
        }
        M.Composer composer = (M.Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1224400529);
            BibleViewModel bibleViewModel = this.viewModel;
            boolean z = composer.changedInstance(
                    bibleViewModel
            );
            C3.Passage passage = this.data;
            boolean z2 = z | composer.changed(passage);
            int n2 = this.index;
            boolean z3 = z2 | composer.changed(n2);
            y5.Function0 action = (y5.Function0) this.callback;
            boolean z4 = z3 | composer.changed(
                    action
            );
            y5.Function0 extraAction = (y5.Function0) this.extra;
            boolean z5 = z4 | composer.changed(extraAction);
            Object obj4 = composer.rememberedValue();
            M.ComposerEmptyKey empty = M.ComposerEmpty.empty;
            // Both ToggleAndRunAction variants also key on the extra action, because they capture
            // it.
            if (z5 || obj4 == empty) {
                obj4 = new ToggleAndRunAction(
                        this.viewModel,
                        this.data, this.index, (y5.Function0) this.callback, (y5.Function0) this.extra, 0
                );
                composer.updateRememberedValue(obj4);
            }
            y5.Function0 function0 = (y5.Function0) obj4;
            boolean z6 = C.HashUtils.rememberKey(composer, false, -1224400529, bibleViewModel)
                    | composer.changed(passage) | composer.changed(n2) | composer.changed(action) | composer.changed(extraAction);
            Object obj5 = composer.rememberedValue();
            if (z6 || obj5 == empty) {
                obj5 = new ToggleAndRunAction(
                        this.viewModel,
                        this.data, this.index, (y5.Function0) this.callback, (y5.Function0) this.extra, 1
                );
                composer.updateRememberedValue(obj5);
            }
            y5.Function0 function01 = (y5.Function0) obj5;
            composer.endReplaceableGroup(false);
            String title = this.title;
            // Unlike mode 0, the raw callback is passed as the sixth argument instead of a
            // remembered flag setter.
            U3.BaseDecoder.PassageScreen(
                    this.viewModel, this.data, title, function0, function01, (y5.Function0) this.callback, null, composer, 0
            );
        }
        return j5.Unit.INSTANCE;
    }
}
