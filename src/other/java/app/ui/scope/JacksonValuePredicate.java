/*
 * Provides two stream filters that decide whether a value can be handled, picked by kind: one
 * checks the value's runtime class against a fixed set of simple types, the other asks the owner's
 * Jackson mapper for a serializer.
 */
package app.ui.scope;

import java.util.function.Predicate;

import com.fasterxml.jackson.core.s_2;

public final class JacksonValuePredicate implements Predicate {
    public final int kind;
    public final JacksonSupport owner;

    public JacksonValuePredicate(JacksonSupport owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        return;
    }

    @Override
    public final boolean test(Object input) {
        switch(this.kind) {
            case 0: {
                // null and plain values (primitives, booleans, numbers, text, enums) pass
                boolean serialize = true;
                if (input != null) {
                    Class type = input.getClass();
                    // An Integer passes through the Number check and a String through
                    // CharSequence, while a java.util.List matches none and fails; a Character
                    // also fails, as it is neither a Number nor a CharSequence.
                    if (!type.isPrimitive() && !Boolean.class.isAssignableFrom(type)
                            && !Number.class.isAssignableFrom(type) && !CharSequence.class.isAssignableFrom(type)
                            && !Enum.class.isAssignableFrom(type)) {
                        serialize = false;
                    }
                }
                return serialize;
            }
            default:
                // A null input is accepted without consulting the mapper.
                if (input != null) {
                    try {
                        if (this.owner.mapper.findSerializer(input) == null) {
                            return false;
                        }
                    }
                    catch(s_2 e) {
                        // A lookup error is logged together with the value and treated as not
                        // serializable instead of being rethrown.
                        JacksonSupport.LOG.warn(input, e);
                        return false;
                    }
                }
                return true;
        }
    }
}
