/*
 * Holds every LoaderObserver in a ListenerArray and, in d(), tears them all down. For each entry
 * it cancels the listener, passes any pending holder to the observer's g(), checks that the
 * listener's observer slot points back at that same observer, frees the slot and leaves the
 * listener stale, inactive and not loaded. It then nulls each array slot up to size and sets size
 * to zero.
 */
package app.ui.loader;

import app.ui2.ProxyHolder;

import loaders.LoaderListener;

import androidx.lifecycle.T_2;

import collection.ListenerArray;

import factories.Factory;

/**
 * ViewModel that keeps the registered {@link LoaderObserver}s.
 */
public class LoaderViewModel extends T_2 {

    public final ListenerArray listeners = new ListenerArray();

    public boolean dirty = false;

    public static final Factory DEFAULT_FACTORY = new Factory(1);

    public LoaderViewModel() {
        super();
    }

    /**
     * Cancels, detaches and resets the {@link LoaderListener} of every registered observer,
     * then empties the array.
     */
    @Override
    public final void d() {
        final ListenerArray info = listeners;
        // Size is captured before the loop, so an entry at an index at or past this size is not
        // visited.
        final int size = info.size;
        for (int index = 0; index < size; ++index) {
            final LoaderObserver observer = (LoaderObserver) info.values[index];
            final LoaderListener loader = observer.listener;
            loader.cancel();
            // dirty is raised during the detach steps and lowered again at the end of this
            // iteration, so every listener ends with dirty false.
            loader.dirty = true;
            final ProxyHolder data = observer.pendingData;
            if (data != null) {
                observer.g(data);
            }
            // A missing or mismatched registration throws mid-loop, leaving earlier listeners
            // already reset and the array not yet emptied.
            final LoaderObserver registered = loader.observer;
            if (registered == null) {
                throw new IllegalStateException("No listener register");
            }
            if (registered != observer) {
                throw new IllegalArgumentException("Attempting to unregister the wrong listener");
            }
            // Freeing the slot lets a new LoaderObserver be constructed for this listener, which
            // the constructor otherwise rejects.
            loader.observer = null;
            if (data != null) {
                // read only; the value is not used
                boolean delivered = data.delivered;
            }
            loader.stale = true;
            loader.active = false;
            loader.dirty = false;
            loader.loaded = false;
        }
        final int count = info.size;
        final Object[] values = info.values;
        // Slots are nulled up to size so the array holds no references to the observers once size
        // drops to zero.
        for (int index = 0; index < count; index++) {
            values[index] = null;
        }
        info.size = 0;
    }
}
