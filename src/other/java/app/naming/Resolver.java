/*
 * Turns keys into names: implementations supply resolve, while the default methods suffix map
 * values with a running index and mark a name as nullable.
 */
package app.naming;

import app.util.CollectionHelper;

import java.util.Map;
import java.util.Set;

import app.schema.resolve.Flushable;
import app.schema.resolve.PropertyInfo;

import app.ui.scope.KeyItem;
import app.ui.scope.ClientContext;

public interface Resolver extends Flushable {
    default void numberEntries(Map m, ClientContext ctx) {
        // Numbering starts at 1 in the map's iteration order: values "x" then "y" become "x-1" and
        // "y-2".
        int i = 1;
        for (var entry : ((Set<Map.Entry>) m.entrySet())) {
            entry.setValue(((String) entry.getValue()) + "-" + i);
            ++i;
        }
    }

    default String markNullable(KeyItem key, String name, ClientContext ctx) {
        return CollectionHelper.concat(name, "-nullable");
    }

    String resolve(KeyItem key, PropertyInfo property);
}
