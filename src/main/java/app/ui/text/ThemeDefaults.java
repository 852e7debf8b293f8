package app.ui.text;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.internal.MainDispatcherLoader;

public abstract class ThemeDefaults {
    /**
     * Set once in the static block below, after the read that forces the other class to
     * initialize.
     */
    public static final kotlinx.coroutines.MainCoroutineDispatcher defaults;

    static {
        // Reading this field makes sure its class is initialized first.
        kotlinx.coroutines.CoroutineDispatcher unused = Dispatchers.getDefault();
        defaults = MainDispatcherLoader.dispatcher;
    }
}
