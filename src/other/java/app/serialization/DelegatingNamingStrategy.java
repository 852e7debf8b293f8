/*
 * Wraps another Resolver so that a type name can come from a JsonSubTypes annotation on the type's
 * raw class. Numbering, nullable marking and any resolve call without such a name are forwarded to
 * the wrapped resolver.
 */
package app.serialization;

import java.util.Map;

import app.naming.FieldResolver;
import app.naming.Resolver;
import app.schema.resolve.PropertyInfo;
import app.ui.scope.ClientContext;
import app.ui.scope.KeyItem;

import annotations.JsonSubTypes;

/**
 * Decorator: delegates to another Resolver, overriding selected methods.
 */
public final class DelegatingNamingStrategy implements Resolver {
    
    public final Resolver delegate;
    
    /**
     * A null delegate falls back to a new FieldResolver, so delegate is never null; the Resolver
     * overload below keeps the same rule.
     */
    public DelegatingNamingStrategy(DelegatingNamingStrategy delegate) {
        if (delegate == null)
            this.delegate = new FieldResolver();
        else
            this.delegate = delegate;
    }
    
    public DelegatingNamingStrategy(Resolver delegate) {
        if (delegate == null)
            this.delegate = new FieldResolver();
        else
            this.delegate = delegate;
    }
        
    @Override
    public void numberEntries(Map propsById, ClientContext context) {
        delegate.numberEntries(propsById, context);
    }
    
    @Override
    public String markNullable(KeyItem subctx, String name, ClientContext context) {
        return delegate.markNullable(subctx, name, context);
    }
    
    @Override
    public String resolve(KeyItem ctxt, PropertyInfo p) {
        // An annotation with a non-empty name wins; an absent annotation or an empty name leaves
        // the choice to the delegate.
        JsonSubTypes ann = (JsonSubTypes) ctxt.type.rawClass.getAnnotation(JsonSubTypes.class);
        if (ann != null)
        {
            if (!ann.name().isEmpty())
                return ann.name();
        }
        return delegate.resolve(ctxt, p);
    }
}
