/*
 * Turns one fixed index into a Kotlin no-argument function, so a single class can supply many UI
 * callbacks that each act on a shared BibleViewModel. invoke switches on caseIndex and calls into
 * the view model: state setters, mode switches, preference writes, starting a system settings
 * panel or list scrolling. Every path that completes returns the Unit singleton. An instance holds
 * nothing but the index and the view model, so it can be invoked any number of times, and each
 * call reads the view model's state as it is at that moment.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.bible.model.Layer;
import app.io.DocumentStore;
import app.io.PrefsEditorWrapper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each caseIndex maps to one no-argument action on the view model. Any index outside 0 to 28,
 * including negatives, only resets navigation.
 */
public final class ActionHandler2 implements kotlin.jvm.functions.Function0 {
    /**
     * Set once in the constructor and never changed, so an instance runs the same branch on every
     * call; for example, one built with 10 opens the sidebar each time.
     */
    public final int caseIndex;
    /**
     * The only target of every branch; no branch replaces it.
     */
    public final BibleViewModel viewModel;

    public ActionHandler2(BibleViewModel bibleViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = bibleViewModel;
    }

    @Override
    public final Object invoke() {
        Object unit = kotlin.Unit.INSTANCE;
        BibleViewModel bibleViewModel = this.viewModel;
        switch (this.caseIndex) {
            // Cases 0 and 1 both clear activeDialog in the same way.
            case 0:
                bibleViewModel.activeDialog.setValue(null);
                return unit;
            case 1:
                bibleViewModel.activeDialog.setValue(null);
                return unit;
            case 2:
                // The flag is lowered before onPromptDismissed runs, so that method already sees
                // the prompt as hidden.
                bibleViewModel.promptVisible.setValue(Boolean.FALSE);
                bibleViewModel.onPromptDismissed();
                return unit;
            case 3:
                bibleViewModel.selectItem(null);
                return unit;
            case 4:
                bibleViewModel.closeMenu();
                return unit;
            case 5:
                bibleViewModel.pendingMessage.setValue(null);
                return unit;
            case 6:
                // The input is reset to an empty string, not to null.
                bibleViewModel.inputText.setValue("");
                return unit;
            case 7: {
                int i = 0;
                bibleViewModel.setPanelOpen(false);
                ReaderSectionState readerState = bibleViewModel.readerState();
                ArrayList savedSlots;
                // Only the outermost update takes a snapshot of the three slots
                if (bibleViewModel.updateDepth == 0 && !bibleViewModel.suppressSnapshot) {
                    savedSlots = new ArrayList<>(3);
                    for (; i < 3; i++) {
                        // snapshotSlot is called for indices 0, 1 and 2, so savedSlots holds three
                        // entries in slot order.
                        savedSlots.add(BibleViewModel.snapshotSlot(readerState, i));
                    }
                } else {
                    // A null list marks a nested or suppressed update, and the finally block then
                    // restores nothing.
                    savedSlots = null;
                }
                // The depth is lowered and the slots are restored in finally, so both still happen
                // if openCommentary throws.
                bibleViewModel.updateDepth++;
                try {
                    // Opens the CHAT commentary while the panel is closed and the depth is raised.
                    bibleViewModel.openCommentary(CommentaryKind.CHAT);
                } finally {
                    bibleViewModel.updateDepth--;
                    if (savedSlots != null) {
                        BibleViewModel.restoreSlots(readerState, savedSlots);
                    }
                }
                return unit;
            }
            case 8:
                bibleViewModel.setPanelOpen(false);
                return unit;
            case 9:
                // Cases 9 and 10 close and open the sidebar, and 11 and 12 enter and leave full
                // screen.
                bibleViewModel.setSidebarOpen(false);
                return unit;
            case 10:
                bibleViewModel.setSidebarOpen(true);
                return unit;
            case 11:
                bibleViewModel.setFullScreen(true);
                return unit;
            case 12:
                bibleViewModel.setFullScreen(false);
                return unit;
            case 13: {
                Layer layer = bibleViewModel.currentLayer();
                if (layer != null) {
                    androidx.compose.runtime.snapshots.SnapshotStateList layerList;
                    // All ids are collected before any setLayerVisible call, so the loop below
                    // does not walk layers itself.
                    ArrayList layerIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(layerList = bibleViewModel.layers, 10));
                    Iterator iterator = layerList.iterator();
                    while (true) {
                        androidx.compose.runtime.snapshots.StateListIterator stateIterator = (androidx.compose.runtime.snapshots.StateListIterator) iterator;
                        if (!stateIterator.hasNext()) {
                            break;
                        }
                        layerIds.add(Long.valueOf(((Layer) stateIterator.next()).id));
                    }
                    for (Number number : (ArrayList<Number>) layerIds) {
                        // Example: with layer ids 3, 7 and 9 and current layer 7, the calls are
                        // setLayerVisible(3, false), then (7, true), then (9, false), following
                        // the layers' list order.
                        long longValue = number.longValue();
                        // Only the current layer stays visible and every other layer is hidden.
                        // With no current layer, nothing changes.
                        bibleViewModel.setLayerVisible(longValue, longValue == layer.id);
                    }
                }
                return unit;
            }
            case 14:
                bibleViewModel.menuExpanded.setValue(Boolean.FALSE);
                return unit;
            case 15:
                bibleViewModel.menuExpanded.setValue(Boolean.TRUE);
                return unit;
            case 16:
                bibleViewModel.openNote(null);
                return unit;
            case 17: {
                // Cases 17 and 18 both switch to BIBLE mode, and only 18 also starts reading.
                ContentMode mode = ContentMode.BIBLE;
                bibleViewModel.switchMode(mode);
                return unit;
            }
            case 18: {
                ContentMode mode = ContentMode.BIBLE;
                bibleViewModel.switchMode(mode);
                VerseReader verseReader = bibleViewModel.verseReader;
                // The mode is switched first, so the reading position is taken after the switch.
                verseReader.startReadingVerse(verseReader.owner.currentPosition(), null);
                return unit;
            }
            case 19:
                bibleViewModel.infoVisible.setValue(Boolean.TRUE);
                return unit;
            case 20:
                // Cases 20, 22 and 23 all make the same requestUpdate(true) call.
                bibleViewModel.requestUpdate(true);
                return unit;
            case 21: {
                // Records which version was put off and when, then clears the offer. A null
                // version is stored as "".
                SharedPreferences.Editor editor = ((SharedPreferences) bibleViewModel.settings.prefs).edit();
                PrefsEditorWrapper store = new PrefsEditorWrapper(editor);
                String value = (String) bibleViewModel.availableVersion.getValue();
                store.putString("versionLaterFor", value == null ? "" : value);
                long currentTimeMillis = System.currentTimeMillis();
                // The wrapper's putString and this putLong go to the same editor, so the single
                // apply below commits both keys together.
                store.editor.putLong("versionLater", currentTimeMillis);
                // apply writes the preferences asynchronously, so the edits are not yet on disk
                // when the value below is cleared.
                editor.apply();
                // The offer is cleared in memory right away, without waiting for the preferences
                // write.
                bibleViewModel.availableVersion.setValue(null);
                return unit;
            }
            case 22:
                bibleViewModel.requestUpdate(true);
                return unit;
            case 23:
                bibleViewModel.requestUpdate(true);
                return unit;
            case 24:
                // Cases 24 and 26 both disallow downloads, and case 25 allows them.
                bibleViewModel.setDownloadAllowed(false);
                return unit;
            case 25:
                bibleViewModel.setDownloadAllowed(true);
                return unit;
            case 26:
                bibleViewModel.setDownloadAllowed(false);
                return unit;
            case 27: {
                // The store's context is used to launch the panel, so the new-task flag lets the
                // start work from a non-activity context.
                DocumentStore documentStore = bibleViewModel.documentStore;
                Object result;
                try {
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK
                    ((Context) documentStore.context)
                            .startActivity(new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY")
                            .addFlags(268435456));
                    result = Boolean.TRUE;
                } catch (Throwable e) {
                    result = kotlin.ResultKt.createFailure(e);
                }
                Boolean opened = (Boolean) (result instanceof kotlin.Result.Failure ? Boolean.FALSE : result);
                return unit;
            }
            case 28:
                // Navigation is reset before navigateTo runs, so the new position starts from a
                // reset state.
                bibleViewModel.resetNavigation();
                BibleViewModel.navigateTo(bibleViewModel, 0, 40, 1, null, 24);
                if (bibleViewModel.isReaderShown()) {
                    // The reader state is only searched when the reader is shown.
                    Iterator iterator = bibleViewModel.readerState().items().iterator();
                    // Example: items [a non-BookSlot item, BookSlot with bookIndex 2, BookSlot
                    // with bookIndex 0] give index 2.
                    int index = 0;

                    // Find the position of the slot for book 0, or -1 if there is none
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        ReaderItem item = (ReaderItem) iterator.next();
                        if (item instanceof BookSlot && ((BookSlot) item).bookIndex == 0) {
                            break;
                        }
                        // The index advances only after a non-match, so on break it equals the
                        // matching item's position in the list.
                        index++;
                    }

                    if (!(index < 0)) {
                        // The index counts every reader item, not only BookSlot items.
                        bibleViewModel.listState.requestScrollToItem(index, 0);
                    }
                }
                return unit;
            default:
                // Case 28 also starts with resetNavigation, so every index other than 0 to 27
                // resets navigation.
                bibleViewModel.resetNavigation();
                return unit;
        }
    }
}
