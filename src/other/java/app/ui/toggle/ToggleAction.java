/*
 * A BaseToggle whose bind writes the enabled flag to the given Writer through
 * ToggleUtil.writeEnabled; the flag starts false, since the constructor leaves it unset.
 */
package app.ui.toggle;

import props.Settings;
import props.ToggleUtil;
import props.Writer;

import base.BaseToggle;
import base.Linker;

import host.Host;

import kotlin.jvm.functions.Function0;

public final class ToggleAction extends BaseToggle {
    public boolean enabled;

    public ToggleAction(Host host, Linker owner, boolean unmovable, String label, Settings settings, Function0 aidl) {
        super(host, owner, unmovable, label, settings, aidl);
    }

    @Override
    public final void bind(Writer e) {
        ToggleUtil.writeEnabled(e, enabled);
    }
}
