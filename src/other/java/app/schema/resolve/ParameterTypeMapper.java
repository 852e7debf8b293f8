/*
 * Turns a type reference into a schema value, using the owner as the client context. Kind 0 reads
 * a Type from the accessor and maps it to a schema. Any other kind reads a map and converts each
 * entry's value with EntryTypeMapper kind 0, keying the results through StreamFunctions(4).
 */
package app.schema.resolve;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import app.json.FixedValues;
import app.json.JsonValue;
import app.providers.MapAccessor;
import app.streams.StreamFunctions;
import app.types.TypeInfo;
import app.ui.scope.ClientContext;

public final class ParameterTypeMapper implements BiFunction {
    public final int kind;
    public final Accessor accessor;

    public ParameterTypeMapper(Accessor accessor, int i) {
        this.kind = i;
        this.accessor = accessor;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        int i = this.kind;
        TypeReference typeReference = (TypeReference) obj;
        PropertyInfo propertyInfo = (PropertyInfo) obj2;
        switch (i) {
            case 0: {
                Type type = (Type) this.accessor.resolve(typeReference);
                JsonValue value = null;
                // A null type yields null, Void or void yields NONE, a type that erases to Object
                // yields ANY, and anything else gets a built schema.
                if (type != null) {
                    if (type != Void.class && type != Void.TYPE) {
                        ClientContext context = (ClientContext) propertyInfo;
                        TypeInfo typeInfo = context.resolver.bindings.resolve(type, new Type[0]);
                        value = typeInfo.erasedType == Object.class ? FixedValues.ANY : context.createSchema(typeInfo, null);
                    } else {
                        value = FixedValues.NONE;
                    }
                }
                return value;
            }
            default: {
                // This branch requires the accessor to be a MapAccessor; any other accessor makes
                // the cast throw ClassCastException.
                Map map = (Map) ((MapAccessor) this.accessor).resolve(typeReference);
                if (map == null) {
                    return null;
                }
                // Collectors.toMap throws IllegalStateException when two entries produce the same
                // key, and NullPointerException when a mapped value is null.
                return (Map) map.entrySet().stream().collect(Collectors.toMap(new StreamFunctions(4), new EntryTypeMapper(propertyInfo, 0)));
            }
        }
    }
}
