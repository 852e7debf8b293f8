/*
 * Links one LoaderListener to a single observer and drives that listener's flags as its hooks run.
 * The constructor claims the listener's observer slot, so a listener can back at most one
 * LoaderObserver until LoaderViewModel releases the slot. e() resets the listener to an active,
 * fresh state and starts a load, f() only marks it inactive, and g() clears liveData and
 * pendingData after the superclass call, which leaves reobserve() nothing to re-register.
 */
package app.ui.loader;

import app.ui2.ProxyHolder;

import loaders.LoaderListener;

import androidx.lifecycle.A_2;
import androidx.lifecycle.B_2;
import androidx.lifecycle.t_2;

public final class LoaderObserver extends A_2 {

    public final LoaderListener listener;

    public t_2 liveData;

    public ProxyHolder pendingData;

    public LoaderObserver(final LoaderListener loader) {
        super();
        listener = loader;
        // A second registration is rejected; the slot must be null, which LoaderViewModel.d()
        // restores when it tears this observer down.
        if (listener.observer != null) {
            throw new IllegalStateException("There is already a listener registered");
        }
        listener.observer = this;
    }

    @Override
    public final void e() {
        LoaderListener loader = listener;
        loader.active = true;
        loader.stale = false;
        loader.dirty = false;
        // The flags and the permit count are all cleared before load() runs, so the load starts
        // from a reset state.
        loader.permits.drainPermits();
        loader.load();
    }

    @Override
    public final void f() {
        listener.active = false;
    }

    @Override
    public final void g(B_2 observer) {
        super.g(observer);
        this.liveData = null;
        pendingData = null;
    }

    /**
     * Registers the pending observer again with the current owner, if both are set.
     */
    public final void reobserve() {
        if (liveData == null) {
            return;
        }
        ProxyHolder pending = pendingData;
        if (pending == null) {
            return;
        }
        // super.g is called directly rather than this class's g override, because the override
        // would null liveData and pendingData before the d() call that needs them.
        super.g(pending);
        d(liveData, pending);
    }

    @Override
    public final String toString() {
        // Produces text such as LoaderInfo{1a2b #0 : SomeListener{3c4d}}, using hex identity
        // hashes so distinct instances read differently even if hashCode is overridden.
        String string2 = Integer.toHexString(System.identityHashCode(this));
        String string3 = listener.getClass().getSimpleName();
        Class<?> cls = listener.getClass();
        StringBuilder sb = new StringBuilder(64);

        sb.append("LoaderInfo{");
        sb.append(string2);
        sb.append(" #");
        sb.append(0);
        sb.append(" : ");
        sb.append(string3);

        sb.append("{");
        sb.append(Integer.toHexString(System.identityHashCode(listener)));
        sb.append("}");

        sb.append("}");

        return sb.toString();
    }
}
