/*
 * Bundles the member predicates used when filtering fields and methods in stream pipelines, with
 * kind choosing the check. Kind 0 drops null descriptors, as ScopeResolver.findFirstMatch relies
 * on; the other kinds test a Field_Info or Method_Info for enum membership, synthetic or hidden
 * status, a transient modifier, whether the accessor currently yields a value, whether a method
 * has a counterpart, or an Optional mode.
 */
package app.ui.scope;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import members.Member;

import app.schema.resolve.Element;
import app.schema.resolve.ExtendedDescriptor;
import app.schema.resolve.Field_Info;
import schema.Method_Info;

public final class MemberFilter implements Predicate {
    // selects which check test() performs
    public final int kind;

    public MemberFilter(int kind) {
        this.kind = kind;
        return;
    }

    @Override
    public final boolean test(Object input) {
        switch(this.kind) {
            case 0:
                return Objects.nonNull((ExtendedDescriptor) input);
            case 1: {
                Element method = (Method_Info) input;
                // Passes methods whose descriptor mode is exactly Enum.class, except any whose
                // name is name.
                return method.extended.descriptor.mode == Enum.class && !"name".equals(method.getName());
            }
            case 2:
                return ((Field) ((Field_Info) input).extended.field).isEnumConstant();
            case 3: {
                Element field = (Field_Info) input;
                return field.extended.isSynthetic() && !field.isHidden();
            }
            case 4: {
                Field_Info field = (Field_Info) input;
                // Kinds 4 and 5 split visible, non-synthetic fields by whether the accessor
                // returns null, so each such field matches exactly one of the two.
                return !field.extended.isSynthetic() && !field.isHidden() && field.accessor.get() == null;
            }
            case 5: {
                Field_Info field = (Field_Info) input;
                return !field.extended.isSynthetic() && !field.isHidden() && field.accessor.get() != null;
            }
            case 6:
                return Modifier.isTransient(((Member) ((Field_Info) input).extended).field.getModifiers());
            case 7:
                return ((Method_Info) input).accessor.get() != null;
            case 8:
                return ((Method_Info) input).counterpart == null;
            case 9: {
                Method_Info method = (Method_Info) input;
                // Kind 9 is kind 8 negated, narrowed to visible methods whose accessor returns
                // null.
                return !method.isHidden() && method.counterpart != null && method.accessor.get() == null;
            }
            default:
                // Every kind above 9 lands here and expects a Field_Info input.
                return ((Field_Info) input).extended.descriptor.mode == Optional.class;
        }
    }
}
