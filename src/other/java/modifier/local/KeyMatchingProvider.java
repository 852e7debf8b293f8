/*
 * Serves one key-value entry; get fails for every key other than the entry's.
 */
package modifier.local;

import app.tortabex.wordstudy.WordStudyUi;

import provider.LocalProvider;

public final class KeyMatchingProvider extends LocalProvider {
    public KeyValue entry;

    @Override
    public final boolean contains(ModifierLocalKey key) {
        // Compared by identity, so an equal but distinct key object counts as absent.
        return key == entry.getKey();
    }

    @Override
    public final Object get(ModifierLocalKey key) {
        if (key == entry.getKey()) {
            return entry.getValue();
        } else {
            WordStudyUi.failIllegalState("Check failed.");
            throw null;
        }
    }
}
