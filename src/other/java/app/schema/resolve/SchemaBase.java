/*
 * Holds eighteen lists of registered lookups and resets them together. flush streams sixteen of
 * the lists, flattens them with StreamFunctions(7) and applies d_2(11) to each element.
 * findFirstResolved maps each element of a list through BoundFunction bound to the reference and
 * returns the first result passing KindPredicate(18), or null.
 */
package app.schema.resolve;

import com.anthropic.core.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import app.serialization.BoundFunction;
import app.serialization.KindPredicate;
import app.streams.StreamFunctions;

public abstract class SchemaBase implements Flushable {
    public final ArrayList entries = new ArrayList();
    public final ArrayList accessors = new ArrayList();
    public final ArrayList constructors = new ArrayList();
    public final ArrayList fields = new ArrayList();
    public final ArrayList properties = new ArrayList();
    public final ArrayList events = new ArrayList();
    public final ArrayList getters = new ArrayList();
    public final ArrayList setters = new ArrayList();
    public final ArrayList parameters = new ArrayList();
    public final ArrayList keys = new ArrayList();
    public final ArrayList values = new ArrayList();
    public final ArrayList queries = new ArrayList();
    public final ArrayList mutators = new ArrayList();
    public final ArrayList listeners = new ArrayList();
    public final ArrayList factories = new ArrayList();
    public final ArrayList annotations = new ArrayList();
    public final ArrayList validators = new ArrayList();
    public final ArrayList converters = new ArrayList();

    public static Object findFirstResolved(List list, TypeReference typeReference) {
        // The stream is lazy, so elements after the first passing result are never mapped; an
        // empty list gives null.
        return list.stream().map(new BoundFunction(typeReference, 15)).filter(new KindPredicate(18)).findFirst().orElse(null);
    }

    @Override
    public void flush() {
        // properties and events are not part of the reset
        Stream.of((Object[]) new List[]{this.entries, this.accessors, this.constructors, this.fields, this.getters, this.setters, this.parameters, this.keys, this.values, this.queries, this.mutators, this.listeners, this.factories, this.annotations, this.validators, this.converters}).flatMap(new StreamFunctions(7)).forEach(new d_2(11));
    }

    /**
     * Accessors are the one list with a typed add method here; the other lists are filled through
     * their public fields.
     */
    public final void addAccessor(Accessor accessor) {
        this.accessors.add(accessor);
    }
}
