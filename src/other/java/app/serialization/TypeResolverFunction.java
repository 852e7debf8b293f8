/*
 * Maps inputs to resolved types through a TypeResolver, with the behaviour fixed per instance by
 * kind. Kinds 0 to 3 resolve a Class with no type arguments, kind 4 turns a TypeInfo into a type
 * name, and any other kind builds a TypeDescriptor that lists the type together with the types
 * collected from it.
 */
package app.serialization;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Function;

import types.TypeDescriptor;
import types.TypeFactory;
import types.TypeInfo;
import types.TypeRegistry;
import members.ParameterInfo;
import keys.ClassRef;

import app.schema.resolve.TypeResolver;

/**
 * Function whose mapping is selected by a kind index, backed by a TypeResolver.
 */
public final class TypeResolverFunction implements Function<Object,Object> {
    
    public final int kind;
    public final TypeResolver context;
    
    public TypeResolverFunction(TypeResolver context, int kind) {
        this.kind = kind;
        this.context = context;
    }
    
    @Override
    public Object apply(Object input) {
        return switch (kind) {
            case 0 -> {
                Class<?> cls = (Class<?>) input;
                // Kinds 0 through 3 run the same code: the raw Class is resolved with an empty
                // Type array, so no type arguments are supplied.
                yield context.bindings.resolve(cls, new Type[0]);
            }
            case 1 -> {
                Class<?> cls = (Class<?>) input;
                yield context.bindings.resolve(cls, new Type[0]);
            }
            case 2 -> {
                Class<?> cls = (Class<?>) input;
                yield context.bindings.resolve(cls, new Type[0]);
            }
            case 3 -> {
                Class<?> cls = (Class<?>) input;
                yield context.bindings.resolve(cls, new Type[0]);
            }
            case 4 -> {
                TypeInfo typeInfo = (TypeInfo) input;
                yield context.toTypeName(typeInfo, true);
            }
            default -> {
                TypeInfo typeInfo = (TypeInfo) input;
                TypeRegistry binder = context.binder;
                // Collect the type and its supertypes, then wrap each with its index
                HashSet<ClassRef> seen = new HashSet<>();
                ArrayList<TypeInfo> collected;
                // Object skips collectTypes: the list holds just the type itself, and Object is
                // still recorded in seen.
                if (typeInfo.rawClass == Object.class) {
                    collected = new ArrayList<>(1);
                    collected.add(typeInfo);
                    seen.add(new ClassRef(Object.class));
                } else {
                    collected = new ArrayList<>();
                    TypeRegistry.collectTypes(typeInfo, seen, collected);
                }
                int count = collected.size();
                ParameterInfo[] params = new ParameterInfo[count];
                for (int i = 0; i < count; i++) {
                    // Each entry takes its list position as its index. For example, three
                    // collected entries give parameters with indexes 0, 1 and 2.
                    params[i] = new ParameterInfo(collected.get(i), false, i);
                }
                // The first collected entry becomes the primary parameter. An empty collection
                // would throw ArrayIndexOutOfBoundsException here; the Object branch always holds
                // one entry, so it never does.
                ParameterInfo resolved = params[0];
                yield new TypeDescriptor((TypeFactory) binder.factory,
                    context.context, resolved, params);
            }
        };
    }
}
