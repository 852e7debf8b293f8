/*
 * Resolves and describes generic types for schema building. The constructor creates one
 * TypeFactory, shares it with a TypeRegistry, records whether fields derived from argument-free
 * methods are enabled, and feeds each cached config entry to the annotation settings. The instance
 * methods name types, pick type arguments, walk supertypes and narrow a type to a subclass while
 * checking its bindings. Static helpers search annotations on type arguments and dispatch on scope
 * kinds, and resolved members are cached per type.
 */
package app.schema.resolve;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedParameterizedType;
import java.lang.reflect.AnnotatedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.annotations.AnnotationPredicates;
import app.annotations.SupertypeMatcher;
import app.annotations.TypeMatchPredicate;
import app.dispatch.ConsumerDispatch;
import app.markers.SchemaHint;
import app.serialization.BoundFunction;
import app.serialization.KindPredicate;
import app.serialization.TypeResolverFunction;
import app.types.AnnotationSettings;
import app.types.ResolvedMembers;
import app.types.TypeBindings;
import app.types.TypeFactory;
import app.types.TypeInfo;
import app.types.TypeRegistry;
import app.typevars.TypePlaceholder;
import app.ui.scope.GeneratorConfig;

public final class TypeResolver {
    public static final KindPredicate ELEMENT_FILTER = new KindPredicate(19);
    public final TypeFactory bindings;
    public final TypeRegistry binder;
    public final AnnotationSettings context;
    /**
     * Set at construction from whether FIELDS_DERIVED_FROM_ARGUMENTFREE_METHODS appears in
     * config.names.
     */
    public final boolean fieldsFromGetters;
    public final WeakHashMap subtypeCache;

    public TypeResolver(AnnotationSettings annotationSettings, GeneratorConfig config) {
        GeneratorOption option = GeneratorOption.FIELDS_DERIVED_FROM_ARGUMENTFREE_METHODS;
        boolean contains = config.names.contains(option);
        TypeFactory typeFactory = new TypeFactory();
        this.bindings = typeFactory;
        this.binder = new TypeRegistry(typeFactory, 0);
        this.context = annotationSettings;
        this.fieldsFromGetters = contains;
        this.subtypeCache = new WeakHashMap();
        // Each cache entry goes to ConsumerDispatch(annotationSettings, 7) once, at construction
        // time.
        Collections.unmodifiableMap(config.cache).forEach(new ConsumerDispatch(annotationSettings, 7));
    }

    /**
     * A direct match in the list wins; otherwise the whole list is searched again through
     * meta-annotation expansion, and no hit gives null.
     */
    public static Annotation findAnnotation(Class cls, List list, Predicate predicate) {
        Optional findFirst = list.stream().filter(new TypeMatchPredicate(1, cls)).findFirst();
        return (Annotation) (findFirst.isPresent() ? findFirst.map(new BoundFunction(cls, 12)) : LocalProvider.findAnnotationRecursive(list.stream(), cls, predicate)).orElse(null);
    }

    public static Annotation findTypeAnnotation(AnnotatedType annotatedType, Integer num) {
        // Looks for SchemaHint on the chosen type argument, which defaults to index 0.
        return findAnnotation(SchemaHint.class, (List) typeArgumentAnnotations(annotatedType, num).collect(Collectors.toList()), AnnotationPredicates.DEFAULT);
    }

    public static Stream typeArgumentAnnotations(AnnotatedType annotatedType, Integer num) {
        // Non-parameterized types have no type arguments, so there is nothing to search.
        if (!(annotatedType instanceof AnnotatedParameterizedType)) {
            return Stream.empty();
        }
        AnnotatedType[] annotatedActualTypeArguments = ((AnnotatedParameterizedType) annotatedType).getAnnotatedActualTypeArguments();
        if (num == null) {
            num = 0;
        }
        // An index past the argument count gives an empty stream rather than an exception; for
        // example, Map<K, V> with num 2 has length 2, so nothing is returned.
        if (annotatedActualTypeArguments.length > num.intValue()) {
            return Stream.of((Object[]) annotatedActualTypeArguments[num.intValue()].getAnnotations());
        }
        return Stream.empty();
    }

    public static boolean isCollectionLike(TypeInfo type) {
        // Arrays and any Collection subtype count; a Map does not, because Map does not extend
        // Collection.
        return type.isArray() || Collection.class.isAssignableFrom(type.erasedType);
    }

    public static Object applyToScope(Element element, Function function, Function function2) {
        // Field scopes go to the first function and method scopes to the second; any other Element
        // type throws.
        if (element instanceof Field_Info) {
            return function.apply((Field_Info) element);
        }
        if (element instanceof MethodInfo) {
            return function2.apply((MethodInfo) element);
        }
        throw new IllegalStateException("Unsupported member scope of type: " + String.valueOf(element.getClass()));
    }

    public final String toTypeName(TypeInfo type, boolean z) {
        StringBuilder sb = new StringBuilder();
        // Example: Map<String, List<Integer>> with z true gives Map<String, List<Integer>>, while
        // z false uses full names such as java.util.Map<java.lang.String,
        // java.util.List<java.lang.Integer>>, recursing through TypeNameMapper.
        sb.append(z ? type.erasedType.getSimpleName() : type.erasedType.getTypeName());
        List l = type.getTypeParameters();
        if (!l.isEmpty()) {
            sb.append((String) l.stream().map(new TypeNameMapper(this, z)).collect(Collectors.joining(", ", "<", ">")));
        }
        return sb.toString();
    }

