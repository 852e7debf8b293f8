/*
 * Wraps another Resolver so that every name it produces, whether from resolve, markNullable or map
 * numbering, is passed through a transform function before use.
 */
package app.naming;

import java.util.Map;
import java.util.function.Function;

import app.schema.resolve.PropertyInfo;

import app.ui.scope.KeyItem;
import app.ui.scope.ClientContext;

public final class MappedResolver implements Resolver {
    public final Resolver delegate;
    public final Function transform;

    public MappedResolver(Resolver delegate, Function transform) {
        this.delegate = delegate;
        this.transform = transform;
    }

    @Override
    public final void numberEntries(Map m, ClientContext ctx) {
        // The delegate numbers the values first, so the transform sees suffixed strings such as
        // "x-1" and replaces each value in place.
        delegate.numberEntries(m, ctx);
        m.entrySet().forEach((java.util.function.Consumer<Map.Entry>) (e -> e.setValue(transform.apply((String) e.getValue()))));
    }

    @Override
    public final String markNullable(KeyItem key, String name, ClientContext ctx) {
        var parent = delegate.markNullable(key, name, ctx);
        // The transform's result is cast to String, so the function must return a String or null.
        return (String) transform.apply(parent);
    }

    @Override
    public final String resolve(KeyItem key, PropertyInfo property) {
        var parent = delegate.resolve(key, property);
        return (String) transform.apply(parent);
    }
}
