/*
 * Turns a resolver call into a Function for stream mapping: apply casts its input to one of two
 * resolver types chosen by kind and passes it the stored TypeInfo and ClientContext.
 */
package app.ui.scope;

import java.util.function.Function;

import types.TypeInfo;

import app.schema.resolve.DescriptorResolver;
import app.schema.resolve.ListResolver;

public final class DispatchFunction implements Function {
    public final ClientContext context;
    public final TypeInfo type;
    // selects which resolver apply() calls
    public final int kind;

    public DispatchFunction(TypeInfo type, ClientContext context, int kind) {
        this.kind = kind;
        this.type = type;
        this.context = context;
        return;
    }

    @Override
    public final Object apply(Object input) {
        // Only kind 0 uses DescriptorResolver; every other value, such as the 1 passed by
        // ScopeResolver.collectAnnotations, takes the ListResolver branch, and an input of the
        // other type fails with ClassCastException.
        switch(this.kind) {
            case 0:
                return ((DescriptorResolver) input).resolveDescriptor(this.type, this.context);
            default:
                return ((ListResolver) input).resolveList(this.type, this.context);
        }
    }
}
