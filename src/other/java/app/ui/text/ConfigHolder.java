/*
 * Holds one Settings, built when the class initializes.
 */
package app.ui.text;

import app.ui.settings.Settings;
import app.ui.support.Availability;

public final class ConfigHolder {
    public static final Settings config = createSettings();

    private static final Settings createSettings() {
        Settings settings = new Settings();
        // The state stays null unless Availability.isReady() returns true at that moment.
        settings.state = Availability.isReady() ? settings.loadState() : null;
        return settings;
    }
}
