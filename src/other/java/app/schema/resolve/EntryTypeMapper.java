/*
 * Maps stream elements to schemas through the owner, which each branch casts to ClientContext.
 * Kind 0 takes a map entry and builds a schema from its Type value, kind 1 builds a field schema
 * from a Field_Info, and any other kind builds a method schema from a MethodInfo.
 */
package app.schema.resolve;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.function.Function;

import app.ui.scope.ClientContext;
import app.ui.scope.ScopeRequest;

public final class EntryTypeMapper implements Function {
    public final int kind;
    public final PropertyInfo owner;

    public EntryTypeMapper(PropertyInfo propertyInfo, int i) {
        this.kind = i;
        this.owner = propertyInfo;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        PropertyInfo propertyInfo = this.owner;
        switch (i) {
            case 0: {
                Map.Entry entry = (Map.Entry) obj;
                ClientContext context = (ClientContext) propertyInfo;
                TypeResolver resolver = context.resolver;
                // The entry's value is bound with no explicit type arguments, and null goes in as
                // the second createSchema argument.
                return context.createSchema(resolver.bindings.resolve((Type) entry.getValue(), new Type[0]), null);
            }
            case 1: {
                Field_Info field_Info = (Field_Info) obj;
                return ((ClientContext) propertyInfo).createFieldSchema(new ScopeRequest(field_Info, false));
            }
            default: {
                MethodInfo methodInfo = (MethodInfo) obj;
                return ((ClientContext) propertyInfo).createMethodSchema(new ScopeRequest(methodInfo, false));
            }
        }
    }
}
