/*
 * A BaseToggle that keeps an enabled flag and a Function1 callback, and whose bind emits the flag
 * as Mode.On or Mode.Off on the STATE topic. The constructor hands the superclass a Callback built
 * from the same callback and starting flag, and creates a Binder tied to this instance.
 */
package app.ui.toggle;

import props.Settings;
import props.TopicKind;
import props.ToggleUtil;
import props.Topics;
import props.Writer;

import state.Mode;

import callbacks.Callback;

import kotlin.reflect.KProperty;

import base.BaseToggle;
import base.Linker;

import host.Host;

import binding.Binder;

import kotlin.jvm.functions.Function1;

public final class ToggleBinding extends BaseToggle {
    public boolean enabled;
    public Function1 callback;

    public final Binder binder;

    public ToggleBinding(boolean enabled, Host owner, Linker linker, boolean preference, Settings type, Function1 callback) {
        // The Callback receives the enabled argument by value, a separate copy from the field
        // assigned next, so later writes to the field do not change what it holds.
        super(owner, linker, preference, null, type, new Callback(2, callback, enabled));
        this.enabled = enabled;
        this.callback = callback;
        this.binder = new Binder(this, 12);
        return;
    }

    @Override
    public final void bind(Writer e) {
        Mode resource;
        if (enabled) {
            resource = Mode.On;
        } else {
            resource = Mode.Off;
        }
        KProperty[] properties = ToggleUtil.properties;
        TopicKind kind = Topics.STATE;
        // metadata of the delegated state property; read but not needed for the write
        KProperty property = ToggleUtil.properties[22];
        // The emitted mode reflects enabled at the time bind runs, not the value given to the
        // constructor.
        kind.emit(e, resource);
    }
}