    public final TypeInfo getTypeArgument(TypeInfo contextType, Class targetClass, int i) {
        // Views contextType as targetClass; for example, ArrayList<String> with List and i = 0
        // gives String.
        TypeInfo g = contextType.getSupertype(targetClass);
        List l = g != null ? g.getTypeParameters() : null;
        // No matching supertype gives null.
        if (l == null) {
            return null;
        }
        if (!l.isEmpty()) {
            l.size();
        }
        // A raw supertype with no bound parameters gives null when i is out of targetClass's
        // declared range, and Object when it is within it.
        if (l.isEmpty() && targetClass.getTypeParameters().length <= i) {
            return null;
        }
        if (l.isEmpty()) {
            return this.bindings.resolve(Object.class, new Type[0]);
        }
        // Here i must lie within the bound parameters, otherwise List.get throws
        // IndexOutOfBoundsException.
        return (TypeInfo) l.get(i);
    }

    public final TypeInfo findSupertype(TypeInfo type, Class targetClass) {
        SupertypeMatcher matcher = new SupertypeMatcher(this, targetClass, 1);
        // At each level the class is tested before its interfaces and the first match wins; null
        // means nothing on the chain matched.
        for (TypeInfo type2 = type; type2 != null; type2 = type2.getParentClass()) {
            if (matcher.test(type2)) {
                return type2;
            }
            Optional findFirst = type2.getInterfaces().stream().filter(matcher).findFirst();
            if (findFirst.isPresent()) {
                return (TypeInfo) findFirst.get();
            }
        }
        return null;
    }

    /**
     * Narrows contextType to the subclass subtypeRoot while keeping its type arguments; for
     * example, List<String> with ArrayList gives ArrayList<String>.
     */
    public final TypeInfo subtypeOf(TypeInfo contextType, Class subtypeRoot) {
        TypeFactory typeFactory = this.bindings;
        // A self-reference is replaced by the type it refers to before any check.
        TypeInfo selfReference = contextType.getSelfReference();
        if (selfReference != null) {
            contextType = selfReference;
        }
        Class cls = contextType.erasedType;
        // Asking for the same class returns the type as it is.
        if (cls == subtypeRoot) {
            return contextType;
        }
        if (!contextType.canCreateSubtypes()) {
            throw new UnsupportedOperationException("Can not subtype primitive or array types (type " + contextType.getFullDescription() + ")");
        }
        // subtypeRoot must extend or implement the erased context class.
        if (!cls.isAssignableFrom(subtypeRoot)) {
            throw new IllegalArgumentException("Can not sub-class " + contextType.getBriefDescription() + " into " + subtypeRoot.getName());
        }
        int length = subtypeRoot.getTypeParameters().length;
        TypeBindings typeBindings;
        TypePlaceholder[] placeholders;
        // A non-generic subclass needs no placeholders and binds to EMPTY.
        if (length == 0) {
            typeBindings = TypeBindings.EMPTY;
            placeholders = null;
        } else {
            // placeholders get bound while the subtype's supertype is matched against the context type
            placeholders = new TypePlaceholder[length];
            TypeInfo[] bindings = new TypeInfo[length];
            // Each parameter of subtypeRoot starts as a placeholder carrying its index, so
            // ArrayList<E> gets one placeholder for E.
            for (int i = 0; i < length; i++) {
                TypePlaceholder placeholder = new TypePlaceholder(i);
                placeholders[i] = placeholder;
                bindings[i] = placeholder;
            }
            typeBindings = TypeBindings.create(subtypeRoot, bindings);
        }
        // Builds subtypeRoot over the placeholders and then views it as the context class, so
        // ArrayList<P0> seen as List gives List<P0>.
        TypeInfo resolver = typeFactory.construct(null, subtypeRoot, typeBindings);
        TypeInfo type = resolver.getSupertype(cls);
        if (type == null) {
            throw new IllegalArgumentException("Internal error: unable to locate supertype (" + subtypeRoot.getName() + ") for type " + contextType.getBriefDescription());
        }
        List l = contextType.getTypeParameters();
        List l2 = type.getTypeParameters();
        int size = l.size();
        // For List<String> against List<P0>, matching gives P0 the actual type String; a concrete
        // mismatch throws with a 1-based index.
        for (int i2 = 0; i2 < size; i2++) {
            TypeInfo type2 = (TypeInfo) l.get(i2);
            TypeInfo type3 = (TypeInfo) l2.get(i2);
            if (!TypeFactory.matches(type2, type3)) {
                throw new IllegalArgumentException("Type parameter #" + (i2 + 1) + "/" + size + " differs; expected " + type2.getBriefDescription() + ", got " + type3.getBriefDescription());
            }
        }
        // Every placeholder must be bound by now; for Foo<T> extends ArrayList<String> narrowed
        // from List<String>, T never appears in the supertype and the loop throws.
        if (length == 0) {
            contextType = resolver;
        } else {
            TypeInfo[] resolvedBindings = new TypeInfo[length];
            for (int i3 = 0; i3 < length; i3++) {
                TypeInfo n = placeholders[i3].actualType;
                if (n == null) {
                    throw new IllegalArgumentException("Failed to find type parameter #" + (i3 + 1) + "/" + length + " for " + subtypeRoot.getName());
                }
                resolvedBindings[i3] = n;
            }
            // Rebuilds subtypeRoot with the discovered arguments in declaration order.
            contextType = typeFactory.resolve(subtypeRoot, resolvedBindings);
        }
        return contextType;
    }

    /**
     * Computed once per type; an entry is dropped when its type key is no longer strongly
     * reachable, so a later call may compute it again.
     */
    public final ResolvedMembers getOrCreateResolved(TypeInfo type) {
        return (ResolvedMembers) this.subtypeCache.computeIfAbsent(type, new TypeResolverFunction(this, 5));
    }
}
