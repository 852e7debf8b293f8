/*
 * Provider with no entries: contains is always false and get always throws, so callers must check
 * contains before calling get.
 */
package modifier.local;

import provider.LocalProvider;

public final class EmptyProvider extends LocalProvider {
    public static final EmptyProvider INSTANCE = new EmptyProvider();

    @Override
    public final boolean contains(ModifierLocalKey key) {
        return false;
    }

    @Override
    public final Object get(ModifierLocalKey key) {
        throw new IllegalStateException("");
    }
}
