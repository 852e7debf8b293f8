/*
 * Play Core update listener that fires a callback once a downloaded update is reported, then stops
 * listening to the manager it was registered with.
 */
package app.callbacks;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import kotlin.jvm.functions.Function0;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final Function0 callback;
    public final AppUpdateManager taskHolder;

    public InstallStateListener(AppUpdateManager manager, Function0 function0) {
        this.taskHolder = manager;
        this.callback = function0;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        // 11: the update has been downloaded
        if (installState.installStatus() == 11) {
            // Removing the listener first means no further install-state updates reach this
            // object.
            this.taskHolder.unregisterListener(this);
            // Runs after this listener is unregistered.
            this.callback.invoke();
        }
    }
}
