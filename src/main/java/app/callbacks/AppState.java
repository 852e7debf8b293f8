/*
 * Process-wide settings held in static fields that any code can read or overwrite, with getters
 * for some of them. The fields carry no synchronization, so a value written on one thread is not
 * guaranteed to be visible on another.
 */
package app.callbacks;

import app.bible.AppStatus;
import app.tasks.DeferredAction;

public abstract class AppState {
    public static boolean debugMode = false;
    public static String installId = "";
    public static String theme = "";
    public static String region = "";
    public static boolean premium = false;
    public static int buildNumber = 0;
    public static String appName = "";
    public static String locale = "";
    public static PendingIntentCheckCoroutine session = null;
    public static OpenLinkAction logger = null;
    public static Item repository = null;
    /**
     * Unlike the object-typed slots, which start null, status begins as AppStatus.NONE, so it can
     * be compared without a null check.
     */
    public static AppStatus status = AppStatus.NONE;
    public static DeferredAction settings = null;

    public static String getAppName() {
        return appName;
    }

    public static int getBuildNumber() {
        return buildNumber;
    }

    public static String getInstallId() {
        return installId;
    }

    public static String getLocale() {
        return locale;
    }

    public static String getRegion() {
        return region;
    }

    public static String getTheme() {
        return theme;
    }

    public static boolean isPremium() {
        return premium;
    }
}
