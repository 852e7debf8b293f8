/*
 * Function0 that runs one fixed reader action on the view model, selected by the action code given
 * at construction. Most codes reset a single piece of UI state to null or false, and some also
 * navigate. Codes 0 and 8 stop the active task, and codes 1, 2, 3, 4 and 6 run identical steps.
 * Codes 0 through 28 return Unit. Any other code, negative included, returns whatever
 * database.reopen() returns.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderActionHandler implements Function0 {

    public final int action;

    public final BibleViewModel database;

    public ReaderActionHandler(BibleViewModel database, int action) {
        this.action = action;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BibleViewModel database = this.database;
        switch (this.action) {
            case 0: {
                // The key must be read before setActiveTaskKey(null) below, or its running flag
                // could no longer be found.
                String taskKey = database.getActiveTaskKey();
                if (taskKey != null) {
                    // A missing key or flag skips only the flag step; the key and task are still
                    // cleared.
                    RunningFlag runningFlag = (RunningFlag) database.taskFlags.get(taskKey);
                    if (runningFlag != null) {
                        runningFlag.running = false;
                    }
                }
                database.setActiveTaskKey(null);
                database.clearTask();
                // Only code 0 also marks the task as no longer in progress; code 8 leaves
                // taskInProgress as it was.
                database.taskInProgress.setValue(Boolean.FALSE);
                return unit;
            }
            case 1:
                database.setOpenSection(null);
                database.navigateTo(Screen.BIBLE);
                return unit;
            case 2:
                database.setOpenSection(null);
                database.navigateTo(Screen.BIBLE);
                return unit;
            case 3:
                database.setOpenSection(null);
                database.navigateTo(Screen.BIBLE);
                return unit;
            case 4:
                database.setOpenSection(null);
                database.navigateTo(Screen.BIBLE);
                return unit;
            // Code 5 opens the "feasts" section without navigating.
            case 5:
                database.setOpenSection("feasts");
                return unit;
            case 6:
                database.setOpenSection(null);
                database.navigateTo(Screen.BIBLE);
                return unit;
            // Code 7 closes any open section, selects the "tribes" map topic, and then opens the
            // gallery in its MAPS phase.
            case 7:
                database.setOpenSection(null);
                database.setMapTopic("tribes");
                database.openGallery(Phase.MAPS);
                return unit;
            case 8: {
                String taskKey = database.getActiveTaskKey();
                if (taskKey != null) {
                    RunningFlag runningFlag = (RunningFlag) database.taskFlags.get(taskKey);
                    if (runningFlag != null) {
                        runningFlag.running = false;
                    }
                }
                database.setActiveTaskKey(null);
                database.clearTask();
                return unit;
            }
            case 9:
                database.setSelectedNote(null);
                return unit;
            case 10:
                database.shownDialog.setValue(null);
                return unit;
            case 11:
                database.shownSheet.setValue(null);
                return unit;
            case 12:
                database.shownMenu.setValue(null);
                return unit;
            case 13:
                database.setPanelOpen(false);
                return unit;
            case 14:
                database.optionsOpen.setValue(Boolean.FALSE);
                return unit;
            case 15:
                database.helpOpen.setValue(Boolean.FALSE);
                return unit;
            case 16:
                // The second argument is the literal 1. Chapter and verse come from the current
                // position, each read by its own position() call.
                database.openLocation(database.currentBook(), 1, database.position().chapter, database.position().verse);
                return unit;
            case 17:
                // Code 17 acts as back: it leaves selection mode if that is active, and only calls
                // goBack when not selecting.
                if (database.isSelectionMode()) {
                    database.setSelectionMode(false);
                } else {
                    database.goBack();
                }
                return unit;
            case 18:
                database.navigateTo(Screen.BIBLE);
                return unit;
            case 19:
                database.setMapTopic(null);
                return unit;
            case 20:
                database.shownPopup.setValue(null);
                return unit;
            case 21:
                database.selectPhase(Phase.SKETCHES);
                return unit;
            case 22:
                database.setHighlightedWord(null);
                return unit;
            case 23:
                database.setSelectedRange(null);
                return unit;
            case 24:
                database.setSelectedRange(null);
                return unit;
            case 25:
                database.dismissAll();
                return unit;
            case 26:
                database.setEditedNote(null);
                // Code 26 clears the edited note and also hides the editor.
                database.shownEditor.setValue(null);
                return unit;
            case 27:
                database.setComparedVerse(null);
                return unit;
            case 28:
                database.setSharedText(null);
                return unit;
            // Unlike the other branches, this returns reopen()'s own result rather than Unit.
            default:
                return database.reopen();
        }
    }
}
