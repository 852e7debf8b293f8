package app.callbacks;

import Z4.c_2;
import Z4.f_2;

import com.google.android.play.core.install.zza;

import kotlin.jvm.functions.Function0;

public final class InstallStateListener {
    public final Function0 callback;
    public final f_2 taskHolder;

    public InstallStateListener(f_2 manager, Function0 function0) {
        this.taskHolder = manager;
        this.callback = function0;
    }

    public final void onStateUpdated(zza installState) {
        // 11: the update has been downloaded
        if (installState.a == 11) {
            f_2 manager = this.taskHolder;
            // Locks the manager, then its registry. Other code that takes both locks must use the
            // same order to avoid deadlock.
            synchronized (manager) {
                c_2 registry = manager.b;
                synchronized (registry) {
                    registry.a.d("unregisterListener");
                    registry.d.remove(this);
                    registry.a();
                }
            }
            // Runs after this listener is unregistered and outside both locks.
            this.callback.invoke();
        }
    }
}
