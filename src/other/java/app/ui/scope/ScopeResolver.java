/*
 * Holds the scopes and helpers used to resolve descriptors and lists for schema members.
 * resolveScope routes a Field_Info to methodPropertyScope and a Method_Info to
 * memberPropertyScope, and findFirstMatch resolves that scope's element entries one by one with
 * the member and context, keeping the first non-null ExtendedDescriptor. collectAnnotations maps
 * generalPropertyScope.constructors2 through DispatchFunction kind 1 and AnnotationFilter, falling
 * back to a DefaultSupplier. flush forwards to all three scopes.
 */
package app.ui.scope;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import functions.DefaultSupplier;
import functions.ResolveFunction;

import filters.AnnotationFilter;

import types.TypeInfo;

import context.ResolveContext;

import app.schema.resolve.Customizer;
import schema.DescriptorFactory;
import app.schema.resolve.Element;
import app.schema.resolve.ExtendedDescriptor;
import app.schema.resolve.Field_Info;
import app.schema.resolve.Flushable;
import schema.Method_Info;
import app.schema.resolve.SchemaContainer;

/**
 * Resolves member scopes through the configured scope customizers.
 */
public final class ScopeResolver implements Flushable {

    public final ResolveContext restClient;

    public final DescriptorFactory resolver;

    public final Set transientFields;

    public final SchemaContainer generalPropertyScope;

    public final Customizer methodPropertyScope;

    public final Customizer memberPropertyScope;

    public final LinkedHashMap displayLabelsCache;

    public ScopeResolver(ResolveContext restClient, DescriptorFactory resolver, Set transientFields,
                         SchemaContainer generalPropertyScope, Customizer methodPropertyScope,
                         Customizer memberPropertyScope, LinkedHashMap displayLabelsCache) {
        super();
        this.restClient = restClient;
        this.resolver = resolver;
        this.transientFields = transientFields;
        this.generalPropertyScope = generalPropertyScope;
        this.methodPropertyScope = methodPropertyScope;
        this.memberPropertyScope = memberPropertyScope;
        this.displayLabelsCache = displayLabelsCache;
    }

    /**
     * Returns the first non-null descriptor produced by the entries after the first null entry.
     */
    public static ExtendedDescriptor findFirstMatch(final Customizer propertyScope, final Element input, final ClientContext context) {
        final List getterFilters = Collections.unmodifiableList(propertyScope.elements);
        // indexOf gives -1 when the list holds no null, so skip(0) keeps every entry; with the
        // first null at index 2, skip(3) starts at index 3.
        final int helpFileSize = getterFilters.indexOf(null);

        // Streams are lazy, so entries after the first non-null descriptor are never resolved; an
        // empty remainder yields null.
        return (ExtendedDescriptor) getterFilters.stream()
                .skip(1 + helpFileSize)
                .map(new ResolveFunction(input, context, 2))
                .filter(new MemberFilter(0))
                .findFirst().orElse(null);
    }

    /**
     * @see Flushable#flush()
     */
    @Override
    public final void flush() {
        generalPropertyScope.flush();
        methodPropertyScope.flush();
        memberPropertyScope.flush();
    }

    /**
     * Resolve {@link Element} scopes
     *
     * @param input {@link Field_Info} or {@link Method_Info}
     * @return The corresponding {@link ExtendedDescriptor}
     */
    public final ExtendedDescriptor resolveScope(final Element input, final ClientContext context) {
        final ExtendedDescriptor descriptor;
        // Field_Info is checked first, so an input matching both types goes to
        // methodPropertyScope.
        if (input instanceof Field_Info) {
            descriptor = findFirstMatch(methodPropertyScope, (Field_Info) input, context);
        } else if (input instanceof Method_Info) {
            descriptor = findFirstMatch(memberPropertyScope, (Method_Info) input, context);
        } else {
            // A null input also lands here, since instanceof is false for null, and the message
            // then ends in null.
            final String className = input == null ? null : input.getClass().getName();
            throw new IllegalArgumentException("Unexpected member scope: " + className);
        }

        return descriptor;
    }

    /**
     * Returns the first list resolved for the given type, or the default list
     *
     * @param input {@link TypeInfo}
     * @return The resolved list
     */
    public final List collectAnnotations(final TypeInfo input, final ClientContext context) {

        // orElseGet calls the DefaultSupplier only when no constructor entry yields a list passing
        // AnnotationFilter 15, which includes an empty constructors2.
        final List arguments = (List) Collections.unmodifiableList(generalPropertyScope.constructors2).stream()
                .map(new DispatchFunction(input, context, 1))
                .filter(new AnnotationFilter(15))
                .findFirst().orElseGet(new DefaultSupplier(25));

        return arguments;
    }

}
