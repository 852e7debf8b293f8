package app.ui.text;

import M5.E;

import R5.m_2;

public abstract class ThemeDefaults {
    /**
     * Set once in the static block below, after the read that forces the other class to
     * initialize.
     */
    public static final N5.d_2 defaults;

    static {
        // Reading this field makes sure its class is initialized first.
        T5.e_2 unused = E.a;
        defaults = m_2.a;
    }
}
