/*
 * Lists the concrete types for a type from its JsonSubTypes annotation. Each subTypes entry is
 * mapped through a SubtypeMapper bound to the context's TypeResolver and the base type. When
 * subTypes is empty, the anyOf classes are resolved without type arguments instead. A missing
 * annotation, or one with both arrays empty, yields null rather than an empty list.
 */
package app.serialization;

import support.SubtypeMapper;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.schema.resolve.ListResolver;
import app.schema.resolve.TypeResolver;

import app.ui.scope.ClientContext;

import types.TypeInfo;

import annotations.JsonSubTypes;

/**
 * Overrides {@link #resolveList} to discover subtypes using
 * {@link JsonSubTypes} annotation data.
 */
public final class SubtypeResolver implements ListResolver {
    
    @Override
    public List resolveList(TypeInfo info, ClientContext context) {
        final JsonSubTypes ann = (JsonSubTypes) info.rawClass.getAnnotation(JsonSubTypes.class);
        if (ann != null) {
            if (ann.subTypes().length != 0 || ann.anyOf().length != 0)
            {
                // subTypes wins when both arrays have entries; anyOf is used only when subTypes is
                // empty.
                if (ann.subTypes().length > 0)
                {
                    TypeResolver resolver = context.typeResolver;
                    return Stream.of(ann.subTypes())
                            .map(new SubtypeMapper(resolver, info))
                            .collect(Collectors.toList());
                }
                TypeResolver resolver = context.typeResolver;
                return Stream.of(ann.anyOf())
                        .map(new TypeResolverFunction(resolver, 3))
                        .collect(Collectors.toList());
            }
        }
        return null;
    }
}
