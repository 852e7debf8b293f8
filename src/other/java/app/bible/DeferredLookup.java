/*
 * Captures a DictionaryDb, a key string and an index, and on invoke returns owner.D(index, key).
 * Both branches of the switch make the same call, so kind does not change the result.
 */
package app.bible;

import kotlin.jvm.functions.Function0;

public final class DeferredLookup implements Function0 {
    public final int kind;

    public final DictionaryDb owner;

    public final String key;

    public final int index;

    /**
     * Arguments arrive as (database, key, index, kind), with kind last, while the fields store
     * kind first.
     */
    public DeferredLookup(DictionaryDb dictionaryDb, String str, int i, int i2) {
        this.kind = i2;
        this.owner = dictionaryDb;
        this.key = str;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.owner.D(this.index, this.key);
            default:
                return this.owner.D(this.index, this.key);
        }
    }
}
