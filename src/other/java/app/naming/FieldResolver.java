/*
 * Resolves a key's name by looking it up in the scope of the property's client context.
 */
package app.naming;

import app.schema.resolve.PropertyInfo;

import app.ui.scope.KeyItem;
import app.ui.scope.ClientContext;

public final class FieldResolver implements Resolver {
    @Override
    public final String resolve(KeyItem key, PropertyInfo property) {
        // The property must be a ClientContext or the cast throws ClassCastException.
        return ((ClientContext) property).scope.lookup(key.name, true);
    }
}
