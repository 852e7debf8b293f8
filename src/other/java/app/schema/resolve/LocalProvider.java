/*
 * Combines a composable provider with annotation lookup helpers. provideContent remembers a
 * saveable state holder built from the consumed registry and provides it to the content lambda
 * under the same composition local. The two find methods first try a direct annotation and
 * otherwise fall back to findAnnotationRecursive, which searches meta-annotations level by level
 * with the shared default filter.
 */
package app.schema.resolve;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import app.annotations.AnnotationPredicate;
import app.annotations.AnnotationPredicates;
import app.annotations.TypeMatchPredicate;
import app.content.ContentLambda;
import app.functions.Function0;
import app.holder.HolderFactory;
import app.holder.HolderRestore;
import app.holder.HolderSave;
import app.holder.StateHolder;
import app.lambdas.ComposableLambda;
import app.lambdas.ComposableLambdas;
import app.members.Property;
import app.persist.Saveables;
import app.restart.RestartLambda;
import app.runtime.Composer;
import app.runtime.ComposerMarkers;
import app.runtime.CompositionLocal;
import app.runtime.LocalProviders;
import app.runtime.RestartScope;
import app.saveable.SaveableLocals;
import app.saveable.SaveableRegistry;
import app.saveable.SaverDefaults;
import app.savers.ComposedSaver;
import app.serialization.BoundFunction;
import app.streams.StreamFunctions;

public abstract class LocalProvider {
    public static final void provideContent(ComposableLambda composableLambda, Composer composer, int i) {
        // This start is paired with the endRestartGroup call below, which runs on both the skip
        // path and the compose path.
        composer.startRestartGroup(674185128);
        // skip when the content lambda is unchanged and the composer allows skipping
        if ((((i & 6) == 0 ? (composer.changed(composableLambda) ? 4 : 2) | i : i) & 3) == 2 && composer.getSkipping()) {
            // Example: with i = 0 and an unchanged lambda the bits become 2, and 2 & 3 == 2, so
            // skipping is allowed; a changed lambda gives 4, 4 & 3 == 0, and the content is
            // composed.
            composer.skipToGroupEnd();
        } else {
            // The consumed registry is the only input handed to rememberSaveable, and it is also
            // captured by the restore step and the factory.
            Object[] inputs = new Object[1];
            CompositionLocal local = SaveableLocals.REGISTRY;
            SaveableRegistry registry = (SaveableRegistry) composer.consume(local);
            inputs[0] = registry;
            HolderSave save = HolderSave.INSTANCE;
            HolderRestore restore = new HolderRestore(registry, 1);
            ComposedSaver defaultSaver = SaverDefaults.AUTO;
            ComposedSaver saver = new ComposedSaver(save, 22, restore);
            boolean h = composer.changed(registry);
            Object rememberedValue = composer.rememberedValue();
            // The factory is rebuilt when the registry changes or nothing is remembered yet, so
            // the remembered Function0 always captures the current registry.
            if (h || rememberedValue == ComposerMarkers.EMPTY) {
                rememberedValue = new HolderFactory(registry, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            StateHolder holder = (StateHolder) Saveables.rememberSaveable(inputs, saver, (Function0) rememberedValue, composer, 0, 4);
            // The holder is provided under the same REGISTRY local that was consumed, so content
            // reads the holder in place of the outer registry.
            LocalProviders.provide(local.provides(holder), ComposableLambdas.rememberLambda(1863926504, new ContentLambda(holder, composableLambda, 18), composer), composer, 56);
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        // A null scope gets no block; otherwise the block is a RestartLambda holding the same
        // lambda and flags.
        if (endRestartGroup != null) {
            endRestartGroup.block = new RestartLambda(composableLambda, i, 1);
        }
    }

    /**
     * A null by-type map and a missing entry both fall back to a meta-annotation search over all
     * of the property's annotations.
     */
    public static Optional findAnnotationIn(Property property, Class type) {
        AnnotationPredicate predicate = AnnotationPredicates.DEFAULT;
        LinkedHashMap byType = property.annotations.byType;
        Annotation annotation;
        if (byType == null) {
            annotation = null;
        } else {
            annotation = (Annotation) byType.get(type);
        }
        if (annotation == null) {
            return findAnnotationRecursive(StreamSupport.stream(property.annotations.spliterator(), false), type, predicate);
        }
        return Optional.of(annotation);
    }

    /**
     * Follows the same two-stage order as findAnnotationIn, but reads the annotations through
     * reflection.
     */
    public static Optional findAnnotationOn(AnnotatedElement element, Class type) {
        AnnotationPredicate predicate = AnnotationPredicates.DEFAULT;
        Annotation annotation = element.getAnnotation(type);
        if (annotation == null) {
            return findAnnotationRecursive(Arrays.stream(element.getAnnotations()), type, predicate);
        }
        return Optional.of(annotation);
    }

    // walks meta-annotations level by level until the requested type is found
    public static Optional findAnnotationRecursive(Stream stream, Class type, Predicate predicate) {
        // The first step already expands the input one level through StreamFunctions(1), so the
        // input annotations themselves are never matched here, only what that expansion yields.
        List list = (List) stream.filter(predicate).flatMap(new StreamFunctions(1)).collect(Collectors.toList());
        while (true) {
            // An empty level ends the search with an empty result.
            if (list.isEmpty()) {
                return Optional.empty();
            }
            Optional findFirst = list.stream().filter(new TypeMatchPredicate(1, type)).findFirst();
            if (findFirst.isPresent()) {
                // A hit is mapped through BoundFunction bound to the requested type before it is
                // returned.
                return findFirst.map(new BoundFunction(type, 12));
            }
            // No match at this level, so filter and expand again to descend one more level.
            list = (List) list.stream().filter(predicate).flatMap(new StreamFunctions(1)).collect(Collectors.toList());
        }
    }
}
