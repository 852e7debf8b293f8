/*
 * Maps schema elements through the owning ScopeResolver's scopes, with kind choosing the
 * operation. Field_Info inputs are checked against methodPropertyScope and Method_Info inputs
 * against memberPropertyScope, as an anyMatch over its members, a first-resolved lookup in its
 * names, or a direct resolve; kind 0 instead builds a SchemaBuilder with the owner's
 * DescriptorFactory.
 */
package app.ui.scope;

import java.util.function.Function;

import schema.ElementPredicate;
import app.schema.resolve.Field_Info;
import schema.Method_Info;
import app.schema.resolve.SchemaBase;
import schema.SchemaBuilder;

public final class MemberScopeMapper implements Function {
    public final int kind;
    public final ScopeResolver owner;

    public MemberScopeMapper(ScopeResolver owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        return;
    }

    @Override
    public final Object apply(Object input) {
        switch(this.kind) {
            case 0:
                return ((SchemaBuilder) input).build(this.owner.resolver);
            case 1:
                // The anyMatch result is boxed because apply returns an Object.
                return Boolean.valueOf(this.owner.memberPropertyScope.members.stream().anyMatch(new ElementPredicate(((Method_Info) input), 3)));
            case 2:
                return SchemaBase.findFirstResolved(this.owner.methodPropertyScope.names, ((Field_Info) input));
            case 3:
                return SchemaBase.findFirstResolved(this.owner.memberPropertyScope.names, ((Method_Info) input));
            case 4:
                return Boolean.valueOf(this.owner.methodPropertyScope.members.stream().anyMatch(new ElementPredicate(((Field_Info) input), 3)));
            case 5:
                return this.owner.methodPropertyScope.resolve(((Field_Info) input));
            // Kind 6 and any higher value leave the switch and run the final resolve, so those
            // kinds require a Method_Info input.
            default:
        }

        return this.owner.memberPropertyScope.resolve(((Method_Info) input));
    }
}
