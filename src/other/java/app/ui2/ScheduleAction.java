/*
 * Callback that acts on the captured view model and layer only when invoked. The kind passed last
 * to the constructor picks the branch, and every branch returns Unit.
 */
package app.ui2;

import app.bible.model.Layer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 toggles the selected date. Kind 1 and every other kind schedule the layer.
 */
public final class ScheduleAction implements Function0 {

    public final int kind;
    public final BibleViewModel viewModel;
    public final Layer date;

    public ScheduleAction(BibleViewModel database, Layer layer, int i) {
        this.kind = i;
        this.viewModel = database;
        this.date = layer;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                BibleViewModel database = this.viewModel;
                // A null value means nothing is selected, so the layer's id is stored. For
                // example, a selected 7 with layer id 7 gives null, and a selected 5 gives 7.
                Long selectedDateMillis = database.getSelectedDateMillis();
                // Selecting the already selected date clears the selection.
                database.selectedDate.setValue((selectedDateMillis == null || selectedDateMillis.longValue() != date.id) ? Long.valueOf(this.date.id) : null);
                break;
            case 1:
                BibleViewModel database2 = this.viewModel;
                database2.scheduler.schedule(date);
                break;
            // This repeats case 1, so an unexpected kind schedules the layer rather than failing.
            default:
                BibleViewModel database3 = this.viewModel;
                database3.scheduler.schedule(date);
                break;
        }
        return Unit.INSTANCE;
    }
}
