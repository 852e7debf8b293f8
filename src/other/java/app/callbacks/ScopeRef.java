package app.callbacks;

import M5.g_2;

/**
 * Pairs a scope with an index; both are fixed at construction.
 */
public final class ScopeRef {
    public final int index;
    public final g_2 scope;

    public ScopeRef(g_2 scope, int index) {
        this.index = index;
        this.scope = scope;
    }
}
