/*
 * Static slots for the Application and a pending FutureTask, each null until assigned, beside one
 * eagerly created shared instance.
 */
package app.callbacks;

import android.app.Application;

import java.util.concurrent.FutureTask;

public final class ApplicationHolder {
    public static final ApplicationHolder instance = new ApplicationHolder();
    public static Application application = null;
    public static FutureTask pendingTask = null;
}
