/*
 * Plugs schema-generation behaviour into a Builder: configure picks one of three setups by kind.
 * The fullest setup installs list mappers, a function registrar, a SubtypeResolver and an
 * annotation-aware naming wrapper, then wires hook objects into both customizers. Those hook
 * objects hold this instance plus their own kind index, so their callbacks come back into this
 * extension. The static helpers read constant values from static final fields and look up values
 * from JsonSubTypes or OptionalAnnotation annotations on an element.
 */
package app.serialization;

import setup.Builder;

import support.ListBuilder;
import support.ListSize;
import support.Listener;

import members.Property;

import annotations.JsonSubTypes;
import annotations.OptionalAnnotation;

import app.schema.resolve.Customizer;
import app.schema.resolve.Element;
import app.schema.resolve.Extension;
import app.schema.resolve.Field_Info;
import app.schema.resolve.ParameterTypeMapper;
import app.schema.resolve.SchemaContainer;
import app.schema.resolve.TypeResolver;

import com.anthropic.core.e_2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Extension whose configuration steps are selected by a kind index.
 */
public final class ReflectionHooks implements Extension {
    
    /**
     * Chooses the setup branch in configure: 0, 1, or anything else for the default.
     */
    public final int kind;
    
    public ReflectionHooks(int kind) {
        this.kind = kind;
    }
    
