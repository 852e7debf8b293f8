/*
 * Extends SchemaBase with five more lists, an optional root naming strategy and a comparator that
 * defaults to Orderings.DEFAULT.
 */
package app.schema.resolve;

import com.anthropic.core.d_2;

import app.serialization.DelegatingNamingStrategy;
import app.streams.StreamFunctions;
import app.ui.scope.Orderings;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public final class SchemaContainer extends SchemaBase {
    public Comparator sorter = Orderings.DEFAULT;
    public DelegatingNamingStrategy root = null;
    public final ArrayList functions = new ArrayList();
    public final ArrayList constructors2 = new ArrayList();
    public final ArrayList properties2 = new ArrayList();
    public final ArrayList events2 = new ArrayList();
    public final ArrayList nestedTypes = new ArrayList();

    @Override
    public final void flush() {
        // The inherited reset runs first, then the root, then d_2(9) is applied to every element
        // of the five added lists.
        super.flush();
        // Optional.ofNullable skips this step when no root is set.
        Optional.ofNullable(this.root).ifPresent(new d_2(10));
        Stream.of((Object[]) new List[]{this.functions, this.constructors2, this.properties2, this.events2, this.nestedTypes}).flatMap(new StreamFunctions(7)).forEach(new d_2(9));
    }

    public final void addFunction(DescriptorResolver descriptorResolver) {
        this.functions.add(descriptorResolver);
    }
}
