package app.ui.toggle;

import props.Settings;
import props.ToggleUtil;
import props.Writer;

import base.BaseToggle;
import base.Linker;

import host.Host;

import y5.a_2;

/**
 * Writes only the enabled flag, which stays false until a caller sets it.
 */
public final class ToggleAction extends BaseToggle {
    public boolean enabled;

    public ToggleAction(Host host, Linker owner, boolean unmovable, String label, Settings settings, a_2 aidl) {
        super(host, owner, unmovable, label, settings, aidl);
    }

    @Override
    public final void bind(Writer e) {
        ToggleUtil.writeEnabled(e, enabled);
    }
}