    /**
     * Returns the value of a static final, non-enum field as a single-element list, or null.
     */
    public static List getStaticFinalValues(Field_Info fi) {
        // A value is read only when all four checks pass: the field is static, final, not item
        // scope and not an enum constant. Failing any one of them returns null.
        if (fi.isStatic()) {
            Property p = fi.property;
            if (Modifier.isFinal(p.javaMember.getModifiers())) {
                if (!fi.isItemScope()) {
                    Field field = (Field) p.javaMember;
                    if (!field.isEnumConstant()) {
                        try
                        {
                            // A static field is read with a null receiver. A field that holds null
                            // still yields a one-element list containing null, so callers can tell
                            // a null constant apart from a field that does not qualify.
                            return Collections.singletonList(field.get(null));
                        
                         } catch (IllegalAccessException e)
                        {
                            // On an access failure, the field is made accessible and read once
                            // more; if that also fails, the result is null.
                            try {
                                field.setAccessible(true);
                                return Collections.singletonList(field.get(null));
                            }
                            catch (SecurityException | IllegalAccessException e2) {
                                return null;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    
    public static Optional findAnnotation(Element config) {
        // Wraps the lookup, which may be null, so that a missing OptionalAnnotation becomes an
        // empty Optional.
        return Optional.ofNullable((OptionalAnnotation) config.getAnnotation(OptionalAnnotation.class, TypeResolver.ELEMENT_FILTER));
    }
    
    /**
     * Extracts and filters a value from the element's annotations, falling back to
     * the OptionalAnnotation when no JsonSubTypes annotation is present.
     */
    public static Optional findAnnotationValue(Element config, Function extractor, Predicate condition) {
        // Item-scope elements consult only OptionalAnnotation. Otherwise a JsonSubTypes annotation
        // takes precedence and OptionalAnnotation is the fallback, with a different
        // AnnotationValueFunction kind on each path. On every path, an extractor result of null or
        // a value that fails the condition gives an empty Optional.
        if (config.isItemScope())
            return findAnnotation(config).map(new AnnotationValueFunction(7)).map(extractor).filter(condition);
        JsonSubTypes ann = (JsonSubTypes) config.getAnnotation(JsonSubTypes.class, TypeResolver.ELEMENT_FILTER);
        if (ann != null) {
            return Optional.of(ann).map(extractor).filter(condition);
        }
        return findAnnotation(config).map(new AnnotationValueFunction(8)).map(extractor).filter(condition);
    }
    
    /**
     * Registers one HookCallback for each kind from 0 through 18, HookFunction kinds 0 through 3,
     * one Listener and one HookVisitor, all bound to this instance. Every call creates fresh
     * objects, so calling it for two customizers gives each its own set.
     */
    public void registerCustomizers(Customizer customizer) {
                customizer.addPrimaryHook(new HookCallback(this, 15));
        customizer.addMappingHook(new HookFunction(this, 0));
        HookCallback handlerHooks = new HookCallback(this, 11);
        customizer.handlerHooks.add(handlerHooks);
        Listener resolver = new Listener(this, 2);
        customizer.skipFilters.add(resolver);
        customizer.addDefaultHook(new HookCallback(this, 12));
        HookCallback filter = new HookCallback(this, 13);
        customizer.filters.add(filter);
        HookFunction filterHooks = new HookFunction(this, 1);
        customizer.filterHooks.add(filterHooks);
        customizer.addSecondaryHook(new HookCallback(this, 14));
        HookFunction depHooks = new HookFunction(this, 2);
        customizer.dependencyHooks.add(depHooks);
        HookFunction serializationHooks = new HookFunction(this, 3);
        customizer.serializationHooks.add(serializationHooks);
        HookCallback nullabilityHooks = new HookCallback(this, 16);
        customizer.nullabilityHooks.add(nullabilityHooks);
        HookCallback aliasHooks = new HookCallback(this, 17);
        customizer.aliasHooks.add(aliasHooks);
        HookCallback excludeHooks = new HookCallback(this, 18);
        customizer.exclusionHooks.add(excludeHooks);
        HookCallback v2Hooks = new HookCallback(this, 0);
        customizer.v2Hooks.add(v2Hooks);
        HookCallback miscHooks = new HookCallback(this, 1);
        customizer.miscHooks.add(miscHooks);
        HookCallback defaultHooks = new HookCallback(this, 2);
        customizer.defaultHooks.add(defaultHooks);
        HookCallback versionHooks2 = new HookCallback(this, 3);
        customizer.versionHooks.add(versionHooks2);
        HookCallback miscHooks2 = new HookCallback(this, 4);
        customizer.auxiliaryHooks.add(miscHooks2);
        HookCallback sealHooks = new HookCallback(this, 5);
        customizer.sealHooks.add(sealHooks);
        HookCallback selectionHooks = new HookCallback(this, 6);
        customizer.selectionHooks.add(selectionHooks);
        HookCallback enumOptionHooks = new HookCallback(this, 7);
        customizer.enumOptionHooks.add(enumOptionHooks);
        HookCallback opsHooks = new HookCallback(this, 8);
        customizer.operationHooks.add(opsHooks);
        HookCallback monitoringHooks = new HookCallback(this, 9);
        customizer.monitoringHooks.add(monitoringHooks);
        HookCallback pathHooks = new HookCallback(this, 10);
        customizer.pathHooks.add(pathHooks);
        HookVisitor topSorter = new HookVisitor(this);
        customizer.sortHooks.add(topSorter);
    }
    
    @Override
    public void configure(Builder b) {
        switch (kind) {
            case 0 -> {
        // Each ListMapper pairs a ListBuilder with a ListSize. The first pair becomes the
        // container's main mapper through setMapper, and the second is appended to the mappers
        // list.
        ListBuilder idTypeInspector = new ListBuilder(16);
        ListSize uuidTypeInspector = new ListSize(10);
        ListMapper base64TypeInspector = new ListMapper(idTypeInspector, uuidTypeInspector);
        SchemaContainer options = (SchemaContainer) b.container;
        options.setMapper(base64TypeInspector);
        ListBuilder filePathTypeInspector = new ListBuilder(17);
        ListSize urlTypeInspector = new ListSize(15);
        ListMapper instantTypeInspector = new ListMapper(filePathTypeInspector, urlTypeInspector);
        options.mappers.add(instantTypeInspector);
                // This builder refers back to this instance. Its pair is wrapped in a
                // ParameterTypeMapper and goes into parameterMappers rather than mappers.
                ElementBuilder countInspector = new ElementBuilder(this, 0);
        ListSize locationTypeInspector = new ListSize(25);
        ListMapper listTypeInspector = new ListMapper(countInspector, locationTypeInspector);
        ParameterTypeMapper setTypeInspector = new ParameterTypeMapper(listTypeInspector, 0);
        options.parameterMappers.add(setTypeInspector);
        options.addFunction(new FunctionRegistrar());
        SubtypeResolver subtypeResolver = new SubtypeResolver();
        options.constructors2.add(subtypeResolver);
        // The current root is wrapped rather than replaced, so JsonSubTypes names are tried before
        // the earlier naming, and a null root gets a FieldResolver underneath. Running this branch
        // again on the same container wraps the root a second time.
        options.root = new DelegatingNamingStrategy(options.root);
        // Each customizer gets its own set of hooks; either cast fails with ClassCastException if
        // that customizer is not a Customizer.
        registerCustomizers((Customizer) b.primaryCustomizer);
        registerCustomizers((Customizer) b.secondaryCustomizer);
            }
            case 1 -> {
        // Only the primary customizer is changed in this branch: it gains one nullability hook and
        // one secondary hook.
        e_2 handlers = new e_2(3);
        Customizer in = (Customizer) b.primaryCustomizer;
        in.nullabilityHooks.add(handlers);
        in.addSecondaryHook(new e_2(4));
            }
            default -> {
        // Each customizer gets one primary hook, with a different e_2 kind for each.
        e_2 filterData = new e_2(7);
        Customizer custom = (Customizer) b.primaryCustomizer;
        custom.addPrimaryHook(filterData);
        e_2 topLevelSorter = new e_2(8);
        Customizer custom2 = (Customizer) b.secondaryCustomizer;
        custom2.addPrimaryHook(topLevelSorter);
            }
        }
    }
}
