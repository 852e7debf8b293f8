/*
 * Adapts TypeResolver.toTypeName to a Function so type parameters can be named inside a stream,
 * using the same simple-or-full choice.
 */
package app.schema.resolve;

import java.util.function.Function;

import app.types.TypeInfo;

public final class TypeNameMapper implements Function {
    public final TypeResolver resolver;
    public final boolean simple;

    public TypeNameMapper(TypeResolver typeResolver, boolean z) {
        this.resolver = typeResolver;
        this.simple = z;
    }

    @Override
    public final Object apply(Object obj) {
        return this.resolver.toTypeName((TypeInfo) obj, this.simple);
    }
}
