/*
 * Pairs a possibly null type with the resolver that names and classifies it.
 */
package app.schema.resolve;

import app.types.TypeInfo;

public class TypeReference {
    public final TypeInfo javaType;
    public final TypeResolver resolver;

    public TypeReference(TypeInfo typeInfo, TypeResolver typeResolver) {
        this.javaType = typeInfo;
        this.resolver = typeResolver;
    }

    public final TypeResolver getResolver() {
        return this.resolver;
    }

    public final boolean isCollection() {
        TypeInfo type = this.javaType;
        // A null type counts as not collection-like.
        return type != null && TypeResolver.isCollectionLike(type);
    }

    @Override
    public String toString() {
        TypeInfo type = this.javaType;
        // A null type prints as void; otherwise the simple-name form is used.
        return type == null ? "void" : this.resolver.toTypeName(type, true);
    }
}
